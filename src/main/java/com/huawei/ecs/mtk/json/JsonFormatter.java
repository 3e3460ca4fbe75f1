/*
 * Serializes a JsonValue tree into JSON text whose layout is set by a bit mask. format walks
 * objects and arrays recursively, building a child formatter one level deeper for each member or
 * element. indent adds the newline and indentation that the NEWLINE and INDENT bits ask for. Any
 * other value is appended through its own toString.
 */
package com.huawei.ecs.mtk.json;

import java.util.Map;

/**
 * This class generates the formatted JSON string.
 * 
 */
public class JsonFormatter {

    /** Other display items. */
    public static final int INDENT = 1;

    public static final int NEWLINE = 2;

    /**
     * The options combine by OR, e.g. FORMATTED is 1|2 = 3 and FORMATTEDLOGSAMPLE is 3|4|16|8 =
     * 31.
     */
    public static final int INDENT_NEWLINE = INDENT | NEWLINE;

    public static final int EMPTY_VISIBLE = 4;

    /** Formatting options. */
    public static final int FORMATTED = INDENT_NEWLINE;

    public static final int FORMATTEDALL = FORMATTED | EMPTY_VISIBLE;

    public static final int SAMPLE_DUMPING = 8;

    public static final int FORMATTEDSAMPLE = FORMATTEDALL | SAMPLE_DUMPING;

    public static final int LOG_DUMPING = 16;

    public static final int FORMATTEDLOG = FORMATTEDALL | LOG_DUMPING;

    public static final int FORMATTEDLOGSAMPLE = FORMATTEDALL | LOG_DUMPING | SAMPLE_DUMPING;

    /** The value. */
    private JsonValue value;

    /** The formatting options. */
    private int format;

    /** The current deep level. */
    private int deep;

    /**
     * deep is the nesting level of value: the caller passes the starting level and each child gets
     * deep + 1.
     */
    public JsonFormatter(JsonValue value, int format, int deep) {
        this.value = value;
        this.format = format;
        this.deep = deep;
    }

    /**
     * This method appends the formatted value to the builder.
     *
     * @param s
     */
    public void
    format(final StringBuilder s) {
        if (value instanceof JsonObject) {
            JsonObject obj = (JsonObject) value;
            s.append(Json.OBJECT_BEG_CHAR);
            boolean first = true;
            for (Map.Entry<String, JsonValue> e : obj.entries()) {
                if (first) {
                    first = false;
                } else {
                    s.append(Json.VALUE_SEP_CHAR);
                }
                // Each member starts one level deeper. With FORMATTED at deep 0, the pair a:1
                // comes out as {, newline, four spaces, "a" : 1, newline, }.
                indent(s, format, deep + 1);
                s.append('\"').append(e.getKey()).append('\"');
                // Any nonzero format, even EMPTY_VISIBLE alone (4), puts spaces around the colon.
                // Line breaks depend only on the INDENT and NEWLINE bits.
                if (format != 0) {
                    s.append(" ");
                }
                s.append(Json.NAME_TAG_CHAR);
                if (format != 0) {
                    s.append(" ");
                }
                JsonFormatter child = new JsonFormatter(e.getValue(), format, deep + 1);
                child.format(s);
            }
            // The closing brace returns to the parent's level, so an empty object under FORMATTED
            // still gets a newline between its braces.
            indent(s, format, deep);
            s.append(Json.OBJECT_END_CHAR);
            return;
        }
        if (value instanceof JsonArray) {
            JsonArray arr = (JsonArray) value;
            s.append(Json.ARRAY_BEG_CHAR);
            boolean first = true;
            for (JsonValue e : arr.getElements()) {
                if (first) {
                    first = false;
                } else {
                    s.append(Json.VALUE_SEP_CHAR);
                }
                indent(s, format, deep + 1);
                JsonFormatter child = new JsonFormatter(e, format, deep + 1);
                child.format(s);
            }
            indent(s, format, deep);
            s.append(Json.ARRAY_END_CHAR);
            return;
        }
        // Leaf values use their own toString. A null member or element arrives here as a null
        // value, and StringBuilder writes it as null.
        s.append(value);
    }

    /**
     * This method calculates the ident.
     *
     * @param s
     * @param format
     * @param deep
     */
    private void
    indent(final StringBuilder s, final int format, final int deep) {
        // The two bits are tested separately, so INDENT alone indents each item but adds no line
        // breaks.
        if ((format & NEWLINE) != 0) {
            s.append(Json.NEWLINE_STR);
        }
        if ((format & INDENT) != 0) {
            for (int i = 0; i < deep; i++) {
                s.append(Json.INDENT_STR);
            }
        }
    }

    /**
     * This method generates the string. it calls the format method.
     *
     * @return the generated JSON string.
     */
    @Override
    public String
    toString() {
        StringBuilder s = new StringBuilder(64);
        format(s);
        return s.toString();
    }

}
