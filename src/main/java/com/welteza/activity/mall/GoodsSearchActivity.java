/*
 * Searches goods by keyword and keeps a persisted set of past keywords as a tappable history list.
 * A search from the button or from a history item resets page to 1 and calls searchGoods.
 * searchGoods hides the history, shows a progress dialog and posts task 39 with the URL-encoded
 * keyword, the page number and two load-mode flags. refresh handles what 39 messages and reads
 * isLoadMore and isFristLoad back from the message's param map. From them it decides whether to
 * replace or append results and which pull gesture to stop. The page field is shared by
 * searchGoods, the pull listeners and refresh.
 */
package com.welteza.activity.mall;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welteza.R;
import com.welteza.adapter.SearchContentAdapter;
import com.welteza.adapter.StoreGoodsAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.GoodsInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.SerializableMap;
import com.welteza.utils.StringUtil;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.xlistView.XListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoodsSearchActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, XListView.IXListViewListener {

	@InjectView(id = R.id.btn_back)
	private ImageButton btnBack;

	@InjectView(id = R.id.btn_search)
	private Button search;

	@InjectView(id = R.id.mall_search)
	private EditText mallSearch;

	// 搜索历史详情
	@InjectView(id = R.id.history_listview)
	private ListView historyListview;
	// 搜索历史
	@InjectView(id = R.id.mall_search_history_del)
	private ImageButton mallSearchHistoryDel;

	@InjectView(id = R.id.history_layout)
	private LinearLayout historyLayout;

	// 搜索结果列表
	@InjectView(id = R.id.result_listView)
	private XListView resultListView;

	// 状态
	@InjectView(id = R.id.state)
	private LinearLayout state;

	// 搜索内容删除
	@InjectView(id = R.id.content_delete)
	private ImageButton contentDelete;

	/**
	 * Keyword of the current search, set from the box or a history item before searchGoods encodes
	 * it, and reused unchanged for refresh and load-more pages.
	 */
	private String searchContent = "";

	/**
	 * Page number sent as pNo, starting at 1; onLoadMore increments it before the request, and
	 * refresh decrements it again if a load-more result code is nonzero, so the same page is asked
	 * for on the next pull.
	 */
	private int page = 1;

	private PopupWindow mPopWindow;

	private StoreGoodsAdapter resultAdapter;

	private SearchContentAdapter adapter;

	/**
	 * Keyword set loaded from mSpUtil in onResume and written back whole after each change; being
	 * a Set, a keyword searched twice is stored once.
	 */
	private Set<String> content;

	/**
	 * List copy of content that backs the history adapter; the Set has no index, so onItemClick
	 * reads positions from this list.
	 */
	private List<String> listContent;
	// 内存缓存数组
	private List<GoodsInfo> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mall_search_activity_layout);
		list = new ArrayList<GoodsInfo>();
		resultAdapter = new StoreGoodsAdapter(this, list);
		resultListView.setAdapter(resultAdapter);
		resultListView.setXListViewListener(this);
		// Both pull gestures start disabled; refresh enables pull refresh once the first response
		// comes back.
		resultListView.setPullRefreshEnable(false);
		resultListView.setPullLoadEnable(false);
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void setOnClickListener() {
		btnBack.setOnClickListener(this);

		search.setOnClickListener(this);
		contentDelete.setOnClickListener(this);
		mallSearchHistoryDel.setOnClickListener(this);

		mallSearch.addTextChangedListener(textWatcher);
		historyListview.setOnItemClickListener(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected boolean refresh(Message msg) {
		if (!super.refresh(msg)) {
			return false;
		}
		// The param map carries the load-mode flags; they are unboxed directly, so a task 39
		// message without them would throw.
		HashMap<String, Object> map = ((SerializableMap) msg.getData().getSerializable("param")).getMap();
		if (msg.what == 39) {
			if (msg.obj == null) {
				// A null result means no response: the toast says timeout when NetworkStatus is
				// true, otherwise the network error string.
				Constants.commonToast(this, Constants.NetworkStatus ? "连接超时" : getString(R.string.network_error));
			} else {
				ConnResult<List<GoodsInfo>> result = (ConnResult<List<GoodsInfo>>) msg.obj;
				if (result.getResultCode() == 0) {
					// A first load or pull refresh replaces the rows; a load-more keeps them and
					// appends the new page.
					if (!(Boolean) map.get("isLoadMore")) {
						list.clear();
					}
					if (result.getResultObject() != null) {
						list.addAll(result.getResultObject());
					}
					resultAdapter.notifyDataSetChanged();
				} else {
					Constants.commonToast(this, result.getMessage());
					// Undoes the increment made in onLoadMore, so the failed page is requested
					// again on the next pull.
					if ((Boolean) map.get("isLoadMore")) {
						page--;
					}
				}
			}
			// The first load had pull refresh disabled, so it has no gesture to stop; only
			// load-more and refresh gestures are stopped here.
			if ((Boolean) map.get("isLoadMore")) {
				resultListView.stopLoadMore();
			} else if (!(Boolean) map.get("isFristLoad")) {
				resultListView.stopRefresh();
			}
			resultListView.setPullRefreshEnable(true);
			// Load-more stays on only while pages remain, e.g. totalPage 3 with page 2 allows
			// another pull, while page 3 does not; a null result turns it off.
			resultListView.setPullLoadEnable(msg.obj != null && ((ConnResult<?>) msg.obj).getTotalPage() > page);
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume; the list and adapter are created on the first pass and
		// refilled in place afterwards, so the adapter keeps the same list.
		content = WorkApplication.mSpUtil.getSearchContent();

		if (content != null) {
			if (listContent == null) {
				listContent = new ArrayList<String>();

				for (String string : content) {
					listContent.add(string);
				}

				adapter = new SearchContentAdapter(GoodsSearchActivity.this,
						listContent);

				historyListview.setAdapter(adapter);

			} else {

				listContent.clear();

				for (String string : content) {
					listContent.add(string);
				}

				adapter.notifyDataSetChanged();

			}

		} else {
			// With no stored history an empty set is used, so the add and clear calls in onClick
			// have a set to work on.
			content = new HashSet<String>();
		}

		// The history layout is made visible only when at least one keyword exists.
		if (content.size() > 0) {
			historyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_back:

			finish();

			break;

		case R.id.content_delete:

			// 删除搜索内容
			mallSearch.setText("");

			break;

		case R.id.btn_search:
			// Blank or whitespace-only input is rejected with a toast; the trimmed text is what
			// gets stored and searched.
			if (StringUtil.isNotNull(mallSearch.getText().toString().trim())) {

				content.add(mallSearch.getText().toString().trim());

				// The whole set is saved; listContent is not updated here and picks up the new
				// keyword on the next onResume.
				WorkApplication.mSpUtil.setSearchContent(content);

				Bundle bundle = new Bundle();

				bundle.putString("searContent", mallSearch.getText().toString()
						.trim());
				// The trimmed keyword passes through a local Bundle only to be read back into
				// searchContent.
				searchContent = bundle.getString("searContent");
				// A new keyword always starts at page 1 as a first load.
				page = 1;
				searchGoods(true, false);

			} else {
				Constants
						.commonToast(GoodsSearchActivity.this, R.string.please_input_key);
			}

			break;

		case R.id.mall_search_history_del:

			// 清除历史
			content.clear();

			// Saving the emptied set clears the stored history, and clearing listContent empties
			// the visible list at once.
			WorkApplication.mSpUtil.setSearchContent(content);

			listContent.clear();

			adapter.notifyDataSetChanged();

			break;
		default:
			break;
		}

	}

	/**
	 * 搜索框内容监听内容是否改变 显示清除按钮的变化
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Shows the clear button only when the box holds non-blank text, e.g. a single space
			// hides it.
			if (StringUtil.isNotNull(mallSearch.getText().toString().trim())) {
				contentDelete.setVisibility(View.VISIBLE);
			} else {
				contentDelete.setVisibility(View.GONE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	};

	private void closePopupWindow() {
		if (mPopWindow != null && mPopWindow.isShowing()) {
			mPopWindow.dismiss();
			mPopWindow = null;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions index listContent, which is the list the history adapter shows.
		searchContent = listContent.get(position);
		page = 1;
		// 点击历史关键字搜索商品
		searchGoods(true, false);
	}

	// 搜索商品列表
	private void searchGoods(final boolean isFirstLoad, boolean isLoadMore) {

		// Once a search starts, results replace the history list; nothing in this class shows it
		// again.
		historyListview.setVisibility(View.GONE);

		// 判断加载方式
		if (isFirstLoad) {
			// A first load disables both gestures until refresh re-enables them; a load-more
			// blocks refresh while it runs; a pull refresh enables load-more.
			resultListView.setPullRefreshEnable(false);
			resultListView.setPullLoadEnable(false);
		} else if (isLoadMore) {
			resultListView.setPullRefreshEnable(false);
		} else {
			resultListView.setPullLoadEnable(true);
		}
		ProgressDialogUtil.showMsgDialog(this);
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {

			// 搜索关键字转码
			map.put("GoodsName", URLEncoder.encode(searchContent, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			ProgressDialogUtil.dismissDialog();
			e.printStackTrace();
		}
		map.put("pNo", page);
		// The key is spelled isFristLoad to match what refresh reads; the two must stay identical.
		map.put("isFristLoad", isFirstLoad);
		map.put("isLoadMore", isLoadMore);
		MainService.newTask(new Task(39, map));
	}

	@Override
	public void onRefresh(int type) {
		// A pull refresh restarts at page 1, and refresh then replaces the rows.
		page = 1;
		searchGoods(false, false);
	}

	@Override
	public void onLoadMore(int type) {
		// Incremented before the request; refresh rolls it back if the load fails.
		page++;
		searchGoods(false, true);
	}

}
