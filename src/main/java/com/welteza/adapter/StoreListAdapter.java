/*
 * Lists stores with their name, description, opening hours and logo. Blank hours are shown as the
 * whole day. Tapping a row starts StoreGoodsActivity with the store's id and name as extras. Rows
 * are recycled through a holder tag, and that holder also carries the id and name that the click
 * handler reads.
 */
package com.welteza.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welteza.R;
import com.welteza.activity.mall.StoreGoodsActivity;
import com.welteza.bean.StoreListInfo;
import com.welteza.widget.RoundAngleImageView;

import java.util.List;

public class StoreListAdapter extends BaseAdapter {
	
	private List<StoreListInfo> list;
	private Context context;

	public StoreListAdapter(Context context, List<StoreListInfo> list) {
		
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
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
	class ViewHold {
		TextView name, descrip, beginTime, endTime;
		RoundAngleImageView storePhoto;
		LinearLayout wholeList;
		/**
		 * Filled on every bind and read when clicked, so the row opens whichever store was bound
		 * to it last.
		 */
		String id;
		String shopname;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		final ViewHold hold;
		if (convertview == null) {
			convertview = LayoutInflater.from(context).inflate(
					R.layout.store_list_item, null);
			hold = new ViewHold();
			hold.name = (TextView) convertview
					.findViewById(R.id.store_name);
			hold.descrip = (TextView) convertview
					.findViewById(R.id.store_descrip);
			hold.beginTime = (TextView) convertview
					.findViewById(R.id.business_beginTime);
			hold.endTime = (TextView) convertview
					.findViewById(R.id.business_endTime);
			hold.storePhoto = (RoundAngleImageView) convertview
					.findViewById(R.id.store_photo);
			hold.wholeList = (LinearLayout) convertview
					.findViewById(R.id.whole_store_list);
			convertview.setTag(hold);
		} else {
			hold = (ViewHold) convertview.getTag();
		}

		StoreListInfo storeListInfo = list.get(position);
		hold.name.setText(storeListInfo.getName());
		hold.descrip.setText(storeListInfo.getDescrip());
		hold.beginTime.setText(storeListInfo.getBeginTime());
		hold.endTime.setText(storeListInfo.getEndTime());
		
		// An empty begin time is shown as 00:00:00 and an empty end time as 23:59:59. A null value
		// does not equal "" and is left as set above.
		if ("".equals(storeListInfo.getBeginTime())) {
			hold.beginTime.setText("00:00:00");
		}
		if ("".equals(storeListInfo.getEndTime())) {
			hold.endTime.setText("23:59:59");
		}		
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_loading_img_100x100) 
				.showImageForEmptyUri(R.drawable.default_loading_img_100x100)
				.showImageOnFail(R.drawable.default_loading_img_100x100) 
				.build();
		// The logo is used as a complete URL, with no base prefix added.
		ImageLoader.getInstance().displayImage(
				storeListInfo.getLogo(), hold.storePhoto, options);
		
		hold.id = storeListInfo.getShopId();
		hold.shopname = storeListInfo.getName();
		hold.wholeList.setOnClickListener(new View.OnClickListener() {
				
			@Override
			public void onClick(View v){
				// 打开商家商品列表
				Bundle bundle = null;
				 bundle = new Bundle();
				 // Extra keys "shopId" and "shopName" carry the store into StoreGoodsActivity.
				 bundle.putString("shopId", hold.id);
				 bundle.putString("shopName", hold.shopname);
				 Intent intent = new Intent(context, StoreGoodsActivity.class);
				 if(bundle!=null){
				 intent.putExtras(bundle);
				 }
				 		
				// Launched from the adapter's context, which is the one given to the constructor.
				context.startActivity(intent);
			}
		});
		
		
		
		
		return convertview;
	}	

}
