/*
 * Maps card view attribute names to integer resource identifiers. They are held in public static
 * fields that other code reads by name, and the abstract class carries nothing but these values.
 */
package cardview.res;

public abstract class CardViewAttrs {
    public static int cardBackgroundColor = 2130968747;
    public static int cardCornerRadius = 2130968748;
    public static int cardElevation = 2130968749;
    public static int cardMaxElevation = 2130968751;
    public static int cardPreventCornerOverlap = 2130968752;
    public static int cardUseCompatPadding = 2130968753;
    public static int cardViewStyle = 2130968754;
    public static int contentPadding = 2130968923;
    public static int contentPaddingBottom = 2130968924;
    public static int contentPaddingLeft = 2130968926;
    public static int contentPaddingRight = 2130968927;
    public static int contentPaddingTop = 2130968929;
}
