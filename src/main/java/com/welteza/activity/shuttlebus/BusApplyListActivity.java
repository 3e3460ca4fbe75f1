/*
 * Shows the user's shuttle bus applications as a paged pull-to-refresh list. getList sends task
 * 109 with the page number, token and two flags marking a first load or a load-more. refresh reads
 * those flags back from the message's "param" bundle to decide which pull gesture to stop and
 * re-enable. Each page is appended to the list the adapter shares, with numeric status codes
 * replaced by Chinese labels. onRefresh clears the list and resets to page 1, onLoadMore steps the
 * page forward, and a load-more the server rejects steps it back.
 */
package com.welteza.activity.shuttlebus;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.welteza.R;
import com.welteza.adapter.BusApplyListAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.BusApplytListInfo;
import com.welteza.bean.ConnResult;
import com.welteza.constants.Constants;
import com.welteza.utils.SerializableMap;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.xlistView.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 
 * 申请列表页 
 */
public class BusApplyListActivity extends BaseActivity implements
		XListView.IXListViewListener {

	@InjectView(id = R.id.list)
	private XListView listView;

	private BusApplyListAdapter adapter;// 适配器

	/**
	 * Next page to request, starting at 1; onLoadMore raises it before the request and a rejected
	 * load-more lowers it again.
	 */
	private int page = 1;// 页码

	/**
	 * Shared with the adapter, so adding to or clearing it and then notifying the adapter changes
	 * the rows shown.
	 */
	private List<BusApplytListInfo> list;// 资料列表

	/**
	 * Scratch slots used while translating status codes in refresh.
	 */
	private BusApplytListInfo info;

	private String status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_apply_history_list);
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("申请列表");
		page = 1;
		// The first load disables both pull gestures until reply 109 turns them back on.
		getList(true, false);
		list = new ArrayList<BusApplytListInfo>();
		adapter = new BusApplyListAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void setOnClickListener() {
	}

	/**
	 * 获取资料列表
	 * 
	 * @param isFristLoad
	 *            是否为列表第一次加载
	 * @param isLoadMore
	 *            是否查看更多
	 */
	public void getList(boolean isFristLoad, boolean isLoadMore) {
		// Each request turns off the gestures that must not start while it runs: both on the first
		// load, refresh during load-more, and load-more during refresh.
		if (isFristLoad) {
			listView.setPullRefreshEnable(false);
			listView.setPullLoadEnable(false);
		} else if (isLoadMore) {
			listView.setPullRefreshEnable(false);
		} else {
			listView.setPullLoadEnable(false);
		}
		ProgressDialogUtil.showMsgDialog(this);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("pNo", page);
		map.put("token", WorkApplication.getInstance().getUserInfo()
				.getTokenId());
		// The flags travel with the task so the reply handler can tell which kind of load it is
		// answering.
		map.put("isFristLoad", isFristLoad);
		map.put("isLoadMore", isLoadMore);
		MainService.newTask(new Task(109, map));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected boolean refresh(Message msg) {
		if (!super.refresh(msg))
			return false;
		// The parameters sent with the task come back here, giving the isFristLoad and isLoadMore
		// flags used below.
		HashMap<String, Object> map = ((SerializableMap) msg.getData()
				.getSerializable("param")).getMap();
		switch (msg.what) {
		case 36:
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(this, R.string.network_error);
				} else {
					Constants.commonToast(this, "连接超时");
				}
				break;
			}
			ConnResult<String> stringResult = (ConnResult<String>) msg.obj;
			if (stringResult.getResultCode() == 0) {
				Constants.commonToast(this, stringResult.getMessage());
				// On success the list is fetched again as a first load.
				getList(true, false);
			} else {
				Constants.commonToast(this, stringResult.getMessage());
			}
			break;
		case 109:
			ProgressDialogUtil.dismissDialog();
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(this, R.string.network_error);
				} else {
					Constants.commonToast(this, "连接超时");
				}
				listView.setPullLoadEnable(false);
				// After a missing reply the running gesture is stopped; a first load has no
				// gesture to stop.
				if (!(Boolean) map.get("isFristLoad")) {
					if ((Boolean) map.get("isLoadMore")) {
						listView.stopLoadMore();
						listView.setPullRefreshEnable(true);
					} else {
						listView.stopRefresh();
					}
				}
				break;
			}
			ConnResult<List<BusApplytListInfo>> listResult = (ConnResult<List<BusApplytListInfo>>) msg.obj;
			if (listResult.getResultCode() == 0) {
				if (listResult.getResultObject() != null) {
					list.addAll(listResult.getResultObject());
					// The whole list is scanned, rows already translated included; a label such as
					// 待审核 matches no case and stays as it is. A raw "2" becomes 审核驳回, the same
					// label the detail screen checks to show its first advice row.
					for (int i = 0; i < list.size(); i++) {
						info = list.get(i);
						status = info.getStatus();
						switch (status) {
						case "0":status = "待审核";info.setStatus(status);break;
						case "1":status = "待批准";info.setStatus(status);break;
						case "2":status = "审核驳回";info.setStatus(status);break;
						case "3":status = "已批准";info.setStatus(status);break;
						case "4":status = "批准驳回";info.setStatus(status);break;
						case "5":status = "已作废";info.setStatus(status);break;
						}
					}
					adapter.notifyDataSetChanged();
				}

				if ((Boolean) map.get("isFristLoad")) {
					listView.setPullRefreshEnable(true);
					listView.setPullLoadEnable(true);
				} else if ((Boolean) map.get("isLoadMore")) {
					listView.stopLoadMore();
					listView.setPullRefreshEnable(true);
				} else {
					listView.stopRefresh();
					listView.setPullLoadEnable(true);
				}
			} else {
				// A rejected page clears every row loaded so far.
				list.clear();
				adapter.notifyDataSetChanged();
				Constants.commonToast(this, listResult.getMessage());
				if (!(Boolean) map.get("isFristLoad")) {
					if ((Boolean) map.get("isLoadMore")) {
						// Undoes the increment from onLoadMore: a rejected request for page 2
						// leaves page at 1.
						page--;
						listView.stopLoadMore();
						listView.setPullRefreshEnable(true);
					} else {
						listView.stopRefresh();
					}
				}
			}

			// Once the current page reaches the total, load-more is switched off: with 3 total
			// pages, arriving at page 3 hides it.
			if (listResult.getTotalPage() <= page) {
				listView.setPullLoadEnable(false);
				listView.setPullRefreshEnable(true);
			}
			adapter.notifyDataSetChanged();
			break;
		}

		return true;
	}

	@Override
	public void onRefresh(int id) {
		// Rows are cleared before the new first page arrives, since refresh only appends.
		if (list != null) {
			list.clear();
		}
		page = 1;
		getList(false, false);
	}

	@Override
	public void onLoadMore(int id) {
		page++;
		getList(false, true);
	}
}
