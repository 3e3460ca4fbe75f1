/*
 * Loads images and raw streams from the application's assets, using the context passed in when
 * FMMapSDK.init creates the manager. Names are paths relative to the assets folder. An IOException
 * for a missing asset propagates through each method's throws Exception clause.
 */
package com.norbetor.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class FMResourceManager {
    private Context context = null;

    FMResourceManager(Context pContext) {
        context = pContext;
    }

    /***
     * 从Assets中读取图片
     */
    public Drawable getDrawable(String picName) throws Exception {
        InputStream is = context.getAssets().open(picName);
        Drawable drawable = null;
        if (is != null) {
            // Decoding returns null for data that is not a recognised image, so callers must check
            // the result.
            drawable = Drawable.createFromStream(is, null);
            is.close();
        }
        return drawable;
    }

    /***
     * 从Assets中读取图片
     */
    public Bitmap getBitmap(String picName) throws Exception {
        InputStream is = context.getAssets().open(picName);
        Bitmap img;
        if (is != null) {
            // BitmapFactory.decodeStream returns null when the data cannot be decoded, so a
            // non-image asset yields null rather than an exception.
            img = BitmapFactory.decodeStream(is);
            is.close();
        } else
            img = null;
        return img;
    }

    /***
     * 从Assets中打开文件
     */
    public InputStream open(String fileName) throws Exception {
        // The caller owns the returned stream and must close it.
        return context.getAssets().open(fileName);
    }

    /***
     * 获得应用程序上下文
     *
     * @return 返回当前应用程序的上下文<br>
     */
    public Context getContext() {
        return context;
    }
}
