/*
 * Linear easing from b toward b + c over duration d via JniEase; a zero change returns b without
 * the native call.
 */
package com.norbetor.android.map.animator;

/**
 * @hide
 * 线性变换,不执行缓和效果
 *
 */
public final class FMLinearInterpolator extends FMInterpolator {
    /**
     * 线性插值器实现
     */
    @Override
    public double getInterpolatedValue(double t, double b, double c, double d) {
        return (c != 0) ? JniEase.Linear_inOut(t, b, c, d) : b;
    }

}
