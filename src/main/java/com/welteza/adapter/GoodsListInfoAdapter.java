/*
 * Shows goods with logo, name and price. Tapping the details area or the add button asks the
 * hosting activity to open the detail screen for that item. Logos load from the global image URL
 * prefix plus the item's logo path, with a placeholder while loading, for an empty address, or on
 * failure. Rows are recycled through a holder kept in the view's tag.
 */
package com.welteza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welteza.R;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.bean.GoodsInfo;

import java.util.List;

public class GoodsListInfoAdapter extends BaseAdapter {
	private Context context;
	private List<GoodsInfo> list;

	public GoodsListInfoAdapter(List<GoodsInfo> list, Context context){
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		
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
	public View getView(int position, View view, ViewGroup parent) {
		ViewHold viewHold;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.sub_list_goods, null);
			viewHold = new ViewHold();
			viewHold.logo = (ImageView) view.findViewById(R.id.commodity_image);
			viewHold.name = (TextView) view.findViewById(R.id.commodity_name);
			viewHold.price = (TextView) view.findViewById(R.id.commodity_price);
			viewHold.detail = (LinearLayout) view.findViewById(R.id.commodity_details);
			viewHold.goodsAdd =(ImageButton) view.findViewById(R.id.goods_add);
			
			
			view.setTag(viewHold);
		} else {
			viewHold = (ViewHold) view.getTag();
		}
		
		
		// Declared final so both listeners capture this item. The listeners are replaced on every
		// bind, so a recycled row opens the item it now shows.
		final GoodsInfo info = list.get(position);
		
		viewHold.name.setText(info.getName());
		viewHold.price.setText(info.getPrice());
		
		// The context must be a BaseActivity, or the cast inside the handler throws
		// ClassCastException when the row is tapped.
		viewHold.detail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				((BaseActivity)context).openGoodDetailById(info.getId());
				
				
			}
		});
		// The add button does the same as the details area: it opens the detail screen rather than
		// adding the item itself.
		viewHold.goodsAdd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				((BaseActivity)context).openGoodDetailById(info.getId());
				
			}
		});
		
		DisplayImageOptions option = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_loading_img_100x100)
		.showImageForEmptyUri(R.drawable.default_loading_img_100x100)
		.showImageOnFail(R.drawable.default_loading_img_100x100)
		.build();
		
		// list.get(position) is the same item as info above.
		ImageLoader.getInstance().displayImage(WorkApplication.getInstance().getGlobalImageurl()+list.get(position).getLogo(),viewHold.logo,option);
    		
		return view;
	}
	class ViewHold{
		
		private ImageView logo;
		private TextView name;
		private TextView price;
		private LinearLayout detail;
		private ImageButton goodsAdd;
		
	}
	
}
