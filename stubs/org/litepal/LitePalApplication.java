// Stand-in for LitePal's LitePalApplication (not served by a registry): the Application base that keeps the context.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    /**
     * Gives null until an instance is built, unlike LitePal, which throws in that case.
     */
    public static Context getContext() {
        return sContext;
    }
}
