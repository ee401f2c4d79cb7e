/*
 * Holds float values from i_2.g for the number in each field's name as static fields, with getters
 * on INSTANCE for four of them. INSTANCE is declared last, so every field is set before it is
 * built, and the getters just return the fields.
 */
package alvirix.module.compose.theme;

import u0.i_2;

public final class AppDimens {
    public static final float dimen12 = i_2.g(12);
    public static final float dimen16 = i_2.g(16);
    public static final float dimen20 = i_2.g(20);
    public static final float dimen24 = i_2.g(24);
    public static final float dimen4 = i_2.g(4);
    public static final float dimen48 = i_2.g(48);
    public static final float dimen52 = i_2.g(52);
    public static final float dimen8 = i_2.g(8);
    public static final float dimen92 = i_2.g(92);
    public static final AppDimens INSTANCE = new AppDimens();

    public final float getDimen24() {
        return dimen24;
    }

    public final float getDimen48() {
        return dimen48;
    }

    public final float getDimen52() {
        return dimen52;
    }

    public final float getDimen8() {
        return dimen8;
    }
}
