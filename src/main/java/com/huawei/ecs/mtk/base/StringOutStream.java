package com.huawei.ecs.mtk.base;

import com.huawei.ecs.mtk.util.Util;

/**
 * This class makes a string out of a list of output methods.
 * <br><br>
 */
public
class StringOutStream {

    /**
     * Constructor 
     */
    public StringOutStream() {
        // After end() the builder is null, so the stream turns into a sink: p() ignores input and
        // end() returns "".
        this.sb_ = new StringBuilder(64);
    }

    /**
     * This method constructs a string stream.
     * 
     * @return The output stream.
     */
    public static StringOutStream
    begin() {
        return new StringOutStream();
    }

    /**
     * This method appends the v to the output string.
     * 
     * @param <T>
     * @param v
     * @return this instance
     */
    public <T> StringOutStream
    p(final T v) {
        if (sb_ != null) {
            sb_.append(v);
        }
        return this;
    }

    /**
     * This method outputs a quoted string.
     * 
     * @param _s
     * @return this instance.
     */
    public StringOutStream
    pString(final String _s) {
        // Unlike FileOutStream.pString, a null string gives nothing at all, not even quotes.
        return (_s == null) ? p("") : p('"').p(_s).p('"');
    }

    /**
     * With numofBytes > 0 the value is written as "name.0x" plus the hex text from
     * Util.int2hexstr; otherwise it is written in decimal, e.g. pEnum("E", 5, 0) gives "E.5".
     */
    public StringOutStream
    pEnum(final String name, final int value, final int numofBytes) {
        p(name).p('.');
        if (numofBytes > 0) {
            p("0x").pHex(value, numofBytes);
        } else {
            p(value);
        }
        return this;
    }

    /**
     * This method outputs a hex-string.
     * 
     * @param value      an integer.
     * @param numofBytes the size (in bytes).
     * @return this instance.
     */
    public StringOutStream
    pHex(final int value, final int numofBytes) {
        return p(Util.int2hexstr(value, numofBytes));
    }

    /**
     * This method outputs a name and the hex-string as name(hex).
     * 
     * @param name       the attribute name.
     * @param value      the attribute value.
     * @param numofBytes value size in bytes.
     * @return this instance.
     */
    public StringOutStream
    pHex(final String name, final int value, final int numofBytes) {
        return p(name).p('(').p(Util.int2hexstr(value, numofBytes)).p(')');
    }

    /**
     * This method outputs a name value pair.
     * 
     * @param name  the name tag.
     * @param value the value.
     * @return this instance.
     */
    public <T> StringOutStream
    p(final String name, final T value) {
        // For example, p("id", 7) appends "id(7)".
        return p(name).p('(').p(value).p(')');
    }

    /**
     * This method appends a '\n' character.
     * 
     * @return this instance.
     */
    public StringOutStream
    nl() {
        return p('\n');
    }

    /**
     * This method appends a '\n' character and return the string.
     * 
     * @return the string.
     */
    public String
    endl() {
        return nl().end();
    }

    /**
     * This method terminates the stream and gets the string.
     *
     * @return the string buffer.
     */
    public String
    end() {
        String s;
        if (sb_ == null) {
            s = "";
        } else {
            s = sb_.toString();
            // The builder is released so that this content is returned only once; later calls
            // return "" instead.
            sb_ = null;
        }
        return s;
    }

    /*
     ** This method gets the string from the buffer.
     */
    @Override
    public String
    toString() {
        // Unlike end(), this leaves the builder in place, so appending can continue.
        return (sb_ == null) ? "" : sb_.toString();
    }

    /** The string builder. */
    private StringBuilder sb_;

}
