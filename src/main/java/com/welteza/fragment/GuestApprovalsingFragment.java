/*
 * Shows GuestListInfo rows fetched with task 202 as a paged, pull-to-refresh list that reloads
 * from page 1 when the fragment resumes while visible. The first load runs through lazyLoad once
 * initFragmentView has marked the view prepared. setUserVisibleHint sets isState, and onResume
 * consumes it by clearing mList and requesting page 1. getList disables the competing pull gesture
 * and sends the page with two mode flags. refresh reads the flags back, replaces or extends mList,
 * turns status codes into labels and re-enables the gestures.
 */
package com.welteza.fragment;

import android.os.Bundle;
import android.os.Message;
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

public class GuestApprovalsingFragment extends BaseFragment implements XListView.IXListViewListener{

    public static final String TAG = GuestApprovalsingFragment.class.getSimpleName();
    View rootView;

    private XListView approvalsingList;
    List<GuestListInfo> mList;
    private GuestListInfo info;
    private boolean isFirst = true;
    protected boolean isVisible;// 是否可见
    private boolean isPrepared;// 标志位，标志已经初始化完成
    /**
     * isState is true while the tab is visible and no reload has been started for it. onResume
     * reloads only while it holds.
     */
    private boolean isState;
    private String status = "";
    /**
     * One-based page sent as "pNo". onRefresh and onResume reset it to 1, and onLoadMore advances
     * it.
     */
    private int page = 1;
    GuestApprovalListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated once with attachToRoot false, so the container only supplies layout
            // parameters; later calls return the same view.
            rootView = inflater.inflate(R.layout.guest_list, container, false);
        }

        // A reused rootView may still be a child of an earlier container. It is detached there
        // first, because a view that has a parent cannot be added again.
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
        hideTopBack();
        approvalsingList = (XListView) rootView.findViewById(R.id.list);

        approvalsingList.setPullRefreshEnable(true);
        approvalsingList.setPullLoadEnable(false);
        approvalsingList.setXListViewListener(this);

        // The list and adapter are created only before the first load, so a repeated call keeps
        // the rows already fetched.
        if (isFirst) {

            mList = new ArrayList<GuestListInfo>();
            mAdapter = new GuestApprovalListAdapter(getContext(), mList);
            approvalsingList.setAdapter(mAdapter);
        }


    }

    /**
     * Within this class every call passes false for isFristLoad, so only the load-more and reload
     * modes occur. The gesture belonging to the other mode stays off until refresh handles the
     * reply.
     */
    public void getList(final boolean isFristLoad,final boolean isLoadMore) {
        ProgressDialogUtil.showMsgDialog(getContext());
        if (isFristLoad) {

            approvalsingList.setPullRefreshEnable(false);
            approvalsingList.setPullLoadEnable(false);
        } else if (isLoadMore) {

            approvalsingList.setPullRefreshEnable(false);
        } else {

            approvalsingList.setPullLoadEnable(false);
        }

        // The mode flags go out with the request, and refresh reads them back from the reply's
        // "param" map.
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("pNo", page);
        param.put("isFristLoad", isFristLoad);
        param.put("isLoadMore", isLoadMore);
        MainService.newTask(new Task(202,
                param));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isState is set on every visible hint, including the one onResume issues itself. So each
        // resume while visible ends in a reload unless lazyLoad has just sent the first one.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            isState = true;
            lazyLoad();
        } else {
            isVisible = false;
            isState = false;
        }
    }

    protected void lazyLoad() {
        // The first load is made when the page is first shown, also when it is shown while
        // already resumed (no onResume follows then); the reload onResume owes is then done.
        // Later loads come from onResume.
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }
        isFirst = false;
        isState = false;
        getList(false,false);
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
            case 202:

                ProgressDialogUtil.dismissDialog();
                // No reply object arrived; the toast text depends on Constants.NetworkStatus, and
                // the active pull indicator is stopped.
                if (msg.obj == null) {
                    if (Constants.NetworkStatus == false) {
                        Constants.commonToast(getContext(),
                                R.string.network_error);
                    } else {

                        Constants.commonToast(getContext(), "连接超时");
                    }
                    if (!(Boolean)param.get("isFristLoad").equals(true))
                    {
                        //如果不是初始化加载就调用相关的关闭方法
                        if ((Boolean)param.get("isLoadMore").equals(true)) {
                            approvalsingList.stopLoadMore();
                            approvalsingList.setPullRefreshEnable(true);
                        } else {
                            approvalsingList.stopRefresh();
                        }
                    }
                } else {

                    ConnResult<List<GuestListInfo>> roomReady = (ConnResult<List<GuestListInfo>>) msg.obj;
                    if (roomReady.getResultCode() == 0) {

                        // Page 1 replaces the rows and later pages append: 15 rows on page 1
                        // followed by 15 on page 2 leave 30.
                        if (mList != null && page == 1) {
                            mList.clear();
                        }

                        if (roomReady.getResultObject() != null) {
                            mList.addAll(roomReady.getResultObject());


                        // Runs over the whole list, so rows converted earlier are seen again.
                        // Their labels match none of "0" to "5" and are left alone, as are unknown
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

                        // A reload turns load-more on here. After a load-more it stays enabled as
                        // getList left it, unless the check below disables it.
                        if ((Boolean)param.get("isFristLoad").equals(true)) {
                            approvalsingList.setPullRefreshEnable(true);

                        } else if ((Boolean)param.get("isLoadMore").equals(true)) {
                            approvalsingList.stopLoadMore();
                            approvalsingList.setPullRefreshEnable(true);
                        } else {
                            approvalsingList.stopRefresh();
                            approvalsingList.setPullLoadEnable(true);
                        }
                        // Load-more is only ever switched off here: getTotalPage() 2 with page 2
                        // disables it, and with page 1 it stays on.
                        if (roomReady.getTotalPage() <= page) {
                            approvalsingList.setPullLoadEnable(false);
                        }

                    } else {
                        // A non-zero code on page 1 empties the list, so the redraw below shows no
                        // rows. On later pages the loaded rows stay.
                        if (mList != null && page == 1) {
                            mList.clear();
                        }

                        Constants.commonToast(getContext(),
                                R.string.no_data);
                        if (!(Boolean)param.get("isFristLoad").equals(true))
                        {
                            if ((Boolean)param.get("isLoadMore").equals(true)) {
                                // Steps page back, for example from 3 to 2, so the next pull
                                // requests page 3 again.
                                page--;
                                approvalsingList.stopLoadMore();

                                approvalsingList.setPullRefreshEnable(true);
                            } else {
                                approvalsingList.stopRefresh();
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
    public void onRefresh(int id) {
        // The id is unused; setting page to 1 makes the reply replace mList.
        page = 1;
        getList(false,false);

    }

    @Override
    public void onLoadMore(int id) {
        // Advanced before sending; a non-zero reply code steps it back.
        page++;
        getList(false,true);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-applies visibility, which sets isState and gives lazyLoad a chance to make the first
        // load now that the view may be prepared.
        if (this.getUserVisibleHint()) {

            setUserVisibleHint(true);
        }
        // The list is cleared and redrawn before page 1 is requested, so old rows are not shown
        // while the reload runs.
        if (isState) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            page = 1;
            getList(false,false);
            isState = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
