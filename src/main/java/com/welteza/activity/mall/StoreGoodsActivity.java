/*
 * Shows one shop's goods as a paged list that can be sorted and narrowed by a category filter.
 * Each load sends task 42 for a page of goods and task 45 for the shop's filter options through
 * MainService, and both replies come back to refresh, which tells them apart by msg.what. The
 * isFristLoad and isLoadMore flags travel inside the request map and return with the reply, so
 * refresh knows whether to replace the list, append to it, or end a pull gesture. The sort labels
 * and the filter popup change searchType or goodsCategoryId and then reload from page 1.
 */
package com.welteza.activity.mall;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.adapter.GoodsSearchFilterAdapter;
import com.welteza.adapter.StoreGoodsAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.GoodsInfo;
import com.welteza.bean.GoodsSearchFilterInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.SerializableMap;
import com.welteza.utils.StringUtil;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.xlistView.XListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 商品分类－－商品列表
 */
public class StoreGoodsActivity extends BaseActivity implements XListView.IXListViewListener{
	@InjectView(id = R.id.btn_back)
	private ImageButton btnBack;
	@InjectView(id = R.id.xlistview)
	private XListView xListview;
	private StoreGoodsAdapter adapter;
	/**
	 * Backing list shared with adapter; it is changed in place and then
	 * adapter.notifyDataSetChanged() is called, so it must not be swapped for a new list.
	 */
	private List<GoodsInfo> list;
	/**
	 * Read from the intent extras; sent as "id" in both tasks and passed on to the store details
	 * and cart screens.
	 */
	private String shopId;
	private String shopName;
	
	@InjectView(id=R.id.shop_litter_logo)
	private LinearLayout storedetails;
	
	
	//搜索
	@InjectView(id=R.id.complex)
	private TextView complex;
	@InjectView(id=R.id.sales)
	private TextView sales;
	@InjectView(id=R.id.price)
	private TextView price;
	
	@InjectView(id=R.id.price_layout)
	private LinearLayout priceLayout;
	@InjectView(id=R.id.goods_up)
	private ImageView goodsUp;
	@InjectView(id=R.id.goods_down)
	private ImageView goodsDown;
	@InjectView(id=R.id.filter)
	private TextView filter;
	@InjectView(id=R.id.filter_logo)
	private ImageView filterLogo;
	@InjectView(id=R.id.filter_layout)
	private LinearLayout filterLayout;
	@InjectView(id=R.id.carts)
	private ImageView carts;
	
	@InjectView(id=R.id.title)
	private TextView title;
	
	/**
	 * Chooses the direction of the next price click: true gives ascending (searchType 2), then it
	 * flips, so the first click is ascending and the second descending (3).
	 */
	private boolean isPriceUp = true;
	
	/**
	 * One-based page number sent as "pNo"; reset to 1 whenever the sort or filter changes.
	 */
	private int page = 1;
	
	/**
	 * URL-encoded into the "name" parameter of every goods request; it starts empty.
	 */
	private String searContent ="";
	private int searchType = 0;       //0表示综合;1表示销量;2表示价格升序;3表示价格降序
	private String goodsCategoryId = ""; //商品属性列表中选中项的ID
	
	/**
	 * Created in filter(); the filter_yes and filter_cancel handlers dismiss it, and those buttons
	 * exist only inside the popup.
	 */
	private PopupWindow popupWindow;
	/**
	 * Set when the filter label is tapped before the filter options have arrived, so the next task
	 * 45 reply opens the popup by itself.
	 */
	private boolean isFilterClickLoad = false;
	
	private List<GoodsSearchFilterInfo> filterlist;
	private List<GoodsSearchFilterInfo> filters;
	
	GoodsSearchFilterAdapter filterAdapter;
	private Set<String> content;
	
	/**
	 * Codes match the searchType values; onRefresh does not read its argument, so passing
	 * SEARCH_COMPLEX does not change the current sort.
	 */
	private final static int SEARCH_COMPLEX = 0;
	private final static int SEARCH_SALES = 1;
	private final static int SEARCH_PRICE_UP = 2;
	private final static int SEARCH_PRICE_DOWN = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_goods_activity_layout);
		
		storedetails.setVisibility(View.VISIBLE);
		Bundle varBundle = getIntent().getExtras();
		// Without extras there is no shopId, so the list and adapter are never created and nothing
		// is loaded.
		if (varBundle == null) {
			Constants.commonToast(this, "数据获取失败");
		} else {
			shopId = varBundle.getString("shopId");
			shopName = varBundle.getString("shopName");
			// The list must exist before loadDate, because the reply handler adds into it.
			initList();
			loadDate(true, false);
		}
	}
	
	private void initList() {
		list = new ArrayList<GoodsInfo>();
		adapter = new StoreGoodsAdapter(this, list);
		xListview.setAdapter(adapter);
		xListview.setXListViewListener(this);
		// Pull-to-refresh stays off until the first reply turns it on.
		xListview.setPullRefreshEnable(false);
		xListview.setPullLoadEnable(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.shop_litter_logo:  //店铺简介
			Bundle varBundle = new Bundle();
			varBundle.putString("shopId", shopId);
			openActivity(StoreDetailsActivity.class, varBundle);
			
			break;
		case R.id.filter_yes:  //确定
			popupWindow.dismiss();
			// An empty id from the adapter means no category is chosen, so the filter label goes
			// back to gray; either way the list reloads from page 1 with the new goodsCategoryId.
			goodsCategoryId = filterAdapter.getSelectId();
			if(StringUtil.isNull(goodsCategoryId)){
				filter.setTextColor(getResources().getColor(R.color.gray_text));
				filterLogo.setImageDrawable(getResources().getDrawable(R.drawable.filter));
				onRefresh(SEARCH_COMPLEX);
			}else{
				onRefresh(SEARCH_COMPLEX);
			}
			
			break;
			
		case R.id.filter_cancel: //取消
			popupWindow.dismiss();
			// Cancel keeps the previous goodsCategoryId and only removes the yellow highlight that
			// filter() set when no filter is active.
			if(StringUtil.isNull(goodsCategoryId)){
				filter.setTextColor(getResources().getColor(R.color.gray_text));
				filterLogo.setImageDrawable(getResources().getDrawable(R.drawable.filter));
			}
			break;
			
		case R.id.complex:
			changeClickState(R.id.complex);
			searchType = 0;
			getNewDate();
			break;
		case R.id.sales:
			changeClickState(R.id.sales);
			searchType = 1;
			getNewDate();
			break;
		case R.id.price_layout:
			changeClickState(R.id.price_layout);
			// The arrow images show the direction just chosen, and isPriceUp is flipped so the
			// next click picks the other direction.
			if(isPriceUp){
				goodsUp.setImageDrawable(getResources().getDrawable(R.drawable.price_up1));
				goodsDown.setImageDrawable(getResources().getDrawable(R.drawable.goods_down));
				searchType = 2;
				isPriceUp =false;
			}else{
				goodsUp.setImageDrawable(getResources().getDrawable(R.drawable.goods_up));
				goodsDown.setImageDrawable(getResources().getDrawable(R.drawable.price_down1));
				searchType = 3;
				isPriceUp = true;
			}
			getNewDate();
			break;
		case R.id.filter_layout:  //弹出层
			filter();
			break;
		case R.id.carts:
			Bundle bl = new Bundle();
			bl.putString("shopId", shopId);
			bl.putString("shopName", shopName);
			openActivity(ShopCarActivity.class, bl);
			break;
		default:
			break;
		}
	}
	//弹出层
	private void filter() {
		// While filters is still null, the popup is not opened here. The task 45 reply opens it
		// once the data has arrived.
		if(filters == null){
			ProgressDialogUtil.showMsgDialog(this);
			HashMap<String, Object> newmap = new HashMap<String, Object>();
			newmap.put("id", shopId);
			MainService.newTask(new Task(45, newmap));	
			isFilterClickLoad = true;
			return;
		}
		// Highlights the filter label while the popup is open; the cancel and confirm handlers
		// undo this when no category is selected.
		filter.setTextColor(getResources().getColor(R.color.yellow));
		filterLogo.setImageDrawable(getResources().getDrawable(R.drawable.filter1));
		View contentView = LayoutInflater.from(this).inflate(R.layout.mall_goods_filter_layout, null);
		Button filterYes = (Button) contentView.findViewById(R.id.filter_yes);
		Button filterCancel = (Button) contentView.findViewById(R.id.filter_cancel);
		ListView filterList = (ListView) contentView.findViewById(R.id.filter_list);
		// A new adapter is built on each opening and preselected with the active id, so the popup
		// reopens showing the current choice.
		filterAdapter = new GoodsSearchFilterAdapter(this, filters);
		if(StringUtil.isNotNull(goodsCategoryId)){
			filterAdapter.setSelectId(goodsCategoryId);
		}
		filterList.setAdapter(filterAdapter);
		filterYes.setOnClickListener(this);
		filterCancel.setOnClickListener(this);
		
		contentView.setFocusable(true);
		popupWindow = new PopupWindow(contentView,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Returning false lets every touch reach the popup's views as usual.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
        
        // The popup fills its parent, so a tap on the content view outside the list and buttons
        // dismisses it.
        contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		popupWindow.showAsDropDown(filterLayout);
	}
	//排序方式改变后从第一页重新加载
	private void getNewDate() {
		// list is null only when onCreate found no extras; clearing first empties the screen
		// before the new page arrives.
		if (list != null) {
			list.clear();
			adapter.notifyDataSetChanged();
		}
		page = 1;
		loadDate(true, false);
	}

	

	

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle(shopName);
	}

	@Override
	protected void setOnClickListener() {
		btnBack.setOnClickListener(this);
		storedetails.setOnClickListener(this);
		
		complex.setOnClickListener(this);
		sales.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
		filterLayout.setOnClickListener(this);
		carts.setOnClickListener(this);
		title.setOnClickListener(this);
	}
	

	@Override
	protected boolean refresh(Message msg) {
		// A false result from BaseActivity means the message is not handled here.
		if (!super.refresh(msg)) {
			return false;
		} else {
			// The map is the one built in loadDate and echoed back with the reply, so its flags
			// describe the request that produced it.
			@SuppressWarnings("unchecked")
			HashMap<String, Object> map = ((SerializableMap) msg.getData()
					.getSerializable("param")).getMap();
			// The progress dialog is closed on every handled reply, for both task 42 and task 45.
			ProgressDialogUtil.dismissDialog();
			switch (msg.what) {
			case 42:
				if (msg.obj == null) {
					if (!Constants.NetworkStatus) {
						Constants.commonToast(this, R.string.network_error);
					} else {
						Constants.commonToast(this, "连接超时");
					}
					// On a first load the pull gestures stay off after a network failure, since
					// loadDate turned them off and nothing turns them back on.
					if(!(Boolean)map.get("isFristLoad")) {
						if((Boolean) map.get("isLoadMore")) {
							xListview.stopLoadMore();
							xListview.setPullRefreshEnable(true);
						} else {
							xListview.stopRefresh();
						}
					}
				} else {
					@SuppressWarnings("unchecked")
					ConnResult<List<GoodsInfo>> result = (ConnResult<List<GoodsInfo>>) msg.obj;
					if (result.getResultCode() == 0) {
						// The list is cleared before a successful reply is added, except for a
						// load-more, which adds the new page to the earlier ones.
						if (!(Boolean) map.get("isLoadMore")) {
							list.clear();
						}
						if (result.getResultObject() != null) {
							list.addAll(result.getResultObject());
						}
						adapter.notifyDataSetChanged();
						if((Boolean) map.get("isFristLoad")) {
							xListview.setPullRefreshEnable(true);
							xListview.setPullLoadEnable(true);
						} else if((Boolean) map.get("isLoadMore")){
							xListview.stopLoadMore();
							xListview.setPullRefreshEnable(true);
						} else {
							xListview.stopRefresh();
							xListview.setPullLoadEnable(true);
						}
						// Example: with a total of 3 pages, after loading page 3 the check 3 <= 3
						// turns load-more off; on page 2 it stays on.
						if(result.getTotalPage() <= page) {
							xListview.setPullLoadEnable(false);
						} else {
							xListview.setPullLoadEnable(true);
						}
					} else {
						// An error reply empties the list even for a load-more, so earlier pages
						// disappear as well.
						list.clear();
						adapter.notifyDataSetChanged();
						Constants.commonToast(this, result.getMessage());
						if(!(Boolean)map.get("isFristLoad")) {
							if((Boolean) map.get("isLoadMore")) {
								page--;
								xListview.stopLoadMore();
								xListview.setPullRefreshEnable(true);
							} else {
								xListview.stopRefresh();
								xListview.setPullLoadEnable(true);
							}
						}
					}
					adapter.notifyDataSetChanged();
				}
				break;
			case 45:
				if (msg.obj == null) {
					if (!Constants.NetworkStatus) {
						Constants.commonToast(this, R.string.network_error);
					} else {
						Constants.commonToast(this, "连接超时");
					}
				} else {
					@SuppressWarnings("unchecked")
					ConnResult<List<GoodsSearchFilterInfo>> result = (ConnResult<List<GoodsSearchFilterInfo>>) msg.obj;
					if (result.getResultCode() == 0) {
						// Replaced by every task 45 reply, so each reload refreshes the options; a
						// null result leaves filters null, and the next tap on the filter label
						// asks again.
						filters = result.getResultObject();
						if(isFilterClickLoad){
							isFilterClickLoad = false;
                            if(filters!=null){
                            	filter();
                            }
						}
					} else {
						Constants.commonToast(this, result.getMessage());
					}
				}
				break;
			default:
				break;
			}
			return true;
		}
	}
	
	private void loadDate(boolean isFristLoad, boolean isLoadMore) {
		
		ProgressDialogUtil.showMsgDialog(this);
		// Turns off the gesture that matches this request; the reply handler turns it back on.
		if(isFristLoad) {
			xListview.setPullRefreshEnable(false);
			xListview.setPullLoadEnable(false);
		} else if(isLoadMore) {
			xListview.setPullRefreshEnable(false);
		} else {
			xListview.setPullLoadEnable(false);
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("pNo", page);
		try {
			map.put("name", URLEncoder.encode(searContent, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			// If the encoding fails, the request goes out with an empty name.
			ProgressDialogUtil.dismissDialog();
			map.put("name", "");
		}
		map.put("id", shopId);
		map.put("sortType", searchType);
		map.put("goodsCategoryIds", goodsCategoryId);
		
		// Echoed back with the reply so refresh can choose between replacing and appending.
		map.put("isFristLoad", isFristLoad);
		map.put("isLoadMore", isLoadMore);
		MainService.newTask(new Task(42, map));
		//获取过滤列表后台数据
		HashMap<String, Object> newmap = new HashMap<String, Object>();
		newmap.put("id", shopId);
		// The filter options are fetched again on every load, not only the first.
		MainService.newTask(new Task(45, newmap));	
		
	}

	@Override
	public void onRefresh(int type) {
		if (list != null) {
			list.clear();
			adapter.notifyDataSetChanged();
		}
		// isFristLoad is false here, so the reply ends the refresh gesture through stopRefresh.
		adapter.notifyDataSetChanged();
		page = 1;
		loadDate(false, false);
	}

	@Override
	public void onLoadMore(int type) {
		// page is raised before the request is sent. A failed load-more steps it back, so a retry
		// asks for the same page.
		page ++;
		loadDate(false, true);
	}
	
	//状态改变
	private void changeClickState(int res){
		// Only the clicked sort label turns yellow; the other two go gray.
		if(res == R.id.complex){
			complex.setTextColor(getResources().getColor(R.color.yellow));
		}else{
			complex.setTextColor(getResources().getColor(R.color.gray_text));
		}
		
		if(res == R.id.sales){
			sales.setTextColor(getResources().getColor(R.color.yellow));
		}else{
			sales.setTextColor(getResources().getColor(R.color.gray_text));
		}
		
		if(res == R.id.price_layout){
			price.setTextColor(getResources().getColor(R.color.yellow));
		}else{
			price.setTextColor(getResources().getColor(R.color.gray_text));
			// Leaving price sort resets both arrows to their plain images.
			goodsDown.setImageDrawable(getResources().getDrawable(R.drawable.goods_down));
			goodsUp.setImageDrawable(getResources().getDrawable(R.drawable.goods_up));
		}
		
		// The filter label is only ever highlighted here, never cleared, so a sort click does not
		// remove an active filter highlight.
		if(res == R.id.filter_layout){
			filter.setTextColor(getResources().getColor(R.color.yellow));
			filterLogo.setImageDrawable(getResources().getDrawable(R.drawable.filter1));
		}
		
	}

}
