/*
 * Shows a paged list of pending bus applications, requested as task 204 through MainService and
 * handled in refresh(Message). lazyLoad sends no request; it only enables the gestures once views
 * exist and the page is visible. Data comes from onResume: becoming visible sets isState, and
 * while it is set onResume clears the rows, requests page 1 and then clears the flag, so each
 * resume while visible reloads. Pull-to-refresh and load-more move page and call getList, whose
 * flags travel in the request map. Status codes are mapped to display text as rows arrive.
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

public class BusPengdingListFragment extends BaseFragment implements
        XListView.IXListViewListener {
    /**
     * Static, so it is shared by every instance; code here only ever sets it to false, in getList
     * and onDestroy.
     */
    public static boolean isResume = false;
    private BusApplytListInfo info;
    private BusApplyListAdapter2 adapter;
    /**
     * One-based page sent as pNo; a failed load-more decrements it so the next pull retries that
     * page.
     */
    private int page = 1;
    private List<BusApplytListInfo> list;
    private XListView listView;
    private String status;
    View rootView;
    /**
     * Set while the page is shown, and cleared when it is hidden or after onResume has reloaded;
     * only onResume reads it.
     */
    private boolean isState;
    /**
     * Lets initFragmentView build the list and adapter only until lazyLoad has run.
     */
    private boolean isFirst = true;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.bus_apply_list_pengding,
                    container, false);
        }
        // Detaches a reused rootView from its earlier container, clearing all of that container's
        // children.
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
        listView = (XListView) rootView.findViewById(R.id.list_bus_pengding);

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
        // Visibility also arms isState for the reload in onResume.
        if (getUserVisibleHint()) {
            isVisible = true;
            isState = true;
            lazyLoad();
        } else {
            isVisible = false;
            isState = false;
        }
    }

    protected void lazyLoad() {
        // isFirst limits the gesture setup to one run.
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }

        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        isFirst = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When visible, this sets isState again, so the block below reloads page 1 on every
        // resume; e.g. with page at 3, a resume resets it to 1 and refetches.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
        if (isState) {
            // The rows are cleared and the adapter is notified at once, then again when the
            // response is handled.
            list.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            getList(false, false);
            isState = false;
        }
        Log.e("haha", "pengdingResume");
    }

    public void onDestroy() {
        super.onDestroy();
        isResume = false;
    }

    /**
     * Shows the progress dialog and sends task 204 for the current page, so callers set page
     * first. The running gesture stays active and the other is disabled; a first load disables
     * both.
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
        if (isResume) {
            isResume = false;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("pNo", page);
        map.put("token", WorkApplication.getInstance().getUserInfo()
                .getTokenId());
        map.put("isFristLoad", isFristLoad);
        map.put("isLoadMore", isLoadMore);
        MainService.newTask(new Task(204,
                map));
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

            // On success it reloads from page 1 as a refresh, so the gestures are restored when
            // the response is handled.
            case 36: {
                // No response: only a toast is shown, separating being offline, when NetworkStatus
                // is false, from a timeout.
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
                        // Page is reset so the reload starts from the first page.
                        page = 1;
                        getList(false, false);
                    } else {
                        Constants.commonToast(getContext(),
                                result.getMessage());
                    }
                }
                break;
            }
            case 204: {
                // Dismissed first, so every outcome of task 204 closes the dialog.
                ProgressDialogUtil.dismissDialog();
                Log.e("why", "error");
                // A null obj means no response arrived. The rows are kept, the gesture is finished
                // and a load-more page is rolled back.
                if (msg.obj == null) {
                    if (!Constants.NetworkStatus) {
                        Constants.commonToast(getContext(), R.string.network_error);
                    } else {
                        Constants.commonToast(getContext(), "连接超时");
                    }
                    if (!(boolean) map.get("isFristLoad")) {
                        if ((boolean) map.get("isLoadMore")) {
                            listView.stopLoadMore();
                            listView.setPullRefreshEnable(true);
                            page--;
                        } else {
                            listView.stopRefresh();
                        }
                    }
                } else {
                    ConnResult<List<BusApplytListInfo>> result = (ConnResult<List<BusApplytListInfo>>) msg.obj;

                    // Page 1 clears the rows before the result code is checked, so even a failed
                    // page-1 response empties the list; later pages keep theirs until that check.
                    if (list != null) {
                        if (page == 1) {
                            list.clear();
                        }
                    }
                    if (result.getResultCode() == 0) {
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
                        // With totalPage 4, loading page 4 gives 4 <= 4 and load-more is turned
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
                                listView.stopLoadMore();
                                listView.setPullRefreshEnable(true);
                                page--;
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
        // Page 1 makes the handler clear the rows before adding the response.
        page = 1;
        getList(false, false);
    }

    @Override
    public void onLoadMore(int type) {
        // Advanced before the request; a failed response rolls it back.
        page++;
        getList(false, true);
    }
}
