/*
 * Serves the pages of a document in which each page is one local image described by a PicBean.
 * Page counts and sizes come straight from the bean list, and bitmaps are decoded only when a page
 * is requested. renderPage picks a decode sample size from the image's pixel count and file size,
 * or from the zoom ratio when a bounds rectangle is given, then scales and crops the result.
 * Decoding is serialized on a lock shared by all instances. The most recently decoded bitmap stays
 * in minBitmap until releaseResource recycles it.
 */
package com.huawei.pic;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.huawei.reader.ReadDoc;

import java.util.List;

/**
 * @类描述: 获取本地图片
 * 
 */
public class PicReadDoc implements ReadDoc
{
    /**
     * The constructor keeps the caller's list itself, so releaseResource clears that same list.
     */
    private List<PicBean> imgList;

    /**
     * Holds the last full decode from renderPage; each call replaces it.
     */
    private Bitmap minBitmap;

    public PicReadDoc(List<PicBean> imgPaths)
    {
        this.imgList = imgPaths;
    }

    @Override
    public void releaseResource()
    {
        if (imgList != null)
        {
            imgList.clear();
        }
        imgList = null;

        if (null != minBitmap && !minBitmap.isRecycled())
        {
            minBitmap.recycle();
        }
        minBitmap = null;
    }

    @Override
    public synchronized int countPages()
    {
        // Returns 0 after releaseResource has dropped the list.
        return imgList == null ? 0 : imgList.size();
    }

    @Override
    public synchronized float getPageWidth(int index)
    {
        // Returns 0 for a missing or empty list; any other index goes to List.get, which throws
        // when it is out of range.
        return imgList != null && imgList.size() > 0 ? imgList.get(index).getWidth() : 0;
    }

    @Override
    public synchronized float getPageHeight(int index)
    {
        return imgList != null && imgList.size() > 0 ? imgList.get(index).getHeight() : 0;
    }

    @Override
    public Bitmap getPageBitmap(int index, int width, int height)
    {
        return getPageBitmap(index, width, height, null);
    }

    @Override
    public Bitmap getPageBitmap(int index, int width, int height, Rect bounds)
    {
        return renderPage(index, width, height, bounds);
    }

    /**
     * 按采样比例解码图片，bounds 与显示区域不一致时返回缩放后的裁剪区域
     */
    private Bitmap renderPage(int index, int width, int height, Rect bounds)
    {
        if (imgList == null)
        {
            return null;
        }

        PicBean bean = imgList.get(index);

        // 若为空则返回null
        if (bean == null)
        {
            return null;
        }

        synchronized (datalock)
        {
            // 超大图片，根据图片分辨率设置后续采样比例
            int inSampleSizeOrig = 1;
            // Example: 1920×1200 is 2,304,000 pixels, above 2,073,600, so the floor becomes 4;
            // 1600×1000 is 1,600,000 pixels, inside the 720P–1080P band, so the floor becomes 2.
            long pixels = bean.getWidth() * bean.getHeight();
            boolean flag_1 = !(pixels > RESOLUTION720P && pixels <= RESOLUTION1080P);
            boolean flag_2 = !(pixels > RESOLUTION1080P);
            inSampleSizeOrig = flag_1 ? inSampleSizeOrig : 2;
            inSampleSizeOrig = flag_2 ? inSampleSizeOrig : 4;

            // 按文件大小（每500KB一级）计算采样等级
            int mSize = (int) (bean.getSize() / 1024);
            // One level per 500 KB, so a 1,800 KB file gives 1800 / 500 = 3.
            int inSampleSize = mSize / 500;
            // True only when bounds is given and its width or height differs from the requested
            // size, for example a 540×960 bounds against a 1080×1920 request.
            boolean flag = bounds != null
                    && !(height == bounds.bottom - bounds.top && width == bounds.right
                            - bounds.left);
            if (!flag)
            {
                // 根据图片大小设置采样比例
                switch (inSampleSize)
                {
                // Levels 0 to 2 (under 1,500 KB) decode at full size, levels 3 and 4 at half, and
                // anything larger at a quarter.
                case 0:
                case 1:
                case 2:
                    inSampleSize = 1;
                    break;
                case 3:
                case 4:
                    inSampleSize = 2;
                    break;
                default:
                    inSampleSize = 4;
                    break;
                }

                // 这里应该取inSampleSizeOrig与inSampleSize的较大值
                inSampleSize = inSampleSize > inSampleSizeOrig ? inSampleSize : inSampleSizeOrig;

                minBitmap = PictureUtil.getCompressImage(bean, inSampleSize, Bitmap.Config.ARGB_8888);

                return minBitmap;
            }

            // 根据放大缩小比选择采样率
            float scale = Math.max((float) height / (bounds.bottom - bounds.top),
                    (float) width / (bounds.right - bounds.left));
            // In this branch inSampleSize is still the raw 500 KB level, so downsampling happens
            // only for files of 2,500 KB or more. Example: with a 3,000 KB file (level 6), a scale
            // of 1.2 decodes at 4 and a scale of 1.5 decodes at 2.
            boolean isInSampleSize4 = scale > 1.0f && scale < 1.5f && (inSampleSize > 4);
            boolean isInSampleSize2 = scale >= 1.5f && scale <= 2.0f && (inSampleSize > 4);

            if (isInSampleSize4)
            {
                inSampleSize = 4;
                minBitmap = PictureUtil.getCompressImage(bean, inSampleSize, Bitmap.Config.ARGB_8888);
            }
            else if (isInSampleSize2)
            {
                inSampleSize = 2;
                minBitmap = PictureUtil.getCompressImage(bean, inSampleSize, Bitmap.Config.ARGB_8888);
            }
            else
            {
                inSampleSize = 1;
                minBitmap = PictureUtil.getCompressImage(bean, inSampleSize, Bitmap.Config.ARGB_8888);
            }

            // The decode is stretched to the full requested size first, so bounds are read in that
            // width×height space.
            Bitmap temp =
                    Bitmap.createScaledBitmap(minBitmap, width, height, false);

            if (temp == null)
            {
                return null;
            }
            // Bounds must lie inside width×height, or Bitmap.createBitmap throws
            // IllegalArgumentException.
            return Bitmap.createBitmap(temp, bounds.left, bounds.top, bounds.right - bounds.left,
                    bounds.bottom - bounds.top);
        }
    }

    /**
     * Because the lock is static, only one renderPage decode runs at a time across every
     * PicReadDoc instance.
     */
    private static final byte[] datalock = new byte[0];

    // 720P
    private static final long RESOLUTION720P = 1280 * 720;

    // 1080P
    private static final long RESOLUTION1080P = 1920 * 1080;
}
