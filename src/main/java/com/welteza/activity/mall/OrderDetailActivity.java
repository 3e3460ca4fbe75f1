/*
 * Shows one order and lets the user cancel or complete it. getOrderInfo runs in onCreate and fills
 * the order id, state and header views from the launching intent's extras. initView posts task 48
 * with that id to fetch the item rows, and the two buttons post task 81 with a target state. Both
 * responses land in refresh. Task 48 appends the rows, sizes the list to fit them and recomputes
 * the paid total; task 81 shows the server message and finishes the activity in every case.
 */
package com.welteza.activity.mall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.adapter.OrderDetailAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.OrderDetailInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.SerializableMap;
import com.welteza.widget.ProgressDialogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OrderDetailActivity extends BaseActivity{
	@InjectView(id = R.id.order_detail_listView)
	private ListView listView;
	
	@InjectView(id = R.id.order_status)
	private TextView orderState;// 订单状态
	@InjectView(id = R.id.comfirm)
	private Button button;		//取消按钮
	@InjectView(id = R.id.complete)
	private Button button2;		//确定按钮
	@InjectView(id = R.id.store_name)
	private TextView storeName;	// 商店名称
	@InjectView(id = R.id.goods_number)
	private TextView goods_number;// 商品总件数
	@InjectView(id = R.id.make_order_time)
	private TextView orderTime;//下单时间
	@InjectView(id = R.id.exceptTime)
	private TextView exceptTime;//期望时间
	@InjectView(id = R.id.order_memo)
	private TextView order_memo;//订单备注
	@InjectView(id = R.id.order_num)
	private TextView orderNum;//订单编号
	
	@InjectView(id = R.id.order_shopPhone)
	private View shopPhone;// 商家电话
	@InjectView(id = R.id.real_pay)
	private TextView realpay; // 实付款

	private OrderDetailAdapter adapter;
	List<OrderDetailInfo> list; //订单详情
	private int id;				//订单id
	/**
	 * Starts as the intent's stateId; for states 2 and 3 it becomes 5, the state the code labels
	 * as cancelled, which is what the cancel button sends.
	 */
	private int state;			//订单状态
	private int num;
	/**
	 * Order time in epoch milliseconds from the extras; getLong gives 0 when the key is absent.
	 */
	private Long time;//long类型订单时间
	private String shopName = "";	//商店名称
	private String phoneNumber = "";//商店电话
	private String times="";       //字符串下单时间
	//订单详情activity入口
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_details);
		
		getOrderInfo();
	}

	
	
	public void getOrderInfo() {
		//接受订单信息
		Bundle bundle = this.getIntent().getExtras();
		// Without extras only a toast is shown, leaving id at 0 and the views unfilled.
		if (bundle == null) {
			Constants.commonToast(this, "数据获取失败");
		}else{
		
		id = bundle.getInt("id");
		shopName = bundle.getString("shopName");
		time = bundle.getLong("orderTime");
		state = bundle.getInt("stateId");
		num = bundle.getInt("num");
		phoneNumber = bundle.getString("shopPhone");
		// 显示所有数据
		storeName.setText(shopName);
		// This total from the extras is replaced when refresh receives item rows and recomputes
		// it.
		realpay.setText("￥" + bundle.getDouble("sum"));
		// Appending an empty string turns a missing orderInt into the text null instead of passing
		// null to setText.
		orderNum.setText(bundle.getString("orderInt") + "");
		goods_number.setText("共" + num + "件商品");
		exceptTime.setText(bundle.getString("expectTime"));
		order_memo.setText(bundle.getString("memo"));
		
		//转化long型时间
		Date date = new Date(time);
		
		try {
			//时间格式化
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			times = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		orderTime.setText(times);

			// Each state sets the label and which buttons show: only states 2 and 3 show the
			// cancel button, and only state 3 shows the complete button.
			switch (bundle.getInt("stateId")) {
			case 2:
				orderState.setText("待确认");
				button.setText("取消");
				button.setVisibility(View.VISIBLE);
				// From here on, state holds the target state for the cancel button, not the
				// order's current one.
				state = 5;
				break;
			case 3:
				orderState.setText("已确认");
				button.setText("取消");
				button.setVisibility(View.VISIBLE);
				button2.setVisibility(View.VISIBLE);
				state = 5;
				break;
			case 4:
				orderState.setText("已完成");
				button.setVisibility(View.GONE);
				break;
			case 5:
				orderState.setText("已取消");
				button.setVisibility(View.GONE);
				break;
			default:
				orderState.setText("");
				button.setText("");
				button.setVisibility(View.GONE);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_shopPhone:
			//拨打电话
			if (!TextUtils.isEmpty(phoneNumber)) {
				sendCall(phoneNumber);
			}
			break;
		// Sends the stored state, which getOrderInfo set to 5 for cancellable orders.
		case R.id.comfirm:
			//取消订单
			try {
				ProgressDialogUtil.showMsgDialog(this);
				HashMap<String, Object> map = new HashMap<String, Object>();

				map.put("state", state);
				map.put("id", id);
				MainService.newTask(new Task(81, map));
			} catch (Exception e) {
				Constants.commonToast(this, "连接超时");
				ProgressDialogUtil.dismissDialog();
			}
			break;
		case R.id.complete:
			//确定订单
			try {
				ProgressDialogUtil.showMsgDialog(this);
				HashMap<String, Object> map = new HashMap<String, Object>();

				// Completing always sends state 4, which getOrderInfo labels as completed.
				map.put("state", 4);
				map.put("id", id);
				MainService.newTask(new Task(81, map));
			} catch (Exception e) {
				Constants.commonToast(this, "连接超时");
				ProgressDialogUtil.dismissDialog();
			}
			break;
		default:
			break;
		}
	}

	//实现拨打电话
	private void sendCall(String phone) {
		// ACTION_CALL places the call directly instead of opening the dialer, which requires the
		// CALL_PHONE permission.
		Intent myIntentDial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ phone));
		startActivity(myIntentDial);

	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("订单详情");
		// The list and adapter are created before the task 48 request, so refresh has a list to
		// append to.
		list = new ArrayList<OrderDetailInfo>();
		adapter = new OrderDetailAdapter(this, list);
		listView.setAdapter(adapter);
		
			//获取订单详情
			try {
				ProgressDialogUtil.showMsgDialog(this);
				HashMap<String, Object> map = new HashMap<String, Object>();
				// The id comes from getOrderInfo and stays 0 when there were no extras.
				map.put("id", id);
				MainService.newTask(new Task(48, map));
			} catch (Exception e) {
				Constants.commonToast(this, "连接超时");
				ProgressDialogUtil.dismissDialog();
			}
	}

	// 点击事件监听
	@Override
	protected void setOnClickListener() {
		button.setOnClickListener(this);
		button2.setOnClickListener(this);
		shopPhone.setOnClickListener(this);
	}

	@Override
	protected boolean refresh(Message msg) {
		if (!super.refresh(msg))
			return false;
		Bundle data;
		SerializableMap myMap;
		HashMap<String, Object> map;
		data = msg.getData();
		myMap = (SerializableMap) data.getSerializable("param");
		map = myMap.getMap();
		switch (msg.what) {
		case 48:
			//订单信息
			ProgressDialogUtil.dismissDialog();
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(this, R.string.network_error);
				} else {
					Constants.commonToast(this, "连接超时");
				}
				break;
			}
			ConnResult<List<OrderDetailInfo>> con = (ConnResult<List<OrderDetailInfo>>) msg.obj;
			if (con.getResultCode() == 0) {
				if (con.getResultObject() != null) {
					list.addAll(con.getResultObject());

				}
				// Measures every row through the adapter and fixes the list height to their sum,
				// before the adapter is notified.
				setListViewHeight(listView);
				adapter.notifyDataSetChanged();
				// The paid total is recomputed as the sum of price times amount, e.g. 2 items at
				// 3.5 and 1 at 10 give 17.0; with no rows the total from the extras stays.
				double sum = 0;
				for (int i = 0; i < list.size(); i++) {
					double price = list.get(i).getPrice();
					int amount = list.get(i).getAmount();
					sum += price * amount;
					realpay.setText("￥" + sum);
				}

			} else {
				Constants.commonToast(this, con.getMessage());
			}
			break;
		case 81:
			//订单状态更新
			ConnResult<String> con2 = (ConnResult<String>) msg.obj;
			// The server message is shown and the activity closes whether or not the update
			// succeeded.
			if (con2.getResultCode() == 0) {
				Constants.commonToast(this, con2.getMessage());
				finish();
			} else {
				Constants.commonToast(this, con2.getMessage());
				finish();
			}
			break;
		default:
			break;
		}
		return true;
	}

	// 计算listView的高度
	public void setListViewHeight(ListView listViewsb) {

		ListAdapter listAdapter = listViewsb.getAdapter();

		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		// Each row is built fresh with no recycled view and measured unconstrained, since a
		// measure spec of 0 is UNSPECIFIED.
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listViewsb);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();// 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listViewsb.getLayoutParams();
		// Dividers sit only between rows, so there are count minus 1 of them, e.g. 3 rows of 100
		// px with 2 px dividers give 304 px.
		params.height = totalHeight
				+ (listViewsb.getDividerHeight() * (listAdapter.getCount() - 1));// listView.getDividerHeight()获取子项间分隔符占用的高度
		listViewsb.setLayoutParams(params);

	}
}
