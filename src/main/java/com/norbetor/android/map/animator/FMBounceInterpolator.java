/*
 * Bounce ease-out from b toward b + c over duration d, computed natively by JniEase; a zero change
 * returns b without the native call.
 */
package com.norbetor.android.map.animator;

/**
 * @hide
 * 弹跳插值器
 *
 */
public class FMBounceInterpolator extends FMInterpolator {

    /**
     * 变成弹跳效果
     */
    @Override
    public double getInterpolatedValue(double t, double b, double c,
                                       double d) {
        return (c != 0) ? JniEase.Bounce_out(t, b, c, d) : b;
    }

}
