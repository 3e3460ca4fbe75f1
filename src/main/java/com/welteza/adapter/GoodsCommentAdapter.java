/*
 * Binds each comment to a recycled row whose four views are cached in a ViewHold tag, filling in
 * nickname, rating, time and content; a null list shows no rows.
 */
package com.welteza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.bean.GoodsCommentInfo;

import java.util.List;

/**
 * 商品评价列表：评价人、评分、时间、内容
 */
public class GoodsCommentAdapter extends BaseAdapter {

	/**
	 * Held by reference, so the caller's changes appear after notifyDataSetChanged.
	 */
	private List<GoodsCommentInfo> list;
	private Context context;

	public GoodsCommentAdapter(List<GoodsCommentInfo> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold hold;
		if (convertView == null) {
			// Inflated without a parent, so the layout params of the row root in XML are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_goods_comment, null);
			hold = new ViewHold();
			hold.userAccount = (TextView) convertView.findViewById(R.id.user_nickname);
			hold.score = (RatingBar) convertView.findViewById(R.id.ratingbar);
			hold.sendTime = (TextView) convertView.findViewById(R.id.creat_time);
			hold.content = (TextView) convertView.findViewById(R.id.content);
			// The holder is stored as the tag so later binds skip findViewById.
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}
		// Every field is set on each bind, so a recycled row never keeps the previous comment's
		// values.
		GoodsCommentInfo info = list.get(position);
		hold.userAccount.setText(info.getUserAccount());
		hold.score.setRating(info.getScore());
		hold.sendTime.setText(info.getSendTime());
		hold.content.setText(info.getContent());
		return convertView;
	}

	class ViewHold {
		TextView userAccount;
		RatingBar score;
		TextView sendTime;
		TextView content;
	}
}
