/*
 * Stateless helpers for checking and parsing text. Most accept null and answer with null, false,
 * -1, an empty array or the input unchanged instead of throwing. The compiled pattern and the
 * character set are the only shared values, and neither changes.
 */
package com.huawei.utils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * String helpers of the call layer.
 */
public final class StringUtil {
    private static final Pattern IPV4 = Pattern
            .compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /**
     * 62 characters: the digits, then upper-case and lower-case letters.
     */
    private static final String RANDOM_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    private StringUtil() {
    }

    public static boolean isStringEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isStringEmpty(str);
    }

    /**
     * True for a dotted IPv4 address such as "10.0.0.1" (no port).
     */
    public static boolean isIPAddress(String str) {
        return str != null && IPV4.matcher(str).matches();
    }

    /**
     * The text between the first start and the end that follows it; an empty start means from
     * the beginning. Null when either is not found.
     */
    public static String findStringElement(String src, String start, String end) {
        if (src == null || start == null || end == null) {
            return null;
        }
        // Example: src "a=1;b=2;" with start "b=" and end ";" finds "b=" at 4 and moves past it to
        // 6. It then finds ";" at 7 and returns "2". An empty start is found at 0.
        int from = src.indexOf(start);
        if (from < 0) {
            return null;
        }
        from += start.length();
        // end is searched only after start, so an end that appears earlier is ignored.
        int to = src.indexOf(end, from);
        if (to < 0) {
            return null;
        }
        return src.substring(from, to);
    }

    /**
     * Like the three-argument form, with defaultValue when the element is not found.
     */
    public static String findStringElement(String src, String start, String end, String defaultValue) {
        String value = findStringElement(src, start, end);
        return value == null ? defaultValue : value;
    }

    /**
     * The decimal value of str, or -1 when it is not a number.
     */
    public static int stringToInt(String str) {
        try {
            // Surrounding spaces are trimmed first, so " 42 " gives 42. Null, non-numeric text and
            // values outside the int range all give -1, which cannot be told apart from a parsed
            // "-1".
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Removes ch at index when it stands there, e.g. remove("0123", 0, '0') gives "123".
     */
    public static String remove(String str, int index, char ch) {
        // An index outside the string, or a different char at it, returns str itself.
        if (str == null || index < 0 || index >= str.length() || str.charAt(index) != ch) {
            return str;
        }
        return str.substring(0, index) + str.substring(index + 1);
    }

    /**
     * True when number holds match: anywhere in it, or as the whole of it with isFullMatch.
     */
    public static boolean matches(String match, String number, boolean isFullMatch) {
        if (match == null || number == null) {
            return false;
        }
        // With a partial match, an empty match is found in every number.
        return isFullMatch ? number.equals(match) : number.contains(match);
    }

    /**
     * Splits src at each separator; null for a null src.
     */
    public static List<String> splitString(String separator, String src) {
        if (src == null) {
            return null;
        }
        List<String> parts = new ArrayList<String>();
        int from = 0;
        int at;
        // The separator is taken literally and trailing empty parts are kept, so splitString(",",
        // "a,,b,") gives "a", "", "b", "".
        while ((at = src.indexOf(separator, from)) >= 0) {
            parts.add(src.substring(from, at));
            from = at + separator.length();
        }
        parts.add(src.substring(from));
        return parts;
    }

    /**
     * The addresses of a list written with commas, semicolons or spaces between them.
     */
    public static String[] parserIPAddress(String addresses) {
        List<String> list = new ArrayList<String>();
        if (addresses != null) {
            for (String part : addresses.split("[,; ]")) {
                if (part.length() > 0) {
                    list.add(part);
                }
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * The host of a SIP URI such as "sip:1001@10.0.0.1:5060", or null when it names none.
     */
    public static String getDomainAddrFromUri(String uri) {
        if (uri == null) {
            return null;
        }
        // Only the first '@' counts.
        int at = uri.indexOf('@');
        if (at < 0) {
            return null;
        }
        String host = uri.substring(at + 1);
        for (char stop : new char[] {':', ';', '>'}) {
            int cut = host.indexOf(stop);
            if (cut >= 0) {
                host = host.substring(0, cut);
            }
        }
        return host;
    }

    /**
     * length random letters and digits.
     */
    public static String getSecureRandomString(int length) {
        // Creates a new SecureRandom on each call and draws each char uniformly from the 62 in
        // RANDOM_CHARS. Length 0 gives ""; a negative length makes the StringBuilder constructor
        // throw.
        SecureRandom random = new SecureRandom();
        StringBuilder value = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            value.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return value.toString();
    }
}
