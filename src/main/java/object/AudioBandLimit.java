/*
 * Holds two codec names, each paired with a bandwidth figure and set by setters only, and renders
 * them as an XML document rooted at tupCall for the native side.
 */
package object;

/**
 * Audio codecs allowed at low call bandwidths.
 */
public class AudioBandLimit {
    private String lowestAudioCodec;
    private int lowestBandWidth;
    private String lowerAudioCodec;
    private int lowerBandWidth;

    public void setLowestAudioCodec(String lowestAudioCodec) {
        this.lowestAudioCodec = lowestAudioCodec;
    }

    public void setLowestBandWidth(int lowestBandWidth) {
        this.lowestBandWidth = lowestBandWidth;
    }

    public void setLowerAudioCodec(String lowerAudioCodec) {
        this.lowerAudioCodec = lowerAudioCodec;
    }

    public void setLowerBandWidth(int lowerBandWidth) {
        this.lowerBandWidth = lowerBandWidth;
    }

    /**
     * The text the native library is handed: one element per field, each followed by CRLF.
     */
    @Override
    public String toString() {
        StringBuilder value = new StringBuilder();
        // The root and record tags carry no CRLF, so the first field follows them directly.
        value.append("<tupCall>").append("<audioBandLimit>");
        // Codec names are appended as given, so a null name prints as the text null.
        value.append("<lowestAudioCodec>").append(lowestAudioCodec).append("</lowestAudioCodec>\r\n");
        // Bandwidths are ints: an unset one prints as 0, and this class fixes no unit for them.
        value.append("<lowestBandWidth>").append(lowestBandWidth).append("</lowestBandWidth>\r\n");
        value.append("<lowerAudioCodec>").append(lowerAudioCodec).append("</lowerAudioCodec>\r\n");
        value.append("<lowerBandWidth>").append(lowerBandWidth).append("</lowerBandWidth>\r\n");
        value.append("</audioBandLimit>\r\n").append("</tupCall>");
        return value.toString();
    }
}
