package com.norbetor.android.analysis.search;

import android.app.Application;
import android.os.Environment;

import com.norbetor.android.FMKernel;
import com.norbetor.android.FMMapSDK;
import com.welteza.utils.FileUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;

/**
 * Tests begin behind the map SDK's key check: the key is refused, so the map's search analyser is
 * put in the cache as the check would leave it once passed, with the handle of the map's data.
 */
public final class BehindKeyCheck {
	private BehindKeyCheck() {
	}

	/** The SDK set up as the app's start does, and the bundled map's path. */
	public static String initAndCopyMap() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		FMMapSDK.init(app);
		return FileUtils.getDefaultMapPath(app);
	}

	public static FMSearchAnalyser open(String mapPath) throws Exception {
		Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafeField.setAccessible(true);
		Object unsafe = unsafeField.get(null);
		FMSearchAnalyser analyser = (FMSearchAnalyser) unsafe.getClass()
				.getMethod("allocateInstance", Class.class).invoke(unsafe, FMSearchAnalyser.class);
		set(analyser, "handle", FMKernel.openMap(mapPath));
		set(analyser, "mapId", FileUtils.DEFAULT_MAP_ID);
		FMSearchAnalyserCache.getFMSearchAnalyserCache().addAnalyser(analyser);
		return analyser;
	}

	private static void set(Object o, String name, Object value) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}
}
