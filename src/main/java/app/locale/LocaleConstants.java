/*
 * Holds the string constant "Locale" and a getter that returns it.
 */
package app.locale;

public abstract class LocaleConstants {
    public static final String LOCALE_TAG = "Locale";

    public static final String getLocaleTag() {
        return LOCALE_TAG;
    }
}
