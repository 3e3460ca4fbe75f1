package com.huawei.reader;

import android.graphics.Bitmap;
import android.view.MotionEvent;

/**
 * Receives the reader's gestures, clicks and page bitmaps once rendering has stopped.
 */
public interface ReaderChangeListener {

    /**
     * notify the main view to work, in case of fling or scroll
     *
     * @param e1 event before move
     * @param e2 event after move
     * @param distanceX the horizontal distance moved
     */
    void onReaderMove (MotionEvent e1, MotionEvent e2, float distanceX);

    /** notify the main view to work in case of click */
    void onReaderClick ();

    /** notify update */
    void onReaderStop (Bitmap bitmap);

    /**
     * 读取器，改变
     */
    void onReaderChange();
}
