/*
 * Native easing functions that take elapsed time t, start value b, total change c and duration d
 * and return the value at t; the native library that implements them must be loaded before any
 * call.
 */
package com.norbetor.android.map.animator;

class JniEase {
    static public native double Cubic_in(double t, double b, double c, double d);

    static public native double Cubic_out(double t, double b, double c, double d);

    static public native double Cubic_inOut(double t, double b, double c, double d);

    static public native double Bounce_out(double t, double b, double c, double d);

    static public native double Linear_inOut(double t, double b, double c, double d);

}
