package com.welteza.widget.xlistView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉（或点击底部）加载更多的ListView；回调带上本控件的id
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh(int id);

		void onLoadMore(int id);
	}

	/** 下拉超过该距离（px）松手即刷新 **/
	private final int pullThreshold;
	private final TextView header;
	private final TextView footer;
	private IXListViewListener listener;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = false;
	private boolean refreshing;
	private boolean loading;
	private boolean footerAdded;
	private float lastY = -1;
	private int pulled;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pullThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setHeight(0);
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setText("查看更多");
		footer.setPadding(0, pullThreshold / 4, 0, pullThreshold / 4);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				if (pullLoadEnable && total > 0 && first + visible >= total && lastY != -1) {
					startLoadMore();
				}
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!footerAdded) {
			addFooterView(footer, null, false);
			footerAdded = true;
		}
		footer.setVisibility(pullLoadEnable ? VISIBLE : GONE);
		super.setAdapter(adapter);
	}

	/** The adapter given to setAdapter (the screens cast it back), without the header and footer rows. */
	@Override
	public ListAdapter getAdapter() {
		ListAdapter adapter = super.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** Positions count the header row, as the item click listener's do, so items come from the wrapping adapter. */
	@Override
	public Object getItemAtPosition(int position) {
		ListAdapter adapter = super.getAdapter();
		return adapter == null || position < 0 ? null : adapter.getItem(position);
	}

	@Override
	public long getItemIdAtPosition(int position) {
		ListAdapter adapter = super.getAdapter();
		return adapter == null || position < 0 ? INVALID_ROW_ID : adapter.getItemId(position);
	}

	@Override
	public Object getSelectedItem() {
		return getItemAtPosition(getSelectedItemPosition());
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footer.setVisibility(enable ? VISIBLE : GONE);
	}

	/** 上次刷新时间的提示 **/
	public void setRefreshTime(String time) {
		header.setText(time);
	}

	/** 不经手势直接刷新 **/
	public void autoRefresh() {
		startRefresh();
	}

	public void stopRefresh() {
		refreshing = false;
		header.setHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText("查看更多");
	}

	private void startRefresh() {
		if (refreshing || !pullRefreshEnable) {
			return;
		}
		refreshing = true;
		header.setText("正在刷新");
		if (listener != null) {
			listener.onRefresh(getId());
		}
	}

	private void startLoadMore() {
		if (loading || !pullLoadEnable) {
			return;
		}
		loading = true;
		footer.setText("正在加载");
		if (listener != null) {
			listener.onLoadMore(getId());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pulled = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (dy > 0 || pulled > 0)) {
				pulled = Math.max(0, pulled + (int) (dy / 2));
				header.setHeight(pulled);
				header.setText(pulled > pullThreshold ? "松开刷新数据" : "下拉刷新");
				return true;
			}
			break;
		default:
			lastY = -1;
			if (pulled > pullThreshold) {
				startRefresh();
			} else if (!refreshing) {
				header.setHeight(0);
			}
			pulled = 0;
			break;
		}
		return super.onTouchEvent(ev);
	}
}
