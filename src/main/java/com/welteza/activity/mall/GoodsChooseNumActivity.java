/*
 * A quantity picker opened from the goods detail. onCreate reads the mode, goods and shop from the
 * extras, fills the header, shows only the button for that mode and starts the count at 1. The
 * minus and plus buttons and a TextWatcher keep the count at 1 or more. The add-cart or buy-now
 * button sends the count with the goods id and the mode. For add-cart, a success closes the
 * picker. For buy-now, the new cart record id from the reply is wrapped with the goods and shop
 * data as a one-item selection and handed to BuildOrderActivity.
 */
package com.welteza.activity.mall;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.welteza.bean.GoodsInfo;
import com.welteza.bean.ShopCarInfo;
import com.welteza.bean.ShopInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.SerializableMap;
import com.welteza.utils.StringUtil;
import com.welteza.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择购买数量：type 为 GoodsDetailActivity.ADD_CART 时加入购物车（任务43），为 BUY_NOW 时立即购买
 * （任务44，返回的购物车ID连同这件商品交给确认订单页）。goodInfo、shopInfo 为商品详情页传入的商品与店铺
 */
public class GoodsChooseNumActivity extends BaseActivity {

	@InjectView(id = R.id.shadow)
	private View shadow;
	@InjectView(id = R.id.spec_img)
	private ImageView specImg;
	@InjectView(id = R.id.spec_name)
	private TextView specName;
	@InjectView(id = R.id.spec_price)
	private TextView specPrice;
	@InjectView(id = R.id.spec_market_price)
	private TextView specMarketPrice;
	@InjectView(id = R.id.spec_stock)
	private TextView specStock;
	@InjectView(id = R.id.spec_cancel)
	private Button specCancel;
	@InjectView(id = R.id.spec_minus)
	private Button specMinus;
	@InjectView(id = R.id.spec_input)
	private EditText specInput;
	@InjectView(id = R.id.spec_add)
	private Button specAdd;
	@InjectView(id = R.id.spec_add_cart)
	private LinearLayout specAddCart;
	@InjectView(id = R.id.spec_buy_now)
	private LinearLayout specBuyNow;

	/**
	 * Read from the extras; a value matching neither constant hides both action buttons.
	 */
	private int type;
	private GoodsInfo goodInfo;
	private ShopInfo shopInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_detail_specs);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			type = bundle.getInt("type");
			goodInfo = (GoodsInfo) bundle.getSerializable("goodInfo");
			shopInfo = (ShopInfo) bundle.getSerializable("shopInfo");
		}
		// Without goods the header stays empty, but the buttons are still shown by type; submit
		// checks goodInfo again.
		if (goodInfo == null) {
			Constants.commonToast(this, "数据获取失败");
		} else {
			specName.setText(goodInfo.getName());
			specPrice.setText("￥" + goodInfo.getPrice());
			specStock.setText("库存" + goodInfo.getStock() + "件");
			if (StringUtil.isNotNull(goodInfo.getMarketPrice())) {
				specMarketPrice.setText("￥" + goodInfo.getMarketPrice());
				// setFlags replaces the paint's flags with strike-through alone.
				specMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			} else {
				specMarketPrice.setVisibility(View.GONE);
			}
			Constants.loadImage(R.drawable.default_loading_img_100x100, goodInfo.getLogo(), specImg);
		}
		specAddCart.setVisibility(type == GoodsDetailActivity.ADD_CART ? View.VISIBLE : View.GONE);
		specBuyNow.setVisibility(type == GoodsDetailActivity.BUY_NOW ? View.VISIBLE : View.GONE);
		// Set before the watcher is attached, so the watcher does not check this first value.
		specInput.setText("1");
		specInput.addTextChangedListener(watcher);
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void setOnClickListener() {
		shadow.setOnClickListener(this);
		specCancel.setOnClickListener(this);
		specMinus.setOnClickListener(this);
		specAdd.setOnClickListener(this);
		specAddCart.setOnClickListener(this);
		specBuyNow.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Parsed before the switch, for every button including cancel; the watcher replaces empty,
		// non-numeric and zero text with 1.
		int amount = Integer.parseInt(specInput.getText().toString());
		switch (v.getId()) {
		case R.id.shadow:
		case R.id.spec_cancel:
			finish();
			break;
		case R.id.spec_minus:
			// Minus stops at 1.
			if (amount > 1) {
				specInput.setText(String.valueOf(amount - 1));
			}
			break;
		case R.id.spec_add:
			specInput.setText(String.valueOf(amount + 1));
			break;
		case R.id.spec_add_cart:
			// Task 43 adds to the cart and task 44 creates the record for buying now; the mode
			// goes along as "type".
			submit(43, GoodsDetailActivity.ADD_CART, amount);
			break;
		case R.id.spec_buy_now:
			submit(44, GoodsDetailActivity.BUY_NOW, amount);
			break;
		default:
			break;
		}
	}

	private void submit(int taskId, int type, int amount) {
		if (goodInfo == null) {
			Constants.commonToast(this, "数据获取失败");
			return;
		}
		// The dialog opens only after the goods check, so a failed check leaves no dialog showing.
		ProgressDialogUtil.showMsgDialog(this);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
		params.put("goodsId", goodInfo.getId());
		params.put("amount", amount);
		params.put("type", type);
		MainService.newTask(new Task(taskId, params));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected boolean refresh(Message msg) {
		if (!super.refresh(msg)) {
			return false;
		}
		if (msg.obj == null) {
			Constants.commonToast(this, Constants.NetworkStatus ? "连接超时" : getString(R.string.network_error));
			return true;
		}
		ConnResult<String> result = (ConnResult<String>) msg.obj;
		// Any non-zero code only shows a toast and keeps the picker open for another try.
		if (result.getResultCode() != 0) {
			Constants.commonToast(this, result.getMessage());
		} else if (msg.what == 43) {
			Constants.commonToast(this, result.getMessage());
			finish();
		} else if (msg.what == 44) {
			// 立即购买的这一件以购物车记录的形式交给确认订单页
			HashMap<String, Object> param = ((SerializableMap) msg.getData().getSerializable("param")).getMap();
			ShopCarInfo item = new ShopCarInfo();
			// The reply object is the new cart record id as text; it becomes the id
			// BuildOrderActivity sends as cartId to task 72.
			item.setId(Integer.parseInt(result.getResultObject()));
			// BUY_NOW is what makes BuildOrderActivity choose task 72 instead of the cart
			// checkout.
			item.setType(GoodsDetailActivity.BUY_NOW);
			item.setAmount((Integer) param.get("amount"));
			item.setGoodsId(Integer.parseInt(goodInfo.getId()));
			item.setGoodsName(goodInfo.getName());
			item.setLogo(goodInfo.getLogo());
			// Prices arrive as strings and are parsed here; the market price stays unset when the
			// goods have none.
			item.setPrice(Double.parseDouble(goodInfo.getPrice()));
			if (StringUtil.isNotNull(goodInfo.getMarketPrice())) {
				item.setMartekPrice(Double.parseDouble(goodInfo.getMarketPrice()));
			}
			// Without shop data, the record carries no shop id or name.
			if (shopInfo != null) {
				item.setShopId(Integer.parseInt(shopInfo.getId()));
				item.setName(shopInfo.getName());
			}
			ArrayList<ShopCarInfo> seletList = new ArrayList<ShopCarInfo>();
			seletList.add(item);
			Bundle bundle = new Bundle();
			bundle.putSerializable("seletList", seletList);
			openActivity(BuildOrderActivity.class, bundle);
			// The picker closes once the order page opens, so Back from there skips the picker.
			finish();
		}
		return true;
	}

	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// 数量为空、非数字或0时改回1
			try {
				// Setting "1" calls this watcher again; "1" parses and is not 0, so the second
				// pass changes nothing. For example, "0" becomes "1", and "" throws and also
				// becomes "1".
				if (Integer.valueOf(specInput.getText().toString()) == 0) {
					specInput.setText("1");
				}
			} catch (Exception e) {
				specInput.setText("1");
			}
		}
	};
}
