/*
 * Plain holder of the encode and decode codec names as strings, each with a getter and setter;
 * both stay null until set.
 */
package object;

/**
 * Audio codecs of a stream.
 */
public class TupStreamInfo {
    private String encodeProtocol;
    private String decodeProtocol;

    public String getEncodeProtocol() {
        return encodeProtocol;
    }

    public void setEncodeProtocol(String encodeProtocol) {
        this.encodeProtocol = encodeProtocol;
    }

    public String getDecodeProtocol() {
        return decodeProtocol;
    }

    public void setDecodeProtocol(String decodeProtocol) {
        this.decodeProtocol = decodeProtocol;
    }
}
