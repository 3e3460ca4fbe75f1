/*
 * Shows one store's goods as rows with an image, name, price and sales count, and recycles rows
 * through a holder tag. Tapping a row's details area asks the context, cast to BaseActivity, to
 * open that goods item by id.
 */
package com.welteza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welteza.R;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.bean.GoodsInfo;
import com.welteza.widget.RoundAngleImageView;

import java.util.List;

public class StoreGoodsAdapter extends BaseAdapter {

	private List<GoodsInfo> list;
	private Context context;

	public StoreGoodsAdapter(Context context, List<GoodsInfo> list) {

		this.context = context;
		this.list = list;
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

	/**
	 * Cached as the row's tag so recycled rows skip the view lookups.
	 */
	class ViewHold {
		private RoundAngleImageView logo;
		private ImageButton goodsAdd;
		private TextView name;
		private TextView price;
		public TextView sales;
		private LinearLayout detail;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		ViewHold hold;
		if (convertview == null) {
			convertview = LayoutInflater.from(context).inflate(
					R.layout.list_item_store_goods, null);
			hold = new ViewHold();
			hold.logo = (RoundAngleImageView) convertview
					.findViewById(R.id.commodity_image);
			hold.name = (TextView) convertview
					.findViewById(R.id.commodity_name);
			hold.price = (TextView) convertview
					.findViewById(R.id.commodity_price);
			hold.sales = (TextView) convertview
					.findViewById(R.id.sales_number);
			hold.detail = (LinearLayout) convertview
					.findViewById(R.id.commodity_details);
			convertview.setTag(hold);
		} else {
			hold = (ViewHold) convertview.getTag();
		}
		// Final so the click listener made below keeps this row's entry; each bind installs a new
		// listener, so a recycled row opens its current item.
		final GoodsInfo info =list.get(position);
		
		hold.name.setText(info.getName());
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_loading_img_100x100) 
				.showImageForEmptyUri(R.drawable.default_loading_img_100x100)
				.showImageOnFail(R.drawable.default_loading_img_100x100) 
				.build();
		// The image URL is the global image base followed by the goods logo path.
		ImageLoader.getInstance()
				.displayImage(
						WorkApplication.getInstance().getGlobalImageurl()
								+ info.getLogo(), hold.logo, options);
		
		hold.price.setText("￥" + info.getPrice());
		// Sales text wraps the count, for example 12 gives "已售12件".
		hold.sales.setText("已售" + Integer.toString(info.getSales()) + "件");
		// The context must be a BaseActivity, or the cast in the click handler fails.
		hold.detail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				((BaseActivity) context).openGoodDetailById(info.getId());
			}
		});
		return convertview;
	}
}
