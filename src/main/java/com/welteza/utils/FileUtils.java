/*
 * Resolves the paths of the bundled indoor map and of the map SDK's default theme.
 * getDefaultMapPath copies the map out of the assets the first time it is needed, so callers can
 * open the returned path.
 */
package com.welteza.utils;

import android.content.Context;

import com.norbetor.android.FMMapSDK;
import com.norbetor.android.data.FMMapDataManager;
import com.norbetor.android.data.FMThemeDataManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where the indoor map's files are: the map bundled in the assets (map/park.fmap) and the default
 * theme, in the map SDK's cache.
 */
public class FileUtils {
	/** The bundled map's id. */
	public static final String DEFAULT_MAP_ID = "park";

	/**
	 * The bundled map's path in the SDK's map directory; it is copied there from the assets when it
	 * is not there yet.
	 */
	public static String getDefaultMapPath(Context context) {
		String path = FMMapDataManager.getFMMapFilePath(DEFAULT_MAP_ID);
		File file = new File(path);
		// Copies only when no file exists at the path. After a failure the partial file is
		// deleted, so the next call tries again. The path is returned either way.
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try (InputStream in = context.getAssets().open("map/" + DEFAULT_MAP_ID + ".fmap");
					OutputStream out = new FileOutputStream(file)) {
				// Copies in 8 KB chunks; try-with-resources closes both streams even when the copy
				// fails.
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} catch (Exception e) {
				file.delete();
			}
		}
		return path;
	}

	/** The default theme's file, which the map SDK unpacks from its assets when a map opens. */
	public static String getDefaultThemePath(Context context) {
		return FMThemeDataManager.getFMThemeFilePath(FMMapSDK.DEFAULT_THEME);
	}
}
