/*
 * Shows GuestListInfo rows requested with task 201 and a type of 2 as a paged, pull-to-refresh
 * list. The first load waits until initFragmentView has marked the view prepared and the tab is
 * visible. Pull gestures and broadcasts handled by MyReceiver start later loads. getList sends the
 * page and mode flags, and refresh reads them back with the reply. refresh then rebuilds or
 * extends mList, converts status codes into labels and re-enables the gestures. All paths share
 * the page field, which is stepped back when a load-more fails or returns a non-zero code.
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

public class GuestRegApprovalsedFragment extends BaseFragment implements XListView.IXListViewListener{

    public static final String TAG = GuestRegApprovalsedFragment.class.getSimpleName();
    View rootView;

    private XListView approvalsedList;

    private List<GuestListInfo> mList;
    private GuestListInfo info;
    private boolean isFirst = true;
    private boolean isPrepared;
    protected boolean isVisible;
    /**
     * One-based page sent as "pNo". onRefresh and MyReceiver reset it to 1, and onLoadMore
     * advances it.
     */
    private int page = 1;
    private String status = "";
    GuestListAdapter mAdapter;
    private MyReceiver receiver;

    public static Fragment newInstance() {
        GuestRegApprovalsedFragment result = new GuestRegApprovalsedFragment();

        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated once with no parent; later view creations return this cached view.
            rootView = inflater.inflate(R.layout.guest_list, null);
        }
        // register only once; onDestroy unregisters this single receiver
        if (receiver == null) {
            receiver = new MyReceiver();
            // It is registered on the activity, so broadcasts reach this fragment even while its
            // tab is hidden.
            getActivity().registerReceiver(receiver,
                    new IntentFilter("refuse.fragement.change"));
        }
        // The cached view may still be attached to an earlier container, and must be detached
        // before it is returned because a view cannot have two parents.
        ViewGroup mViewGroup = (ViewGroup) rootView.getParent();
        if (mViewGroup != null) {
            mViewGroup.removeAllViews();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void initFragmentView() {
        // From here on lazyLoad may run, since the list view field it uses is set just below.
        isPrepared = true;
        hideTopBack();
        approvalsedList = (XListView) rootView.findViewById(R.id.list);

        approvalsedList.setPullRefreshEnable(true);
        approvalsedList.setPullLoadEnable(false);
        approvalsedList.setXListViewListener(this);

        // Rows and adapter are created only before the first load, so a repeated call keeps what
        // was fetched.
        if(isFirst){
            mList = new ArrayList<GuestListInfo>();
            mAdapter = new GuestListAdapter(getContext(), mList);
            approvalsedList.setAdapter(mAdapter);
        }

    }

    /**
     * A first load blocks both gestures, a load-more blocks refresh, and a reload blocks
     * load-more. refresh re-enables them once the reply arrives, so two requests cannot overlap
     * from the list.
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
        // The request carries the page, both mode flags and a fixed type of 2. refresh reads the
        // flags back from the reply's "param" map to pick the matching cleanup.
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("pNo", page);
        param.put("isFristLoad", isFristLoad);
        param.put("isLoadMore", isLoadMore);
        param.put("type", 2);
        MainService.newTask(new Task(201,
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

        case 201:
            ProgressDialogUtil.dismissDialog();
            // No reply object arrived; the toast text depends on Constants.NetworkStatus.
            // Pull-to-refresh is turned back on for every mode, including a failed first load.
            if (msg.obj == null) {
                if (Constants.NetworkStatus == false) {
                    Constants.commonToast(getContext(),
                            R.string.network_error);
                } else {

                    Constants.commonToast(getContext(), "连接超时");
                }
                approvalsedList.setPullRefreshEnable(true);
                if (!(Boolean)param.get("isFristLoad").equals(true))
                {
                    if ((Boolean)param.get("isLoadMore").equals(true)) {
                        // Undoes the onLoadMore increment: page 4 goes back to 3, so the next pull
                        // asks for page 4 again.
                        page--;
                        approvalsedList.stopLoadMore();
                        approvalsedList.setPullRefreshEnable(true);
                    } else {
                        approvalsedList.stopRefresh();
                    }
                }
            } else {
                ConnResult<List<GuestListInfo>> roomReady = (ConnResult<List<GuestListInfo>>) msg.obj;

                if (roomReady.getResultCode() == 0) {

                    // Page 1 replaces the rows and later pages append, so a reload never mixes old
                    // and new rows.
                    if (mList != null && page == 1) {
                        mList.clear();
                    }

                    if (roomReady.getResultObject() != null) {
                        mList.addAll(roomReady.getResultObject());
                    // Walks the whole list, so rows converted on earlier pages are met again.
                    // Their labels match none of "0" to "5" and stay unchanged, like any unknown
                    // code.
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
                    // A first load enables both gestures; the page check below may turn load-more
                    // off again.
                    if ((Boolean)param.get("isFristLoad").equals(true)) {
                        approvalsedList.setPullRefreshEnable(true);
                        approvalsedList.setPullLoadEnable(true);

                    } else if ((Boolean)param.get("isLoadMore").equals(true)) {
                        approvalsedList.stopLoadMore();
                        approvalsedList.setPullRefreshEnable(true);
                    } else {
                        approvalsedList.stopRefresh();

                        approvalsedList.setPullLoadEnable(true);
                    }
                    // Load-more is only disabled here, never enabled. With getTotalPage() 1 and
                    // page 1 it goes off; otherwise it keeps the state set above or left by
                    // getList.
                    if (roomReady.getTotalPage() <= page) {
                        approvalsedList.setPullLoadEnable(false);
                    }

                } else {
                    // A non-zero code keeps the current rows, rolls back a failed load-more page,
                    // stops the active pull indicator and turns pull-to-refresh back on.
                    Constants.commonToast(getContext(),
                            R.string.no_data);
                    approvalsedList.setPullRefreshEnable(true);
                    if (!(Boolean)param.get("isFristLoad").equals(true))
                    {
                        if ((Boolean)param.get("isLoadMore").equals(true)) {
                            page--;
                            approvalsedList.stopLoadMore();
                            approvalsedList.setPullRefreshEnable(true);
                        } else {
                            approvalsedList.stopRefresh();
                        }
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
        // Runs only once the view is prepared, the tab is visible and no first load has been made.
        // isFirst goes false after sending, so a failed first load is not repeated here.
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }
        getList(true,false);
        isFirst = false;
    }

    @Override
    public void onRefresh(int id) {
        // The id is unused; setting page to 1 makes the reply replace the rows.
        page = 1;
        getList(false,false);

    }

    @Override
    public void onLoadMore(int id) {
        // Advanced before sending; the failure paths in refresh step it back.
        page++;
        getList(false,true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the visibility logic on resume, so a first load skipped before the view was
        // prepared can run now.
        if (this.getUserVisibleHint()) {

            setUserVisibleHint(true);
        }
    }

    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Same reset and reload as onRefresh, started by a "refuse.fragement.change"
            // broadcast. The progress dialog and gesture blocking of getList apply here too.
            page = 1;
            getList(false,false);
        }

    }
}
