// Stand-in for FMKernel's native easing functions (plain Java): (time, start, change, duration). The file is named apart from the first commit's JniEase.java, which the build leaves out, so javac compiles this class in its place.
package com.norbetor.android.map.animator;

class JniEase {
    static public double Cubic_in(double t, double b, double c, double d) {
        t /= d;
        return c * t * t * t + b;
    }

    static public double Cubic_out(double t, double b, double c, double d) {
        t = t / d - 1;
        return c * (t * t * t + 1) + b;
    }

    static public double Cubic_inOut(double t, double b, double c, double d) {
        t /= d / 2;
        if (t < 1) {
            return c / 2 * t * t * t + b;
        }
        t -= 2;
        return c / 2 * (t * t * t + 2) + b;
    }

    static public double Bounce_out(double t, double b, double c, double d) {
        t /= d;
        if (t < 1 / 2.75) {
            return c * (7.5625 * t * t) + b;
        } else if (t < 2 / 2.75) {
            t -= 1.5 / 2.75;
            return c * (7.5625 * t * t + 0.75) + b;
        } else if (t < 2.5 / 2.75) {
            t -= 2.25 / 2.75;
            return c * (7.5625 * t * t + 0.9375) + b;
        }
        t -= 2.625 / 2.75;
        return c * (7.5625 * t * t + 0.984375) + b;
    }

    static public double Linear_inOut(double t, double b, double c, double d) {
        return c * t / d + b;
    }
}
