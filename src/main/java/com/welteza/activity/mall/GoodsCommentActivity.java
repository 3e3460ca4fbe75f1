/*
 * Shows a product's comments in a paged, pull-to-refresh list that is filtered by one of four
 * score tabs, with each tab's count shown at the top. onCreate reads the goods id from the intent
 * and starts two background tasks: 123 fetches the counts and 46 fetches the first page. Their
 * replies come back through refresh, which routes on msg.what. It reads back the original request
 * map to tell a first load, a pull refresh and a load-more apart. The fields page and scoreType go
 * out with every list request, and list is the adapter's data, which each reply changes in place.
 */
package com.welteza.activity.mall;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.adapter.GoodsCommentAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.GoodsCommentInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.SerializableMap;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.xlistView.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品评价列表
 */
public class GoodsCommentActivity extends BaseActivity implements
		XListView.IXListViewListener {
	private static final int ALL = 0;
	private static final int GOOD = 1;
	private static final int MIDDLE = 2;
	private static final int LOW = 3;

	@InjectView(id = R.id.all)
	private LinearLayout all;
	@InjectView(id = R.id.good)
	private LinearLayout good;
	@InjectView(id = R.id.middle)
	private LinearLayout middle;
	@InjectView(id = R.id.low)
	private LinearLayout low;

	@InjectView(id = R.id.all1)
	private TextView all1;
	@InjectView(id = R.id.all2)
	private TextView all2;
	@InjectView(id = R.id.good1)
	private TextView good1;
	@InjectView(id = R.id.good2)
	private TextView good2;
	@InjectView(id = R.id.middle1)
	private TextView middle1;
	@InjectView(id = R.id.middle2)
	private TextView middle2;
	@InjectView(id = R.id.low1)
	private TextView low1;
	@InjectView(id = R.id.low2)
	private TextView low2;

	@InjectView(id = R.id.xlistview_comment)
	private XListView xlistView;

	private GoodsCommentAdapter adapter;
	/**
	 * Replaced in onCreate by the "goodId" extra, which is null if the bundle lacks that key.
	 */
	private String goodId = "";

	/**
	 * One-based number of the last page requested. It is reset to 1 on a first load or a refresh
	 * and sent as "pNo".
	 */
	private int page = 1;
	/**
	 * The adapter is built on this same list object, so replies change it and then call
	 * notifyDataSetChanged rather than replacing it.
	 */
	List<GoodsCommentInfo> list = new ArrayList<GoodsCommentInfo>();
	/**
	 * Filter sent as "scoreType": 0 all, 1 good, 2 middle, 3 low, as set by onClick.
	 */
	private int scoreType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_comment);
		Bundle bundle = getIntent().getExtras();
		// With no extras only a toast is shown, and no adapter is set and no request is sent.
		if (bundle == null) {
			Constants.commonToast(this, "数据获取失败");
		} else {
			goodId = bundle.getString("goodId");
			adapter = new GoodsCommentAdapter(list, this);
			xlistView.setAdapter(adapter);
			// The counts request and the first-page request run independently, and each reply is
			// handled by its own case in refresh.
			getTopNum();
			getList(true, false);
		}
	}

	/**
	 * 获取评价数量 顶部
	 */
	private void getTopNum() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("goodsId", goodId);
		MainService.newTask(new Task(123, map));
	}

	/**
	 * 
	 * @param isFristLoad
	 *            第一次
	 * @param isLoadMore
	 *            加载下一页
	 */
	private void getList(boolean isFristLoad, boolean isLoadMore) {
		// A first load turns off both gestures until its reply turns them back on. A load-more
		// blocks pull-refresh while it runs, and a refresh blocks load-more, so the gestures
		// cannot start two list requests at once.
		if (isFristLoad) {
			page = 1;
			xlistView.setPullRefreshEnable(false);
			xlistView.setPullLoadEnable(false);
		} else if (isLoadMore) {
			xlistView.setPullRefreshEnable(false);
		} else {
			xlistView.setPullLoadEnable(false);
		}
		try {
			ProgressDialogUtil.showMsgDialog(this);
			// The flags travel in the request map because refresh reads them back from the reply's
			// "param" map to decide how to merge rows and which gesture to stop.
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("id", goodId);
			map.put("pNo", page);
			map.put("isFristLoad", isFristLoad);
			map.put("isLoadMore", isLoadMore);
			map.put("scoreType", scoreType);
			MainService.newTask(new Task(46, map));

		} catch (Exception e) {
			ProgressDialogUtil.dismissDialog();
			Constants.commonToast(this, "网络异常");
		}
	}

	/**
	 * Each tab highlights itself, stores its filter and reloads from page 1 as a first load. The
	 * old rows stay visible until the reply arrives and clears them.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.all:
			stateChange(true, false, false, false);
			scoreType = 0;
			getList(true, false);
			break;
		case R.id.good:
			stateChange(false, true, false, false);
			scoreType = 1;
			getList(true, false);
			break;
		case R.id.middle:
			stateChange(false, false, true, false);
			scoreType = 2;
			getList(true, false);
			break;
		case R.id.low:
			stateChange(false, false, false, true);
			scoreType = 3;
			getList(true, false);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("商品评价");

		// Both gestures start off and are turned on only by a successful first-page reply.
		xlistView.setXListViewListener(this);
		xlistView.setPullRefreshEnable(false);
		xlistView.setPullLoadEnable(false);

	}

	@Override
	protected void setOnClickListener() {
		all.setOnClickListener(this);
		good.setOnClickListener(this);
		middle.setOnClickListener(this);
		low.setOnClickListener(this);
	}

	@Override
	protected boolean refresh(Message msg) {
		// If the base class declines the message, none of the handling below runs.
		if (!super.refresh(msg))
			return false;
		HashMap<String, Object> map = ((SerializableMap) msg.getData()
				.getSerializable("param")).getMap();
		switch (msg.what) {
		case 46:
			ProgressDialogUtil.dismissDialog();
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(this, R.string.network_error);
				} else {
					Constants.commonToast(this, "连接超时");
				}
				// A first load has no gesture indicator to stop. For the other two kinds the
				// active indicator is stopped, and after a load-more, pull-refresh is allowed
				// again.
				if (!(Boolean) map.get("isFristLoad")) {
					if ((Boolean) map.get("isLoadMore")) {
						xlistView.stopLoadMore();
						xlistView.setPullRefreshEnable(true);
					} else {
						xlistView.stopRefresh();
					}
				}
				break;
			}

			ConnResult<List<GoodsCommentInfo>> result = (ConnResult<List<GoodsCommentInfo>>) msg.obj;
			if (result.getResultCode() == 0) {
				// A first load or refresh replaces the whole list; a load-more reply is appended
				// to the pages already shown.
				if (!(Boolean) map.get("isLoadMore") && !list.isEmpty()) {
					list.clear();
				}
				if (result.getResultObject() != null)
					list.addAll(result.getResultObject());
				adapter.notifyDataSetChanged();
				// Gestures are turned back on by request kind: both after a first load,
				// pull-refresh after a load-more, and load-more after a refresh.
				if ((Boolean) map.get("isFristLoad")) {
					xlistView.setPullRefreshEnable(true);
					xlistView.setPullLoadEnable(true);
				} else if ((Boolean) map.get("isLoadMore")) {
					xlistView.stopLoadMore();
					xlistView.setPullRefreshEnable(true);
				} else {
					xlistView.stopRefresh();
					xlistView.setPullLoadEnable(true);
				}
				// Load-more is then turned off when no pages remain. For example, with totalPage
				// 3, page 3 turns it off, while page 2 leaves it on.
				if (result.getTotalPage() <= page) {
					xlistView.setPullLoadEnable(false);
				}

			} else {
				Constants.commonToast(this, result.getMessage());
				if (!(Boolean) map.get("isFristLoad")) {
					if ((Boolean) map.get("isLoadMore")) {
						// Rolls back the increment made in onLoadMore, so the next pull asks for
						// the same page. For example, page 2 becomes 3 in onLoadMore, the error
						// brings it back to 2, and the next pull requests 3 again.
						page--;
						xlistView.stopLoadMore();
						xlistView.setPullRefreshEnable(true);
					} else {
						xlistView.stopRefresh();
					}
				}
			}
			break;

		case 123:// 顶部的条数
			ProgressDialogUtil.dismissDialog();
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(this, R.string.network_error);
				} else {
					Constants.commonToast(this, "连接超时");
				}
				break;
			}

			ConnResult<GoodsCommentInfo> result2 = (ConnResult<GoodsCommentInfo>) msg.obj;
			if (result2.getResultCode() == 0) {
				GoodsCommentInfo tmp = result2.getResultObject();
				// Only the second text of each tab receives a number, turned into text by string
				// concatenation.
				all2.setText(tmp.getTotal() + "");
				good2.setText(tmp.getGood() + "");
				middle2.setText(tmp.getMiddle() + "");
				low2.setText(tmp.getLow() + "");
			}

			break;
		}
		return true;
	}

	@Override
	public void onRefresh(int id) {
		// The list is emptied at once and reloaded from page 1 with the current filter. Because
		// the list is then empty, the reply's clear step is skipped.
		if (list != null)
			list.clear();
			adapter.notifyDataSetChanged();
		page = 1;
		getList(false, false);
	}

	@Override
	public void onLoadMore(int id) {
		// The page is bumped before the request and sent as pNo.
		++page;
		// If the reply reports an error code, refresh decrements page back to its earlier value.
		getList(false, true);
	}

	/**
	 * One flag is expected to be true, and that tab's two texts get the highlight colour while all
	 * others get the dimmed one. If several are true the last true block wins, and if none are
	 * true the colours stay as they were.
	 */
	private void stateChange(boolean all, boolean good, boolean middle,
			boolean low) {
		if (all) {
			all1.setTextColor(Color.parseColor("#ffb16a"));
			all2.setTextColor(Color.parseColor("#ffb16a"));

			good1.setTextColor(Color.parseColor("#797979"));
			good2.setTextColor(Color.parseColor("#797979"));
			middle1.setTextColor(Color.parseColor("#797979"));
			middle2.setTextColor(Color.parseColor("#797979"));
			low1.setTextColor(Color.parseColor("#797979"));
			low2.setTextColor(Color.parseColor("#797979"));

		}
		if (good) {
			all1.setTextColor(Color.parseColor("#797979"));
			all2.setTextColor(Color.parseColor("#797979"));

			good1.setTextColor(Color.parseColor("#ffb16a"));
			good2.setTextColor(Color.parseColor("#ffb16a"));
			middle1.setTextColor(Color.parseColor("#797979"));
			middle2.setTextColor(Color.parseColor("#797979"));
			low1.setTextColor(Color.parseColor("#797979"));
			low2.setTextColor(Color.parseColor("#797979"));

		}
		if (middle) {
			all1.setTextColor(Color.parseColor("#797979"));
			all2.setTextColor(Color.parseColor("#797979"));

			good1.setTextColor(Color.parseColor("#797979"));
			good2.setTextColor(Color.parseColor("#797979"));
			middle1.setTextColor(Color.parseColor("#ffb16a"));
			middle2.setTextColor(Color.parseColor("#ffb16a"));
			low1.setTextColor(Color.parseColor("#797979"));
			low2.setTextColor(Color.parseColor("#797979"));

		}
		if (low) {
			all1.setTextColor(Color.parseColor("#797979"));
			all2.setTextColor(Color.parseColor("#797979"));

			good1.setTextColor(Color.parseColor("#797979"));
			good2.setTextColor(Color.parseColor("#797979"));
			middle1.setTextColor(Color.parseColor("#797979"));
			middle2.setTextColor(Color.parseColor("#797979"));
			low1.setTextColor(Color.parseColor("#ffb16a"));
			low2.setTextColor(Color.parseColor("#ffb16a"));
		}

	}
}
