package com.huawei.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.radaee.util.DeviceUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * view show in one page
 *
 */
public class PageView extends ViewGroup {

    private static final String TAG = "PageView";

    private static final int PROGRESS_DIALOG_DELAY = 200;

    private final Handler handler = new Handler();

    // current program content
    private Context context;

    // the doc object
    private ReadDoc readDoc;

    // the read view
    private ReaderView readerView;

    // min view, show the compressed bitmap
    private ImageView minView;

    // HD view, show the zoom bitmap
    private ImageView zoomView;

    // busy progress bar
    private ProgressBar busyProgressBar;

    // size of the parent
    private Point parentSize;

    // size of min view
    private Point minSize;

    // the size of the area which draw bitmap
    private Point zoomViewSize;

    // the bitmap compressed
    private Bitmap minBitmap;

    // the area of the parent
    private Rect parentArea;

    // the area of the actual area
    private Rect showingZoomArea;

    // the area after zoom
    private Rect zoomArea;

    // current page number
    private int curPageNum;

    // task to draw the compressed bitmap
    private AsyncTask<Void, Void, Bitmap> drawMinTask;

    // task to draw the HD bitmap
    private AsyncTask<Void, Void, Bitmap> drawZoomTask;

    /**
     * Set on the UI thread before a fuzzy-bitmap job is queued, and cleared by that job once it
     * has taken the drawing-cache snapshot.
     */
    private boolean isNotifyFuzzyBitmap = false;

    private ExecutorService notifyThreadPool;

    /**
     * @param context   current programme context
     * @param readDoc   the doc object
     * @param readerView the doc view
     */
    public PageView(Context context, ReadDoc readDoc, ReaderView readerView) {
        super(context);
        this.context = context;
        this.readDoc = readDoc;
        this.readerView = readerView;
        if (notifyThreadPool == null) {
            // A single-thread executor runs notify jobs one at a time, in the order they were
            // queued.
            notifyThreadPool = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Render tasks are cancelled before minBitmap is recycled, so a pending onPostExecute
        // never runs and never shows the recycled bitmap.
        if (drawMinTask != null) {
            drawMinTask.cancel(true);
            drawMinTask = null;
        }
        if (drawZoomTask != null) {
            drawZoomTask.cancel(true);
            drawZoomTask = null;
        }
        if ((notifyThreadPool != null) && (!notifyThreadPool.isShutdown())) {
            notifyThreadPool.shutdown();
        }
        // Cleared so a later notify call creates a new executor instead of submitting to a
        // shut-down one.
        notifyThreadPool = null;
        destroyBitmap(minBitmap);
        super.onDetachedFromWindow();
    }

    /**
     * set the page number, the width and height of window, create a compressed
     * bitmap at the meantime
     *
     * @param pageNum current page number
     * @param width   display width
     * @param height  display height
     */
    public void setPage(int pageNum, int width, int height) {
        if (minView == null) {
            minView = new ImageView(context);
            this.addView(minView);
        }

        // calculate bitmap size of compressed
        curPageNum = pageNum;
        float docWidth = readDoc.getPageWidth(curPageNum);
        float docHeight = readDoc.getPageHeight(curPageNum);
        // Fit the page inside the display while keeping its aspect ratio; a 600x800 page on
        // 1080x1920 gives min(1.8, 2.4) = 1.8, so minSize is 1080x1440.
        float scale = Math.min(width / docWidth, height / docHeight);
        parentSize = new Point(width, height);
        minSize = new Point((int) (docWidth * scale), (int) (docHeight * scale));

        // create compressed bitmap
        drawMinBitmap(minSize.x, minSize.y);
        requestLayout();
    }

    /**
     * request the HD bitmap
     *
     * @param width  the width of the HD bitmap
     * @param height the height of the HD bitmap
     */
    public void addHQ(int width, int height, ViewGroup parent) {
        // Ignored for non-positive sizes or before setPage has set minSize.
        if ((width > 0) && (height > 0) && (minSize != null)) {
            // if the size of the HD bitmap equals to the compressed bitmap
            if ((width == minSize.x) && (height == minSize.y)) {
                // The compressed bitmap already has this resolution, so no HD render is started
                // and the reader gets minBitmap.
                notifyReaderStop(minBitmap);
            } else { // otherwise build the HD bitmap
                // The HD area is clipped to the current parent size, so it is refreshed before
                // every render.
                parentSize.x = parent.getWidth();
                parentSize.y = parent.getHeight();
                if (zoomView == null) {
                    zoomView = new ImageView(context);
                    this.addView(zoomView);
                }
                drawZoomBitmap(width, height);
            }
        }
    }

    /** remove the HD bitmap */
    public void removeHQ() {
        if (drawZoomTask != null) {
            drawZoomTask.cancel(true);
            drawZoomTask = null;
        }
        if (zoomView != null) {
            zoomView.setImageBitmap(null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // minSize is used for UNSPECIFIED modes, so setPage must run before such a measure pass.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? minSize.x
                : MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? minSize.y
                : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;

        // set position of the view and size
        if (busyProgressBar != null) {
            // While loading, only the 120x120 busy bar is laid out, centred; the other children
            // keep their previous layout.
            int childWidth = 120;
            int childHeight = 120;
            busyProgressBar.layout((width - childWidth) / 2, (height - childHeight) / 2,
                    (width + childWidth) / 2, (height + childHeight) / 2);
        } else {
            if (minView != null) {
                minView.layout(0, 0, width, height);
            }

            if (zoomView != null || zoomArea != null) {
                // The HD view is kept only while the view still has the size it was rendered for;
                // otherwise the HD state is dropped and only the compressed bitmap shows.
                if (zoomViewSize != null && zoomViewSize.x == width && zoomViewSize.y == height) {
                    zoomView.layout(zoomArea.left, zoomArea.top, zoomArea.right, zoomArea.bottom);
                } else {
                    zoomViewSize = null;
                    zoomArea = null;
                    zoomView.setImageBitmap(null);
                }
            }
        }
    }

    /**
     * display the compressed bitmap
     *
     * @param width  the width the display bitmap
     * @param height the height the display bitmap
     */
    private void drawMinBitmap(final int width, final int height) {
        // Only the latest request may deliver a bitmap; an earlier render for another page is
        // cancelled.
        if (drawMinTask != null) {
            drawMinTask.cancel(true);
            drawMinTask = null;
        }
        drawMinTask = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected void onPreExecute() {
                showBusyProgressBar();
            }

            protected Bitmap doInBackground(Void... args) {
                return readDoc.getPageBitmap(curPageNum, width, height);
            }

            protected void onPostExecute(Bitmap bm) {
                hideBusyProgressBar();
                // The new bitmap is shown before the old one is recycled, so minView never holds a
                // recycled bitmap.
                minView.setImageBitmap(bm);
                invalidate();
                // recycle the spared bitmaps
                destroyBitmap(minBitmap);
                minBitmap = bm;

                // notify other threads
                notifyReaderStop(bm);
            }
        };
        drawMinTask.execute();
    }

    /**
     * judge wither the view position has changed
     *
     * @return true if the view position has changed
     */
    public boolean isPosChange() {
        // False until the first HD render has recorded parentArea.
        return null != parentArea
                && (parentArea.left != getLeft() || parentArea.top != getTop()
                    || parentArea.right != getRight() || parentArea.bottom != getBottom());
    }

    /**
     * load the bitmap the user will see, if the area of view no change, no need to notify the
     * reader view
     *
     * @param width  the width of the HD bitmap
     * @param height the height of the HD bitmap
     */
    private void drawZoomBitmap(final int width, final int height) {
        // calculate the size the asyncTask to draw
        parentArea = new Rect(getLeft(), getTop(), getRight(), getBottom());
        // zoomViewSize records the size the HD bitmap belongs to; onLayout compares against it.
        zoomViewSize = new Point(parentArea.width(), parentArea.height());
        // Visible part of this page: the parent rect intersected with this view's bounds, then
        // shifted into view coordinates. A view at (-200,0,1800,2000) in a 1080x1920 parent gives
        // (0,0,1080,1920), shifted to (200,0,1280,1920).
        zoomArea = new Rect(0, 0, parentSize.x, parentSize.y);

        if (!zoomArea.intersect(parentArea)) {
            // The page is fully off screen, so nothing is rendered; any running HD task is left as
            // is.
            return;
        }
        zoomArea.offset(-parentArea.left, -parentArea.top);

        // notify the reader view to build fuzzy bitmap
        notifyFuzzyBitmap();
        if (drawZoomTask != null) {
            drawZoomTask.cancel(true);
            drawZoomTask = null;
        }
        drawZoomTask = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // Skips rendering when this area is the one last rendered.
                if (zoomArea == null || zoomArea.equals(showingZoomArea) || readDoc == null) {
                    return null;
                }

                // build HD bitmap
                Bitmap bitmap = readDoc.getPageBitmap(curPageNum, width, height, zoomArea);
                showingZoomArea = zoomArea;
                return bitmap;
            }

            protected void onPostExecute(Bitmap bitmap) {
                // Drops the result if zoomArea has since been replaced or cleared by a newer
                // request or by onLayout.
                if (bitmap != null && zoomArea != null && zoomArea.equals(showingZoomArea)) {
                    zoomView.setImageBitmap(bitmap);
                    zoomView.layout(zoomArea.left, zoomArea.top, zoomArea.right, zoomArea.bottom);

                    // notify the reader view
                    notifyHDBitmap(bitmap);
                }
            }
        };
        drawZoomTask.execute();
    }

    /**
     * notify the read view to do other jobs
     *
     * @param bitmap the HD bitmap
     */
    private void notifyHDBitmap(final Bitmap bitmap) {
        // Recycled bitmaps are never passed on to the reader.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        if (notifyThreadPool == null) {
            notifyThreadPool = Executors.newSingleThreadExecutor();
        }
        notifyThreadPool.execute(new Runnable() {
            public void run() {
                notifyReaderStop(bitmap);
            }
        });
    }

    /** notify the reader view to build fuzzy bitmap */
    private void notifyFuzzyBitmap() {
        // judge whether the device is high-end
        int core = DeviceUtil.getInstance().getNumCores();
        // Devices with at most 2 cores and a maximum CPU frequency of at most 1.5, as reported by
        // DeviceUtil, skip the fuzzy bitmap.
        if (2 >= core) {
            double freq = DeviceUtil.getInstance().getMaxCpuFreq();
            if (1.5 >= freq) {
                return;
            }
        }

        if (readerView == null) {
            return;
        }

        if (notifyThreadPool == null) {
            notifyThreadPool = Executors.newSingleThreadExecutor();
        }
        isNotifyFuzzyBitmap = true;
        notifyThreadPool.execute(new Runnable() {
            public void run() {
                try {
                    if (isNotifyFuzzyBitmap) {
                        // build the fuzzy bitmap
                        readerView.setDrawingCacheEnabled(false);
                        readerView.setDrawingCacheEnabled(true);
                        Bitmap cache = readerView.getDrawingCache();
                        isNotifyFuzzyBitmap = false;

                        // A null cache is still passed on; only a recycled cache is dropped.
                        if (null != cache && cache.isRecycled()) {
                            Log.w(TAG, "the bitmap has recycled");
                            return;
                        }

                        // notify reader view, if the user change the page after
                        // thread pause, the threads will not dispose
                        notifyReaderStop(cache);
                    }
                } catch (Exception e) {
                    // Any failure while taking the snapshot is only logged, so the executor thread
                    // keeps running.
                    Log.e(TAG, "get Bitmap error");
                }
            }
        });
    }

    /**
     * recycle the spare bitmap
     *
     * @param bitmap which want to recycle
     */
    private void destroyBitmap(Bitmap bitmap) {
        // Safe to call repeatedly; a null or already recycled bitmap is ignored.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** show the busy progress bar */
    private void showBusyProgressBar() {
        // At most one busy bar exists; repeated calls while loading have no effect.
        if (busyProgressBar == null) {
            busyProgressBar = new ProgressBar(context);
            busyProgressBar.setIndeterminate(true);
            this.addView(busyProgressBar);
            bringChildToFront(busyProgressBar);
            busyProgressBar.setVisibility(VISIBLE);
        }
    }

    /** hide the busy progress bar */
    private void hideBusyProgressBar() {
        if (busyProgressBar != null) {
            this.removeView(busyProgressBar);
            busyProgressBar = null;
        }
    }

    /**
     * tell the reader the current bitmap
     *
     * @param bitmap the bitmap which want to notify reader view
     */
    private synchronized void notifyReaderStop(Bitmap bitmap) {
        // Results for pages other than the reader's current page are dropped. The method is
        // synchronized because it is called from both the UI thread and the notify thread.
        if (null != readerView && readerView.getCurrentPage() == curPageNum) {
            readerView.notifyReaderStop(bitmap);
        }
    }
}
