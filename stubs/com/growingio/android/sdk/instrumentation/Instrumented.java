// Stands in for the GrowingIO SDK's com.growingio.android.sdk.instrumentation.Instrumented: the marker its
// build plugin puts on the methods it has woven hooks into.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Instrumented {
}
