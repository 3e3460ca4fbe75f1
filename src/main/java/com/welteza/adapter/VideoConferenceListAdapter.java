/*
 * Binds a list of VideoConferenceInfo records to rows that show each conference's name and its
 * begin time, formatted by StringUtils.getTimeNosecend. Each row keeps a ViewHolder as its tag, so
 * the widget lookups run only when a row is first inflated and recycled rows reuse them. Tapping a
 * row opens one of two activities, chosen by the conference's status, and passes the conference's
 * fields as extras. The adapter keeps the caller's list by reference, so the ListView shows
 * whatever the list holds when it next asks for rows.
 */
package com.welteza.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.conference.CallActivity;
import com.welteza.activity.conference.VideoConfSitesActivity;
import com.welteza.bean.VideoConferenceInfo;
import com.welteza.utils.StringUtils;

import java.util.List;

/**
 * ListView适配器
 */
public class VideoConferenceListAdapter extends BaseAdapter {
    //上下文
    private Context mContext;
    //数据
    private List<VideoConferenceInfo> mData;

    /**
     * Keeps the given list and context as they are; the context is used both to inflate rows and
     * to start the activities a click opens.
     */
    public VideoConferenceListAdapter(Context context, List<VideoConferenceInfo> data) {
        mData = data;
        mContext = context;
    }

    /**
     * Leaves both fields null, so getCount reports zero rows and the ListView asks for none.
     */
    public VideoConferenceListAdapter() {

    }

    @Override
    public int getCount() {
        // A null list counts as an empty one, so no row is requested.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id stays tied to one item only while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //1.判断convertView是否为空
        ViewHolder viewHolder = null;
        // Only a fresh row is inflated and looked up; a recycled convertView already carries the
        // holder set as its tag on its first pass here.
        if (convertView == null) {
            //为空,加载布局
            //1.创建viewHolder
            viewHolder = new ViewHolder();
            //2.初始化布局
            convertView = View.inflate(mContext, R.layout.item_video_conference, null);
            //3.初始化控件
            //布局
            viewHolder.whole = (LinearLayout) convertView.findViewById(R.id.whole);
            //名称
            viewHolder.conferenceName = (TextView) convertView.findViewById(R.id.tv_conference_name);
            //开始时间
            viewHolder.conferenceBeginTime = (TextView) convertView.findViewById(R.id.tv_conference_time);
            //4.将viewHolder保存起来
            convertView.setTag(viewHolder);
        }
        //5.获取viewHolder
        viewHolder = (ViewHolder) convertView.getTag();
        //接收相应位置对应的会议信息
        VideoConferenceInfo videoConferenceInfo = mData.get(position);
        // Both values are read again on every bind, because a recycled row may have shown a
        // different conference before.
        String confName = videoConferenceInfo.getConferenceName();
        Long beginTime = videoConferenceInfo.getBeginTime();
        //显示会议名称
        viewHolder.conferenceName.setText(confName);
        //显示会议时间
        viewHolder.conferenceBeginTime.setText(StringUtils.getTimeNosecend(beginTime));
        // A new listener is set on every bind and captures this call's position, so a recycled row
        // opens the conference it now shows. The item is read from mData at click time, not at
        // bind time.
        viewHolder.whole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 3 starts CallActivity and every other status starts
                // VideoConfSitesActivity; both branches send the same six extras.
                if(mData.get(position).getStatus() == 3){
                    Intent intent = new Intent(mContext, CallActivity.class);
                    // Concatenating with "" turns each value into a String extra, so the receiver
                    // reads them as strings; for example, an id of 42 arrives as "42".
                    intent.putExtra("confId","" + mData.get(position).getConferenceId());
                    intent.putExtra("beginTime","" + mData.get(position).getBeginTime());
                    intent.putExtra("endTime","" + mData.get(position).getEndTime());
                    intent.putExtra("accessCode","" + mData.get(position).getConfAccessCode());
                    // The name is the one extra passed as getConferenceName returns it, without
                    // the "" concatenation.
                    intent.putExtra("confName",mData.get(position).getConferenceName());
                    intent.putExtra("conferenceStatus",""+mData.get(position).getStatus());
                    mContext.startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext,VideoConfSitesActivity.class);
                    intent.putExtra("confId","" + mData.get(position).getConferenceId());
                    intent.putExtra("beginTime","" + mData.get(position).getBeginTime());
                    intent.putExtra("endTime","" + mData.get(position).getEndTime());
                    intent.putExtra("accessCode","" + mData.get(position).getConfAccessCode());
                    intent.putExtra("confName",mData.get(position).getConferenceName());
                    intent.putExtra("conferenceStatus",""+mData.get(position).getStatus());
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * 用ViewHolder优化ListView适配器，提高加载效率
     */
    public class ViewHolder {
        //布局
        LinearLayout whole;
        //会议名称
        TextView conferenceName;
        //会议时间
        TextView conferenceBeginTime;
        //会议讲演者
        TextView conferenceChair;
    }
}
