/*
 * Converts a Locale to its BCP 47 language tag through Locale.toLanguageTag.
 */
package app.locale;

import java.util.Locale;

public abstract class LanguageTagUtils {
    public static final String toLanguageTag(Locale locale) {
        return locale.toLanguageTag();
    }
}
