/*
 * Shows a paged list of bus application records, fetched as task 205 through MainService and
 * handled in refresh(Message). The first fetch is lazy: initFragmentView sets isPrepared and
 * builds the adapter, setUserVisibleHint sets isVisible, and lazyLoad sends the first request only
 * when both hold and isFirst is still set. Pull-to-refresh resets page to 1 and load-more advances
 * it. The request map carries isFristLoad and isLoadMore so the handler knows which gesture to
 * finish. Each row's numeric status code is replaced with display text before the adapter is
 * notified.
 */
package com.welteza.fragment;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welteza.R;
import com.welteza.adapter.BusApplyListAdapter2;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseFragment;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.BusApplytListInfo;
import com.welteza.bean.ConnResult;
import com.welteza.constants.Constants;
import com.welteza.utils.SerializableMap;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.xlistView.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BusApprovalListFragment extends BaseFragment implements
        XListView.IXListViewListener {

    /**
     * One-based page sent as pNo. A failed load-more decrements it again, so 2 goes to 3 and back
     * to 2, and the next pull retries page 3.
     */
    private int page = 1;

    private XListView listView;
    private BusApplyListAdapter2 adapter;
    /**
     * Shared with the adapter; refresh clears and fills this same instance, then notifies.
     */
    private List<BusApplytListInfo> list;
    private String status;
    private BusApplytListInfo info;
    /**
     * Inflated on the first onCreateView only, so the list view and its loaded rows survive the
     * view being recreated.
     */
    View rootView;

    private boolean isFirst = true;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.bus_apply_list_approval,
                    container, false);
        }
        // A reused rootView may still sit in its earlier container, and Android throws
        // IllegalStateException when adding a view that already has a parent. This removes every
        // child of that parent, not only rootView.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        return rootView;

    }

    /**
     * lazyLoad runs only from setUserVisibleHint, directly or replayed by onResume, and needs
     * isPrepared as well as isVisible.
     */
    protected boolean isVisible;

    private boolean isPrepared;

    @Override
    protected void initFragmentView() {
        isPrepared = true;

        listView = (XListView) rootView
                .findViewById(R.id.list_bus_approval);
        // Once the first load has run, a repeat call keeps the existing list and adapter and only
        // looks up listView again.
        if (isFirst) {
            list = new ArrayList<BusApplytListInfo>();
            adapter = new BusApplyListAdapter2(getContext(), list);
            listView.setAdapter(adapter);
            listView.setXListViewListener(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    protected void lazyLoad() {
        // isFirst limits this to one automatic load per instance.
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }

        // 填充各控件的数据
        getList(true, false);
        // getList has just disabled both gestures; re-enabling them here lets the user pull while
        // page 1 is still loading.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);

        isFirst = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the visibility callback so lazyLoad gets another chance, e.g. when the hint
        // arrived before isPrepared was set.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    /**
     * Shows the progress dialog and sends task 205 for the current page, so callers set page
     * first. The running gesture stays active and the other is disabled: a first load disables
     * both, load-more disables refresh, and refresh disables load-more.
     */
    public void getList(boolean isFristLoad, boolean isLoadMore) {
        ProgressDialogUtil.showMsgDialog(getContext());
        if (isFristLoad) {
            listView.setPullRefreshEnable(false);
            listView.setPullLoadEnable(false);
        } else {
            if (isLoadMore) {
                listView.setPullRefreshEnable(false);
            } else {
                listView.setPullLoadEnable(false);
            }
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("pNo", page);
        map.put("token", WorkApplication.getInstance().getUserInfo()
                .getTokenId());
        map.put("isFristLoad", isFristLoad);
        map.put("isLoadMore", isLoadMore);
        MainService.newTask(new Task(205, map));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setOnClickListener() {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean refresh(Message msg) {
        // Read before the switch, so every message handled here, case 36 included, must carry a
        // SerializableMap under param.
        HashMap<String, Object> map = ((SerializableMap) msg.getData()
                .getSerializable("param")).getMap();
        switch (msg.what) {

            // Code 0 shows the server message and reloads as a first load with the current page;
            // other codes only show the message.
            case 36: {
                // No response arrived; the toast separates being offline, when NetworkStatus is
                // false, from a timeout.
                if (msg.obj == null) {
                    if (!Constants.NetworkStatus) {
                        Constants.commonToast(getContext(), R.string.network_error);
                    } else {
                        Constants.commonToast(getContext(), "连接超时");
                    }
                } else {
                    ConnResult<String> result = (ConnResult<String>) msg.obj;
                    if (result.getResultCode() == 0) {
                        Constants.commonToast(getContext(),
                                result.getMessage());
                        getList(true, false);
                    } else {
                        Constants.commonToast(getContext(),
                                result.getMessage());
                    }
                }
                break;
            }
            case 205: {
                ProgressDialogUtil.dismissDialog();
                Log.e("why", "error");
                if (msg.obj == null) {
                    // Rows are dropped on no response; a load-more also rolls page back.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    if (!Constants.NetworkStatus) {
                        Constants.commonToast(getContext(), R.string.network_error);
                    } else {
                        Constants.commonToast(getContext(), "连接超时");
                    }
                    if (!(boolean) map.get("isFristLoad")) {
                        if ((boolean) map.get("isLoadMore")) {
                            page--;
                            listView.stopLoadMore();
                            listView.setPullRefreshEnable(true);
                        } else {
                            listView.stopRefresh();
                        }
                    }
                } else {
                    ConnResult<List<BusApplytListInfo>> result = (ConnResult<List<BusApplytListInfo>>) msg.obj;
                    if (result.getResultCode() == 0) {
                        if (list != null) {
                            // Page 1 replaces the rows; later pages append to them.
                            if (page == 1) {
                                list.clear();
                            }
                        }
                        if (result.getResultObject() != null) {
                            list.addAll(result.getResultObject());
                            // Walks the whole list, not only the new rows. Rows mapped earlier
                            // hold display text that matches none of the codes 0 to 5, so they
                            // stay as they are, as do unknown codes.
                            for (int i = 0; i < list.size(); i++) {
                                info = list.get(i);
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
                        adapter.notifyDataSetChanged();
                        // A first load re-enables only pull-to-refresh; otherwise the running
                        // gesture stops and the other one returns.
                        if ((boolean) map.get("isFristLoad")) {
                            listView.setPullRefreshEnable(true);
                        } else {
                            if ((boolean) map.get("isLoadMore")) {
                                listView.stopLoadMore();
                                listView.setPullRefreshEnable(true);
                            } else {
                                listView.stopRefresh();
                                listView.setPullLoadEnable(true);
                            }
                        }
                        // With totalPage 3, loading page 3 gives 3 <= 3 and load-more is turned
                        // off.
                        if (result.getTotalPage() <= page) {
                            listView.setPullLoadEnable(false);
                        }
                    } else {
                        // Any non-zero code counts as no data: rows are cleared, load-more is
                        // turned off and a load-more page is rolled back.
                        list.clear();
                        adapter.notifyDataSetChanged();
                        Constants.commonToast(getContext(), R.string.no_data);
                        listView.setPullLoadEnable(false);
                        if (!(boolean) map.get("isFristLoad")) {
                            if ((boolean) map.get("isLoadMore")) {
                                page--;
                                listView.stopLoadMore();
                                listView.setPullRefreshEnable(true);
                            } else {
                                listView.stopRefresh();
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                break;
        }
        return true;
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
