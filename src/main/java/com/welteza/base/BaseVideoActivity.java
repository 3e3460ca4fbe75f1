/*
 * Adds nothing to Activity except requiring every video screen to implement clearData.
 */
package com.welteza.base;

import android.app.Activity;

/**
 * Base of the video conference screens; each says what data it holds and clears.
 */
public abstract class BaseVideoActivity extends Activity {
    public abstract void clearData();
}
