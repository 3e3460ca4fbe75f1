/*
 * Keeps the host Application in a static field for code that has no Context; getApp returns null
 * until setApp runs.
 */
package com.huawei.application;

import android.app.Application;

/**
 * The host application the call layer works in; TESDK.initSDK sets it.
 */
public class BaseApp {
    private static Application app;

    public static Application getApp() {
        return app;
    }

    public static void setApp(Application application) {
        app = application;
    }
}
