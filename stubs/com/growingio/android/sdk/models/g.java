// Stands in for the GrowingIO SDK's (minified) com.growingio.android.sdk.models.g, as a.h uses it: a
// tagged element, with the attributes to match (f) and the ones it was tagged from (g); a() copies it.
package com.growingio.android.sdk.models;

public class g {
    public ViewAttrs f = new ViewAttrs();
    public ViewAttrs g = new ViewAttrs();

    public g a() {
        g copy = new g();
        copy.f = f.a();
        copy.g = g.a();
        return copy;
    }
}
