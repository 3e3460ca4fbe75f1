/*
 * Lists shops page by page with a name search, using the same request and reply pattern: loadDate
 * sends task 38 through MainService with the search text, the page, the user's token and the store
 * type from the intent, and refresh handles the reply. The search button and the keyboard send
 * action both clear the list and restart from page 1, while pull-to-refresh and load-more go
 * through onRefresh and onLoadMore. A successful reply only appends, so every caller that starts
 * over clears list first.
 */
package com.welteza.activity.mall;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.adapter.StoreListAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.StoreListInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.SerializableMap;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.xlistView.XListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreListActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener{

	@InjectView(id = R.id.xlistview)
	private XListView listView;
	
	private StoreListAdapter adapter;
	
	private List<StoreListInfo> list;
	
	@InjectView(id = R.id.search)
	private ImageView search;
	
	@InjectView(id = R.id.search_content)
	private EditText searchContent;
	
	@InjectView(id = R.id.logo)
	private ImageButton goodsSearch;
	
	@InjectView(id = R.id.whole_store_list)
	private LinearLayout wholestorelist;

	
	private int page = 1;
	
	/**
	 * Read from the intent extra "type" (0 when absent); sent as "isRestaurant", and the value 1
	 * selects the first title text.
	 */
	private int type;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_list);
		// type is read before the first load, because loadDate sends it.
		type = getIntent().getIntExtra("type", 0);
		initList();
		searchContent.addTextChangedListener(textWatcher);
		loadDate(true, false);
		
	}
	
	private void initList() {
		list = new ArrayList<StoreListInfo>();
		adapter = new StoreListAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
	}
	

	private void loadDate(boolean isFristLoad, boolean isLoadMore) {

		// Turns off the gesture that matches this request until the reply turns it back on.
		if(isFristLoad) {
			listView.setPullRefreshEnable(false);
			listView.setPullLoadEnable(false);
		} else if(isLoadMore) {
			listView.setPullRefreshEnable(false);
		} else {
			listView.setPullLoadEnable(false);
		}
		ProgressDialogUtil.showMsgDialog(this);
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The trimmed box text is the search term; an empty box searches with an empty name.
		String name = searchContent.getText().toString().trim();
		try {
			name = URLEncoder.encode(name, "utf-8");
		} catch (UnsupportedEncodingException e1) {
			// If encoding fails, the trimmed text is sent unencoded.
			e1.printStackTrace();
		}
		// Token of the signed-in user, taken from the application's user info.
		map.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
		map.put("shopName", name);
		map.put("pNo", page);
		map.put("isRestaurant", type);
		map.put("isFristLoad", isFristLoad);
		map.put("isLoadMore", isLoadMore);
		MainService.newTask(new Task(38, map));
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.search:
				// A new search starts from page 1 on an emptied list, because the reply appends.
				list.clear();
				adapter.notifyDataSetChanged();
				page = 1;
				loadDate(true, false);
				break;
			case R.id.logo:
				openActivity(GoodsSearchActivity.class);
				break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		if(type == 1) {
			showTopTitle("快捷订餐");
		} else {
			showTopTitle("便利商超");
		}
		showTopLogo();
		searchContent.setImeOptions(EditorInfo.IME_ACTION_SEND);
		searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Runs the same reload as the search button; returning false leaves the event
				// unconsumed.
				if(actionId == EditorInfo.IME_ACTION_SEND){
					list.clear();
					adapter.notifyDataSetChanged();
					page = 1;
					loadDate(true, false);
				}
				return false;
			}
		});
	}

	@Override
	protected void setOnClickListener() {
		search.setOnClickListener(this);
		searchContent.setOnClickListener(this);
		goodsSearch.setOnClickListener(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected boolean refresh(Message msg) {
		if (!super.refresh(msg)) {
			return false;
		} else {
			// The request map from loadDate comes back with the reply, so its flags tell which
			// kind of load this was.
			HashMap<String, Object> map = ((SerializableMap) msg.getData()
					.getSerializable("param")).getMap();
			switch (msg.what) {
			case 38:
				ProgressDialogUtil.dismissDialog();
				if (msg.obj == null) {
					if (!Constants.NetworkStatus) {
						Constants.commonToast(this, R.string.network_error);
					} else {
						Constants.commonToast(this, "连接超时");
					}
					if(!(Boolean)map.get("isFristLoad")) {
						if((Boolean) map.get("isLoadMore")) {
							// A load-more that failed on the network steps page back, so the next
							// pull asks for the same page again.
							page--;
							listView.stopLoadMore();
							listView.setPullRefreshEnable(true);
						} else {
							listView.stopRefresh();
						}
					}
				} else {
					ConnResult<List<StoreListInfo>> result = (ConnResult<List<StoreListInfo>>) msg.obj;
					if (result.getResultCode() == 0) {
						// The reply is appended, never replacing earlier rows; starting over
						// relies on the caller clearing list.
						if (result.getResultObject() != null) {
							list.addAll(result.getResultObject());
						}
						if((Boolean) map.get("isFristLoad")) {
							listView.setPullRefreshEnable(true);
						} else if((Boolean) map.get("isLoadMore")){
							listView.stopLoadMore();
							listView.setPullRefreshEnable(true);
						} else {
							listView.stopRefresh();
							listView.setPullLoadEnable(true);
						}
						// Example: with a total of 4 pages, loading page 4 gives 4 <= 4 and
						// load-more is turned off.
						if(result.getTotalPage() <= page) {
							listView.setPullLoadEnable(false);
						} else {
							listView.setPullLoadEnable(true);
						}
					} else {
						// An error reply empties the list even for a load-more, and page is
						// stepped back so a retry requests the same page.
						list.clear();
						adapter.notifyDataSetChanged();
						Constants.commonToast(this, result.getMessage());
						if(!(Boolean)map.get("isFristLoad")) {
							if((Boolean) map.get("isLoadMore")) {
								page--;
								listView.stopLoadMore();
								listView.setPullRefreshEnable(true);
							} else {
								listView.stopRefresh();
								listView.setPullLoadEnable(true);
							}
						}
					}
					adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
			return true;
		}
	}

	@Override
	public void onRefresh(int type) {
		// Clearing here is needed because the reply appends rather than replaces.
		list.clear();
		adapter.notifyDataSetChanged();
		page  = 1;
		loadDate(false, false);
	}

	@Override
	public void onLoadMore(int type) {
		// page is raised before the request; both failure paths in refresh step it back.
		page ++;
		loadDate(false, true);
	}
	
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}
		@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
