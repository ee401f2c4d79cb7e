/*
 * Maps drawable names to integer resource ids, one public static field each. The fields are not
 * final, so they are not compile-time constants: switch cases cannot use them, and an assignment
 * at run time changes the id for every later reader. Names are listed in character order and
 * values rise strictly with them, so no two fields share an id.
 */
package app.resource;

public abstract class DrawableResources {
    public static int app_demo_installation_guide = 2131230861;
    public static int background_ripple_layout = 2131230864;
    public static int background_ripple_layout_background = 2131230865;
    public static int bg_introducttion = 2131230867;
    public static int default_theme_thumb = 2131230915;
    public static int feedback_activity_add_attach_button = 2131230921;
    public static int ic_4_digit_pin = 2131230927;
    public static int ic_6_digit_pin = 2131230928;
    public static int ic_activity_log = 2131230929;
    public static int ic_ad_free_experience = 2131230930;
    public static int ic_alert_play = 2131230931;
    public static int ic_app_in_splash = 2131230932;
    public static int ic_app_placeholder = 2131230933;
    /**
     * The ic_app_setting_ entries run from 2131230934 to 2131230947 with no gap, one id per name;
     * ic_app_settings_arrow_right, with an s, is a separate field that follows them.
     */
    public static int ic_app_setting_advanced = 2131230934;
    public static int ic_app_setting_advanced_protection = 2131230935;
    public static int ic_app_setting_app_lock_status = 2131230936;
    public static int ic_app_setting_biometric = 2131230937;
    public static int ic_app_setting_change_password = 2131230938;
    public static int ic_app_setting_feedback = 2131230939;
    public static int ic_app_setting_new_app_alert = 2131230940;
    public static int ic_app_setting_privacy_policy = 2131230941;
    public static int ic_app_setting_rate_us = 2131230942;
    public static int ic_app_setting_relock_time = 2131230943;
    public static int ic_app_setting_share = 2131230944;
    public static int ic_app_setting_theme = 2131230945;
    public static int ic_app_setting_update_email = 2131230946;
    public static int ic_app_setting_version = 2131230947;
    public static int ic_app_settings_arrow_right = 2131230948;
    /**
     * The four ic_app_to_lock_list_ entries hold 2131230949 through 2131230952, and time_setting
     * and time_setting_inactive are distinct ids, so each needs its own field.
     */
    public static int ic_app_to_lock_list_locked = 2131230949;
    public static int ic_app_to_lock_list_time_setting = 2131230950;
    public static int ic_app_to_lock_list_time_setting_inactive = 2131230951;
    public static int ic_app_to_lock_list_unlocked = 2131230952;
    public static int ic_arrow_down = 2131230954;
    public static int ic_arrow_from_to = 2131230955;
    public static int ic_arrow_right = 2131230956;
    public static int ic_back = 2131230957;
    /**
     * ic_battery_optimization and ic_battery_optimize are separate fields with different ids,
     * 2131230958 and 2131230959, and the svg_ic_battery_optimize_ variants further down are
     * separate again.
     */
    public static int ic_battery_optimization = 2131230958;
    public static int ic_battery_optimize = 2131230959;
    public static int ic_best_price = 2131230960;
    public static int ic_biometric_locking = 2131230961;
    public static int ic_circle_check = 2131230968;
    public static int ic_circle_check_2 = 2131230969;
    public static int ic_circle_check_3 = 2131230970;
    public static int ic_circle_uncheck = 2131230971;
    public static int ic_circle_uncheck_3 = 2131230972;
    public static int ic_close_cross = 2131230975;
    public static int ic_close_dialog = 2131230976;
    public static int ic_delete = 2131230977;
    public static int ic_delete_2 = 2131230978;
    public static int ic_delete_3 = 2131230979;
    public static int ic_email_security_new = 2131230980;
    public static int ic_entypo_video = 2131230981;
    public static int ic_forget_password_no_email = 2131230982;
    public static int ic_forget_password_step_send_otp = 2131230983;
    public static int ic_forget_password_step_type_otp = 2131230984;
    public static int ic_go_premium_icon = 2131230985;
    public static int ic_guide_hand_point = 2131230986;
    public static int ic_guide_hand_point_2 = 2131230987;
    public static int ic_guide_hand_point_2_no_touch_point = 2131230988;
    public static int ic_guide_weird_arrow_down = 2131230989;
    public static int ic_guide_weird_arrow_up = 2131230990;
    public static int ic_hand_pointing = 2131230991;
    public static int ic_hidden_camera_integration = 2131230992;
    public static int ic_hint = 2131230993;
    public static int ic_info = 2131230994;
    public static int ic_introduction_add_email = 2131230995;
    /**
     * ic_launcher_background and ic_launcher_foreground here differ from the same-named fields in
     * MipmapResources (2131230997 against 2131689473 for the background), so the class chosen
     * decides which resource an id names.
     */
    public static int ic_launcher_background = 2131230997;
    public static int ic_launcher_foreground = 2131230998;
    public static int ic_lock_customize_time_edit = 2131230999;
    public static int ic_lock_premium = 2131231000;
    /**
     * The ic_new_ui_switch_ thumb and track entries come as disable and enable pairs on
     * consecutive ids, 2131231008 through 2131231011.
     */
    public static int ic_new_ui_switch_thumb_disable = 2131231008;
    public static int ic_new_ui_switch_thumb_enable = 2131231009;
    public static int ic_new_ui_switch_track_disable = 2131231010;
    public static int ic_new_ui_switch_track_enable = 2131231011;
    /**
     * ic_no_app_in_limit_list and ic_no_app_limit_in_list differ only in word order yet hold
     * distinct ids, 2131231012 and 2131231014.
     */
    public static int ic_no_app_in_limit_list = 2131231012;
    public static int ic_no_app_in_limit_list_2 = 2131231013;
    public static int ic_no_app_limit_in_list = 2131231014;
    public static int ic_notification_lock_noti = 2131231015;
    public static int ic_passcode_represent = 2131231017;
    public static int ic_pattern = 2131231020;
    /**
     * The ic_pattern_dot_ entries give each set its own plain, _active and _error ids; for example
     * ic_pattern_dot_3, ic_pattern_dot_3_active and ic_pattern_dot_3_error are 2131231022,
     * 2131231023 and 2131231024.
     */
    public static int ic_pattern_dot_2 = 2131231021;
    public static int ic_pattern_dot_3 = 2131231022;
    public static int ic_pattern_dot_3_active = 2131231023;
    public static int ic_pattern_dot_3_error = 2131231024;
    public static int ic_pattern_dot_4 = 2131231025;
    public static int ic_pattern_dot_4_active = 2131231026;
    public static int ic_pattern_dot_4_error = 2131231027;
    public static int ic_pattern_dot_active = 2131231028;
    public static int ic_pattern_dot_error = 2131231029;
    public static int ic_pattern_dot_error_2 = 2131231030;
    public static int ic_pattern_dot_inactive = 2131231031;
    public static int ic_pattern_lock = 2131231032;
    public static int ic_radio_check = 2131231033;
    public static int ic_radio_dot_active = 2131231034;
    public static int ic_radio_dot_inactive = 2131231035;
    public static int ic_radio_uncheck = 2131231036;
    public static int ic_remote_locking_unlocking = 2131231037;
    public static int ic_require_close = 2131231038;
    public static int ic_round_active_tick = 2131231039;
    public static int ic_search_box_filter_logo = 2131231041;
    public static int ic_search_box_logo = 2131231042;
    public static int ic_selected_tick = 2131231043;
    public static int ic_share = 2131231044;
    public static int ic_share_2 = 2131231045;
    public static int ic_square_check = 2131231046;
    public static int ic_square_check_2 = 2131231047;
    public static int ic_square_uncheck = 2131231048;
    public static int ic_square_uncheck_2 = 2131231049;
    /**
     * The ic_switch_day_limit_ back and thumb entries pair _off and _on names on consecutive ids.
     */
    public static int ic_switch_day_limit_back_off = 2131231050;
    public static int ic_switch_day_limit_back_on = 2131231051;
    public static int ic_switch_day_limit_thumb_off = 2131231052;
    public static int ic_switch_day_limit_thumb_on = 2131231053;
    /**
     * The ic_tab_ entries and the svg_tab_ic_ fields below are separate ids: ic_tab_applock is
     * 2131231055 while svg_tab_ic_app_lock_active is 2131231187.
     */
    public static int ic_tab_applimit = 2131231054;
    public static int ic_tab_applock = 2131231055;
    public static int ic_tab_settings = 2131231056;
    public static int ic_tab_vault = 2131231057;
    public static int ic_unlock = 2131231058;
    /**
     * The img_ask_permission_banner_full series runs from the unsuffixed name at 2131231060 to _5
     * at 2131231064, one id each.
     */
    public static int img_ask_permission_banner_full = 2131231060;
    public static int img_ask_permission_banner_full_2 = 2131231061;
    public static int img_ask_permission_banner_full_3 = 2131231062;
    public static int img_ask_permission_banner_full_4 = 2131231063;
    public static int img_ask_permission_banner_full_5 = 2131231064;
    public static int img_bg_premium = 2131231065;
    public static int img_lock_engaged = 2131231066;
    public static int img_overlay_permission = 2131231067;
    public static int img_overlay_permission_2 = 2131231068;
    public static int img_set_email_banner = 2131231069;
    public static int img_use_stat_permission = 2131231070;
    public static int img_use_stat_permission_2 = 2131231071;
    /**
     * lock_bgr_2 through lock_bgr_4 and lock_bgr_default sit on consecutive ids, 2131231073 to
     * 2131231076.
     */
    public static int lock_bgr_2 = 2131231073;
    public static int lock_bgr_3 = 2131231074;
    public static int lock_bgr_4 = 2131231075;
    public static int lock_bgr_default = 2131231076;
    public static int my_smart_dialogs_background = 2131231135;
    public static int new_ui_home_header_background = 2131231137;
    public static int svg_ic_attach = 2131231173;
    public static int svg_ic_attach_2 = 2131231174;
    public static int svg_ic_battery_optimize_battery_saver = 2131231175;
    public static int svg_ic_battery_optimize_no_restrictions = 2131231176;
    public static int svg_ic_battery_optimize_restricted = 2131231177;
    public static int svg_ic_confetti = 2131231178;
    public static int svg_ic_green_check = 2131231179;
    public static int svg_ic_more_vert = 2131231180;
    public static int svg_ic_send = 2131231181;
    /**
     * The svg_tab_ic_ fields alternate _active and _inactive, with each pair on adjacent ids from
     * 2131231185 to 2131231192.
     */
    public static int svg_tab_ic_app_limit_active = 2131231185;
    public static int svg_tab_ic_app_limit_inactive = 2131231186;
    public static int svg_tab_ic_app_lock_active = 2131231187;
    public static int svg_tab_ic_app_lock_inactive = 2131231188;
    public static int svg_tab_ic_settings_active = 2131231189;
    public static int svg_tab_ic_settings_inactive = 2131231190;
    public static int svg_tab_ic_vault_active = 2131231191;
    public static int svg_tab_ic_vault_inactive = 2131231192;
    public static int xml_splash_background = 2131231197;
}
