package com.welteza.activity.conference;

/**
 * The app's control of video conference calls, set up once the conference login succeeds.
 */
public final class CallControl {
    private static CallControl instance;

    private CallControl() {
    }

    public static synchronized CallControl getInstance() {
        if (instance == null) {
            instance = new CallControl();
        }
        return instance;
    }
}
