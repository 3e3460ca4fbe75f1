/*
 * Single-page pager built on AdapterView: it holds exactly one child, the adapter's view for
 * currentPage. Changing the adapter or the page only drops the old child and asks for layout.
 * onLayout then builds the new page once the view has a non-zero size, and stretches it to the
 * view's bounds on every pass.
 */
package com.huawei.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Shows the adapter's current page (the PageView PageAdapter builds) over the whole view and passes
 * the page's finished bitmaps and page changes to the ReaderChangeListener.
 */
public class ReaderView extends AdapterView<Adapter> {

    private Adapter adapter;

    private int currentPage;

    // the page shown; built at the first layout that gives the view a size
    private View pageView;

    private ReaderChangeListener readerChangeListener;

    public ReaderView(Context context) {
        super(context);
    }

    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReaderChangeListener(ReaderChangeListener listener) {
        readerChangeListener = listener;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // Resets to the first page and rebuilds without calling onReaderChange; a null adapter
        // leaves the view empty.
        currentPage = 0;
        showPage();
    }

    @Override
    public View getSelectedView() {
        return pageView;
    }

    /** turn to the page */
    @Override
    public void setSelection(int position) {
        // Out-of-range positions and the page already shown are ignored, so the listener hears
        // only real page turns. For example, with 3 pages, setSelection(3) and
        // setSelection(currentPage) do nothing.
        if (adapter != null && position >= 0 && position < adapter.getCount() && position != currentPage) {
            currentPage = position;
            showPage();
            if (readerChangeListener != null) {
                // Called after showPage has only scheduled the new page, so getSelectedView still
                // returns null while the listener runs.
                readerChangeListener.onReaderChange();
            }
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** a page view hands on the bitmap it shows once rendering has stopped */
    public void notifyReaderStop(Bitmap bitmap) {
        if (readerChangeListener != null) {
            readerChangeListener.onReaderStop(bitmap);
        }
    }

    private void showPage() {
        // Clearing pageView is what makes the next onLayout build the page again; requestLayout
        // triggers that layout.
        removeAllViewsInLayout();
        pageView = null;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // The page is built only when missing, when the position is still below the count and when
        // the view has a size. getView gets no convertView, so a new page view is made each time.
        if (pageView == null && adapter != null && currentPage < adapter.getCount() && width > 0 && height > 0) {
            pageView = adapter.getView(currentPage, null, this);
            addViewInLayout(pageView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (pageView != null) {
            // Measured and placed at exactly the view's size on every layout, which is what makes
            // the page fill the view.
            pageView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            pageView.layout(0, 0, width, height);
        }
    }
}
