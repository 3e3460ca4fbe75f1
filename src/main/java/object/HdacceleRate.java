/*
 * Holds the hardware acceleration choice for encoding and for decoding. Values go in through
 * setters and come out only through toString, which writes both as numeric indices in tagged text.
 */
package object;

import common.HdacceleType;

/**
 * Hardware acceleration of video encoding and decoding.
 */
public class HdacceleRate {
    private HdacceleType encode;
    private HdacceleType decode;

    public void setEncode(HdacceleType encode) {
        this.encode = encode;
    }

    public void setDecode(HdacceleType decode) {
        this.decode = decode;
    }

    /**
     * The text the native library is handed: one element per field, each followed by CRLF.
     */
    @Override
    public String toString() {
        StringBuilder value = new StringBuilder();
        value.append("<tupCall>").append("<hdacceleRate>");
        // An unset side becomes an empty element; for example, setting only encode leaves
        // <decode></decode> empty.
        value.append("<encode>").append((encode == null ? "" : String.valueOf(encode.getIndex()))).append("</encode>\r\n");
        value.append("<decode>").append((decode == null ? "" : String.valueOf(decode.getIndex()))).append("</decode>\r\n");
        value.append("</hdacceleRate>\r\n").append("</tupCall>");
        return value.toString();
    }
}
