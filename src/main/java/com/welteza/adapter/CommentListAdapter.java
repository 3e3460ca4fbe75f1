/*
 * Shows news comments and replies. A comment whose comment id is non-zero is treated as a reply
 * and uses a layout with an extra field naming the user being replied to. The head image is loaded
 * from the global image URL prefix plus the comment's image path, with a default head drawable.
 */
package com.welteza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.app.WorkApplication;
import com.welteza.bean.Comment;
import com.welteza.constants.Constants;

import java.util.List;

@SuppressLint("InflateParams")
public class CommentListAdapter extends BaseAdapter {

    private Context mContext;
    private List<Comment> list;

    public CommentListAdapter(Context from, List<Comment> comments) {
	mContext = from;
	list = comments;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	
    	// getItem returns the list element, which is cast back to a Comment here.
    	Comment comment = (Comment) getItem(position);
	// convertView is not reused. Each call inflates the layout that matches this comment, so a row
	// never carries the other layout's views.
	ViewHolder vh = new ViewHolder();
	View baseView;
	
	if (comment.getCommentId() != 0) {
	    baseView = LayoutInflater.from(mContext).inflate(R.layout.news_comment_reply, null);
	    vh.headImage = (ImageView) baseView.findViewById(R.id.comment_head);
	    vh.username = (TextView) baseView.findViewById(R.id.comment_persionname);
	    vh.byuserName = (TextView) baseView.findViewById(R.id.by_comment_persionname);
	    vh.sendTime = (TextView) baseView.findViewById(R.id.comment_date);
	    vh.content = (TextView) baseView.findViewById(R.id.comment_content);
	    vh.replyButtom = (TextView) baseView.findViewById(R.id.comment_reply);
	} else {
	    baseView = LayoutInflater.from(mContext).inflate(R.layout.news_comment, null);
	    vh.headImage = (ImageView) baseView.findViewById(R.id.comment_head);
	    vh.username = (TextView) baseView.findViewById(R.id.comment_persionname);
	    vh.sendTime = (TextView) baseView.findViewById(R.id.comment_date);
	    vh.content = (TextView) baseView.findViewById(R.id.comment_content);
	    vh.replyButtom = (TextView) baseView.findViewById(R.id.comment_reply);
	}
	
	Constants.loadImage(R.drawable.default_head, WorkApplication.getInstance().getGlobalImageurl() + comment.getHeadImage(), vh.headImage);
	vh.username.setText(comment.getUserName());
	vh.sendTime.setText(comment.getSendTime());
	vh.content.setText(comment.getContent());
	// byuserName is only looked up in the reply layout and stays null for a plain comment, so it
	// is set under the same test.
	if (comment.getCommentId() != 0) {
	    vh.byuserName.setText(comment.getByusername());
	}

	return baseView;
    }

    @Override
    public int getCount() {
	// The list must be non-null, because this count has no null check.
	return list.size();
    }

    @Override
    public Object getItem(int index) {
	return list.get(index);
    }

    @Override
    public long getItemId(int arg0) {
	return 0L;
    }

    class ViewHolder {
	TextView username;
	TextView byuserName;
	TextView sendTime;
	TextView content;
	ImageView headImage;
	TextView replyButtom;
    }
}
