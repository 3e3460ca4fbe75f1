/*
 * Searches news items by title and shows the results page by page in a pull-to-refresh list.
 * onCreate binds an empty list to the adapter. loadDate then posts task 54 to MainService with the
 * URL-encoded search text, the token, the page number and two request flags. refresh(Message)
 * handles the reply: it appends the items and turns the pull gestures back on. The search button
 * and the keyboard send action both clear the list and restart at page 1, and pull-down refresh
 * does the same, while load-more moves to the next page. The shared page field is stepped back
 * when a load-more fails, and tapping a row opens ZXDetail for that item.
 */
package com.welteza.activity.info;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.adapter.SearchInfoAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.ZxItem;
import com.welteza.constants.Constants;
import com.welteza.utils.SerializableMap;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.xlistView.XListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 资讯搜索界面
*/
public class SearchInfoActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

	@InjectView(id = R.id.xlistview)
	private XListView listView;
	@InjectView(id = R.id.search)
	private ImageView search;
	@InjectView(id = R.id.search_content)
	private EditText searchContent;
	@InjectView(id = R.id.whole_store_list)
	private LinearLayout wholestorelist;
	private List<ZxItem> list;
	/**
	 * The 1-based page number sent as pNo. It changes before each request, so it must agree with
	 * what the list already holds.
	 */
	private int page = 1;
	private SearchInfoAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_info_list);
		initList();
		loadDate(true, false);
		searchContent.addTextChangedListener(textWatcher);
	}

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s,int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start,int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	
	private void initList() {
		list = new ArrayList<ZxItem>();
		adapter = new SearchInfoAdapter(SearchInfoActivity.this, list);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		// Both gestures stay off until the first successful reply turns them on in refresh().
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
	}

	/**
	 * The flags choose which gesture is locked while a request is in flight. A first load locks
	 * both, load-more locks pull-down refresh, and refresh locks load-more. The flags also go into
	 * the task map so refresh() can tell which kind of request a reply answers.
	 */
	private void loadDate(boolean isFristLoad, boolean isLoadMore) {
		if (isFristLoad) {
			listView.setPullRefreshEnable(false);
			listView.setPullLoadEnable(false);
		} else {
			if (isLoadMore) {
				listView.setPullRefreshEnable(false);
			} else {
				listView.setPullLoadEnable(false);
			}
		}
		ProgressDialogUtil.showMsgDialog(SearchInfoActivity.this);
		HashMap<String, Object> map = new HashMap<String, Object>();
		String name = searchContent.getText().toString().trim();
		try {
			// Percent-encodes the trimmed text as UTF-8. For example, "a b" is sent as "a+b".
			name = URLEncoder.encode(name, "utf-8");
		} catch (UnsupportedEncodingException e1) {
			ProgressDialogUtil.dismissDialog();
			e1.printStackTrace();
		}
		map.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
		map.put("title", name);
		map.put("pNo", page);
		map.put("isFristLoad", isFristLoad);
		map.put("isLoadMore", isLoadMore);
		MainService.newTask(new Task(54, map));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search:
			// The old results are cleared and the page is reset before the request, so the new
			// search does not append to the previous search's rows.
			list.clear();
			adapter.notifyDataSetChanged();
			page = 1;
			loadDate(true, false);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("资讯搜索");
		searchContent.setImeOptions(EditorInfo.IME_ACTION_SEND);
		searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				switch (actionId) {
				case EditorInfo.IME_ACTION_SEND:
					list.clear();
					adapter.notifyDataSetChanged();
					page = 1;
					loadDate(true, false);
					break;
				}
				// Returning false leaves the editor's default handling of the action in place.
				return false;
			}
		});
	}

	@Override
	protected void setOnClickListener() {
		search.setOnClickListener(this);
		searchContent.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected boolean refresh(Message msg) {
		if (!super.refresh(msg))
			return false;
		Bundle b = msg.getData();
		// This is the map that loadDate built, returned with the reply. The isFristLoad and
		// isLoadMore flags are read back from it.
		HashMap<String, Object> map = ((SerializableMap) b.getSerializable("param")).getMap();
		switch (msg.what) {
		case 54:
			ProgressDialogUtil.dismissDialog();
			// A null result means no response arrived. The toast depends on
			// Constants.NetworkStatus.
			if (null == msg.obj) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(SearchInfoActivity.this, R.string.network_error);
				} else {
					Constants.commonToast(SearchInfoActivity.this, "连接超时");
				}
				// A first load started no gesture, so there is nothing to stop, and both gestures
				// stay disabled.
				if (!(Boolean) map.get("isFristLoad")) {
					if ((Boolean) map.get("isLoadMore")) {
						listView.stopLoadMore();
						// Undoes the increment from onLoadMore, so the next load-more asks for the
						// same page again.
						page-=1;
						listView.setPullRefreshEnable(true);
					} else {
						listView.stopRefresh();
					}
				}
				break;
			}
			ConnResult<List<ZxItem>> resultCountry = (ConnResult<List<ZxItem>>) msg.obj;
			if (resultCountry.getResultCode() == 0) {
				if (null != resultCountry.getResultObject()) {
					list.addAll(resultCountry.getResultObject());
					if ((Boolean) map.get("isFristLoad")) {
						listView.setPullRefreshEnable(true);
						listView.setPullLoadEnable(true);
					} else {
						if ((Boolean) map.get("isLoadMore")) {
							listView.stopLoadMore();
							listView.setPullRefreshEnable(true);
						} else {
							listView.stopRefresh();
							listView.setPullLoadEnable(true);
						}
					}
					// Stops further paging at the last page. With totalPage 3, page 3 disables
					// load-more, while page 2 leaves it on.
					if (resultCountry.getTotalPage() <= page) {
						listView.setPullLoadEnable(false);
					}
				} else {
					Constants.commonToast(SearchInfoActivity.this, resultCountry.getMessage());
					if (!(Boolean) map.get("isFristLoad")) {
						if ((Boolean) map.get("isLoadMore")) {
							listView.stopLoadMore();
							page-=1;
							listView.setPullRefreshEnable(true);
						} else {
							listView.stopRefresh();
						}
					}
				}
			} else {
				Constants.commonToast(SearchInfoActivity.this, resultCountry.getMessage());
				if (!(Boolean) map.get("isFristLoad")) {
					if ((Boolean) map.get("isLoadMore")) {
						listView.stopLoadMore();
						page-=1;
						listView.setPullRefreshEnable(true);
					} else {
						listView.stopRefresh();
					}
				}
			}
			// A single notify covers every branch that changed the list.
			adapter.notifyDataSetChanged();
			break;
		}

		return true;
	}

	@Override
	public void onRefresh(int type) {
		list.clear();
		adapter.notifyDataSetChanged();
		page = 1;
		loadDate(false, false);
	}

	@Override
	public void onLoadMore(int type) {
		// The page is advanced before the request; refresh() steps it back if the load-more
		// fails.
		page+=1;
		loadDate(false, true);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Bundle bundle = new Bundle();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Row positions are one ahead of list indexes, so position 1 reads list.get(0).
		ZxItem tjitem = list.get(position - 1);
		bundle.putSerializable("zxItem", tjitem);
		map.put("id", tjitem.getId());
		map.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
		// The chosen item reaches ZXDetail only through the bundle, under the key "zxItem".
		openActivity(ZXDetail.class, bundle);
	}

}
