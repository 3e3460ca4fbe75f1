/*
 * Shows a paged list of guest registrations fetched with task id 500 and type 1. The first fetch
 * runs once, when the view is prepared and the page is visible. getList disables one or both pull
 * gestures, shows a progress dialog and posts a task whose parameter map carries the page number
 * and the isFristLoad and isLoadMore flags. refresh reads those flags back from the message's
 * parameter map to choose which gesture to stop and which to re-enable. The page field is shared
 * by all paths: pull-to-refresh and the broadcast receiver reset it to 1, load-more increments it,
 * and a failed load-more steps it back.
 */
package com.welteza.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welteza.R;
import com.welteza.adapter.GuestListAdapter;
import com.welteza.base.BaseFragment;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.GuestListInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.SerializableMap;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.xlistView.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuestRegApprovalsedFragmentTwo extends BaseFragment implements XListView.IXListViewListener {
    public static final String TAG = GuestRegApprovalsedFragmentTwo.class.getSimpleName();
    /**
     * isVisible, isPrepared and isFirst together gate lazyLoad so that the first fetch happens
     * only after the views exist, while the page is visible, and only once.
     */
    protected boolean isVisible;
    private boolean isPrepared;
    private boolean isFirst = true;
    View rootView;
    private List<GuestListInfo> mList;
    private GuestListInfo info;
    private MyReceiver receiver;
    /**
     * One-based page number sent as "pNo"; page 1 replaces the list in refresh, higher pages
     * append to it.
     */
    private int page = 1;
    GuestListAdapter mAdapter;
    /**
     * Scratch value reused while converting each item's status code into its display label.
     */
    private String status = "";
    private XListView approvalsedList;


    public static Fragment newInstance() {
        GuestRegApprovalsedFragmentTwo fragment = new GuestRegApprovalsedFragmentTwo();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept in a field, so recreating the view reuses it and the list
        // keeps its loaded rows.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.guest_list, null);
        }
        // A new receiver is registered on every view creation and unregistered in onDestroyView; a
        // broadcast with this action reloads page 1 like a pull-to-refresh.
        receiver = new MyReceiver();
        this.getActivity().registerReceiver(receiver, new IntentFilter("refuse.fragement.change"));
        // A cached rootView may still be attached to an earlier parent, and Android throws if a
        // view that already has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset to null make a repeated onDestroyView harmless.
        if (receiver != null) {
            this.getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }


    @Override
    public void onClick(View v) {


    }

    @Override
    protected void initFragmentView() {
        // Marks the views as ready, because getList dereferences approvalsedList.
        isPrepared = true;
        hideTopBack();
        approvalsedList = (XListView) rootView.findViewById(R.id.list);
        approvalsedList.setPullRefreshEnable(true);
        // Load-more stays off until a first successful response shows whether there is more than
        // one page.
        approvalsedList.setPullLoadEnable(false);
        approvalsedList.setXListViewListener(this);
        // The list and adapter are created only before the first load, so later calls keep the
        // rows already fetched.
        if (isFirst) {
            mList = new ArrayList<GuestListInfo>();
            mAdapter = new GuestListAdapter(getContext(), mList);
            approvalsedList.setAdapter(mAdapter);
        }
    }

    /**
     * Each request disables the gestures that could start a competing request: a first load blocks
     * both, load-more blocks refresh, and refresh blocks load-more. refresh restores them when the
     * response arrives.
     */
    public void getList(boolean isFristLoad, boolean isLoadMore) {
        ProgressDialogUtil.showMsgDialog(getContext());
        if (isFristLoad) {
            approvalsedList.setPullRefreshEnable(false);
            approvalsedList.setPullLoadEnable(false);

        } else {
            if (isLoadMore) {
                approvalsedList.setPullRefreshEnable(false);
            } else
                approvalsedList.setPullLoadEnable(false);

        }


        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("pNo", page);
        map.put("isFristLoad", isFristLoad);
        map.put("isLoadMore", isLoadMore);
        map.put("type", 1);
        // The task id must match the case handled in refresh, and the flags in the map are read
        // back there.
        MainService.newTask(new Task(500, map));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (this.getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            ProgressDialogUtil.dismissDialog();
        }

    }

    protected void lazyLoad() {
        // Clearing isFirst after the first call means later visibility changes do not fetch again;
        // after that, refreshes come only from gestures or the broadcast.
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }
        getList(true, false);
        isFirst = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the visibility logic on resume, so a page that was already visible before its
        // views were ready still gets its first load.
        if (this.getUserVisibleHint()) {
            setUserVisibleHint(true);
        }

    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected boolean refresh(Message msg) {
        // The base class decides whether this message is handled here at all.
        if (!super.refresh(msg))
            return false;
        // The request's parameter map, with the flags that getList always puts in it.
        HashMap<String, Object> map = ((SerializableMap) msg.getData().getSerializable("param")).getMap();

        switch (msg.what) {
            case 500:
                ProgressDialogUtil.dismissDialog();
                // No result object means no response; the toast depends on whether the network is
                // marked as available.
                if (msg.obj == null) {

                    if (!Constants.NetworkStatus) {
                        Constants.commonToast(getContext(), R.string.network_error);
                    } else {
                        Constants.commonToast(getContext(), "连接超时");
                    }
                    // A failed first load re-enables only refresh. A failed load-more undoes the
                    // increment, for example page 3 goes back to 2, so the next load-more requests
                    // page 3 again.
                    if (!(boolean) map.get("isFristLoad")) {
                        if (((boolean) map.get("isLoadMore"))) {
                            page--;
                            approvalsedList.stopLoadMore();
                            approvalsedList.setPullRefreshEnable(true);
                        } else {
                            approvalsedList.stopRefresh();

                        }
                    } else {
                        approvalsedList.setPullRefreshEnable(true);
                    }

                } else {
                    @SuppressWarnings("unchecked")
                    ConnResult<List<GuestListInfo>> result = (ConnResult<List<GuestListInfo>>) msg.obj;
                    if (result.getResultCode() == 0) { // 加载出数据
                        if (mList != null) {
                            // A refresh resets page to 1, so this branch replaces the old rows;
                            // other pages are appended.
                            if (page == 1) {
                                mList.clear();
                            }
                        }
                        Log.e("+++++++++", TAG);
                        if (result.getResultObject() != null) {
                            mList.addAll(result.getResultObject());

                            // The loop walks the whole list, including rows converted earlier.
                            // Their labels no longer match "0" to "5", and any other code is also
                            // left unchanged.
                            for (int i = 0; i < mList.size(); i++) {
                                info = (GuestListInfo) mList.get(i);
                                info.getReason();
                                status = info.getStatus();
                                if (status.equals("0")) {
                                    status = "待审核";
                                    info.setStatus(status);
                                } else if (status.equals("1")) {
                                    status = "待批准";
                                    info.setStatus(status);
                                } else if (status.equals("2")) {
                                    status = "审核驳回";
                                    info.setStatus(status);
                                } else if (status.equals("3")) {
                                    status = "已批准";
                                    info.setStatus(status);
                                } else if (status.equals("4")) {
                                    status = "批准驳回";
                                    info.setStatus(status);
                                } else if (status.equals("5")) {
                                    status = "作废";
                                    info.setStatus(status);

                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // After a first load both gestures are turned on. After a later request,
                        // the gesture that ran is stopped and the other one is re-enabled.
                        if ((boolean) map.get("isFristLoad")) {
                            approvalsedList.setPullRefreshEnable(true);
                            approvalsedList.setPullLoadEnable(true);

                        } else {
                            if ((boolean) map.get("isLoadMore")) {
                                approvalsedList.stopLoadMore();
                                approvalsedList.setPullRefreshEnable(true);
                            } else {
                                approvalsedList.stopRefresh();
                                approvalsedList.setPullLoadEnable(true);

                            }
                        }

                        // Runs after the re-enabling above so it can override it; for example,
                        // with 3 total pages and page 3 loaded, load-more is turned off.
                        if (result.getTotalPage() <= page) {
                            approvalsedList.setPullLoadEnable(false);
                        }
                    } else {
                        // A non-zero result code is handled like a failed request, including the
                        // page rollback for load-more.
                        Constants.commonToast(getContext(), R.string.no_data);
                        if (!(boolean) map.get("isFristLoad")) {
                            if (((boolean) map.get("isLoadMore"))) {
                                page--;
                                approvalsedList.stopLoadMore();
                                approvalsedList.setPullRefreshEnable(true);
                            } else {
                                approvalsedList.stopRefresh();

                            }
                        } else {
                            approvalsedList.setPullRefreshEnable(true);
                        }

                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onRefresh(int id) {
        // A pull-to-refresh always restarts from the first page.
        page = 1;
        getList(false, false);
    }

    @Override
    public void onLoadMore(int id) {
        // The page is advanced before the request; refresh rolls it back if that page fails.
        page++;
        getList(false, true);
    }

    /**
     * Reacts to any broadcast it was registered for by reloading page 1.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            getList(false, false);
        }
    }


}
