/*
 * Shows a tab of GuestListInfo rows as a paged, pull-to-refresh list, fetched with task 203. The
 * first fetch waits until initFragmentView has marked the view prepared and the tab is visible.
 * Later fetches come from pull-to-refresh, load-more and a broadcast receiver. getList sends the
 * page number and two mode flags. refresh handles the reply: it rebuilds or extends mList, turns
 * numeric status codes into display labels and re-enables the pull gestures that getList switched
 * off. All these paths share the page field, which is stepped back when a load-more fails.
 */
package com.welteza.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welteza.R;
import com.welteza.adapter.GuestApprovalListAdapter;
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

public class GuestApprovalsedFragment extends BaseFragment implements XListView.IXListViewListener{

    public static final String TAG = GuestApprovalsedFragment.class.getSimpleName();
    /**
     * Kept across view recreation: onCreateView inflates it once and afterwards returns the same
     * view.
     */
    View rootView;

    private XListView approvalsedList;

    private List<GuestListInfo> mList;
    private GuestListInfo info;
    private boolean isFirst = true;
    private boolean isPrepared;
    protected boolean isVisible;
    /**
     * One-based page sent as "pNo". onRefresh resets it to 1, and onLoadMore advances it before
     * the request.
     */
    private int page = 1;
    private String status = "";
    GuestApprovalListAdapter mAdapter;
    private BroadcastReceiver receiver;

    public static Fragment newInstance() {
        GuestApprovalsedFragment result = new GuestApprovalsedFragment();

        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.guest_list, null);
        }
        // the approval screen announces a decision; this tab then reloads from page 1
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onRefresh(0);
                }
            };
            // It is registered on the activity, so it fires even while this tab is hidden, until
            // onDestroy unregisters it.
            getActivity().registerReceiver(receiver, new IntentFilter("approvals.fragement.change"));
        }
        // A cached rootView may still sit inside an earlier container, and Android refuses to add
        // a view that already has a parent, so that container is emptied first.
        ViewGroup mViewGroup = (ViewGroup) rootView.getParent();
        if (mViewGroup != null) {
            mViewGroup.removeAllViews();
        }
        return rootView;
    }

    @Override
    protected void initFragmentView() {
        // Lets lazyLoad proceed from now on; the list view field it needs is set just below.
        isPrepared = true;
        hideTopBack();
        approvalsedList = (XListView) rootView.findViewById(R.id.list);

        approvalsedList.setPullRefreshEnable(true);
        approvalsedList.setPullLoadEnable(false);
        approvalsedList.setXListViewListener(this);

        // Rows and adapter are built only before the first fetch, so a repeated call keeps the
        // data already loaded.
        if(isFirst){
            mList = new ArrayList<GuestListInfo>();
            mAdapter = new GuestApprovalListAdapter(getContext(), mList);
            approvalsedList.setAdapter(mAdapter);
        }

    }

    /**
     * The flags pick one of three modes: first load, next page, or reload of the current page. The
     * gesture that could start a competing request is switched off here, and refresh switches it
     * back on: first load blocks both gestures, load-more blocks refresh, and reload blocks
     * load-more.
     */
    public void getList(final boolean isFristLoad,final boolean isLoadMore) {
        ProgressDialogUtil.showMsgDialog(getContext());
        if (isFristLoad) {

            approvalsedList.setPullRefreshEnable(false);
            approvalsedList.setPullLoadEnable(false);
        } else if (isLoadMore) {

            approvalsedList.setPullRefreshEnable(false);
        } else {

            approvalsedList.setPullLoadEnable(false);
        }
        // refresh reads these flags back from the reply's "param" map to know which mode finished.
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("pNo", page);
        param.put("isFristLoad", isFristLoad);
        param.put("isLoadMore", isLoadMore);
        MainService.newTask(new Task(203,
                param));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected boolean refresh(Message msg) {
        if (!super.refresh(msg)) {
            return false;
        }
        SerializableMap serializableMap = (SerializableMap) msg.getData()
                .getSerializable("param");
        HashMap<String, Object> param = serializableMap.getMap();
        switch (msg.what) {

            case 203:
                ProgressDialogUtil.dismissDialog();
                // No reply object arrived; the toast text depends on Constants.NetworkStatus.
                if (msg.obj == null) {
                    if (Constants.NetworkStatus == false) {
                        Constants.commonToast(getContext(),
                                R.string.network_error);
                    } else {

                        Constants.commonToast(getContext(), "连接超时");
                    }
                    if (!(Boolean)param.get("isFristLoad").equals(true))
                    {
                        if ((Boolean)param.get("isLoadMore").equals(true)) {
                            // Undoes the onLoadMore increment: a failed request for page 3 sets
                            // page back to 2, so the next pull asks for page 3 again.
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
                    ConnResult<List<GuestListInfo>> roomReady = (ConnResult<List<GuestListInfo>>) msg.obj;

                    if (roomReady.getResultCode() == 0) {

                        // Page 1 replaces the rows and later pages append: 10 rows from a reload
                        // plus 10 from a load-more leave 20 in mList.
                        if (mList != null && page == 1) {
                            mList.clear();
                        }

                        if (roomReady.getResultObject() != null) {
                            mList.addAll(roomReady.getResultObject());
                        // Walks all of mList, so rows converted on earlier pages are met again.
                        // Their labels match none of "0" to "5" and stay unchanged, as do unknown
                        // codes.
                        for (int i = 0; i < mList.size(); i++) {
                            info = mList.get(i);
                            info.getReason();

                            status = info.getStatus();

                            if(status.equals("0")){

                                status = "待审核";
                                info.setStatus(status);

                            }else if(status.equals("1")){

                                status = "待批准";
                                info.setStatus(status);

                            }else if(status.equals("2")){

                                status = "审核驳回";
                                info.setStatus(status);

                            }else if(status.equals("3")){

                                status = "已批准";
                                info.setStatus(status);

                            }else if(status.equals("4")){

                                status = "批准驳回";
                                info.setStatus(status);

                            }else if(status.equals("5")){

                                status = "作废";
                                info.setStatus(status);

                            }
                        }
                        }
                        mAdapter.notifyDataSetChanged();
                        // Restores what getList switched off for this mode. A reload also turns
                        // load-more on, which the page check below may undo.
                        if ((Boolean)param.get("isFristLoad").equals(true)) {
                            approvalsedList.setPullRefreshEnable(true);

                        } else if ((Boolean)param.get("isLoadMore").equals(true)) {
                            approvalsedList.stopLoadMore();
                            approvalsedList.setPullRefreshEnable(true);
                        } else {
                            approvalsedList.stopRefresh();

                            approvalsedList.setPullLoadEnable(true);
                        }
                        // With getTotalPage() 3, page 2 keeps load-more on and page 3 turns it
                        // off.
                        if (roomReady.getTotalPage() <= page) {
                            approvalsedList.setPullLoadEnable(false);
                        } else {
                            approvalsedList.setPullLoadEnable(true);
                        }

                    } else {
                        // A non-zero result code leaves the list and page as they were, stops the
                        // active pull indicator and lets the user pull again.
                        Constants.commonToast(getContext(),
                                R.string.no_data);
                        if (!(Boolean)param.get("isFristLoad").equals(true))
                        {
                            if ((Boolean)param.get("isLoadMore").equals(true)) {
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When visible, the tab tries the one-time first load. When hidden, it closes the progress
        // dialog left by a pending request.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            ProgressDialogUtil.dismissDialog();
        }
    }

    protected void lazyLoad() {
        // A first load needs a prepared view, a visible tab and no earlier first load. isFirst
        // turns false once the request is sent, so a failed first load is not repeated here; the
        // user pulls to retry.
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }
        getList(true,false);
        isFirst = false;
    }

    @Override
    public void onRefresh(int id) {
        // The id is unused, and the receiver passes 0. Setting page to 1 makes the reply replace
        // mList.
        page = 1;
        getList(false,false);

    }

    @Override
    public void onLoadMore(int id) {
        // Advanced before sending; refresh steps it back if the request fails or returns a
        // non-zero code.
        page++;
        getList(false,true);
    }

    @Override
    public void onDestroy() {
        // Removes the receiver registered once in onCreateView.
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-runs the visibility logic on resume, so a first load skipped while the view was not
        // yet prepared can run now.
        if (this.getUserVisibleHint()) {

            setUserVisibleHint(true);
        }
    }
}
