/*
 * Names the card view style resources by integer identifier.
 */
package cardview.res;

public abstract class CardViewStyles {
    public static int Base_CardView = 2131951639;
    public static int CardView = 2131951917;
    public static int CardView_Dark = 2131951918;
    public static int CardView_Light = 2131951919;
}
