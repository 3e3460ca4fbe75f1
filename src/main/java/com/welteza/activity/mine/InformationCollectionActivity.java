/*
 * Shows the user's collected items as a paged list, with pull-to-refresh and pull-to-load-more.
 * initView and onRefresh clear the list and request page 1, and onLoadMore requests the next page;
 * each request goes to MainService as task 102. refresh(Message) handles the reply: it appends the
 * returned items to zxList and notifies the adapter. It then sets the list's pull gestures from
 * the flags echoed back with the reply. zxList and pNo are shared by all of these paths, and
 * tapping a row opens ZXDetail with that row's item.
 */
package com.welteza.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.welteza.R;
import com.welteza.activity.info.ZXDetail;
import com.welteza.adapter.InformationCollectionAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.ZxItem;
import com.welteza.constants.Constants;
import com.welteza.utils.SerializableMap;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.xlistView.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 资讯收藏
 *
 */
public class InformationCollectionActivity extends BaseActivity implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener {
	@InjectView(id = R.id.xlistview)
	private XListView xlistview;
	
	/**
	 * Backing list handed to the adapter; replies append to it and resets clear it, so the adapter
	 * always sees the same list object.
	 */
	List<ZxItem> zxList = new ArrayList<>();
	InformationCollectionAdapter adapter;
	/**
	 * Page number sent with each request; it starts at 1 and moves with load-more.
	 */
	int pNo = 1;
	int totalPage = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_collection);
		initxlistView();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("资讯收藏");
		
		// Clearing and returning to page 1 before the request makes the reply replace the list
		// instead of adding to it.
		zxList.clear();
		pNo=1;
		loadDate(false, false);
	}
	private void initxlistView() {
		
		// The adapter is built only once, so it keeps pointing at the same zxList.
		if(adapter==null)
			adapter = new InformationCollectionAdapter(this, R.layout.zx_gg_collect, zxList);
		xlistview.setAdapter(adapter);
		xlistview.setXListViewListener(this);
		xlistview.setPullLoadEnable(true);
		xlistview.setPullRefreshEnable(true);
	}
	/**
	 * While a request is out, the gesture that did not start it is switched off, so a refresh and
	 * a load-more never overlap; a first load switches off both gestures.
	 */
	private void loadDate(boolean isFristLoad, boolean isLoadMore) {
		if (isFristLoad) {
			xlistview.setPullRefreshEnable(false);
			xlistview.setPullLoadEnable(false);
		} else if (isLoadMore) {
			xlistview.setPullRefreshEnable(false);
		} else {
			xlistview.setPullLoadEnable(false);
		}
		ProgressDialogUtil.showMsgDialog(this);
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("pNo", pNo);
	
		// The flags travel in the task map and come back under "param", which is how refresh knows
		// which gesture to stop and re-enable.
		map.put("isFristLoad", isFristLoad);
		map.put("isLoadMore", isLoadMore);
		MainService.newTask(new Task(102, map));
	}
	@Override
	protected void setOnClickListener() {
		xlistview.setOnItemClickListener(this);
	}

	@Override
	protected boolean refresh(Message msg) {
		if (!super.refresh(msg))
			return false;
		Bundle b = msg.getData();
		SerializableMap sMap = (SerializableMap) b.getSerializable("param");
		HashMap<String, Object> map = sMap.getMap();
		switch (msg.what) {
		case 102:
			ProgressDialogUtil.dismissDialog();
			// A null result means nothing came back: a toast names a network error or a timeout,
			// and the running refresh or load-more spinner is stopped.
			if (msg.obj == null) {
				if (!Constants.NetworkStatus)
					Constants.commonToast(this, R.string.network_error);
				else
					Constants.commonToast(this, "连接超时");

				if (!(Boolean) map.get("isFristLoad")) {
					if ((Boolean) map.get("isLoadMore")) {
						xlistview.stopLoadMore();
						xlistview.setPullRefreshEnable(true);
					} else {
						xlistview.stopRefresh();
					}
				}
				break;
			}
			ConnResult<List<ZxItem>> zx = (ConnResult<List<ZxItem>>) msg.obj;
			// Result code 0 is success; a null result object leaves the list as it is.
			if (zx.getResultCode() == 0) {
				if(zx.getResultObject()!=null){
					zxList.addAll(zx.getResultObject());
				}
				
				if ((Boolean) map.get("isFristLoad")) {
					xlistview.setPullRefreshEnable(true);
					xlistview.setPullLoadEnable(true);
				} else if ((Boolean) map.get("isLoadMore")) {
					xlistview.stopLoadMore();
					xlistview.setPullRefreshEnable(true);
				} else {
					xlistview.stopRefresh();
					xlistview.setPullLoadEnable(true);
				}
				//判断 进行加载
				if(zx.getTotalPage()<=pNo){
					xlistview.setPullLoadEnable(false);
				}

			} else {
				Constants.commonToast(this, zx.getMessage());
				xlistview.setPullRefreshEnable(true);
				if (!(Boolean) map.get("isFristLoad")) {
					if ((Boolean) map.get("isLoadMore")) {
						pNo--;
						xlistview.stopLoadMore();
						xlistview.setPullRefreshEnable(true);
					} else {
						xlistview.stopRefresh();
					}
				}

			}
			// The adapter is notified after both success and error, so the list reflects any items
			// added.
			adapter.notifyDataSetChanged();
			break;
		}
		return true;
	}
	@Override
	public void onRefresh(int type) {
		 zxList.clear(); pNo=1; loadDate(false, false);
	}

	@Override
	public void onLoadMore(int type) {
		    // pNo is moved forward before the request and rolled back on failure, so the next
		    // load-more after an error asks for the failed page again.
		    ++pNo; loadDate(false, true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle b = new Bundle();
		// Positions from the list are one higher than zxList indexes, so position 1 maps to zxList
		// element 0.
		ZxItem zxItem=zxList.get(position - 1);
		b.putSerializable("zxItem", zxItem);
		openActivity(ZXDetail.class, b);
	}
}
