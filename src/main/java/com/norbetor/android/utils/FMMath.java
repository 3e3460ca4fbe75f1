/*
 * Holds numeric helpers: clamping, angle conversion, and 2D vector math on map coordinates, where
 * z is ignored or set to zero. Curve smoothing and angle lists are handed to native code.
 */
package com.norbetor.android.utils;

import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;

/**
 * 数值计算工具
 *
 */

public class FMMath {

    private FMMath() {
    }

    /**
     * 限制数值范围
     *
     * @param val 原数值
     * @param min 范围最小值
     * @param max 范围最大值
     * @return 限制后的数值
     */
    public static double clamp(final double val, final double min, final double max) {
        // A NaN val fails both comparisons and comes back unchanged. clamp(5, 0, 3) returns 3.
        return val < min ? min : (val > max ? max : val);
    }

    /**
     * 限制数值范围
     *
     * @param val 原数值
     * @param min 范围最小值
     * @param max 范围最大值
     * @return 限制后的数值
     */
    public static long clamp(final long val, final long min, final long max) {
        return val < min ? min : (val > max ? max : val);
    }

    /**
     * 角度转弧度
     *
     * @param degree 输入角度
     * @return 相应的弧度
     */
    public static double degreeToRad(final double degree) {
        // For example, 180 degrees gives π.
        return (Math.PI * degree) / 180.0;
    }

    /**
     * 弧度转角度
     *
     * @param rad 输入弧度
     * @return 相应的角度
     */
    public static double radToDegree(final double rad) {
        return (180.0 * rad) / Math.PI;
    }

    /**
     * 使贝塞尔曲线平滑处理
     *
     * @param coords      由MapCoord对象构成的曲线坐标组
     * @param offsetWidth 曲线平滑的偏差值
     */
    public static void makeBezierSmooth(ArrayList<FMMapCoord> coords, float offsetWidth) {
        // The segment count is fixed at 15, so only the offset width can be tuned by callers.
        int segments = 15; // 分块数

        // Returns nothing, so any smoothed result can only come back through the list that was
        // passed in.
        JniUtils.makeBezierSmooth(coords, segments, offsetWidth);
    }

    /**
     * 获取相邻坐标点间的夹角
     *
     * @param coords 由MapCoord对象构成的曲线坐标组
     * @return 相邻坐标点间的夹角数组
     */
    public static double[] getAnglesBetweenCoords(ArrayList<FMMapCoord> coords) {
        return (JniUtils.getPointAngles(coords));
    }

    ////////////////////////////////////////////////////////////////////////////////
    // 坐标运算 Begin
    ////////////////////////////////////////////////////////////////////////////////

    public static FMMapCoord add(FMMapCoord coord1, FMMapCoord coord2) {
        // The result's z is always 0.0, whatever the inputs' z values are.
        return new FMMapCoord(coord1.x + coord2.x, coord1.y + coord2.y, 0.0);
    }

    public static FMMapCoord subtract(FMMapCoord coord1, FMMapCoord coord2) {
        return new FMMapCoord(coord1.x - coord2.x, coord1.y - coord2.y, 0.0);
    }

    /**
     * Planar distance that ignores z; for example, (0,0) to (3,4) gives 5.
     */
    public static double length(FMMapCoord coord1, FMMapCoord coord2) {
        double dx = coord1.x - coord2.x;
        double dy = coord1.y - coord2.y;

        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Normalizes both vectors first, so the result is the cosine of the angle between them, in
     * -1..1. A zero-length vector gives NaN.
     */
    public static double dot(FMMapCoord v1, FMMapCoord v2) {
        // v1的单位向量
        double v1d = Math.sqrt(v1.x * v1.x + v1.y * v1.y);
        double v1x = v1.x / v1d;
        double v1y = v1.y / v1d;

        // v2的单位向量
        double v2d = Math.sqrt(v2.x * v2.x + v2.y * v2.y);
        double v2x = v2.x / v2d;
        double v2y = v2.y / v2d;

        // v1 . v2
        return (v1x * v2x + v1y * v2y);
    }

    public static double cross(FMMapCoord v1, FMMapCoord v2) {
        // This is the z component of the 2D cross product: (1,0)×(0,1) gives 1, and swapping the
        // arguments gives -1. Its sign tells which side of v1 the vector v2 lies on.
        return (v1.x * v2.y - v2.x * v1.y);
    }

    public static double projection(FMMapCoord v1, FMMapCoord v2) {
        // Only v2 is normalized, so the result is a signed length along v2. For example, v1=(3,4)
        // and v2=(2,0) give 3.
        double vd = Math.sqrt(v2.x * v2.x + v2.y * v2.y);
        double ux = v2.x / vd;
        double uy = v2.y / vd;

        // v1在v2单位向量上的投影长度
        return (v1.x * ux + v1.y * uy);
    }

    public static FMMapCoord normalize(FMMapCoord pMapCoord) {
        // A zero vector gives NaN components. Like the other helpers, this drops z.
        double length = Math.sqrt(pMapCoord.x * pMapCoord.x + pMapCoord.y * pMapCoord.y);
        double x = pMapCoord.x / length;
        double y = pMapCoord.y / length;

        return new FMMapCoord(x, y);
    }

    ////////////////////////////////////////////////////////////////////////////////
    // 坐标运算 End
    ////////////////////////////////////////////////////////////////////////////////
}
