/*
 * Shows one shop's cart. getCarList requests the items for shopId through MainService, and refresh
 * fills list when the result message arrives so ShopCarAdapter can render it. list holds every row
 * and selectList the checked ones; both are given to the adapter, and the all-check listener and
 * refreshMoney keep the selection and the total in step. Two bottom bars swap between settle mode
 * and edit mode. toSettle hands the selection to BuildOrderActivity, while toDelete sends the
 * selected ids and a successful reply reloads the cart.
 */
package com.welteza.activity.mall;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.adapter.ShopCarAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.ShopCarInfo;
import com.welteza.constants.Constants;
import com.welteza.widget.ProgressDialogUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopCarActivity extends BaseActivity {
	
	@InjectView(id = R.id.cannel_delete)
	private TextView cannel_delete;
	@InjectView(id = R.id.to_delete)
	private TextView to_delete;
	@InjectView(id = R.id.car_edit)
	private LinearLayout carEdit;
	@InjectView(id = R.id.choose_goods)
	private LinearLayout chooseGoods;
	@InjectView(id = R.id.car_shop_layout)
	private LinearLayout shopLayout;
	@InjectView(id = R.id.cart_edit_layout)
	private LinearLayout editLayout;
	@InjectView(id = R.id.cart_settle_layout)
	private LinearLayout settleLayout;
	@InjectView(id = R.id.all_check)
	private CheckBox all_check;
	@InjectView(id = R.id.shop_name)
	private TextView shopName;
	
	@InjectView(id = R.id.cart_list)
	private ListView listView;
	@InjectView(id = R.id.total_price)
	private TextView totalPrice;
	@InjectView(id = R.id.line)
	private View line;
	@InjectView(id = R.id.to_cannel)
	private Button cannel;
	@InjectView(id = R.id.to_del)
	private Button del;
	@InjectView(id = R.id.to_settle)
	private Button button;

	/**
	 * Read from the launching intent on the first getCarList call and reused on every reload after
	 * that.
	 */
	private String shopId = null;

	private ShopCarAdapter adapter;
	/**
	 * All cart rows from the last successful load; it is cleared and refilled in place rather than
	 * replaced, then the adapter is notified.
	 */
	List<ShopCarInfo> list = new ArrayList<ShopCarInfo>();
	/**
	 * Checked rows, a subset of list; its contents drive the total, settlement and deletion.
	 */
	List<ShopCarInfo> selectList = new ArrayList<ShopCarInfo>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carts);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.to_settle:
			toSettle();
			break;
		case R.id.to_del:
			toDelete();
			break;
		case R.id.to_delete:
			toDo();
			break;
		case R.id.cannel_delete:
			to_delete.setVisibility(View.VISIBLE);
			cannel_delete.setVisibility(View.GONE);
			editLayout.setVisibility(View.GONE);
			settleLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取购物车数据
	 */
	public void getCarList() {
		// Resets the rows, the selection and the displayed total before requesting, so nothing
		// stale stays selected or counted if the request fails.
		if (list != null) {
			list.clear();
		}
		selectList.clear();
		totalPrice.setText("0.00");
		// Only the first call reads the extras; if there are none, a toast is shown and the
		// request still goes out with a null shopId.
		if (shopId == null) {
			Bundle bundle = getIntent().getExtras();
			if (bundle == null) {
				Constants.commonToast(ShopCarActivity.this, "数据获取失败");
			} else {
				shopId = bundle.getString("shopId");
				shopName.setText(bundle.getString("shopName"));
			}
		}
		// Dismissed in refresh when the result for the same task code arrives.
		ProgressDialogUtil.showMsgDialog(this);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("shopId", shopId);
		MainService.newTask(new Task(55, map));
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("购物车");
		adapter = new ShopCarAdapter(this, list, selectList);
		listView.setAdapter(adapter);
		carEdit.setVisibility(View.VISIBLE);
		to_delete.setVisibility(View.VISIBLE);
		cannel_delete.setVisibility(View.GONE);
		selectList.clear();
		getCarList();
		// Detaching the listener first lets the box be reset without running the select-all logic,
		// which would otherwise rewrite every row's check state.
		all_check.setOnCheckedChangeListener(null);
		all_check.setChecked(false);
		all_check.setOnCheckedChangeListener(check);
	}

	@Override
	protected void setOnClickListener() {
		button.setOnClickListener(this);
		cannel_delete.setOnClickListener(this);
		to_delete.setOnClickListener(this);
		del.setOnClickListener(this);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected boolean refresh(Message msg) {
		// Results are handled only when the base class's refresh returns true; otherwise false is
		// passed back.
		if (super.refresh(msg)) {
			switch (msg.what) {
			case 55:
				ProgressDialogUtil.dismissDialog();
				// A null result means no response; NetworkStatus picks between the network-error
				// toast and the timeout toast.
				if (msg.obj == null) {
					if (!Constants.NetworkStatus) {
						Constants.commonToast(this, R.string.network_error);
					} else {
						Constants.commonToast(this, "连接超时");
					}
					return true;
				}
				ConnResult<List<ShopCarInfo>> conn = (ConnResult<List<ShopCarInfo>>) msg.obj;
				// Result code 0 is success: the rows are replaced in place, and a null result
				// object leaves the cart empty.
				if (conn.getResultCode() == 0) {
					if (list != null) {
						list.clear();
					}
					if (conn.getResultObject() != null) {
						list.addAll(conn.getResultObject());
					}
					adapter.notifyDataSetChanged();
				} else {
					if ((list.size() == 0) || (list == null)) {
						all_check.setChecked(false);
					}
					Constants.commonToast(ShopCarActivity.this,
							conn.getMessage());
				}
				break;
			case 75:
				ConnResult<String> conn3 = (ConnResult<String>) msg.obj;
				// These two result codes go to tokenTimeout, and false is returned instead of
				// true.
				if (conn3.getResultCode() == -4 || conn3.getResultCode() == -5) {
					tokenTimeout(conn3.getMessage());
					return false;
				}
				if (conn3.getResultCode() == 0) {
					getCarList();
				} else {
					Constants.commonToast(ShopCarActivity.this, "网路异常");
				}
				break;
			case 76:
				ConnResult<String> connResult = (ConnResult<String>) msg.obj;
				// After a successful delete the screen returns to settle mode and the cart is
				// reloaded.
				if (connResult.getResultCode() == 0) {
					editLayout.setVisibility(View.GONE);
					settleLayout.setVisibility(View.VISIBLE);
					to_delete.setVisibility(View.VISIBLE);
					cannel_delete.setVisibility(View.GONE);
					list.clear();
					adapter.notifyDataSetChanged();
					getCarList();
				} else {
					Constants.commonToast(ShopCarActivity.this, "网路异常");
				}
				break;
			default:
				break;
			}
			return true;
		}
		return false;
	}

	public void toSettle() {
		try {
			Bundle bundle = new Bundle();
			bundle.putSerializable("seletList", (Serializable) selectList);
			// One to ten selected items open BuildOrderActivity with the selection under the key
			// seletList; none, or more than ten, only shows a toast.
			if ((selectList == null)||(selectList.size() < 1)) {
				Constants.commonToast(ShopCarActivity.this, "请添加商品");
			} else if(selectList.size() < 11){
				openActivity(BuildOrderActivity.class, bundle);
			} else {
				Constants.commonToast(ShopCarActivity.this, "一次最多结算十件商品");
			}
		} catch (Exception e) {
			Constants.commonToast(ShopCarActivity.this, "请求失败");
		}
	}

	public void toDo() {
		settleLayout.setVisibility(View.GONE);
		editLayout.setVisibility(View.VISIBLE);
		cannel_delete.setVisibility(View.VISIBLE);
		to_delete.setVisibility(View.GONE);
	}

	// 删除
	public void toDelete() {
		if (selectList.size() < 1) {
			Constants.commonToast(ShopCarActivity.this, "请选择需要删除的商品");
		} else {
			ShopCarInfo info = new ShopCarInfo();
			StringBuffer str = new StringBuffer();
			// Builds a comma-terminated id string; for example, selected ids 3 and 7 give "3,7,".
			for (int i = 0; i < selectList.size(); i++) {
				info = selectList.get(i);
				String goodsId = Integer.toString(info.getId());
				StringBuffer goodsIds = new StringBuffer(goodsId);
				str.append(goodsIds + ",");
			}
			try {
				ProgressDialogUtil.showMsgDialog(this);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("str", str.toString());
				MainService.newTask(new Task(76, map));
			} catch (Exception e) {
				Constants.commonToast(ShopCarActivity.this, "删除失败");
				ProgressDialogUtil.dismissDialog();
			}
		}
	}

	/* 全选 */
	private CompoundButton.OnCheckedChangeListener check = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// Checking marks every row and copies all of list into selectList; an empty cart
			// changes nothing.
			if (isChecked) {
				if ((list != null) && (list.size() > 0)) {
					selectList.clear();
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setgoodsCheck(isChecked);
						selectList.add(list.get(i));
					}
					refreshMoney();
				}
			} else {
				// Unchecking clears the rows only when every row was selected. With a partial
				// selection, such as 2 of 5, the selection is kept and only the total is
				// recomputed.
				if (selectList.size() == list.size()) {
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setgoodsCheck(false);
					}
					totalPrice.setText("0.00");
					selectList.clear();
				}
				// This also runs after the clear above, so the label ends as ￥0.00 rather than
				// 0.00.
				refreshMoney();
			}
			adapter.notifyDataSetChanged();
		}
	};

	// 刷新金额
	public void refreshMoney() {
		// The total is the sum of price times amount over selectList. For example, price 2.5 with
		// amount 3 plus price 1 with amount 2 gives 9.5, shown as ￥9.50; an empty selection shows
		// ￥0.00.
		BigDecimal total = new BigDecimal(0);
		if ((selectList != null) && (selectList.size() > 0)) {
			for (int i = 0; i < selectList.size(); i++) {
				BigDecimal price = new BigDecimal(selectList.get(i).getPrice());
				BigDecimal amount = new BigDecimal(selectList.get(i).getAmount());
				total = total.add(price.multiply(amount));
			}
		}
		totalPrice.setText(String.format("￥%.2f", total.floatValue()));
	}

	// 全选
	public void selectAll() {
		// If the box actually changes state, the check listener runs, marking every row and
		// updating the total.
		all_check.setChecked(true);
	}

	// 取消全选
	public void selectNoAll() {
		// A change to unchecked runs the listener's clear branch, which empties the selection only
		// if every row was selected.
		all_check.setChecked(false);
	}

}
