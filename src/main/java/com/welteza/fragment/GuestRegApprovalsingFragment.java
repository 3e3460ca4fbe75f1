/*
 * Shows a paged guest registration list fetched with task id 200, using the same request and
 * response pattern as the other list pages. Loading is driven by onResume, not lazyLoad:
 * setUserVisibleHint(true) sets isState, and the next onResume while visible clears the list and
 * fetches page 1 as a refresh. lazyLoad only clears isFirst, which keeps initFragmentView from
 * recreating the list and adapter. The page field is shared: refresh and resume reset it to 1,
 * load-more increments it, and a failed load-more steps it back.
 */
package com.welteza.fragment;

import android.os.Bundle;
import android.os.Message;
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

public class GuestRegApprovalsingFragment extends BaseFragment implements XListView.IXListViewListener {
    protected boolean isVisible;
    private boolean isPrepared;
    /**
     * Set while the page is visible and consumed by onResume to trigger exactly one reload per
     * resume.
     */
    private boolean isState;
    private boolean isFirst = true;
    private View rootView;
    private XListView approvalsingList;
    private List<GuestListInfo> mList;
    private GuestListInfo info;
    private GuestListAdapter mAdapter;
    private String status = "";
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Passing the container with attach set to false gives the root its layout parameters
            // without attaching it; onCreateView returns it for the framework to attach.
            rootView = inflater.inflate(R.layout.guest_list, container, false);
        }
        // A reused rootView can still belong to an earlier parent, and adding a view that already
        // has a parent throws, so it is detached first.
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
        // getList and onResume dereference approvalsingList, and this flag tells lazyLoad the
        // views exist.
        isPrepared = true;
        hideTopBack();
        approvalsingList = (XListView) rootView.findViewById(R.id.list);
        approvalsingList.setPullRefreshEnable(true);
        // Load-more starts off and is turned on only after a successful refresh.
        approvalsingList.setPullLoadEnable(false);
        approvalsingList.setXListViewListener(this);
        if (isFirst) {
            mList = new ArrayList<GuestListInfo>();
            mAdapter = new GuestListAdapter(getContext(), mList);
            approvalsingList.setAdapter(mAdapter);
        }
    }

    /**
     * Disables the gesture that could start a competing request: a first load blocks both,
     * load-more blocks refresh, refresh blocks load-more. refresh re-enables them.
     */
    public void getList(boolean isFristLoad, boolean isLoadMore) {
        ProgressDialogUtil.showMsgDialog(getContext());
        if (isFristLoad) {
            approvalsingList.setPullRefreshEnable(false);
            approvalsingList.setPullLoadEnable(false);

        } else {
            if (isLoadMore) {
                approvalsingList.setPullRefreshEnable(false);
            } else
                approvalsingList.setPullLoadEnable(false);

        }

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("pNo", page);

        map.put("isFristLoad", isFristLoad);
        map.put("isLoadMore", isLoadMore);
        // Task id 200 must match the case in refresh, and the two flags are read back from the
        // message's parameter map there.
        MainService.newTask(new Task(200, map));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // isState is set together with isVisible, so a page made visible reloads on its next
        // onResume.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            isState = true;
            lazyLoad();
        } else {
            isVisible = false;
            isState = false;
            ProgressDialogUtil.dismissDialog();
        }

    }

    /**
     * 延迟加载
     */
    protected void lazyLoad() {
        // Only flips isFirst the first time the page is prepared and visible; the fetch itself
        // comes from onResume.
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        } else {
            isFirst = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling setUserVisibleHint(true) sets isState, so every resume while visible goes
        // through the reload below.
        if (this.getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
        if (isState) {
            // Clearing and notifying before the request empties the screen, and page 1 makes
            // refresh replace rather than append. isState is reset so the reload runs once per
            // resume.
            mList.clear();
            mAdapter.notifyDataSetChanged();
            page = 1;
            getList(false, false);
            isState = false;
        }
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected boolean refresh(Message msg) {
        // The base class decides whether this message is handled here.
        if (!super.refresh(msg))
            return false;
        HashMap<String, Object> map = ((SerializableMap) msg.getData().getSerializable("param")).getMap();

        switch (msg.what) {
            case 200:
                ProgressDialogUtil.dismissDialog();
                // No result object means no response; the toast depends on whether the network is
                // marked as available.
                if (msg.obj == null) {

                    if (!Constants.NetworkStatus) {
                        Constants.commonToast(getContext(), R.string.network_error);
                    } else {
                        Constants.commonToast(getContext(), "连接超时");
                    }
                    // A failed load-more undoes its increment, for example page 4 back to 3, so
                    // the next attempt asks for page 4 again. A failed refresh only stops the
                    // refresh animation.
                    if (!(boolean) map.get("isFristLoad")) {
                        if (((boolean) map.get("isLoadMore"))) {
                            page--;
                            approvalsingList.stopLoadMore();
                            approvalsingList.setPullRefreshEnable(true);
                        } else {
                            approvalsingList.stopRefresh();
                        }
                    }

                } else {
                    @SuppressWarnings("unchecked")
                    ConnResult<List<GuestListInfo>> result = (ConnResult<List<GuestListInfo>>) msg.obj;
                    if (result.getResultCode() == 0) { // 加载出数据
                        if (mList != null) {
                            // Page 1 replaces the existing rows; other pages are appended.
                            if (page == 1) {
                                mList.clear();
                            }
                        }
                        if (result.getResultObject() != null) {
                            mList.addAll(result.getResultObject());

                            // Converts each row's status code "0" to "5" into a display label.
                            // Rows converted earlier no longer match and are left unchanged, as is
                            // any other code.
                            for (int i = 0; i < mList.size(); i++) {
                                info = mList.get(i);
                                info.getReason();
                                info.setDescription(info.getDescription());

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
                        // After a refresh, load-more is enabled, and the page check below can turn
                        // it off again.
                        if ((boolean) map.get("isFristLoad")) {
                            approvalsingList.setPullRefreshEnable(true);

                        } else {
                            if ((boolean) map.get("isLoadMore")) {
                                approvalsingList.stopLoadMore();
                                approvalsingList.setPullRefreshEnable(true);
                            } else {
                                approvalsingList.stopRefresh();
                                approvalsingList.setPullLoadEnable(true);

                            }
                        }
                        // For example, with 2 total pages and page 2 loaded, load-more is turned
                        // off.
                        if (result.getTotalPage() <= page) {
                            approvalsingList.setPullLoadEnable(false);
                        }
                    } else {
                        // A non-zero result code is treated like a failed request, including the
                        // page rollback for load-more.
                        Constants.commonToast(getContext(), R.string.no_data);
                        if (!(boolean) map.get("isFristLoad")) {
                            if (((boolean) map.get("isLoadMore"))) {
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


}
