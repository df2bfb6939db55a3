// Stands in for the GrowingIO SDK's (minified) view-attributes model that models.g holds twice (f and g):
// three strings a, b and d, each of the form "<domain>::<value>".
package com.growingio.android.sdk.models;

public class ViewAttrs {
    public String a;
    public String b;
    public String d;

    public ViewAttrs a() {
        ViewAttrs copy = new ViewAttrs();
        copy.a = a;
        copy.b = b;
        copy.d = d;
        return copy;
    }
}
