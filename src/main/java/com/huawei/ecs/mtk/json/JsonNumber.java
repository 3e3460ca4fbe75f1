/*
 * Holds a JSON number as its decimal text, with a null text standing for JSON null. Constructors
 * from boxed integers convert a non-null box with String.valueOf and keep a null box as null.
 * fromString maps the literal null to a null text and toString turns it back, so the null case
 * round-trips.
 */
package com.huawei.ecs.mtk.json;

import com.huawei.ecs.mtk.util.Dumper;

/**
 * This class implements a number (integer). JSON format spec: number = ['-'|'+'][digit0-9]
 *
 */
public class JsonNumber extends JsonValue {

    private String value;

    // Constructors

    public JsonNumber(String value) {
        this.value = value;
    }

    public JsonNumber(Byte v) {
        // Casting to int prints the byte as a signed decimal, e.g. (byte) -1 gives "-1".
        this.value = (v == null) ? null : String.valueOf((int) v);
    }

    public JsonNumber(Short v) {
        this.value = (v == null) ? null : String.valueOf((short) v);
    }

    public JsonNumber(Integer v) {
        this.value = (v == null) ? null : String.valueOf((int) v);
    }

    public JsonNumber(Long v) {
        this.value = (v == null) ? null : String.valueOf((long) v);
    }

    public String
    getValue() {
        return value;
    }

    public void
    setValue(final String value) {
        this.value = value;
    }

    /**
     * This method reads the string.
     *
     * @param s
     */
    public void
    fromString(final String s) {
        // Only the exact lowercase literal counts as null. Any other text, numeric or not, is
        // stored as given.
        if (s == null || s.equals(Json.NULL_TAG)) {
            this.value = null;
        } else {
            this.value = s;
        }
    }

    // ========================================================================
    // @Override java.lang.Object
    // ========================================================================

    @Override
    public String
    toString() {
        return (value == null) ? Json.NULL_TAG : value;
    }

    // ========================================================================
    // @Override Dumpable
    // ========================================================================

    @Override
    public void
    dump(Dumper _os) {
        _os.write(value);
    }

}
