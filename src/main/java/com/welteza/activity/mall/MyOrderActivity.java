/*
 * Shows the order list page by page, with pull-to-refresh and pull-to-load-more. getMyOrderList
 * posts task 47 with the token from WorkApplication's user info, the current page and two
 * load-mode flags. refresh handles the result: it appends rows, stops whichever gesture was active
 * and enables load-more only while pages remain. onLoadMore increments page before requesting, and
 * refresh steps it back when that load fails. For tasks 125 and 126, a result code of 0 clears the
 * list, resets page to 1 and reruns initView to reload from the start.
 */
package com.welteza.activity.mall;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.welteza.R;
import com.welteza.adapter.MyFragmentAdapter;
import com.welteza.adapter.OrderListInfoAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.OrderListInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.SerializableMap;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.xlistView.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, XListView.IXListViewListener {
	@InjectView(id = R.id.my_order_list)
	private XListView myOrderList;
	private OrderListInfoAdapter adapter;
	/**
	 * Rows shared with adapter; each successful load appends, so onRefresh and the 125/126 path
	 * clear it first.
	 */
	List<OrderListInfo> list;
	private int page = 1;
	private Resources res;
	private MyFragmentAdapter mAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order);
	}

	@Override
	protected void initView() {

		showTopBack();
		showTopTitle("我的订单");

		getMyOrderList(true, false);

		list = new ArrayList<OrderListInfo>();
		adapter = new OrderListInfoAdapter(this, list);
		myOrderList.setAdapter(adapter);
		myOrderList.setXListViewListener(this);
		// Gestures start disabled; refresh enables pull refresh after the first response.
		myOrderList.setPullRefreshEnable(false);
		myOrderList.setPullLoadEnable(false);
	}

	/**
	 *view点击事件
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 *点击监听事件
	 */
	@Override
	protected void setOnClickListener() {
		myOrderList.setOnItemClickListener(this);
	}

	/**
	 *视图更新
	 */
	@Override
	protected boolean refresh(Message msg) {
		if (!super.refresh(msg))
			return false;
		Bundle data;
		SerializableMap myMap;
		HashMap<String, Object> map;
		data = msg.getData();
		// Holds the load-mode flags, which are unboxed directly below.
		myMap = (SerializableMap) data.getSerializable("param");
		map = myMap.getMap();
		switch (msg.what) {
		case 47:

			ProgressDialogUtil.dismissDialog();

			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(this, R.string.network_error);
				} else {
					Constants.commonToast(this, "连接超时");
				}

				// After a failed load-more, the gesture is stopped, page is rolled back and
				// refresh is re-enabled; after a failed first load, refresh is simply enabled.
				if (!(Boolean) map.get("isFristLoad")) {
					if ((Boolean) map.get("isLoadMore")) {
						myOrderList.stopLoadMore();
						page--;

						myOrderList.setPullRefreshEnable(true);
					} else {
						myOrderList.stopRefresh();
					}

				} else {
					myOrderList.setPullRefreshEnable(true);
				}

				break;
			}
			ConnResult<List<OrderListInfo>> con = (ConnResult<List<OrderListInfo>>) msg.obj;

			if (con.getResultCode() == 0) {

				// Rows are always appended; clearing for a pull refresh happens in onRefresh
				// before the request.
				if (con.getResultObject() != null) {
					list.addAll(con.getResultObject());
				}

				adapter.notifyDataSetChanged();

				// 停止刷新
				if ((Boolean) map.get("isFristLoad")) {
					myOrderList.setPullRefreshEnable(true);
				} else if ((Boolean) map.get("isLoadMore")) {
					myOrderList.stopLoadMore();

					myOrderList.setPullRefreshEnable(true);
				} else {
					myOrderList.stopRefresh();

					myOrderList.setPullLoadEnable(true);
				}

				// Decided last, so it overrides the load-more setting in the branches above, e.g.
				// totalPage 2 with page 2 disables it.
				if (con.getTotalPage() <= page) {
					myOrderList.setPullLoadEnable(false);
				} else {
					myOrderList.setPullLoadEnable(true);
				}

			} else {
				Constants.commonToast(this, con.getMessage());

				if (!(Boolean) map.get("isFristLoad")) {
					if ((Boolean) map.get("isLoadMore")) {
						myOrderList.stopLoadMore();
						page--;

						myOrderList.setPullRefreshEnable(true);
					} else {
						myOrderList.stopRefresh();
					}
				} else {
					myOrderList.setPullRefreshEnable(true);
				}
			}
			break;

		case 125:
		case 126:
			// Only code 0 reloads; any other code shows the server message, and a null result
			// shows nothing.
			ConnResult<String> con2 = (ConnResult<String>) msg.obj;
			if (con2 == null || con2.getResultCode() != 0) {
				if (con2 != null && con2.getResultCode() == -1) {
					Constants.commonToast(this, con2.getMessage());
					break;
				}
				if (con2 != null) {
					Constants.commonToast(this, con2.getMessage());
				}
				break;
			}
			Constants.commonToast(this, con2.getMessage());
			// Clearing and resetting page before initView makes the reload start from page 1;
			// initView also creates a new list and adapter.
			list.clear();
			adapter.notifyDataSetChanged();
			page = 1;
			initView();
			break;

		default:
			break;
		}
		return true;
	}

	@Override
	public void onRefresh(int type) {
		if (list != null || list.size() > 0) {
			list.clear();
			adapter.notifyDataSetChanged();
		}
		// A refresh starts again at page 1 after the rows are emptied.
		page = 1;
		getMyOrderList(false, false);
	}

	@Override
	public void onLoadMore(int type) {
		// Incremented before the request; refresh decrements it if the load fails.
		page++;
		getMyOrderList(false, true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/**
	 * 获取订单列表
	 * @param isFirstLoad 是否首次加载
	 * @param isLoadMore 是否加载更多
	 */
	private void getMyOrderList(final boolean isFirstLoad, boolean isLoadMore) {

		// 判断加载方式
		if (isFirstLoad) {
			myOrderList.setPullRefreshEnable(false);
			myOrderList.setPullLoadEnable(false);
		} else if (isLoadMore) {
			myOrderList.setPullRefreshEnable(false);

		} else {
			// A pull refresh turns load-more off until the result decides it again.
			myOrderList.setPullLoadEnable(false);
		}
		try {
			ProgressDialogUtil.showMsgDialog(this);
			HashMap<String, Object> map = new HashMap<String, Object>();
			// If building the request throws, the dialog is closed and no task is posted.
			map.put("token", WorkApplication.getInstance().getUserInfo()
					.getTokenId());

			map.put("pNo", page);
			map.put("isFristLoad", isFirstLoad);
			map.put("isLoadMore", isLoadMore);
			MainService.newTask(new Task(47, map));
		} catch (Exception e) {
			ProgressDialogUtil.dismissDialog();
			e.printStackTrace();
		}

	}

}
