/*
 * Paged list of OrderListInfo records that reloads page 1 each time the fragment resumes while
 * visible. getList sends MainService task 47 with the page number and two mode flags, and refresh
 * reads those flags back from the reply's "param" bundle to update the list and restore the
 * XListView's gesture states. Pull gestures enter through onRefresh and onLoadMore, which set page
 * first. Visibility flags from setUserVisibleHint are acted on by onResume, not by lazyLoad, which
 * only clears isFirst.
 */
package com.welteza.fragment;

import android.os.Bundle;
import android.os.Message;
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

public class OrderApprovalsdeFragment extends BaseFragment implements XListView.IXListViewListener {
    private List<OrderListInfo> mList;//列表数据源
    private OrderListInfoAdapter mAdapter;//列表适配器

    private XListView listView;//预定预约
    /**
     * 1-based page to request: onRefresh resets it, onLoadMore increments it before asking, and a
     * rejected load-more reply steps it back.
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
     * Set when the fragment becomes visible; cleared when it hides or once onResume has started a
     * reload.
     */
    private boolean isState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates only once, because rootView is kept; a stale parent is emptied so the view can
        // attach again.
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
        // After lazyLoad clears isFirst, later calls keep the existing list and adapter.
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
        // Turns off the gesture that could start an overlapping request (both for a first load,
        // pull-to-refresh for load-more, load-more for a refresh); refresh turns it back on when
        // the reply arrives.
        ProgressDialogUtil.showMsgDialog(getContext());
        if (isFristLoad) {
            listView.setPullRefreshEnable(false);
            listView.setPullLoadEnable(false);
        } else if (isLoadMore) {
            listView.setPullRefreshEnable(false);
        } else {
            listView.setPullLoadEnable(false);
        }

        // The mode flags travel with the task, so the reply handler knows which kind of request it
        // is answering.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pNo", page);
        map.put("isFristLoad", isFristLoad);
        map.put("isLoadMore", isLoadMore);
        MainService.newTask(new Task(47, map));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible marks isState so the next onResume reloads; hiding also dismisses any
        // progress dialog left open by a pending request.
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
        // Calling setUserVisibleHint(true) again sets isState, so every resume while visible
        // clears the rows and fetches page 1 in refresh mode.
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
        if (!super.refresh(msg))
            return false;
        HashMap<String, Object> map = ((SerializableMap) msg.getData().getSerializable("param")).getMap();
        switch (msg.what) {
            case 47:
                ProgressDialogUtil.dismissDialog();
                // No response object: the toast tells no network apart from a timeout, then the
                // gesture state is restored for the mode in map.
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
                        // A page-1 reply replaces the rows; later pages append.
                        if (mList != null && page == 1)
                            mList.clear();
                        if (result.getResultObject() != null)
                            mList.addAll(result.getResultObject());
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
                        // Placed after the mode branch so it overrides any re-enable there: with
                        // totalPage 3, the reply for page 3 turns load-more off.
                        if (result.getTotalPage() <= page) {
                            listView.setPullLoadEnable(false);
                        }
                    } else {
                        Constants.commonToast(getActivity(), result.getMessage());
                        if (!(Boolean) map.get("isFristLoad")) {
                            if ((Boolean) map.get("isLoadMore")) {
                                // Undoes onLoadMore's increment, so the next load-more asks for
                                // the same page again.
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
        // Needs the listView that initFragmentView looks up.
        listView.setXListViewListener(this);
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
