/*
 * Keeps one shared daemon timer on which the animations schedule their frame tasks; getInstance
 * creates it on first use, and cancel stops it and drops the shared reference so the next
 * getInstance builds a new one.
 */
package com.norbetor.android.map.animator;

import java.util.Timer;

/**
 * 动画过渡效果定时器
 *
 */
class AnimatorTimer extends Timer {

    private static AnimatorTimer instance;

    private AnimatorTimer(String name, boolean isDaemon) {
        super(name, isDaemon);

    }

    public static AnimatorTimer getInstance() {
        if (instance == null) {
            instance = new AnimatorTimer("FMAnimatorTimer", true);
        }
        return instance;
    }

    @Override
    public void cancel() {
        if (instance != null) {
            // the shared instance is this timer, so cancel through Timer itself
            super.cancel();
            instance.purge();
            instance = null;
        }
    }

}
