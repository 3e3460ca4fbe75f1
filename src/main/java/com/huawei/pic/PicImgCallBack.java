package com.huawei.pic;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * load image callback interface.
 * 
 */
public interface PicImgCallBack
{
    /**
     * display the picture when the picture was load from resource file.
     * the call of this method should be rewritten at the invoked code.
     * @param img
     *          the ImageView object to display the picture.
     * @param bitmap
     *              a bitmap object of the ImageView, this is result of the image loaded.
     */
    public void resultPicImgCallBack(ImageView img, Bitmap bitmap);
}
