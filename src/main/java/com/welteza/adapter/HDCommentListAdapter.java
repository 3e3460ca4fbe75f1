/*
 * Renders an activity's comments as list rows and turns a tapped row into the target of a reply on
 * the owning ActivityDetail screen. getView picks one of two layouts by comment id and binds the
 * avatar, name, time and text. It then builds a scrollable strip of thumbnails from the
 * comma-separated photo field; each thumbnail opens a full-screen viewer for that row's photos.
 * The click handler writes straight into ActivityDetail's public fields, so setActivityDetail must
 * be called before any row is tapped.
 */
package com.welteza.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welteza.R;
import com.welteza.activity.info.ActivityDetail;
import com.welteza.app.WorkApplication;
import com.welteza.bean.Comment;
import com.welteza.constants.Constants;
import com.welteza.utils.StringUtil;
import com.welteza.widget.ImageDetailActivity;

import java.util.List;

/**
 * the activity comment list adapter
 */
@SuppressLint("InflateParams")
public class HDCommentListAdapter extends BaseAdapter {
	private Context mContext;
	private List<Comment> list;
	/**
	 * Screen whose comment input a tapped row fills in; the click handler dereferences it without
	 * a null check.
	 */
	private ActivityDetail activityDetail;
	/**
	 * Holds only the photo array of the most recently bound row. Each thumbnail keeps its own
	 * row's array in its tag, so a later row overwriting this field does not change what an
	 * earlier thumbnail opens.
	 */
	String[] photoUrl ;

	public HDCommentListAdapter(Context context, List<Comment> list) {
		mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Comment comment = (Comment) getItem(position);
		// A new holder and a new row are built on every call and convertView is ignored, so the
		// two layouts never share a recycled view.
		ViewHolder vh = new ViewHolder();
		View layout ;
		// A nonzero comment id marks a reply, which uses the reply layout with an extra view for
		// the name of the user being answered. Zero uses the plain layout, where byuserName stays
		// null.
		if(comment.getCommentId()!=0){
			//reply
			layout = LayoutInflater.from(mContext).inflate(R.layout.hd_comment_reply, null);
			vh.headImage = (ImageView) layout.findViewById(R.id.comment_head);
			vh.username = (TextView) layout.findViewById(R.id.comment_persionname);
			vh.byuserName = (TextView) layout.findViewById(R.id.by_comment_persionname);
			vh.sendTime = (TextView) layout.findViewById(R.id.comment_date);
			vh.content = (TextView) layout.findViewById(R.id.comment_content);
			vh.replyButtom = (TextView) layout.findViewById(R.id.comment_reply);
		}else{
			layout = LayoutInflater.from(mContext).inflate(R.layout.hd_comment_hd, null);
			vh.headImage = (ImageView) layout.findViewById(R.id.comment_head);
			vh.username = (TextView) layout.findViewById(R.id.comment_persionname);
			vh.sendTime = (TextView) layout.findViewById(R.id.comment_date);
			vh.content = (TextView) layout.findViewById(R.id.comment_content);
			vh.replyButtom = (TextView) layout.findViewById(R.id.comment_reply);
		}
		vh.photo = (HorizontalScrollView) layout.findViewById(R.id.photo);
		vh.photoLayout= (LinearLayout) layout.findViewById(R.id.photo_layout);
		Constants.loadImage(R.drawable.default_head, WorkApplication.getInstance().getGlobalImageurl()+comment.getHeadImage(), vh.headImage);
		vh.username.setText(comment.getUserName());
		vh.sendTime.setText(comment.getSendTime());
		vh.content.setText(comment.getContent());
		// Uses the same test as the layout choice, because byuserName exists only in the reply
		// layout.
		if(comment.getCommentId()!=0){
			vh.byuserName.setText(comment.getByusername());
		}
		// A value such as "a.jpg,b.jpg" yields two thumbnails, each loaded from the global image
		// URL prefix plus its entry. When StringUtil.isNotNull rejects the value, the whole strip
		// is hidden.
		if(StringUtil.isNotNull(comment.getPhoto())){
			String[] photoStrings=comment.getPhoto().split(",");
			photoUrl=photoStrings;
			// Clears the strip before adding this row's thumbnails.
			vh.photoLayout.removeAllViews();
			for(int i=0;i<photoStrings.length;i++) {
				View v =LayoutInflater.from(mContext).inflate(R.layout.photo_layout3, null);
				final ImageView photo=(ImageView) v.findViewById(R.id.photo);
				ImageView imageDelete=(ImageView) v.findViewById(R.id.image_delete);
				imageDelete.setVisibility(View.GONE);
				DisplayImageOptions optionsLittle = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.default_loading_img_100x100) 
						.showImageForEmptyUri(R.drawable.default_loading_img_100x100) 
						.showImageOnFail(R.drawable.default_loading_img_100x100) 
						.build();
				ImageLoader.getInstance().displayImage(WorkApplication.getInstance().getGlobalImageurl()+photoStrings[i], photo,optionsLittle);
				// Copied into a final local so each listener keeps its own position. The viewer
				// receives it counted from 1, so tapping the second photo passes 2.
				final int index =i;
				photo.setTag(photoUrl);
				photo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(v.getTag()!=null){
						ImageDetailActivity.startAction((Activity)mContext, (String[])v.getTag(), index+1);
						}
					}
				});
				vh.photoLayout.addView(v);
			}
		}else{
			vh.photo.setVisibility(View.GONE);
		}

		// The tapped comment becomes selectComment. If its author id equals the logged-in user's
		// id, which is parsed from a string, only a toast refusing self-comment is shown.
		// Otherwise the input is focused and hinted with the author's name, isActivityComment is
		// set to false and comment() runs. Any exception here is caught and dropped.
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					activityDetail.selectComment = comment;
					activityDetail.input_comment_content.setHint("请输入内容...");
					if(comment.getUserId()==Integer.parseInt(WorkApplication.getInstance().getUserInfo().getId())){
						Constants.commonToast(mContext, "不能对自己进行评论！");
					}else{
						activityDetail.input_comment_content.requestFocus();
						activityDetail.input_comment_content.setHint("评论："
					+ comment.getUserName());
						activityDetail.isActivityComment = false;
						activityDetail.comment();
					}
				} catch (Exception e) {
				}
			}
		});
		return layout;
	}

	public ActivityDetail getActivityDetail() {
		return activityDetail;
	}

	public void setActivityDetail(ActivityDetail activityDetail) {
		this.activityDetail = activityDetail;
	}

	/**
	 * Lives only for one getView call; it is never stored in a view tag.
	 */
	class ViewHolder {
		// 基础成员
		ImageView headImage;
		TextView username;
		TextView sendTime;
		TextView byuserName;
		TextView content;
		TextView replyButtom;
		HorizontalScrollView photo ;
		LinearLayout photoLayout ;
	}
}
