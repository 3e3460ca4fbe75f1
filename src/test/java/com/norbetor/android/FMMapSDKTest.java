package com.norbetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** The app start's map SDK init: the native library load and the manifest read pass under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FMMapSDKTest {

    @Test
    public void initRunsWithoutAKey() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(FMMapSDK.init(RuntimeEnvironment.getApplication()));
        assertTrue(FMMapSDK.getCacheDirectory().endsWith("/norbetor/"));
        assertEquals("", FMMapSDK.getSDKKey());
        assertEquals("com.welteza", FMMapSDK.getPackageName());
    }
}
