/*
 * Maps raw resource names to integer ids; lottie_lock_engaged and sound_1 to sound_5 take
 * consecutive values.
 */
package app.resource;

public abstract class RawResources {
    public static int lottie_lock_engaged = 2131820546;
    public static int sound_1 = 2131820547;
    public static int sound_2 = 2131820548;
    public static int sound_3 = 2131820549;
    public static int sound_4 = 2131820550;
    public static int sound_5 = 2131820551;
}
