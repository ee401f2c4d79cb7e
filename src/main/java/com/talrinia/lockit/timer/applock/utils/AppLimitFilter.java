/*
 * Adapts a Kotlin Function1 to java.util.function.Predicate. test passes the object to the
 * function and unboxes its Boolean result, while and, or and negate use the interface defaults.
 */
package com.talrinia.lockit.timer.applock.utils;

import kotlin.jvm.functions.Function1;

import java.util.function.Predicate;

public final class AppLimitFilter implements Predicate {
    public final Function1 testFun;

    public AppLimitFilter(Function1 function) {
        this.testFun = function;
    }

    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // If the function returns null, the unboxing throws NullPointerException.
        return (Boolean) this.testFun.invoke(obj);
    }
}
