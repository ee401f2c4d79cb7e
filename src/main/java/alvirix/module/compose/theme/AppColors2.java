/*
 * Holds long values produced by x_2.f from the number in each field's name, as static fields and,
 * for some, through getters on the INSTANCE singleton. Static initializers run in textual order,
 * so INSTANCE is built before the fields are set, and the getters only read the fields.
 */
package alvirix.module.compose.theme;

import u0.x_2;

public final class AppColors2 {
    public static final AppColors2 INSTANCE = new AppColors2();
    public static final long tone11 = x_2.f(11);
    public static final long tone12 = x_2.f(12);
    public static final long tone14;
    public static final long tone14Alias;
    public static final long tone16 = x_2.f(16);
    public static final long tone17 = x_2.f(17);
    public static final long tone18 = x_2.f(18);
    public static final long tone21 = x_2.f(21);
    public static final long tone24 = x_2.f(24);
    public static final long tone30 = x_2.f(30);
    public static final long tone80 = x_2.f(80);
    public static final long tone8 = x_2.f(8);

    static {
        // x_2.f(14) runs once and its result is stored in both tone14 and tone14Alias, so the two
        // always hold the same value.
        long size14 = x_2.f(14);
        tone14 = size14;
        tone14Alias = size14;
    }

    public final long getTone11() {
        return tone11;
    }

    public final long getTone12() {
        return tone12;
    }

    public final long getTone14() {
        return tone14;
    }

    public final long getTone16() {
        return tone16;
    }

    public final long getTone17() {
        return tone17;
    }

    public final long getTone18() {
        return tone18;
    }

    public final long getTone24() {
        return tone24;
    }
}
