// Stand-in for the BRT beacon SDK's error type.
package com.brtbeacon.sdk;

public class BRTThrowable extends Throwable {
    public BRTThrowable(String message) {
        super(message);
    }
}
