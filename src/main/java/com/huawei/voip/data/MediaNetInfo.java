/*
 * Adds no fields; only EventData's raw text is carried.
 */
package com.huawei.voip.data;

/**
 * Media network information handed to IMediaNetInfoListener.
 */
public class MediaNetInfo extends EventData {
    private static final long serialVersionUID = 1L;
}
