/*
 * Parses the slice [beg, end) of a string into a tree of JsonObject, JsonArray and scalar nodes by
 * recursive descent. A single cursor, beg, moves forward as each method consumes characters. Each
 * container parser expects the cursor on its opening bracket and leaves it just past the closing
 * one. The top level must be an object or an array. Names may be bare tokens, and any bare token
 * other than null, true or false becomes a JsonNumber.
 */
package com.huawei.ecs.mtk.json;

public class JsonParser {
    private String data;
    /**
     * beg is the moving read position; end is the exclusive limit and does not change.
     */
    private int beg;
    private int end;

    private JsonParser(String data, int beg, int end) {
        this.data = data;
        this.beg = beg;
        this.end = end;
    }

    public static JsonValue from(String _s) throws JsonCodecException {
        // Parses the whole string.
        return from(_s, 0, _s.length());
    }

    public static JsonValue from(String _s, int _beg, int _end)
            throws JsonCodecException {
        JsonParser parser = new JsonParser(_s, _beg, _end);
        return parser.parse();
    }

    private JsonValue parse() throws JsonCodecException {
        JsonValue value = null;
        // skipBlank returns 0 at the end, so empty or blank input falls through to the error
        // branch.
        char c = skipBlank();
        if (c == '{') {
            JsonObject object = new JsonObject();
            value = object;
            parse(object);
        } else if (c == '[') {
            JsonArray arr = new JsonArray();
            parse(arr);
            value = arr;
        } else {
            throwException("not object or array");
        }
        return value;
    }

    private void throwException(String msg) throws JsonCodecException {
        // The message carries the unparsed text from the cursor up to end, which shows where
        // parsing stopped.
        throw new JsonCodecException(msg + " : " + remaining());
    }


    private String remaining() {
        return substr(beg, end);
    }

    private void parse(JsonObject obj) throws JsonCodecException {
        char c;
        assert (current() == '{');
        ++beg;
        // The empty object {} is handled before the loop, so each loop pass can expect a name.
        if (skipBlank() == '}') {
            ++beg;
            return;
        }
        while (!eof()) {
            String name = getName();
            JsonValue value = getValue();
            obj.put(name, value);
            c = skipBlank();
            if (c == '}') {
                ++beg;
                break;
            } else if (c != ',') {
                throwException("pair value no end");
            }
            // Steps past the ',' so the next pass starts at the following name.
            ++beg;
        }
    }

    private void parse(JsonArray _arr) throws JsonCodecException {
        char c;
        assert (current() == '[');
        ++beg;
        if (skipBlank() == ']') {
            ++beg;
            return;
        }
        while (!eof()) {
            JsonValue value = getValue();
            _arr.add(value);
            c = skipBlank();
            if (c == ']') {
                ++beg;
                break;
            } else if (c != ',') {
                throwException("array value no end");
            }
            ++beg;
        }
    }

    /**
     * A JSON null comes back as a Java null reference, so containers store null entries for it.
     */
    private JsonValue getValue() throws JsonCodecException {
        JsonValue value = null;
        String value1;
        char c = skipBlank();
        if (c == '{') {
            JsonObject object = new JsonObject();
            value = object;
            parse(object);
        } else if (c == '[') {
            JsonArray array = new JsonArray();
            value = array;
            parse(array);
        } else if (c == '"') {
            value1 = getString();
            // The raw text, quotes included, goes to JsonString.from; names, by contrast, are
            // unescaped here in getName.
            value = JsonString.from(value1);
        } else {
            value1 = getToken();
            // A bare token must be followed by a delimiter; for example, in {"a":1:2} the token
            // "1" is followed by ':' and is rejected with "no value end".
            c = skipBlank();
            if (c != ',' && c != '}' && c != ']') {
                throwException("no value end");
            }
            if (value1 == null || value1.length() == 0) {
                throwException("empty value");
            }
            if (value1.equals("null")) {
                value = null;
            } else if (value1.equals("true")) {
                value = new JsonBoolean(true);
            } else if (value1.equals("false")) {
                value = new JsonBoolean(false);
            } else {
                // Every other token, such as abc, goes to JsonNumber without a digit check here.
                value = new JsonNumber(value1);
            }
        }
        return value;
    }

    private String getName() throws JsonCodecException {
        String name;
        char c;
        if (skipBlank() == '"') {
            name = getString();
            name = JsonString.unescape(name);
            c = skipBlank();
        } else {
            // Unquoted names are accepted; {a:1} yields the name "a".
            name = getToken();
            c = skipBlank();
        }
        if (c != ':') {
            throwException("no name");
        }
        ++beg;
        return name;
    }

    /**
     * Scans to the first unescaped quote, where a backslash skips the character after it, so \"
     * does not end the string. The result includes both quotes; an unterminated string returns the
     * rest of the slice.
     */
    public String getString() {
        assert (current() == '"');
        int stringBegin = beg;
        ++beg;
        while (!eof() && current() != '"') {
            if (current() == '\\') {
                ++beg;
            }
            ++beg;
        }
        if (!eof()) {
            ++beg;
        }
        return substr(stringBegin, beg);
    }

    /**
     * A token runs up to the next bracket, colon, comma or quote, and trailing blanks are trimmed;
     * for example, " 12 }" gives "12".
     */
    public String getToken() {
        skipBlank();
        int tokenBegin = beg;
        while (!eof() && !isTokenChar(current())) {
            ++beg;
        }
        int tokenEnd = beg;
        while (tokenEnd > tokenBegin && isBlankChar(get(tokenEnd - 1))) {
            --tokenEnd;
        }
        return substr(tokenBegin, tokenEnd);
    }

    private char skipBlank() {
        while (!eof() && isBlankChar(current())) {
            ++beg;
        }
        // 0 is returned at the end as a value that matches none of the structural characters.
        return eof() ? 0 : current();
    }

    private boolean eof() {
        return beg >= end;
    }

    private char current() {
        return get(beg);
    }

    private char get(int index) {
        return data.charAt(index);
    }

    private String substr(int from, int to) {
        return data.substring(from, to);
    }

    public static boolean isBlankChar(char c) {
        return Character.isWhitespace(c);
    }

    public static boolean isTokenChar(char c) {
        return c == '{' || c == '}' || c == '[' || c == ']' || c == ':'
                || c == ',' || c == '"';
    }
}
