/*
 * Pairs a call id with a MediaType in a plain holder with getters and setters and no text form.
 */
package object;

import common.MediaType;

/**
 * The first frame of a stream was decoded (call message 60).
 */
public class DecodeSuccessInfo {
    private int callId;
    private MediaType mediaType;

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }
}
