/*
 * Shows a paged list of PAHInfo rows in an XListView, fetching each page by posting task 206 to
 * MainService and applying the reply in refresh. A fetch starts from onResume while the fragment
 * is the visible page, from a pull-to-refresh (page reset to 1) or from a load-more (page raised
 * by one); lazyLoad itself only unlocks the gestures. Before each request one or both pull
 * gestures are locked, and refresh unlocks them by reading the isFristLoad and isLoadMore flags
 * stored in the message's "param" map. The list, adapter and page counter are state shared by all
 * these callbacks.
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ParkingPendingListFragment extends BaseFragment implements XListView.IXListViewListener {
    private List<PAHInfo> list;
    private PAHAdapter2 adapter;
    private XListView listView;
    /**
     * Static, so it is shared by every instance: set to true when any instance is destroyed and
     * set back to false by the next list request.
     */
    public static boolean isResume = false;
    /**
     * Stays true until lazyLoad first runs; while true, initFragmentView builds a fresh list and
     * adapter, so a reused fragment keeps its rows afterwards.
     */
    private boolean isFirst = true;
    /**
     * One-based number of the page last requested, sent as "pNo".
     */
    private int page = 1;
    private boolean isPrepared;
    /**
     * Set while the fragment is the visible page; onResume reloads page 1 only when it is set,
     * then clears it.
     */
    private boolean isState;
    protected boolean isVisible;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // 主要是为了解决在Viewpager中fragment复用问题
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.apply_for_parking_space2_pengding, container, false);
        }
        // A view can have only one parent, and adding a cached rootView that is still attached
        // throws, so the old parent is emptied first; this removes every child of that parent, not
        // only rootView.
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
        // The view lookup runs on every call, but the list and adapter are built only while
        // isFirst, so a later call reuses the existing rows.
        listView = (XListView) rootView.findViewById(R.id.list_car_pengding);
        if (isFirst) {
            list = new ArrayList<>();
            adapter = new PAHAdapter2(getContext(), R.layout.list_item_parking_space, list);
            listView.setAdapter(adapter);
            listView.setXListViewListener(this);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isState = true;
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            isState = false;
        }
    }


    protected void lazyLoad() {
        // Runs once, only after initFragmentView has set isPrepared and while the fragment is
        // visible; it unlocks both gestures but sends no request.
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
        // Re-running the visible path after the view exists sets isState again and lets lazyLoad
        // pass its isPrepared check when the hint arrived before the view was built.
        if (this.getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
        if (isState) {
            // Rows are emptied and the adapter told before the request, so stale rows are not
            // shown while page 1 loads.
            list.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            getCarRegisterList(false, false);
            isState = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isResume = true;
    }

    private void getCarRegisterList(boolean isFristLoad, boolean isLoadMore) {
        ProgressDialogUtil.showMsgDialog(getContext());
        // First load locks both gestures, load-more locks refresh, and refresh locks load-more;
        // refresh unlocks them using the same two flags stored in the map.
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
        HashMap<String, Object> map = new HashMap<>();
        map.put("pNo", page);
        map.put("isFristLoad", isFristLoad);
        map.put("isLoadMore", isLoadMore);
        MainService.newTask(new Task(206, map));


    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean refresh(Message msg) {
        HashMap<String, Object> map = ((SerializableMap) msg.getData().getSerializable("param")).getMap();
        switch (msg.what) {
            case 206:
                ProgressDialogUtil.dismissDialog();
                // No reply object: the toast is the network error when Constants.NetworkStatus is
                // false and the timeout text otherwise; the page counter is left as it was.
                if (null == msg.obj) {
                    if (!Constants.NetworkStatus) {
                        Constants.commonToast(getContext(), R.string.network_error);

                    } else {
                        Constants.commonToast(getContext(), "连接超时");
                    }
                    if (!(boolean) map.get("isFristLoad")) {
                        if ((boolean) map.get("isLoadMore")) {
                            listView.stopLoadMore();
                            listView.setPullRefreshEnable(true);
                        } else {
                            listView.stopRefresh();
                        }
                    }
                } else {
                    ConnResult<List<PAHInfo>> result = (ConnResult<List<PAHInfo>>) msg.obj;
                    // A page-1 reply empties the rows before the result code is checked, so a
                    // failed first page leaves the list empty.
                    if (list != null && page == 1) {
                        list.clear();
                    }
                    if (result.getResultCode() == 0) {
                        if (list != null && page == 1) {
                            // Only a first-page reply replaces what is shown; load-more adds the
                            // new page after the rows already loaded.
                            list.clear();
                        }
                        if (result.getResultObject() != null) {
                            // The rows are copied before reversing so the result's own list is not
                            // reordered; a reply of a, b, c is appended as c, b, a after the rows
                            // already shown.
                            List<PAHInfo> pageRows = new ArrayList<>(result.getResultObject());
                            Collections.reverse(pageRows);
                            list.addAll(pageRows);
                        }

                        adapter.notifyDataSetChanged();
                        if ((boolean) map.get("isFristLoad")) {
                            // 第一次进入加载第一页下拉刷新
                            listView.setPullRefreshEnable(true);
                        } else if ((boolean) map.get("isLoadMore")) {
                            // 加载更多
                            listView.stopLoadMore();
                            listView.setPullRefreshEnable(true);
                        } else {
                            // 否则是刷新，下拉上拉都可以解锁
                            listView.stopRefresh();
                            listView.setPullLoadEnable(true);
                        }
                        // 是否到达最大页，是的话（隐藏上拉加载更多）
                        if (result.getTotalPage() <= page) {
                            listView.setPullLoadEnable(false);
                        }

                    } else {
                        // 没有加载到新的数据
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
                    // Notifies once more so the clears made above also reach the list.
                    adapter.notifyDataSetChanged();
                }
                break;
        }
        // Returns true for every message, whatever its what value.
        return true;
    }

    @Override
    public void onRefresh(int id) {

        // The shown rows stay until the reply arrives; refresh clears them because page is 1.
        page = 1;
        getCarRegisterList(false, false);

    }

    @Override
    public void onLoadMore(int id) {

        // The page number is raised before the request and rolled back if the request fails.
        page = page + 1;
        getCarRegisterList(false, true);
    }
}
