/*
 * Binds each order in a list to a row showing the shop name, order time, a status label, the total
 * price and a nested ListView of that order's goods. Order-level values come from the order's
 * first goods entry, while the totals are summed over all entries. Tapping a goods row opens
 * OrderDetailActivity with values cached in the row's ViewHold. The cancel and finish buttons
 * queue tasks on MainService carrying the user's token, the order id and the target state.
 * setListViewHeight is a separate helper that sizes a ListView so all its rows show without
 * scrolling.
 */
package com.welteza.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.mall.OrderDetailActivity;
import com.welteza.app.WorkApplication;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.GoodsListInfo;
import com.welteza.bean.OrderListInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OrderListInfoAdapter extends BaseAdapter {
	private Context context;
	private List<OrderListInfo> list;
	/**
	 * Working fields written during a bind; values the click handlers need later are copied into
	 * the row's ViewHold instead.
	 */
	private GoodsListAdapter goodsListAdapter;
	private String orderTimeStr;
	private String expectTimeStr;
	private List<GoodsListInfo> goodsList;
	/**
	 * Index of the first goods entry, the one order-level fields are read from.
	 */
	private int ZERO = 0;

	public OrderListInfoAdapter(Context context, List<OrderListInfo> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list gives an empty view rather than an exception.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHold hold;
		// Child views are looked up only when a new row is inflated; recycled rows reuse the
		// ViewHold stored in the view's tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_waiting_receipt, null);
			hold = new ViewHold();
			hold.shopName = (TextView) convertView
					.findViewById(R.id.store_name);
			hold.orderState = (TextView) convertView
					.findViewById(R.id.order_states);
			hold.finalMoney = (TextView) convertView
					.findViewById(R.id.final_money);
			hold.order_line = (LinearLayout) convertView
					.findViewById(R.id.order_line);
			hold.order_cancel = (TextView) convertView
					.findViewById(R.id.order_cancel);
			hold.order_finish = (TextView) convertView
					.findViewById(R.id.order_finish);
			hold.order_cancel_line = (LinearLayout) convertView
					.findViewById(R.id.order_cancel_line);
			hold.order_cancel2 = (TextView) convertView
					.findViewById(R.id.order_cancel2);

			hold.listItemMyOrder = (ListView) convertView
					.findViewById(R.id.list_order);
			hold.myOrder = (LinearLayout) convertView
					.findViewById(R.id.myOrder_lineLayout);
			hold.orderTime = (TextView) convertView
					.findViewById(R.id.order_time);
			hold.orderNum = (TextView) convertView
					.findViewById(R.id.order_number);
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}
		final OrderListInfo info = list.get(position);
		// Identity check: a recycled row that already shows this same order object skips
		// rebinding, so its goods adapter and listeners are not rebuilt. A different order object,
		// even at the same position, is a different reference and is rebound.
		if (info != hold.tag) {
			hold.tag = info;
			goodsList = info.getList();
			// A new adapter is created whenever the row is bound to a different order, so a
			// recycled row shows the goods list of the order it now holds.
			goodsListAdapter = new GoodsListAdapter(context, goodsList);
			hold.goodsListAdapter = goodsListAdapter;
			hold.listItemMyOrder.setAdapter(hold.goodsListAdapter);
			// Shop name, state, times, memo and phone are taken from the first goods entry, so the
			// goods list must contain at least one item.
			hold.shopName.setText(goodsList.get(ZERO).getShopName());
			hold.orderStateId = goodsList.get(ZERO).getOrderState();
			hold.time = goodsList.get(ZERO).getSendTime();
			hold.exceptTime = goodsList.get(ZERO).getExpectTime();
			hold.memo = goodsList.get(ZERO).getMemo();
			hold.shopPhone = goodsList.get(ZERO).getPhone();
			// The send time is treated as epoch milliseconds and formatted as year-month-day
			// hour:minute in the device's default time zone.
			Date date = new Date(hold.time);
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				orderTimeStr = sdf.format(date);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			hold.orderTime.setText(orderTimeStr);

			// The expected time is formatted the same way, but it is only kept in the ViewHold for
			// the detail screen and is not shown in the row.
			Date date2 = new Date(hold.exceptTime);
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				expectTimeStr = sdf.format(date2);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			hold.expectTime = expectTimeStr;

			// State 2 shows the row with the single cancel button and hides the cancel/finish row,
			// and state 3 does the reverse. States 4, 5 and any other value hide both rows, so
			// those orders offer no action.
			switch (hold.orderStateId) {
			case 2:
				hold.orderState.setText("待确认");
				hold.order_cancel_line.setVisibility(View.VISIBLE);
				hold.order_line.setVisibility(View.GONE);
				break;
			case 3:
				hold.orderState.setText("已确认");
				hold.order_cancel_line.setVisibility(View.GONE);
				hold.order_line.setVisibility(View.VISIBLE);
				break;
			case 4:
				hold.orderState.setText("已完成");
				hold.order_cancel_line.setVisibility(View.GONE);
				hold.order_line.setVisibility(View.GONE);
				break;
			case 5:
				hold.orderState.setText("已取消");
				hold.order_cancel_line.setVisibility(View.GONE);
				hold.order_line.setVisibility(View.GONE);
				break;
			default:
				hold.orderState.setText("");
				hold.order_cancel_line.setVisibility(View.GONE);
				hold.order_line.setVisibility(View.GONE);
				break;
			}
			// Worked example: goods priced 12.5 x2 and 3.0 x1 give sum 28.0 and num 3, and the row
			// shows ￥28.0, since the double is concatenated without fixed decimals.
			double sum = 0.0;
			int num = 0;
			for (int i = 0; i < goodsList.size(); i++) {
				double price = goodsList.get(i).getPrice();
				int amount = goodsList.get(i).getAmount();
				// 计算最终总价格
				sum += amount * price;
				num += amount;
				hold.finalMoney.setText("￥" + sum);
				hold.sum = sum;
				hold.num = num;
			}
			// Order id, shop name and order number also come from the first goods entry and are
			// kept for the click handlers.
			hold.id = goodsList.get(ZERO).getOrder_id();
			hold.name = goodsList.get(ZERO).getShopName();
			hold.orderInt = goodsList.get(ZERO).getOrderInt();
			// Any goods row opens the detail screen for the whole order; the clicked position is
			// not used, only the values cached in hold.
			hold.listItemMyOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Bundle bundle = new Bundle();
					bundle.putInt("id", hold.id);
					bundle.putInt("num", hold.num);
					bundle.putDouble("sum", hold.sum);
					bundle.putString("shopName", hold.name);
					bundle.putString("shopPhone", hold.shopPhone);
					bundle.putString("orderInt", hold.orderInt);
					bundle.putString("expectTime", hold.expectTime);
					bundle.putString("memo", hold.memo);
					bundle.putInt("stateId", hold.orderStateId);
					bundle.putLong("orderTime", hold.time);
					Intent intent = new Intent(context,
							OrderDetailActivity.class);
					if (bundle != null) {
						intent.putExtras(bundle);
					}
					context.startActivity(intent);
				}
			});
			// Cancel queues task 125 with state 5, the value the switch above labels as cancelled;
			// any exception while building or queuing the task is only printed.
			hold.order_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("token", WorkApplication.getInstance()
								.getUserInfo().getTokenId());
						map.put("id", hold.id);
						map.put("state", 5);
						MainService.newTask(new Task(125, map));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			// Finish queues task 126 with state 4, the value labelled as completed in the switch.
			hold.order_finish.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("token", WorkApplication.getInstance()
								.getUserInfo().getTokenId());
						map.put("id", hold.id);
						map.put("state", 4);
						MainService.newTask(new Task(126, map));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			// The cancel button in the state-2 row sends the same request as order_cancel.
			hold.order_cancel2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("token", WorkApplication.getInstance()
								.getUserInfo().getTokenId());
						map.put("id", hold.id);
						map.put("state", 5);
						MainService.newTask(new Task(125, map));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		// A recycled row that still holds the same order is returned unchanged.
		return convertView;
	}

	/**
	 * Per-row cache holding the child views found once at inflation, the order last bound (tag),
	 * and the order values the click listeners read when tapped.
	 */
	class ViewHold {
		TextView orderState;
		TextView shopName;
		GoodsListAdapter goodsListAdapter;
		TextView finalMoney;
		LinearLayout myOrder;
		ListView listItemMyOrder;
		LinearLayout order_line;
		TextView order_cancel;
		TextView order_finish;
		TextView order_cancel2;
		LinearLayout order_cancel_line;
		TextView orderTime;
		TextView orderNum;
		Object tag;
		int id;
		long time;
		long exceptTime;
		int orderStateId;
		double sum;
		int num;
		String name;
		String memo;
		String orderInt;
		String shopPhone;
		String expectTime;
	}

	/**
	 * 设置listview的高度
	 */

	public void setListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();

		// A ListView without an adapter is left unchanged.
		if (listAdapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) {
				// Each item is built with no recycled view, so this costs a full getView call per
				// row.
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Example: three 100px rows with a 2px divider give 300 + 2*2 = 304px.
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			// params.height最后得到整个ListView完整显示需要的高度
			listView.setLayoutParams(params);
		}
	}
}
