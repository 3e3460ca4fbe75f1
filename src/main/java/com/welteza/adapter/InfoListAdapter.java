/*
 * Binds news items into rows of a caller-supplied layout, showing title, thumbnail, author
 * account, comment count and read count, plus a new marker. Rows are recycled through a holder
 * kept in the view tag, and data comes from ArrayAdapter's own item storage.
 */
package com.welteza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.app.WorkApplication;
import com.welteza.bean.ZxItem;
import com.welteza.constants.Constants;

import java.util.List;

public class InfoListAdapter extends ArrayAdapter<ZxItem>{
	Context mContext;
	/**
	 * Layout id inflated for fresh rows. It must contain every view id looked up in getView.
	 */
	int mResource;
	
	public InfoListAdapter(Context context, int resource,
			List<ZxItem> objects) {
		super(context, resource, objects);
		mContext=context;
        mResource=resource;
	}

	public View getView(int position, View v, ViewGroup arg2) {
		View view;
		ViewHolder viewHolder;
		// A recycled view brings its holder in the tag, so view lookups happen only for newly
		// inflated rows.
		if(v != null){
			view = v;
			viewHolder=(ViewHolder)view.getTag();
		}else{
			view = LayoutInflater.from(mContext).
					inflate(mResource,null);
			
			viewHolder=new ViewHolder();
			
			viewHolder.zxTitle=(TextView)view.findViewById(R.id.title);
			viewHolder.zxImage=(ImageView)view.findViewById(R.id.zx_image);
			viewHolder.isNew=(ImageView)view.findViewById(R.id.is_new_zx);
			viewHolder.zxCompany=(TextView)view.findViewById(R.id.company);
			viewHolder.zxCommentNum=(TextView)view.findViewById(R.id.comment_num);
			viewHolder.zxCollectNum=(TextView)view.findViewById(R.id.collect_num);
			viewHolder.wholeLayout=(LinearLayout)view.findViewById(R.id.whole);
			
			view.setTag(viewHolder);
		
		}
		
		ZxItem info=getItem(position);
		
		//update the ui
		viewHolder.zxTitle.setText(info.getTitle());
		// The thumbnail URL is the global image prefix followed by the item's image id.
		Constants.loadImage(R.drawable.default_loading_img_320x240, WorkApplication.getInstance().getGlobalImageurl()+info.getImageId(), viewHolder.zxImage);
		viewHolder.zxCompany.setText(info.getUserAccount());
		viewHolder.zxCommentNum.setText(info.getCommentNum()+"");
		// The collect view actually shows the read count; both counts are shown uncapped.
		viewHolder.zxCollectNum.setText(info.getReadAccount()+"");
		if(info.isNew()){
			viewHolder.isNew.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the marker's space, so titles line up whether or
			// not an item is new.
			viewHolder.isNew.setVisibility(View.INVISIBLE);
		}
		
		return view;
	}
	
	class ViewHolder {
		LinearLayout wholeLayout ;
		TextView zxTitle ;
		ImageView zxImage ;
		TextView zxCompany ;
		TextView zxCommentNum ;
		TextView zxCollectNum ;
		ImageView isNew ;
	}

}
