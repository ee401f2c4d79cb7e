/*
 * Maps id names to integer resource ids in public static, non-final fields. Values rise with
 * declaration order, so each is distinct, and because the fields are not constants they cannot
 * label switch cases.
 */
package app.resource;

public abstract class IdResources {
    public static int bttn_cancel = 2131361922;
    public static int bttn_ok = 2131361923;
    public static int content = 2131361955;
    public static int edtbox_message_body = 2131362008;
    public static int edtbox_message_title = 2131362009;
    /**
     * google_progress_bar (2131362054) and view_google_progress_bar (2131362437) are different
     * ids, as are edtbox_message_body and txtinput_message_body.
     */
    public static int google_progress_bar = 2131362054;
    public static int headline = 2131362062;
    public static int llytPickImageFromGallery = 2131362115;
    public static int llytPickedImage = 2131362116;
    public static int llyt_adverts_container = 2131362118;
    public static int llyt_send_feedback = 2131362120;
    public static int messageNeverAskAgain = 2131362152;
    public static int messageTextView = 2131362154;
    public static int middle = 2131362156;
    /**
     * The native_ad_ entries take consecutive ids from 2131362191 to 2131362201, eleven in all.
     */
    public static int native_ad = 2131362191;
    public static int native_ad_background = 2131362192;
    public static int native_ad_media_view = 2131362193;
    public static int native_ad_rating_bar = 2131362194;
    public static int native_ad_tag_view = 2131362195;
    public static int native_ad_text_body = 2131362196;
    public static int native_ad_text_cta = 2131362197;
    public static int native_ad_text_icon = 2131362198;
    public static int native_ad_text_primary = 2131362199;
    public static int native_ad_text_secondary = 2131362200;
    public static int native_ad_view = 2131362201;
    public static int row_two = 2131362290;
    public static int titleTextView = 2131362396;
    public static int txtinput_message_body = 2131362416;
    public static int txtvListOfPickedImage = 2131362420;
    public static int txtv_text_detail = 2131362423;
    public static int view_divider_line = 2131362436;
    public static int view_google_progress_bar = 2131362437;
}
