/*
 * Cuts text to at most max chars, e.g. ("abcdef", 3) gives "abc"; null or shorter text is returned
 * as given.
 */
package com.iflytek.dz.voicereader.core.util;

public class StringUtil {

    public static String truncate(String text, int max) {
        return text == null || text.length() <= max ? text : text.substring(0, max);
    }
}
