/*
 * Shows a paged, pull-to-refresh list of events. reqList sends the list task with the current
 * page, and refresh merges the reply into the shared list that the adapter draws. currentPage
 * moves before each request: it is reset to 1 on refresh and advanced on load-more. When a request
 * fails, currentPage is stepped back so a retry asks for the same page. Subclasses change only the
 * adapter, task, type, title and detail screen, through the protected hooks that onCreate, reqList
 * and onItemClick call.
 */
package com.welteza.activity.info;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.welteza.R;
import com.welteza.adapter.HDListAdapter;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ActivityInfo;
import com.welteza.bean.ConnResult;
import com.welteza.constants.Constants;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.xlistView.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 园区活动: the passed events, paged (task 12); a row opens ActivityDetail. The header opens the release form
 * and the user's own events. ApplyyActivityList and ApprovaActivitylList are the same list over other tasks.
 */
public class ActivityList extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

	XListView xlistview;
	View addActivity;
	View applicationHistory;

	/**
	 * Handed to the adapter by reference, so refresh changes this list in place and then notifies
	 * the adapter.
	 */
	protected List<ActivityInfo> list = new ArrayList<ActivityInfo>();
	private BaseAdapter adapter;
	/**
	 * 1-based page last requested; totalPage stays 0 until the first good reply.
	 */
	private int currentPage = 1;
	private int totalPage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_viewpage_hd);
		// found here rather than injected: the injector fills only the runtime class's own fields
		xlistview = (XListView) findViewById(R.id.xlistview);
		addActivity = findViewById(R.id.add_activity);
		applicationHistory = findViewById(R.id.acctivity_application_history);
		adapter = createAdapter();
		xlistview.setAdapter(adapter);
		xlistview.setXListViewListener(this);
		xlistview.setOnItemClickListener(this);
		xlistview.setPullRefreshEnable(true);
		// Load-more stays off until a reply shows that more pages exist.
		xlistview.setPullLoadEnable(false);
		reqList();
	}

	/** Back from a form or a detail, page 1 is asked for again so changes show. */
	@Override
	protected void onRestart() {
		super.onRestart();
		onRefresh(0);
	}

	protected BaseAdapter createAdapter() {
		return new HDListAdapter(this, list);
	}

	/** The task that lists this screen's events. */
	protected int listTask() {
		return 12;
	}

	/** The queryActivityInfoList type: none for the passed events. */
	protected String listType() {
		return null;
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("园区活动");
		addActivity.setVisibility(View.VISIBLE);
		applicationHistory.setVisibility(View.VISIBLE);
	}

	@Override
	protected void setOnClickListener() {
		addActivity.setOnClickListener(this);
		applicationHistory.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_activity:
			openActivity(AddActivity.class);
			break;
		case R.id.acctivity_application_history:
			openActivity(ApplyyActivityList.class);
			break;
		default:
			break;
		}
	}

	private void reqList() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("pNo", currentPage);
		// A null type leaves the "type" key out of the request altogether.
		if (listType() != null) {
			map.put("type", listType());
		}
		ProgressDialogUtil.showMsgDialog(this);
		MainService.newTask(new Task(listTask(), map));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected boolean refresh(Message msg) {
		// A null obj means no reply arrived; the toast says timeout when the network flag is set,
		// otherwise it shows the network-error text.
		if (msg.obj == null) {
			ProgressDialogUtil.dismissDialog();
			Constants.commonToast(this, Constants.NetworkStatus ? "连接超时" : getString(R.string.network_error));
			// Undoes the load-more step so the next pull asks for the same page again. For
			// example, with page 2 loaded, load-more moves to 3, and a failure returns it to 2.
			if (currentPage > 1) {
				currentPage--;
			}
			stopLoading();
			return true;
		}
		// When the base handling returns false, this returns false as well and leaves the list and
		// the loading indicators untouched.
		if (!super.refresh(msg)) {
			return false;
		}
		ConnResult<List<ActivityInfo>> result = (ConnResult<List<ActivityInfo>>) msg.obj;
		if (result.getResultCode() == 0) {
			totalPage = result.getTotalPage();
			// Page 1 replaces the list; later pages append to it.
			if (currentPage == 1) {
				list.clear();
			}
			if (result.getResultObject() != null) {
				list.addAll(result.getResultObject());
			}
			// For example, with totalPage 3, load-more stays on after page 2 and is turned off
			// after page 3.
			xlistview.setPullLoadEnable(currentPage < totalPage);
			adapter.notifyDataSetChanged();
		} else {
			Constants.commonToast(this, result.getMessage());
			if (currentPage > 1) {
				currentPage--;
			}
		}
		// Both indicators are stopped, whichever gesture started the request.
		stopLoading();
		return true;
	}

	private void stopLoading() {
		xlistview.stopRefresh();
		xlistview.stopLoadMore();
	}

	@Override
	public void onRefresh(int id) {
		// The id argument is not used; onRestart passes 0.
		currentPage = 1;
		reqList();
	}

	@Override
	public void onLoadMore(int id) {
		// Advanced before the request; refresh steps it back if the reply fails.
		currentPage++;
		reqList();
	}

	/** HDListAdapter's rows open the detail themselves; the other lists open theirs here. */
	protected Class<?> detailClass() {
		return null;
	}

	/**
	 * Passes the row's id and audit result as the "id" and "state" extras that the detail screens
	 * read. A position outside 1..size, such as the footer, opens nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the list view's header row comes first
		if (detailClass() != null && position >= 1 && position <= list.size()) {
			Bundle bundle = new Bundle();
			bundle.putInt("id", list.get(position - 1).getId());
			bundle.putString("state", list.get(position - 1).getAuditResult());
			openActivity(detailClass(), bundle);
		}
	}
}
