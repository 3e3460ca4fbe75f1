/*
 * Paged approval list of PAHInfo records fetched as MainService task 207. The first load happens
 * once, from lazyLoad, when the view is ready and the page becomes visible; later loads come only
 * from the XListView's refresh and load-more gestures. refresh reads the page mode back from the
 * reply's "param" map to update the rows and gesture states. Resuming re-applies the visibility
 * hint but does not reload, because isFirst is already false after the first load.
 */
package com.welteza.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welteza.R;
import com.welteza.adapter.PAHAdapter2;
import com.welteza.base.BaseFragment;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.PAHInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.SerializableMap;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.xlistView.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ParkingApprovalListFragment extends BaseFragment implements XListView.IXListViewListener {

    private XListView listView;
    /**
     * 1-based page: onRefresh resets it, onLoadMore increments it, and a rejected load-more reply
     * decrements it.
     */
    private int page = 1;
    private List<PAHInfo> list;
    private PAHAdapter2 adapter;
    protected boolean isVisible;
    /**
     * 标志位，标志Fragment已经初始化完成。
     */
    private boolean isPrepared;
    /**
     * True until lazyLoad has started the first load; it also keeps initFragmentView from
     * rebuilding the list and adapter.
     */
    private boolean isFirst = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated once and kept; a remaining parent is emptied so the view can be attached again.
        if (rootView == null) {
            rootView = inflater.inflate(
                    R.layout.apply_for_parking_space2_approval, container,
                    false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        return rootView;
    }

    @Override
    protected void initFragmentView() {
        isPrepared = true;
        listView = (XListView) rootView.findViewById(R.id.list_car_approval);

         // The list, adapter and gesture listener are set up only on the first call.
         if(isFirst) {
             list=new ArrayList<PAHInfo>();
             adapter = new PAHAdapter2(getContext(), R.layout.list_item_parking_space, list);
             listView.setAdapter(adapter);
             listView.setXListViewListener(this);
         }
    }


    /**
     * 获取页面的可见状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible triggers lazyLoad, which starts a load only the first time.
        if (getUserVisibleHint()) {
            isVisible = true;
            //加载正在审批数据
            lazyLoad();
        } else {
            isVisible = false;
        }
    }
    /**
     * 加载正在审批的数据
     */

    protected void lazyLoad() {
        // Both conditions are needed: visibility can be reported before initFragmentView has found
        // listView.
        if (!isPrepared || !isVisible) {
            return;
        }

        if(isFirst){
            getCarRegisterList(true,false);
            // These run right after the request is queued, not after the reply, so both gestures
            // are already enabled again while the first load is pending.
            listView.setPullRefreshEnable(true);
            listView.setPullLoadEnable(true);
            isFirst = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            // Replays the hint for a visible fragment; since isFirst is false after the first
            // load, this does not fetch again.
            setUserVisibleHint(true);
        }
    }

    @Override
    protected void setOnClickListener() {

    }

    /**
     * 获取登记记录的列表
     *
     * @param isFristLoad
     * @param isLoadMore
     */
    private void getCarRegisterList(boolean isFristLoad, boolean isLoadMore) {
        ProgressDialogUtil.showMsgDialog(getContext());
        // Switches off the gesture that could overlap this request; refresh restores the states
        // when the reply arrives.
        if (isFristLoad) {
            listView.setPullRefreshEnable(false);
            listView.setPullLoadEnable(false);
        } else if (isLoadMore) {
            listView.setPullRefreshEnable(false);
        } else {
            listView.setPullLoadEnable(false);
        }

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("pNo", page);
        map.put("isFristLoad", isFristLoad);
        map.put("isLoadMore", isLoadMore);
        Task t = new Task(207, map);
        MainService.newTask(t);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean refresh(Message msg) {
        // No base-class check runs first; the param map is read from every message before
        // switching on what.
        HashMap<String, Object> map = ((SerializableMap) msg.getData().getSerializable("param")).getMap();
        switch (msg.what) {
            case 207://审批列表
                ProgressDialogUtil.dismissDialog();
                if (msg.obj == null) {
                    // With no reply object, all rows are dropped before the error toast, whichever
                    // page was requested.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    if(!Constants.NetworkStatus)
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
                    ConnResult<List<PAHInfo>> result = (ConnResult<List<PAHInfo>>) msg.obj;
                    // Page 1 clears the rows before the result code is checked, so a refresh
                    // starts from an empty list even if the reply is rejected.
                    if(list!=null&&page==1)
                        list.clear();
                    if (result.getResultCode()==0){
                        if (result.getResultObject() != null) {
                            list.addAll(result.getResultObject());
                        }
                        adapter.notifyDataSetChanged();
                        if ((Boolean) map.get("isFristLoad")) {
                            listView.setPullRefreshEnable(true);
                        } else if ((Boolean) map.get("isLoadMore")) {
                            listView.stopLoadMore();
                            listView.setPullRefreshEnable(true);
                        } else {
                            listView.stopRefresh();
                            listView.setPullLoadEnable(true);
                        }
                        // Placed after the mode branch so it wins: with totalPage 2, the page-2
                        // reply turns load-more off.
                        if (result.getTotalPage() <= page) {
                            listView.setPullLoadEnable(false);
                        }
                    }else{
                        // A rejected reply empties the whole list even on a load-more, shows the
                        // no-data toast and disables load-more; a load-more also gets page stepped
                        // back.
                        list.clear();
                        adapter.notifyDataSetChanged();
                        Constants.commonToast(getContext(), R.string.no_data);
                        listView.setPullLoadEnable(false);
                        if (!(Boolean) map.get("isFristLoad")) {
                            if ((Boolean) map.get("isLoadMore")) {
                                page--;
                                listView.stopLoadMore();
                                listView.setPullRefreshEnable(true);
                            } else{
                                listView.stopRefresh();
                            }
                        }
                    }
                    // Runs after either branch, so the adapter is refreshed whether rows were
                    // added or cleared.
                    adapter.notifyDataSetChanged();
                }

                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh(int type) {
        page =1;
        getCarRegisterList(false, false);
    }

    @Override
    public void onLoadMore(int type) {
        page++;
        getCarRegisterList(false, true);
    }
}
