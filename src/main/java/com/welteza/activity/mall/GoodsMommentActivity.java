/*
 * Lets the user rate and review a purchased product. initView shows the product from intent
 * extras, and rating changes update the score that is sent. Submitting queues task 104 with
 * goodsId, score, the user's token and URL-encoded text, and refresh closes the screen when the
 * result code is 0.
 */
package com.welteza.activity.mall;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.constants.Constants;
import com.welteza.widget.ProgressDialogUtil;

import java.net.URLEncoder;
import java.util.HashMap;

public class GoodsMommentActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener {

	@InjectView(id = R.id.score_level)
	private RatingBar ratingBar;

	@InjectView(id = R.id.goods_comment)
	private EditText content;

	@InjectView(id = R.id.subit_comment)
	private Button subit_comment;

	// 价格
	@InjectView(id = R.id.goods_price)
	private TextView goods_price;

	// 市场价格
	@InjectView(id = R.id.goods_marketPrice)
	private TextView goods_marketPrice;

	// 数量
	@InjectView(id = R.id.goods_num)
	private TextView goods_num;

	// 单位
	@InjectView(id = R.id.goods_unit)
	private TextView goods_unit;

	// 商品图片
	@InjectView(id = R.id.goods_image)
	private ImageView goods_image;

	// 商品名称
	@InjectView(id = R.id.goods_name)
	private TextView goods_name;

	/**
	 * starNum holds the raw bar rating, and starNums holds its truncated int, which is what gets
	 * submitted; both default to 5, so submitting works without touching the bar.
	 */
	private float starNum = 5;
	private int starNums = 5;
	private float rating = 5;

	// 商品信息
	private double price;
	private double marketPrice;
	private int number;
	private String unit = "";
	private String goodsName = "";
	private String pic = "";
	/**
	 * Read with Bundle.getInt, so a missing "goodsId" extra gives 0.
	 */
	private int goodsId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_comments);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 提交评论
		case R.id.subit_comment:
			// A rating below 1 truncates to 0 and is rejected; for example, 0.5 gives 0.
			if (starNums == 0) {
				Constants.commonToast(this, "请选择评分");
			} else {
				HashMap<String, Object> map = new HashMap<String, Object>();
				// Covers the token lookup and the encoding; any exception there shows a failure
				// toast and queues nothing.
				try {
					map.put("goodsId", goodsId);
					map.put("score", starNums);
					map.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
					// The text is URL-encoded as UTF-8, so spaces become '+' and Chinese
					// characters become %XX sequences.
					map.put("content", URLEncoder.encode(content.getText().toString(), "utf-8"));
					MainService.newTask(new Task(104, map));
				} catch (Exception e) {
					Constants.commonToast(this, "提交评论失败");
				}
			}
			break;
		}
	}

	/**
	 * 显示商品的信息
	 */
	public void showGoodsInfo() {
		// 集合中获取数据
		Bundle bundle = getIntent().getExtras();

		if (bundle == null) {
			Constants.commonToast(this, "数据获取失败");
		} else {
			// Missing numeric extras read as 0, and missing string extras read as null.
			price = bundle.getDouble("price");
			marketPrice = bundle.getDouble("marketPrice");
			number = bundle.getInt("number");

			unit = bundle.getString("unit");
			goodsName = bundle.getString("goodsName");
			pic = bundle.getString("pic");
			goodsId = bundle.getInt("goodsId");

			goods_price.setText("￥" + price);
			goods_marketPrice.setText("￥" + marketPrice);
			// setFlags replaces the paint's flags with just the strikethrough flag.
			goods_marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			goods_num.setText("" + number);
			goods_unit.setText(unit);
			goods_name.setText(goodsName);
			// 填装图片
			Constants.loadImage(R.drawable.default_loading_img_100x100, WorkApplication.getInstance().getGlobalImageurl() + pic, goods_image);
		}
	}

	@Override
	protected void initView() {
		showTopTitle("商品评价");
		showTopBack();
		showGoodsInfo();

	}

	@Override
	protected void setOnClickListener() {
		subit_comment.setOnClickListener(this);
		ratingBar.setOnRatingBarChangeListener(this);

	}

	@Override
	protected boolean refresh(Message msg) {
		if (!super.refresh(msg))
			return false;
		switch (msg.what) {
		case 104:
			if (msg.obj != null) {
				@SuppressWarnings("unchecked")
				ConnResult<String> result = (ConnResult<String>) msg.obj;
				// On success the server message is shown and the screen closes.
				if (result.getResultCode() == 0) {
					ProgressDialogUtil.dismissDialog();
					Constants.commonToast(this, result.getMessage());
					finish();
				} else {
					// On failure only the message is shown, and the screen stays open so the user
					// can retry.
					Constants.commonToast(this, result.getMessage());
				}
			} else {
				// A null reply is reported as a network error when Constants.NetworkStatus is
				// false, and otherwise as a timeout.
				ProgressDialogUtil.dismissDialog();
				if (!Constants.NetworkStatus)
					Constants.commonToast(this, R.string.network_error);
				else
					Constants.commonToast(this, "连接超时");
			}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		starNum = rating;
		// The cast truncates, so a 3.5 rating submits a score of 3.
		starNums = (int) starNum;

	}
}
