/*
 * Converts text that contains Chinese characters to lowercase pinyin, and extracts pattern matches
 * from strings. toHanYuPinyin uses selectChinese only as a check, then runs HanZiToPinYin over the
 * full input.
 */
package com.huawei.utils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HanYuPinYin {
    public static String toHanYuPinyin(String characters) {
        if (characters == null) {
            return null;
        }

        String chinese = selectChinese(characters);

        // With no match, the input comes back unchanged and not lowercased.
        if (chinese.length() == 0) {
            return characters;
        }

        // The whole input is tokenized, not only the extracted characters, so other text keeps its
        // place in the result.
        ArrayList<HanZiToPinYin.Token> tokens = HanZiToPinYin.getInstance().get(characters);

        StringBuilder sb = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (HanZiToPinYin.Token token : tokens) {
                // Tokens of type 2 contribute their converted target text; every other token keeps
                // its source text.
                if (2 == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        }
        return sb.toString().toLowerCase();
    }

    public static String selectChinese(String characters) {
        return selectChinese(characters, false);
    }

    /**
     * Joins every match of the chosen pattern in order; isNumIncluded picks which pattern is used.
     */
    private static String selectChinese(String characters, boolean isNumIncluded) {
        final String regex = "" + (isNumIncluded ? "" : "");

        StringBuilder res = new StringBuilder();
        final Matcher matcher = Pattern.compile(regex).matcher(characters);
        while (matcher.find()) {
            res.append(matcher.group());
        }

        return res.toString();
    }


    /**
     * Get last form of chinese characters.
     * 
     * @param characters
     * @return
     */
    public static String selectIsoLateChinese(String characters) {
        final String regex = "";
        StringBuilder res = new StringBuilder();
        final Matcher matcher = Pattern.compile(regex).matcher(characters);
        while (matcher.find()) {
            res.append(matcher.group());
            // Each match is followed by a dollar sign, so matches "ab" and "cd" give "ab$cd$".
            res.append("$");
        }

        return res.toString();
    }

    /**
     * Only get Chinese character and number.
     * 
     * @param characters
     * @return
     */
    public static String selectChineseAndNum(String characters) {
        return selectChinese(characters, true);
    }
}
