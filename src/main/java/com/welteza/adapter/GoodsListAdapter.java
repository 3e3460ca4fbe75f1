/*
 * Lists the goods in an order with quantity, unit, name, price and a struck-through market price.
 * Each item's picture loads with a placeholder shown while loading, for an empty address, or on
 * failure. Rows are recycled through a holder kept in the view's tag, and the adapter has no click
 * handling.
 */
package com.welteza.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welteza.R;
import com.welteza.app.WorkApplication;
import com.welteza.bean.GoodsListInfo;
import com.welteza.widget.RoundAngleImageView;

import java.util.List;

public class GoodsListAdapter extends BaseAdapter {
	
	private List<GoodsListInfo> goodsListInfo;
	private Context context;
	
	public GoodsListAdapter(Context context ,List<GoodsListInfo> goodsListInfo){
		
		this.context = context;
		this.goodsListInfo = goodsListInfo;
	}
	@Override
	public int getCount() {
		
		// A null list yields zero rows.
		return goodsListInfo == null? 0 : goodsListInfo.size();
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
	public View getView(int position, View view, ViewGroup parent) {
		ViewHold viewHold;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.list_item_my_order, null);
			viewHold = new ViewHold();
			viewHold.amount = (TextView) view.findViewById(R.id.commodity_num);
			viewHold.unit = (TextView) view.findViewById(R.id.commodity_unit);
			viewHold.commodityName = (TextView) view.findViewById(R.id.commodity_name);
			viewHold.price = (TextView) view.findViewById(R.id.commodity_price);
			viewHold.marketPrice = (TextView) view.findViewById(R.id.old_commodity_price);
			viewHold.commodity = (LinearLayout) view.findViewById(R.id.commodity);
			viewHold.commodityImage = (RoundAngleImageView) view.findViewById(R.id.commodity_image);
			view.setTag(viewHold);
		} else {
			viewHold = (ViewHold) view.getTag();
		}
		
		GoodsListInfo info= goodsListInfo.get(position);
		
		// Appending "" turns the value into text so setText shows it as characters. An int passed
		// alone would be read as a string resource id.
		viewHold.amount.setText(info.getAmount()+"");
		viewHold.price.setText(info.getPrice()+"");
		// Only the market price gets the currency sign prefix; the sale price above has none.
		viewHold.marketPrice.setText("￥" + info.getMarketPrice());
		// The strike-through flag draws the old price crossed out. It is set again on every bind,
		// including recycled rows.
		viewHold.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		
		viewHold.unit.setText(info.getUnit());
		
		viewHold.commodityName.setText(info.getGoodsName());
		
		// The same placeholder drawable covers loading, an empty address and a failed load. The
		// options are rebuilt on each bind.
		DisplayImageOptions option = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_loading_img_100x100)
		.showImageForEmptyUri(R.drawable.default_loading_img_100x100)
		.showImageOnFail(R.drawable.default_loading_img_100x100)
		.build();
		// The picture address is the global image prefix joined directly to the item's picture
		// path.
		ImageLoader.getInstance().displayImage(WorkApplication.getInstance().getGlobalImageurl()+info.getGoodsPic(), viewHold.commodityImage, option);
		return view;
	}

	class ViewHold {
		
		ListView specInfo;
		LinearLayout commodity;
		TextView amount;
		TextView unit;
		TextView commodityName;
		TextView marketPrice;
		TextView price;
		RoundAngleImageView commodityImage;
		TextView attrColor;
		private String id;
		
		
	}
}
