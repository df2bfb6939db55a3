// Stands in for the GrowingIO SDK's (minified) com.growingio.android.sdk.a.g, as a.h uses it: b() loads
// the list of tagged elements. Tags are defined on GrowingIO's servers, which this build has no account
// with, so the list is the empty one the SDK has before any tag is made.
package com.growingio.android.sdk.a;

import java.util.ArrayList;
import java.util.List;

public class g {

    public List<com.growingio.android.sdk.models.g> b() {
        return new ArrayList<com.growingio.android.sdk.models.g>();
    }
}
