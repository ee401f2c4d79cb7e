/*
 * Converts strings to lowercase ASCII slugs and treats two strings as matching when either slug
 * contains the other, ignoring case. Before comparing, diacritics are stripped, other non-ASCII
 * characters are dropped, punctuation is removed and whitespace runs become single hyphens.
 */
package com.talrinia.lockit.timer.applock.utils;

import java.text.Normalizer;
import java.util.Locale;

import kotlin.text.StringsKt;
import kotlin.text.Regex;

import alvirix.module.common.utils.DebugLog;

public final class SlugUtils {
    public static final SlugUtils instance = new SlugUtils();

    public final boolean slugsMatch(String input1, String input2) {
        String slug1 = toSlug(input1);
        // An input made only of punctuation, such as "!!", slugs to blank, so the raw input is
        // compared instead.
        if (StringsKt.isBlank(slug1)) {
            slug1 = input1;
        }
        String slug2 = toSlug(input2);
        if (StringsKt.isBlank(slug2)) {
            slug2 = input2;
        }
        DebugLog.logCaller("StringUtils - slug1: " + slug1 + ", slug2: " + slug2);
        // The test is containment in either direction; for example, "Café Bar" slugs to
        // "cafe-bar", which contains "cafe", so slugsMatch("Café Bar", "cafe") is true.
        return StringsKt.contains(slug1, slug2, true) || StringsKt.contains(slug2, slug1, true);
    }

    public final String stripDiacritics(String str) {
        String input = Normalizer.normalize(str, Normalizer.Form.NFD);
        // NFD splits a letter such as é into e plus a combining mark, and this regex removes the
        // marks.
        String replace = new Regex("\\p{InCombiningDiacriticalMarks}+").replace(input, "");
        // Map the Vietnamese stroked d/D, which NFD does not decompose
        String latinD = StringsKt.replace(StringsKt.replace(replace, (char) 273, 'd', false), (char) 272, 'D', false);
        // Any remaining non-ASCII character is dropped rather than mapped.
        return new Regex("[^\\p{ASCII}]").replace(latinD, "");
    }

    public final String toSlug(String str) {
        String lowerCase = stripDiacritics(str).toLowerCase(Locale.ROOT);
        String replace = new Regex("[^a-z0-9\\s]").replace(lowerCase, "");
        String replace2 = new Regex("\\s+").replace(replace, "-");
        // Example: "  Hello,  World! " becomes "  hello  world " after filtering, then
        // "-hello-world-", and trimming gives "hello-world". Hyphens in the input are removed by
        // the filter, so "a-b" becomes "ab".
        return StringsKt.trim(replace2, '-');
    }
}
