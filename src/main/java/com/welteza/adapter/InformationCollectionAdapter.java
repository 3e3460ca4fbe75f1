/*
 * Lists a user's collected news items using a caller-supplied row layout and a holder cached in
 * the view tag. Comment and read counts are capped at "99+", and the new marker is always hidden.
 * Rows are read from the list reference passed to the constructor.
 */
package com.welteza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.app.WorkApplication;
import com.welteza.bean.ZxItem;
import com.welteza.constants.Constants;

import java.util.List;

public class InformationCollectionAdapter extends ArrayAdapter<ZxItem>{
private Context mContext;
private int mResource;
/**
 * Same list object handed to ArrayAdapter; getView reads rows from this reference instead of
 * getItem.
 */
private List<ZxItem> list;

public InformationCollectionAdapter(Context context, int resource,
		List<ZxItem> objects) {
	super(context, resource, objects);
	mContext = context;
	list = objects;
	mResource = resource;
}
	class ViewHolder {
		TextView zxTitle ;
		TextView content;
		ImageView zxImage ;
		TextView zxCompany ;
		TextView zxCommentNum ;
		TextView zxCollectNum ;
		ImageView isNew ;
	}
	public View getView(int position, View v, ViewGroup arg2) {
		View view;
		ViewHolder viewHolder;
		// Only a freshly inflated row performs view lookups; a recycled row reuses its tagged
		// holder.
		if (v != null) {
			view = v;
			viewHolder = (ViewHolder) view.getTag();
		} else {
			view = LayoutInflater.from(mContext).inflate(mResource, null);
			viewHolder = new ViewHolder();
			viewHolder.zxTitle = (TextView) view.findViewById(R.id.title);
			viewHolder.zxImage = (ImageView) view.findViewById(R.id.zx_image);
			viewHolder.isNew = (ImageView) view.findViewById(R.id.is_new_zx);
			viewHolder.zxCompany = (TextView) view.findViewById(R.id.company);
			viewHolder.zxCommentNum = (TextView) view.findViewById(R.id.comment_num);
			viewHolder.zxCollectNum = (TextView) view.findViewById(R.id.collect_num);
			viewHolder.content = (TextView) view.findViewById(R.id.content);
			view.setTag(viewHolder);

		}

		ZxItem info = list.get(position);

		// The title view receives the item's content, and the content view receives its title
		// further down.
		viewHolder.zxTitle.setText(info.getContent());
		Constants.loadImage(R.drawable.default_loading_img_320x240,
				WorkApplication.getInstance().getGlobalImageurl() + info.getImageId(),
				viewHolder.zxImage);
		viewHolder.zxCompany.setText(info.getUserAccount());
		int commentNum = info.getCommentNum();
		// Any count above 99 is shown as "99+": 100 gives "99+" and 99 gives "99". The read count
		// below follows the same rule.
		if(commentNum>99){
			viewHolder.zxCommentNum.setText("99+");
		}else{
			viewHolder.zxCommentNum.setText(commentNum + "");
		}
		
		int readNum = info.getReadAccount();
		if(readNum>99){
			viewHolder.zxCollectNum.setText("99+");
		}else{
			viewHolder.zxCollectNum.setText(readNum + "");
		}
				viewHolder.content.setText(info.getTitle());
				// Hidden on every row while its space is kept, so the layout stays the same for
				// all items.
				viewHolder.isNew.setVisibility(View.INVISIBLE);
				return view;
		}

}
