package com.norbetor.android.utils;

import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;

/**
 * JNI 调用的相关方法
 *
 */

class JniUtils {

    /**
     * 贝赛尔曲线美化
     *
     * @param offset   偏移
     */
    public static native void makeBezierSmooth(ArrayList<FMMapCoord> coords, int segments, float offset);

    /**
     * 获取各坐标点间的角度
     */
    public static native double[] getPointAngles(ArrayList<FMMapCoord> coords);
}
