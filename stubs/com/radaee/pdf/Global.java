// Stand-in for the Radaee PDF library's globals: no native init, drawing surfaces are handles that draw nothing.
package com.radaee.pdf;

import android.app.Activity;
import android.graphics.Bitmap;

public class Global {
    private static int nextHandle = 1;

    public static void Init(Activity activity) {
    }

    public static void RemoveTmp() {
    }

    public static synchronized int dibGet(int dib, int width, int height) {
        return nextHandle++;
    }

    public static void dibFree(int dib) {
    }

    public static synchronized int lockBitmap(Bitmap bitmap) {
        return nextHandle++;
    }

    public static void unlockBitmap(Bitmap bitmap, int handle) {
    }

    public static void drawToBmp(int bitmapHandle, int dib, int x, int y) {
    }
}
