/*
 * Lays out ZxItem entries as rows with a title, cover image, account text, comment and read
 * counts, and a new-item marker. Inflated rows are reused through a ViewHold kept in the view's
 * tag.
 */
package com.welteza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.app.WorkApplication;
import com.welteza.bean.ZxItem;
import com.welteza.constants.Constants;

import java.util.List;

public class SearchInfoAdapter extends BaseAdapter {

	private List<ZxItem> list;
	private Context context;

	public SearchInfoAdapter(Context context, List<ZxItem> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		int size = 0;
		if (list != null) {
			size = list.size();
		}
		return size;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		if (null == convertView) {
			// The zx_gg_item views are looked up once and cached in the tag, so later calls for a
			// recycled row skip findViewById.
			convertView = LayoutInflater.from(context).inflate(R.layout.zx_gg_item, null);
			viewHold = new ViewHold();

			viewHold.zxTitle = (TextView) convertView.findViewById(R.id.title);
			viewHold.zxImage = (ImageView) convertView.findViewById(R.id.zx_image);
			viewHold.isNew = (ImageView) convertView.findViewById(R.id.is_new_zx);
			viewHold.zxCompany = (TextView) convertView.findViewById(R.id.company);
			viewHold.zxCommentNum = (TextView) convertView.findViewById(R.id.comment_num);
			viewHold.zxCollectNum = (TextView) convertView.findViewById(R.id.collect_num);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		ZxItem info = list.get(position);
		viewHold.zxTitle.setText(info.getTitle());

		// The cover URL is the global image prefix plus the item's image id, with a 320x240
		// loading placeholder.
		Constants.loadImage(R.drawable.default_loading_img_320x240, WorkApplication.getInstance().getGlobalImageurl()
				+ info.getImageId(), viewHold.zxImage);

		viewHold.zxCompany.setText(info.getUserAccount());

		// Appending "" turns the argument into a String, so a numeric count is shown as text and
		// not taken as a resource id.
		viewHold.zxCommentNum.setText(info.getCommentNum() + "");
		viewHold.zxCollectNum.setText(info.getReadAccount() + "");// 设置阅读数量
		// INVISIBLE rather than GONE keeps the marker's space, so titles line up across rows.
		if (info.isNew()) {
			viewHold.isNew.setVisibility(View.VISIBLE);
		} else {
			viewHold.isNew.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	class ViewHold {
		TextView zxTitle;
		ImageView zxImage;
		ImageView isNew;
		TextView zxCompany;
		TextView zxCommentNum;
		TextView zxCollectNum;
		LinearLayout wholeList;
	}
}
