package com.norbetor.android.map.animator;

/**
 * @hide
 * 插值抽象类
 *
 */
public abstract class FMInterpolator {
    /**
     * Subclasses implement one easing curve each, in the form (t, b, c, d).
     */
    protected FMInterpolator() {
    }

    /**
     * 根据时间计算出来的当前坐标值
     *
     * @param x 持续时间，即时间点
     * @param xStart 起始坐标位置
     * @param xChange 终点和起始点的距离
     * @param d 持续总时间
     * @return 当前坐标值
     */
    public abstract double getInterpolatedValue(double x, double xStart,
                                                double xChange, double d);
}
