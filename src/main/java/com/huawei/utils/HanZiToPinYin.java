/*
 * Singleton tokenizer built on pinyin4j. The constructor fixes one output format before any use.
 * get walks the input one char at a time and flushes any pending run of non-Chinese characters as
 * a LATIN token whenever a Chinese character is met.
 */
package com.huawei.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/**
 * Splits text into tokens: each Chinese character becomes a PINYIN token whose target is its
 * pinyin (upper case, no tone, from pinyin4j); each run of other characters one LATIN token.
 */
public final class HanZiToPinYin {
    private static final HanZiToPinYin INSTANCE = new HanZiToPinYin();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    /**
     * type is LATIN or PINYIN; for LATIN, source and target hold the same text.
     */
    public static class Token {
        public static final int LATIN = 1;

        public static final int PINYIN = 2;

        public int type;

        public String source;

        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private HanZiToPinYin() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static HanZiToPinYin getInstance() {
        return INSTANCE;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        StringBuilder latin = new StringBuilder();
        // input must not be null. Example: "ab张c" gives LATIN "ab", then PINYIN "张" with target
        // "ZHANG", then LATIN "c"; digits, spaces and punctuation stay inside LATIN runs.
        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            String[] pinyin = toPinyin(ch);
            // A null or empty reading list, or a format error, means the char is not treated as
            // Chinese and joins the pending Latin run.
            if (pinyin == null || pinyin.length == 0) {
                latin.append(ch);
                continue;
            }
            // Flushes before adding the PINYIN token, so tokens keep the input's order.
            if (latin.length() > 0) {
                tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
                latin.setLength(0);
            }
            // Only the first reading is used for a character that has several.
            tokens.add(new Token(Token.PINYIN, String.valueOf(ch), pinyin[0]));
        }
        // Flushes the trailing run; an empty input gives an empty list.
        if (latin.length() > 0) {
            tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
        }
        return tokens;
    }

    private String[] toPinyin(char ch) {
        try {
            // The shared format is never changed after the constructor, so every call reuses it as
            // it stands.
            return PinyinHelper.toHanyuPinyinStringArray(ch, format);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
