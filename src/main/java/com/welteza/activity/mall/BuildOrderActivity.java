/*
 * Shows the selected cart items as an order and places it. onCreate copies the "seletList" extra
 * into list and draws one row per item with a local total. The confirm button sends the order task
 * chosen by the first item's type. A success reply shows the server message and closes the screen.
 * An empty or missing selection leaves the screen blank and the confirm button inert.
 */
package com.welteza.activity.mall;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.ShopCarInfo;
import com.welteza.constants.Constants;
import com.welteza.widget.ProgressDialogUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 确认订单：seletList 为要购买的购物车记录（同一店铺）。购物车结算的记录以任务74下单，
 * 立即购买的一件（type 为 GoodsDetailActivity.BUY_NOW）以任务72下单；金额由服务器按商品价格计算
 */
public class BuildOrderActivity extends BaseActivity {

	@InjectView(id = R.id.shop_name)
	private TextView shopName;
	@InjectView(id = R.id.goods_info)
	private LinearLayout goodsInfo;
	@InjectView(id = R.id.shop_goods_num)
	private TextView shopGoodsNum;
	@InjectView(id = R.id.total_price)
	private TextView totalPrice;
	@InjectView(id = R.id.confirm_order)
	private Button confirmOrder;

	/**
	 * Stays empty when the extra is missing; onClick checks for that before sending.
	 */
	private List<ShopCarInfo> list = new ArrayList<ShopCarInfo>();

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.build_order);
		List<ShopCarInfo> seletList = (List<ShopCarInfo>) getIntent().getSerializableExtra("seletList");
		if (seletList == null || seletList.isEmpty()) {
			Constants.commonToast(this, "数据获取失败");
		} else {
			list.addAll(seletList);
			showGoods();
		}
	}

	private void showGoods() {
		// The shop name comes from the first item; all items are taken to be from one shop.
		shopName.setText(list.get(0).getName());
		int num = 0;
		BigDecimal total = BigDecimal.ZERO;
		for (ShopCarInfo info : list) {
			// Inflated against the parent for its layout params but not attached, then added
			// explicitly below.
			View row = LayoutInflater.from(this).inflate(R.layout.build_order_goods, goodsInfo, false);
			((TextView) row.findViewById(R.id.commodity_name)).setText(info.getGoodsName());
			((TextView) row.findViewById(R.id.commodity_price)).setText("￥" + info.getPrice());
			TextView marketPrice = (TextView) row.findViewById(R.id.old_commodity_price);
			marketPrice.setText("￥" + info.getMartekPrice());
			// setFlags replaces the paint's flags with strike-through alone.
			marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			((TextView) row.findViewById(R.id.commodity_num)).setText("x" + info.getAmount());
			Constants.loadImage(R.drawable.default_loading_img_100x100, info.getLogo(),
					(ImageView) row.findViewById(R.id.commodity_image));
			goodsInfo.addView(row);
			num += info.getAmount();
			// The price goes through String.valueOf so BigDecimal gets the printed decimal, not
			// the binary double. For example, price 19.9 with amount 3 adds exactly 59.7.
			total = total.add(new BigDecimal(String.valueOf(info.getPrice())).multiply(new BigDecimal(info.getAmount())));
		}
		shopGoodsNum.setText("共" + num + "件商品");
		// Rounded to two decimals, half up, so 59.7 shows as "￥59.70".
		totalPrice.setText("￥" + total.setScale(2, BigDecimal.ROUND_HALF_UP));
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("确认订单");
	}

	@Override
	protected void setOnClickListener() {
		confirmOrder.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.confirm_order || list.isEmpty()) {
			return;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
		ProgressDialogUtil.showMsgDialog(this);
		// Only the first item's type is checked. A buy-now selection, as GoodsChooseNumActivity
		// builds it, holds one record, which is sent as cartId to task 72.
		if (list.get(0).getType() == GoodsDetailActivity.BUY_NOW) {
			map.put("cartId", list.get(0).getId());
			MainService.newTask(new Task(72, map));
		} else {
			StringBuffer cartIds = new StringBuffer();
			for (ShopCarInfo info : list) {
				// Ids are joined with a trailing comma; for example, records 3 and 5 give "3,5,".
				cartIds.append(info.getId() + ",");
			}
			map.put("cartIds", cartIds.toString());
			MainService.newTask(new Task(74, map));
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected boolean refresh(Message msg) {
		// A false from the base handling is passed on before the reply is looked at.
		if (!super.refresh(msg)) {
			return false;
		}
		if (msg.obj == null) {
			Constants.commonToast(this, Constants.NetworkStatus ? "连接超时" : getString(R.string.network_error));
			return true;
		}
		ConnResult<String> result = (ConnResult<String>) msg.obj;
		Constants.commonToast(this, result.getMessage());
		if (result.getResultCode() == 0) {
			finish();
		}
		return true;
	}
}
