// Replacement for handmark's pull-to-refresh (not served by a registry): a vertical container around a scrollable view;
// pulling past the threshold at its top (or bottom) calls the refresh listener, onRefreshComplete resets it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshBase refreshView);
    }

    public interface OnRefreshListener2 {
        void onPullDownToRefresh(PullToRefreshBase refreshView);

        void onPullUpToRefresh(PullToRefreshBase refreshView);
    }

    private final TextView header;
    private final T refreshableView;
    private final int threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener listener;
    private OnRefreshListener2 listener2;
    private boolean refreshing;
    private float startY;
    private boolean pulling;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setHeight(0);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** The scrollable view is at its top (nothing above to scroll to). */
    protected abstract boolean isReadyForPullStart();

    /** The scrollable view is at its bottom. */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return refreshableView;
    }

    /** Children from a layout file go into the scrollable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2 listener) {
        this.listener2 = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * The header is hidden at once, where the library scrolls it back smoothly.
     */
    public void onRefreshComplete() {
        refreshing = false;
        header.setHeight(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || mode == Mode.DISABLED) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
            pulling = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - startY;
            pulling = (dy > 0 && mode.allowsStart() && isReadyForPullStart())
                    || (dy < 0 && mode.allowsEnd() && isReadyForPullEnd());
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - startY;
        switch (ev.getAction()) {
        case MotionEvent.ACTION_MOVE:
            // Only a downward pull grows the header, and a pull up shows nothing, where the
            // library shows a footer for it.
            if (dy > 0) {
                header.setHeight((int) (dy / 2));
                header.setText(dy / 2 > threshold ? "松开刷新" : "下拉刷新");
            }
            return true;
        case MotionEvent.ACTION_UP:
            pulling = false;
            if (Math.abs(dy / 2) > threshold) {
                refreshing = true;
                // On a pull down both listeners are called when both are set, while the library
                // calls only the OnRefreshListener then, and OnRefreshListener2 only when the
                // first is unset.
                if (dy > 0) {
                    header.setText("正在刷新");
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                    if (listener2 != null) {
                        listener2.onPullDownToRefresh(this);
                    }
                } else if (listener2 != null) {
                    listener2.onPullUpToRefresh(this);
                } else if (listener != null) {
                    listener.onRefresh(this);
                }
            } else {
                header.setHeight(0);
            }
            return true;
        default:
            pulling = false;
            header.setHeight(0);
            return true;
        }
    }
}
