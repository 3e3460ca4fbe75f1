/*
 * Inherits GuestListAdapter's rows and click extras (detailId and status) and only changes the
 * screen that a click opens.
 */
package com.welteza.adapter;

import android.content.Context;

import com.welteza.activity.guest.GuestApprovalDetailActivity;
import com.welteza.bean.GuestListInfo;

import java.util.List;

/**
 * 访客审批列表：行与我的登记列表相同，点击打开审批详情
 */
public class GuestApprovalListAdapter extends GuestListAdapter {

    public GuestApprovalListAdapter(Context context, List<GuestListInfo> list) {
        super(context, list);
    }

    @Override
    protected Class<?> detailActivity() {
        return GuestApprovalDetailActivity.class;
    }
}
