/*
 * Carries only the raw text. Subclasses add parsed fields, and because they are Serializable
 * through this base, those fields must be serializable too.
 */
package com.huawei.voip.data;

import java.io.Serializable;

/**
 * Base of the data the call layer hands to the UI layer with an event.
 */
public class EventData implements Serializable {
    /**
     * Fixed, so a serialized form stays readable after fields are added.
     */
    private static final long serialVersionUID = 1L;

    private String rawData;

    public String getRawData() {
        return rawData;
    }

    /**
     * The notification text the event was read from.
     */
    public void setRawData(String rawData) {
        this.rawData = rawData;
    }
}
