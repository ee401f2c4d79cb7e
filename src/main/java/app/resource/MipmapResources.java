/*
 * Maps mipmap names to integer resource ids, four consecutive values in public static fields.
 */
package app.resource;

public abstract class MipmapResources {
    public static int ic_launcher = 2131689472;
    public static int ic_launcher_background = 2131689473;
    public static int ic_launcher_foreground = 2131689474;
    public static int ic_launcher_monochrome = 2131689475;
}
