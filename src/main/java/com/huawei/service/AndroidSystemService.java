/*
 * Singleton holding the call service's Context. initialize sets it and clear drops it, and all
 * three methods synchronize on the instance, so these changes never interleave.
 */
package com.huawei.service;

import android.content.Context;

/**
 * The Android system services the call service holds while it runs (its context).
 */
public final class AndroidSystemService {
    private static final AndroidSystemService INSTANCE = new AndroidSystemService();

    private Context context;

    private AndroidSystemService() {
    }

    public static AndroidSystemService getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        this.context = context;
    }

    /**
     * Stops using the services after a lost connection; the context is kept for the next login.
     */
    public synchronized void shutdown() {
    }

    /**
     * Drops the context when the service stops.
     */
    public synchronized void clear() {
        // After clear the instance holds no context until initialize runs again.
        context = null;
    }
}
