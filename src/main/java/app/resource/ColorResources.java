/*
 * Maps color names to integer resource ids. The fields are static but not final, so they cannot
 * label switch cases and an assignment changes them for every reader. Values rise in declaration
 * order, so each one is distinct.
 */
package app.resource;

public abstract class ColorResources {
    public static int black = 2131099682;
    public static int default_pattern_line = 2131099735;
    public static int dialog_background = 2131099774;
    public static int dialog_button_negative_text = 2131099775;
    public static int purple_200 = 2131100454;
    public static int purple_500 = 2131100455;
    public static int purple_700 = 2131100456;
    public static int rate_me_dialog_text_color = 2131100457;
    public static int teal_200 = 2131100470;
    public static int teal_700 = 2131100471;
    public static int text_input_layout_stroke_color = 2131100472;
    public static int text_normal = 2131100473;
    public static int title_text = 2131100474;
    public static int white = 2131100479;
}
