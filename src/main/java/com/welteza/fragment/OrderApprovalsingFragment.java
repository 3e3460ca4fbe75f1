/*
 * Paged OrderListInfo list that sends MainService task 47 with the same keys and flags as
 * OrderApprovalsdeFragment and handles the reply in refresh the same way. A request is issued only
 * from onResume, when visibility has set isState, and from the XListView gestures; lazyLoad just
 * clears isFirst. The list listener is attached in initFragmentView, so setOnClickListener has
 * nothing to do, and each successful non-empty reply logs the whole loaded list.
 */
package com.welteza.fragment;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welteza.R;
import com.welteza.adapter.OrderListInfoAdapter;
import com.welteza.base.BaseFragment;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.OrderListInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.SerializableMap;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.xlistView.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderApprovalsingFragment extends BaseFragment implements XListView.IXListViewListener {
    private List<OrderListInfo> mList;//列表数据源
    private OrderListInfoAdapter mAdapter;//列表适配器

    private XListView listView;//预定预约
    /**
     * Requested page, starting at 1. onRefresh resets it, onLoadMore raises it before sending, and
     * a rejected load-more reply lowers it again.
     */
    private int page = 1;
    /* 标志位，标志已经初始化完成 */
    private boolean isPrepared;
    /**
     * 是否显示
     */
    private boolean isVisible;

    private boolean isFirst = true;
    /**
     * Reload trigger consumed by onResume. setUserVisibleHint raises it on show and drops it on
     * hide.
     */
    private boolean isState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated once and then reused; any previous parent is emptied before it is
        // handed back.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.guest_list, container,false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        return rootView;
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initFragmentView() {
        isPrepared = true;
        listView= (XListView) rootView.findViewById(R.id.list);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        // The listener is attached on every call, while the list and adapter below are created
        // only before lazyLoad has cleared isFirst.
        listView.setXListViewListener(this);
        if(isFirst) {
            mList = new ArrayList<OrderListInfo>();
            mAdapter = new OrderListInfoAdapter(getContext(), mList);
            listView.setAdapter(mAdapter);
        }
    }
    /**
     * 获取列表
     *
     * @param isFristLoad
     * @param isLoadMore
     */
    public void getList(boolean isFristLoad, boolean isLoadMore) {
        // Disables whichever gesture could overlap the pending request; the reply handler in
        // refresh restores it.
        ProgressDialogUtil.showMsgDialog(getContext());
        if (isFristLoad) {
            listView.setPullRefreshEnable(false);
            listView.setPullLoadEnable(false);
        } else if (isLoadMore) {
            listView.setPullRefreshEnable(false);
        } else {
            listView.setPullLoadEnable(false);
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("pNo", page);
        map.put("isFristLoad", isFristLoad);
        map.put("isLoadMore", isLoadMore);
        // The page and mode flags ride in the task map so refresh can read them back from the
        // reply's "param" entry.
        Task t = new Task(47, map);
        MainService.newTask(t);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Showing sets isState for the next onResume; hiding clears it and closes any open
        // progress dialog.
        if (getUserVisibleHint()) {
            isState = true;
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            isState = false;
            ProgressDialogUtil.dismissDialog();
        }
    }

    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        if(isFirst){
            isFirst = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaying the visible hint re-raises isState, so a resume while shown always restarts
        // from an empty list at page 1.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
        if (isState) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            page = 1;
            getList(false, false);
            isState = false;
        }
    }
    @Override
    protected boolean refresh(Message msg) {
        // Stops at once when the base handler returns false for this message.
        if (!super.refresh(msg))
            return false;
        HashMap<String, Object> map = ((SerializableMap) msg.getData().getSerializable("param")).getMap();
        switch (msg.what) {
            case 47:
                ProgressDialogUtil.dismissDialog();
                // No reply object: a network-error or timeout toast, then the XListView is put
                // back in a usable state for the mode that map records.
                if (msg.obj == null) {
                    if (!Constants.NetworkStatus)
                        Constants.commonToast(getContext(), R.string.network_error);
                    else Constants.commonToast(getContext(), "连接超时");
                    if (!(Boolean) map.get("isFristLoad")) {
                        if ((Boolean) map.get("isLoadMore")) {
                            listView.stopLoadMore();
                            listView.setPullRefreshEnable(true);
                        } else
                            listView.stopRefresh();
                    }
                } else {
                    ConnResult<List<OrderListInfo>> result = (ConnResult<List<OrderListInfo>>) msg.obj;
                    if (result.getResultCode() == 0) {
                        // Clearing only for page 1 makes a refresh replace the rows and a
                        // load-more extend them.
                        if (mList != null && page == 1)
                            mList.clear();
                        if (result.getResultObject() != null) {
                            mList.addAll(result.getResultObject());
                            // Logs the complete list after each append, so the output grows with
                            // every page loaded.
                            Log.d("BaseFragment&&&&&&&&",mList.toString());
                        }
                        mAdapter.notifyDataSetChanged();
                        if ((Boolean) map.get("isFristLoad")) {
                            listView.setPullRefreshEnable(true);
                        } else if ((Boolean) map.get("isLoadMore")) {
                            listView.stopLoadMore();
                            listView.setPullRefreshEnable(true);
                        } else {
                            listView.stopRefresh();
                            listView.setPullLoadEnable(true);
                        }
                        // Runs last so it can switch load-more off even after the branch above
                        // enabled it, e.g. page 2 of 2.
                        if (result.getTotalPage() <= page) {
                            listView.setPullLoadEnable(false);
                        }
                    } else {
                        Constants.commonToast(getActivity(), result.getMessage());
                        if (!(Boolean) map.get("isFristLoad")) {
                            if ((Boolean) map.get("isLoadMore")) {
                                // Rolls back the increment from onLoadMore so retrying fetches the
                                // same page.
                                page--;
                                listView.stopLoadMore();
                                listView.setPullRefreshEnable(true);
                            } else
                                listView.stopRefresh();
                        }
                    }
                }
                break;
        }
        return true;
    }


    @Override
    protected void setOnClickListener() {

    }

    @Override
    public void onRefresh(int type) {
        page = 1;
        getList(false, false);
    }

    @Override
    public void onLoadMore(int type) {
        page++;
        getList(false, true);
    }
}
