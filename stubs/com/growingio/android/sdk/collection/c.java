// Stands in for the GrowingIO SDK's (minified) com.growingio.android.sdk.collection.c, as a.h uses it:
// l() gives the collector's configuration, whose b() is the domain events are tagged with (the app's
// package name).
package com.growingio.android.sdk.collection;

import android.app.ActivityThread;

public class c {

    private static final c INSTANCE = new c();

    public static c l() {
        return INSTANCE;
    }

    public String b() {
        return ActivityThread.currentPackageName();
    }
}
