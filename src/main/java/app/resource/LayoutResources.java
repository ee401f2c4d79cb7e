/*
 * Maps layout names to integer resource ids in public static, non-final fields, rising in
 * declaration order; each _mini layout has its own id.
 */
package app.resource;

public abstract class LayoutResources {
    public static int activity_feedback_layout = 2131558428;
    public static int dialog_request_access_layout = 2131558469;
    public static int lout_lock_app_screen_native_ads = 2131558474;
    public static int lout_lock_app_screen_native_ads_mini = 2131558475;
    public static int lout_lock_theme_list_native_ads = 2131558476;
    public static int lout_native_ad_lock_app_screen = 2131558477;
    public static int lout_native_ad_lock_app_screen_mini = 2131558478;
    public static int lout_native_ad_lock_theme_list_screen = 2131558479;
}
