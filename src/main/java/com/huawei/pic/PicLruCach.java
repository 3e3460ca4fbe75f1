package com.huawei.pic;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * an lru cache of picture bitmaps, missing bitmaps are loaded on a thread
 * pool and delivered through a callback.
 * 
 */
public final class PicLruCach
{
    private static final String TAG = "PicLruCach";

    /**
     * Each limit is the VM's maximum heap divided by 8, 12 or 16; a 256 MB heap gives about 32 MB,
     * 21 MB and 16 MB, and the value passes straight to the LruCache as its max size.
     */
    public static final int LARGE_MEMORY = (int) Runtime.getRuntime().maxMemory() / 8;

    public static final int MID_MEMORY = (int) Runtime.getRuntime().maxMemory() / 12;

    public static final int SMALL_MEMORY = (int) Runtime.getRuntime().maxMemory() / 16;
    
    private int maxSize = MID_MEMORY;

    private Size size;

    private LruCache<String, Bitmap> imgCach;

    private ExecutorService pool;

    /**
     * constructs a lrucach with default size SMALL_MEMORY(1/16 of appl. mem.).
     */
    public PicLruCach()
    {
        this(SMALL_MEMORY);
    }

    /**
     * 
     * @param maxSize
     *            the max number of bitmap to cach.
     */
    public PicLruCach(int maxSize)
    {
        this(maxSize, null);
    }

    /**
     * construs a lrucach with specified the max number.
     * 
     * @param maxSize
     *            the max number of bitmap to cach.
     * @param size
     *            the screen resolution.
     */
    public PicLruCach(int maxSize, Size size)
    {
        this.maxSize = maxSize;
        // The LruCache is built without a sizeOf override, so it counts entries rather than bytes,
        // and maxSize here is an entry count even when one of the memory constants is passed.
        imgCach = new LruCache<String, Bitmap>(maxSize);
        this.size = size;
    }
    
    /**
     * construs a lrucach with specified the Size requireSize.
     * 
     * @param requireSize
     *            the screen resolution.
     */
    public PicLruCach(Size requireSize)
    {
        // Only this constructor and the two-argument one set size; getCompressImage reads
        // size.width, so instances made without a Size must not reach that load path.
        this(SMALL_MEMORY, requireSize);
    }

    /**
     * return a config thread pool for build a series loada image function.
     * 
     * @return the executor
     */
    public ExecutorService getThreadPool()
    {
        // The lock is on the ExecutorService class object, so every instance of this class shares
        // one lock while each still holds its own pool.
        synchronized (ExecutorService.class)
        {
            if (pool == null)
            {
                pool = Executors.newFixedThreadPool(5);
            }
        }
        return pool;
    }

    /**
     * return the cached bitmap, or load it asynchronously.
     * @param picBean
     *          the source picbean for the bitmap
     * @param imageView
     *          the imageView passed back to the callback together with the
     *          loaded bitmap.
     * @param picb
     *          the picture callback
     * @return
     *          the cached bitmap, or null if it is not cached yet.
     */
    public Bitmap getBitmap(final PicBean picBean, final ImageView imageView,
            final PicImgCallBack picb)
    {
        if (picBean == null)
        {
            Log.e(TAG, "inpur param picBean is null.");
            return null;
        }

        // The cache key keeps only word characters of the path, so "/a/b.jpg" and "/ab/.jpg" both
        // become "abjpg" and share one entry.
        final String subPath = picBean.getPath().replaceAll("[^\\w]", "");

        Bitmap bitmap = imgCach.get(subPath);

        if (bitmap == null)
        {
            // The Handler binds to the looper of the calling thread, so getBitmap must run on a
            // thread with a looper, normally the UI thread, and the callback runs there too.
            final Handler handler = new Handler()
            {
                @Override
                public void handleMessage(Message msg)
                {
                    super.handleMessage(msg);
                    picb.resultPicImgCallBack(imageView, (Bitmap) msg.obj);
                }
            };

            this.getThreadPool().execute(new Runnable()
            {
                @Override
                public void run()
                {
                    Bitmap bitmap = getCompressImage(picBean);

                    // The callback is sent even when decoding returned null, so
                    // resultPicImgCallBack must accept a null bitmap.
                    Message msg = handler.obtainMessage();
                    msg.obj = bitmap;
                    handler.sendMessage(msg);
                    // Only the first bitmap stored under a key is kept; a later load of the same
                    // key is dropped by addBitmapToMemory.
                    addBitmapToMemory(subPath, bitmap);
                }
            });
        }
        else
        {
            return bitmap;
        }

        // A cache miss always returns null at once; the bitmap arrives later through the callback.
        return null;
    }

    /**
     * add a bitmap object to the lrucach.
     * 
     * @param imgPath
     *            the path of the picture.
     * @param bitmap
     *            the bitmap object need to be add.
     */
    private void addBitmapToMemory(String imgPath, Bitmap bitmap)
    {
        if (imgPath == null || bitmap == null)
        {
            Log.e(TAG, "inpur param imgPath or bitmap is null.");
            return;
        }

        if (imgCach.get(imgPath) == null)
        {
            imgCach.put(imgPath, bitmap);
        }
    }

    /**
     * remove all the cached items in lrucach.
     */
    public void clearCach()
    {
        if (imgCach != null)
        {
            imgCach.evictAll();
        }
        if(pool != null && !pool.isShutdown())
        {
            pool.shutdown();
        }
        
        // After clearing, the next getThreadPool call builds a fresh five-thread pool.
        pool = null;
    }
    
    /**
     * cancel the excuter thread which used this object.
     */
    public void cancelExcuter()
    {
        if(pool != null && !pool.isShutdown())
        {
            // shutdownNow interrupts running loads; the pool is dropped only when it was still
            // running.
            pool.shutdownNow();
            pool = null;
        }
    }

    private Bitmap getCompressImage(PicBean bean)
    {
        if (bean == null)
        {
            Log.e(TAG, "bean is null.");
            return null;
        }

        int inSampleSize;

        Bitmap.Config config = Bitmap.Config.RGB_565;
        // Images smaller than the screen in both dimensions decode at full size; otherwise files
        // over 1.5 MB (1,572,864 bytes) decode at 1/16 per side and the rest at 1/3 requested.
        if (bean.getWidth() < size.width && bean.getHeight() < size.height)
        {
            inSampleSize = 1;
        }
        else if (bean.getSize() > 1.5 * 1024 * 1024)
        {
            inSampleSize = 16;
        }
        else
        {
            inSampleSize = 3;
        }

        return PictureUtil.getCompressImage(bean, inSampleSize, config);
    }

    /**
     * the class Size used for screen resolution.
     * 
     */
    public static class Size
    {
        public int width;

        public int height;

        public Size(int w, int h)
        {
            width = w;
            height = h;
        }
    }
}
