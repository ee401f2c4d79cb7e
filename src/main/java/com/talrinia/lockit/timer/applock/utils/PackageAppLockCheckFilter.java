package com.talrinia.lockit.timer.applock.utils;

import d4.l_2;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Wraps the function as a java.util.function.Predicate. test delegates to
 * PackageAppLockUtils.evaluateFilter, and and, negate and or use the desugaring defaults.
 */
public final class PackageAppLockCheckFilter implements Predicate {
    public final l_2 testFun;

    public PackageAppLockCheckFilter(l_2 function) {
        this.testFun = function;
    }

    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return PackageAppLockUtils.evaluateFilter(this.testFun, obj);
    }
}
