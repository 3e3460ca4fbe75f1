/*
 * Converts between packed ARGB ints and float arrays ordered red, green, blue, alpha, with each
 * channel in 0..1.
 */
package com.norbetor.android.utils;

/**
 * 色彩转换工具
 *
 */

public class FMColorUtils {

    private FMColorUtils() {
    }

    public static float[] colorToFloat(int color) {
        float[] result = new float[4];
        // Alpha comes from bits 24 to 31 and goes last; for example, 0xff000000 gives {0, 0, 0,
        // 1}.
        result[3] = (float) ((color >> 24) & 0xff) / 255.0f;
        result[0] = (float) ((color >> 16) & 0xff) / 255.0f;
        result[1] = (float) ((color >> 8) & 0xff) / 255.0f;
        result[2] = (float) (color & 0xff) / 255.0f;

        return result;
    }

    public static int colorToInt(float[] color) {
        // The casts truncate, so 0.5 becomes 127, not 128.
        return (((int) (color[3] * 255)) << 24 | ((int) (color[0] * 255)) << 16
                | ((int) (color[1] * 255)) << 8 | (int) (color[2] * 255));
    }
}
