/*
 * Shows one shop's details. onCreate takes shopId from the intent extras and requests the shop
 * through MainService, and refresh fills the name, hours, address, description and logo when the
 * result message arrives. Without extras only a toast appears and no request is sent.
 */
package com.welteza.activity.mall;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.ShopInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.SerializableMap;
import com.welteza.widget.ProgressDialogUtil;

import java.util.HashMap;

public class StoreDetailsActivity extends BaseActivity {

	@InjectView(id = R.id.store_name)
	private TextView storeName;
	@InjectView(id = R.id.store_image)
	private ImageView storeImage;
	@InjectView(id = R.id.business_hours)
	private TextView businessHours;
	@InjectView(id = R.id.store_address)
	private TextView storeAddress;
	@InjectView(id = R.id.store_introduce)
	private TextView storeIntroduce;
	private ShopInfo shopInfo;

	/**
	 * Stays empty unless the launching intent carries extras.
	 */
	private String shopId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_details_activity_layout);
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			Constants.commonToast(this, "数据获取失败");
		} else {
			shopId = bundle.getString("shopId");
			// Dismissed in refresh when the result for the same task code arrives.
			ProgressDialogUtil.showMsgDialog(this);
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("id", shopId);
			MainService.newTask(new Task(40, hashMap));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("店铺详情");
	}

	@Override
	protected void setOnClickListener() {

	}

	@SuppressWarnings({ "unchecked" })
	@Override
	protected boolean refresh(Message msg) {
		// Only messages the base class accepts are handled; all others return false.
		if (super.refresh(msg)) {
			Bundle data = msg.getData();
			((SerializableMap) data.getSerializable("param")).getMap();
			switch (msg.what) {
			case 40:
				ProgressDialogUtil.dismissDialog();
				// A null result means no response; NetworkStatus picks the network-error toast or
				// the timeout toast.
				if (msg.obj == null) {
					if (!Constants.NetworkStatus) {
						Constants.commonToast(StoreDetailsActivity.this, R.string.network_error);
					} else {
						Constants.commonToast(StoreDetailsActivity.this, "连接超时");
					}
					return true;
				}
				ConnResult<ShopInfo> shopConn = (ConnResult<ShopInfo>) msg.obj;
				if (shopConn.getResultCode() == 0) {
					if (shopConn.getResultObject() != null) {
						shopInfo = shopConn.getResultObject();
						// Fields are filled only when the views were injected; a null
						// storeIntroduce skips all of them, including the image.
						if (storeIntroduce!=null) {
							storeIntroduce.setText("店铺简介：" + shopInfo.getDescrip());
							// The hours read begin-end; for example, a begin of 9:00 and an end of
							// 21:00 show after the label as 9:00-21:00.
							businessHours.setText("营业时间：" + shopInfo.getBeginTime() + "-" + shopInfo.getEndTime());
							storeAddress.setText("地址：" + shopInfo.getAddress());
							storeName.setText(shopInfo.getName());
							// One placeholder drawable is used while loading, for an empty URI and
							// on failure.
							DisplayImageOptions options = new DisplayImageOptions.Builder()
							.showImageOnLoading(R.drawable.default_loading_img_100x100)
							.showImageForEmptyUri(R.drawable.default_loading_img_100x100)
							.showImageOnFail(R.drawable.default_loading_img_100x100).build();
							// The logo value is appended to the application's global image URL
							// prefix.
							ImageLoader.getInstance().displayImage(
									WorkApplication.getInstance().getGlobalImageurl() + shopInfo.getLogo(),
									storeImage, options);
						}
						
					}
				} else {
					Constants.commonToast(StoreDetailsActivity.this, shopConn.getMessage());
				}
				break;
			}
			return true;
		}
		return false;
	}
}
