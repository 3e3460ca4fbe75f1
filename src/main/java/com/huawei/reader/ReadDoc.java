package com.huawei.reader;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * doc interface
 */
public interface ReadDoc {

    /**
     * PageView calls the getPageBitmap methods from background tasks. It also divides the display
     * size by getPageWidth and getPageHeight, so these must be nonzero for any page that is shown.
     */
    String PDF_SUFFIX = ".pdf";

    /** release the resource */
    void releaseResource ();

    /**
     * get the number of pages of the doc
     *
     * @return number of pages of the doc
     */
    int countPages ();

    /**
     * get the width of the page
     *
     * @param pageNum the page number
     */
    float getPageWidth (int pageNum);

    /**
     * get the height of the page
     *
     * @param pageNum the page number
     */
    float getPageHeight (int pageNum);

    /**
     * get the bitmap of the page
     *
     * @param pageNum the page number
     * @param width the bitmap width
     * @param height the bitmap height
     */
    Bitmap getPageBitmap (int pageNum, int width, int height);

    /**
     * get the bitmap of the given area of the page
     *
     * @param pageNum the page number
     * @param sizeX the bitmap width
     * @param sizeY the bitmap height
     * @param zoomArea the zoom area
     */
    Bitmap getPageBitmap (int pageNum, int sizeX, int sizeY, Rect zoomArea);
}
