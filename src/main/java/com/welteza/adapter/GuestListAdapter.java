/*
 * Binds each visitor record to a newly inflated row and makes the whole row open a detail screen.
 * detailActivity picks the target, so a subclass can change where a click goes without repeating
 * the binding. The start and registration times are stored as strings; they are parsed to long and
 * formatted by StringUtils before display.
 */
package com.welteza.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.guest.GuestDetailActivity;
import com.welteza.bean.GuestListInfo;
import com.welteza.utils.StringUtils;

import java.util.List;

/**
 * 我的访客登记列表：状态已由列表页换成文字，点击一行打开访客详情（带detailId和status）
 */
public class GuestListAdapter extends ArrayAdapter<GuestListInfo> {
    /**
     * Kept to build and start the detail intent from the click listener.
     */
    private Context context;

    public GuestListAdapter(Context context, List<GuestListInfo> list) {
        super(context, R.layout.list_item_guest_list, list);
        this.context = context;
    }

    /** 点击一行时打开的详情页 */
    protected Class<?> detailActivity() {
        // The default target, overridden by GuestApprovalListAdapter.
        return GuestDetailActivity.class;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GuestListInfo info = getItem(position);
        // convertView is not reused; every call inflates a new row, so no state from a previous
        // record can carry over.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_guest_list, null);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView reason = (TextView) view.findViewById(R.id.reason);
        TextView time = (TextView) view.findViewById(R.id.time);
        TextView regTime = (TextView) view.findViewById(R.id.reg_time);
        TextView state = (TextView) view.findViewById(R.id.state);
        LinearLayout whole = (LinearLayout) view.findViewById(R.id.whole);

        name.setText(info.getName());
        reason.setText(info.getDescription());
        time.setText(StringUtils.getTimeNosecend(StringUtils.toLong(info.getStartDate())));
        regTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(info.getRegTime())));
        // The status is shown exactly as stored and is passed on to the detail screen unchanged.
        state.setText(info.getStatus());
        whole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("detailId", info.getId());
                bundle.putString("status", info.getStatus());
                // detailActivity is called at click time, so an override in a subclass takes
                // effect.
                Intent intent = new Intent(context, detailActivity());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return view;
    }
}
