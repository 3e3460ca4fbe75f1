// Stand-in for the native LDAP client library and its directory server (a Robolectric shadow of TupLdapManager): searches answered from a small in-memory directory.
package com.company;

import android.os.Handler;
import android.os.Looper;

import mimenia.TupParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The directory holds the entries a run or test adds (addEntry). A search evaluates its filter
 * (and, or, not, equality with * wildcards, \XX escapes; attribute names in any case) against them
 * and answers as the library does, on the main looper: one result per attribute of each matching
 * entry that the service's attribute list asks for (named as asked, ulFlag 1, ulIndex the entry),
 * then the end of the search (ulFlag 0, code 23), each in the text TupLdapParse reads.
 */
@Implements(TupLdapManager.class)
public class TupLdapNative {
    private static final List<Map<String, String>> DIRECTORY = new ArrayList<Map<String, String>>();

    private static List<String> requested = new ArrayList<String>();

    private static boolean started;

    @RealObject
    private TupLdapManager realObject;

    @Resetter
    public static void reset() {
        DIRECTORY.clear();
        requested = new ArrayList<String>();
        started = false;
    }

    /** Adds an entry given as attribute, value, attribute, value... */
    public static void addEntry(String... attributesAndValues) {
        Map<String, String> entry = new LinkedHashMap<String, String>();
        for (int i = 0; i + 1 < attributesAndValues.length; i += 2) {
            entry.put(attributesAndValues[i], attributesAndValues[i + 1]);
        }
        DIRECTORY.add(entry);
    }

    @Implementation
    protected int tupStartLdapService(String configParam, int itemCount, String ciperArrayParam) {
        String attributes = TupParser.findStringElement(configParam, "<searchattrlList>", "</searchattrlList>", "");
        requested = Arrays.asList(attributes.trim().split("\\s+"));
        started = TupParser.findStringElement(configParam, "<serveraddr>", "</serveraddr>", "").length() > 0;
        return started ? 0 : 1;
    }

    @Implementation
    protected int tupStopLdapService() {
        started = false;
        return 0;
    }

    @Implementation
    protected int tupLdapSearch(String filter, int seqNo, String sortAttr, String cookie, int pageSize) {
        if (!started) {
            return 1;
        }
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> entry : DIRECTORY) {
            if (matches(filter, new int[] {0}, entry)) {
                found.add(entry);
            }
        }
        List<String> results = new ArrayList<String>();
        for (int index = 0; index < found.size(); index++) {
            for (String asked : requested) {
                String value = value(found.get(index), asked);
                if (value != null) {
                    results.add(result(seqNo, 1, 0, index, found.size(), asked, value));
                }
            }
        }
        results.add(result(seqNo, 0, 23, 0, found.size(), "", ""));
        final TupLdapManager target = realObject;
        for (final String result : results) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.processLdapNotifyCallback(result);
                }
            });
        }
        return 0;
    }

    private static String result(int seqNo, int flag, int code, int index, int count, String attribute, String value) {
        TupResultValue result = new TupResultValue();
        result.setUlSeqNo(seqNo);
        result.setUlFlag(flag);
        result.setUlCode(code);
        result.setUlIndex(index);
        result.setUlNum(count);
        result.setCaAttribute(attribute);
        result.setCaValue(value);
        return TupLdapParam.getLdapResultValue(result);
    }

    private static String value(Map<String, String> entry, String attribute) {
        for (Map.Entry<String, String> e : entry.entrySet()) {
            if (e.getKey().equalsIgnoreCase(attribute)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** Evaluates the filter item starting at at[0] (an opening parenthesis) and moves past it. */
    private static boolean matches(String filter, int[] at, Map<String, String> entry) {
        at[0]++;
        char op = filter.charAt(at[0]);
        boolean result;
        if (op == '&' || op == '|' || op == '!') {
            at[0]++;
            result = op == '&';
            while (filter.charAt(at[0]) == '(') {
                boolean item = matches(filter, at, entry);
                result = op == '&' ? result && item : op == '|' ? result || item : !item;
            }
        } else {
            int end = filter.indexOf(')', at[0]);
            String item = filter.substring(at[0], end);
            int eq = item.indexOf('=');
            String value = value(entry, item.substring(0, eq));
            result = value != null && like(value.toLowerCase(), item.substring(eq + 1).toLowerCase());
            at[0] = end;
        }
        at[0]++;
        return result;
    }

    /** Matches a value against a pattern with * wildcards and \XX escapes. */
    private static boolean like(String value, String pattern) {
        StringBuilder regex = new StringBuilder();
        String[] parts = pattern.split("\\*", -1);
        for (int p = 0; p < parts.length; p++) {
            StringBuilder literal = new StringBuilder();
            for (int i = 0; i < parts[p].length(); i++) {
                if (parts[p].charAt(i) == '\\' && i + 2 < parts[p].length()) {
                    literal.append((char) Integer.parseInt(parts[p].substring(i + 1, i + 3), 16));
                    i += 2;
                } else {
                    literal.append(parts[p].charAt(i));
                }
            }
            regex.append(p > 0 ? ".*" : "").append(Pattern.quote(literal.toString()));
        }
        return value.matches(regex.toString());
    }
}
