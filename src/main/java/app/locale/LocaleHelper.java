/*
 * Declares a helper that returns a LocaleSet and maps a string to a Locale.
 */
package app.locale;

import java.util.Locale;

public interface LocaleHelper {
    LocaleSet getLocaleList();

    Locale toLocale(String str);
}
