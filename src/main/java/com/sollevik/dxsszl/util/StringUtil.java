package com.sollevik.dxsszl.util;

/**
 * Text helpers of the lists and screens.
 */
public class StringUtil {

    /** true for null or blank text */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** the number in obj's text, 0 when it is not one */
    public static int toInt(Object obj) {
        if (obj == null) {
            return 0;
        }
        try {
            // trim lets " 12 " parse as 12; "1.5" or "12a" give 0.
            return Integer.parseInt(obj.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * s cut to the given width, where a character above U+00FF counts 2 and any other 1: s itself
     * when it fits, else its longest prefix that fits followed by suffix.
     */
    public static String truncate(String s, int width, String suffix) {
        int used = 0;
        for (int i = 0; i < s.length(); i++) {
            // E.g. width 5 with "ab" and two CJK characters: widths run 1, 2, 4, 6, so the result
            // is "ab", the first CJK character and suffix. The suffix is not counted in width.
            used += s.charAt(i) > '\u00ff' ? 2 : 1;
            if (used > width) {
                return s.substring(0, i) + suffix;
            }
        }
        return s;
    }
}
