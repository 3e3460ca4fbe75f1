/*
 * Shows a paged list of VideoConferenceInfo rows fetched by posting task 235 with status "5" to
 * MainService. The first fetch is sent by lazyLoad once the view is ready and the fragment is
 * visible; later fetches come from pull-to-refresh, which resets page to 1, and load-more, which
 * raises it by one. Load-more starts locked and is unlocked only by a successful plain refresh
 * that has not reached the last page. refresh handles a reply only when BaseFragment.refresh
 * returns true, uses the flags stored in the "param" map to unlock gestures, and after a failed
 * load-more sets page back to one below the requested page.
 */
package com.welteza.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welteza.R;
import com.welteza.adapter.VideoConferenceListAdapter;
import com.welteza.base.BaseFragment;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.VideoConferenceInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.SerializableMap;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.xlistView.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoConferenceEndedFragment extends BaseFragment implements XListView.IXListViewListener{

    public static final String TAG = VideoConferenceEndedFragment.class
            .getSimpleName();
    private XListView vCEndedList;
    private List<VideoConferenceInfo> info;
    List<VideoConferenceInfo> lists;
    VideoConferenceListAdapter mAdapter;
    private boolean isPrepared;
    private boolean isState;
    protected boolean isVisible;
    private int page = 1;
    View rootView;
    private boolean isFirst = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // 主要是为了解决在Viewpager中fragment复用问题
        if (rootView == null) {
            // Inflating with a null parent ignores the layout_* attributes of the layout's root
            // element.
            rootView = inflater.inflate(R.layout.fragment_vc_ended, null);
        }

        // A cached rootView may still hang in its old parent, and attaching it again would throw,
        // so that parent is emptied; every child of it is removed, not only rootView.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        return rootView;
    }

    @Override
    protected void setOnClickListener() {

    }
    @Override
    public void onClick(View v) {

    }


    @Override
    protected void initFragmentView() {
        isPrepared = true;
        hideTopBack();
        vCEndedList = (XListView) rootView.findViewById(R.id.xlv_video_conference_ended);
        // Gesture settings and the listener are applied on every call, while the list and adapter
        // are built only while isFirst, so later calls keep the loaded rows.
        vCEndedList.setPullRefreshEnable(true);
        vCEndedList.setXListViewListener(this);
        vCEndedList.setPullLoadEnable(false);
        if(isFirst){
            lists = new ArrayList<>();
            mAdapter = new VideoConferenceListAdapter(getContext(),lists);
            vCEndedList.setAdapter(mAdapter);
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
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }
        // Dismissing first keeps only one dialog open; both flags false make the reply count as a
        // plain refresh, which is what unlocks load-more for the first time.
        ProgressDialogUtil.dismissDialog();
        ProgressDialogUtil.showMsgDialog(getContext());
        requestData(false,false);
        isFirst = false;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Re-running the visible path after onResume lets lazyLoad pass its isPrepared check when
        // the hint was set before initFragmentView ran.
        if (this.getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }
    private void requestData(boolean isFristLoad,boolean isLoadMore){
        ProgressDialogUtil.showMsgDialog(getContext());
        // First load locks both gestures, load-more locks refresh and refresh locks load-more;
        // refresh later reads the same flags back from the map.
        if (isFristLoad) {
            vCEndedList.setPullRefreshEnable(false);
            vCEndedList.setPullLoadEnable(false);
        } else {
            if (isLoadMore) {
                vCEndedList.setPullRefreshEnable(false);
            } else {
                vCEndedList.setPullLoadEnable(false);
            }
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("isFristLoad", isFristLoad);
        map.put("isLoadMore", isLoadMore);
        // Sent with every request, so every page of this list asks for the same status value.
        map.put("status","5");
        MainService.newTask(new Task(235, map));
    }
    @Override
    @SuppressWarnings("unchecked")
    protected boolean refresh(Message msg) {
        // Runs for every message before the base check, so the pull animation stops and the time
        // label is set even for replies to other tasks.
        vCEndedList.stopRefresh();
        vCEndedList.setRefreshTime("刚刚更新");
        // When the base class returns false, nothing below runs, the dialog stays up and false is
        // returned.
        if (super.refresh(msg)) {
            HashMap<String, Object> map = ((SerializableMap) msg.getData().getSerializable("param"))
                    .getMap();
            if(msg != null){
                switch (msg.what) {
                    case 235:
                        if (null == msg.obj) {
                            if (!Constants.NetworkStatus) {
                                Constants.commonToast(getContext(), R.string.network_error);

                            } else {
                                Constants.commonToast(getContext(), "连接超时");
                            }
                            if (!(boolean) map.get("isFristLoad")) {
                                if ((boolean) map.get("isLoadMore")) {
                                    // The page is derived from the requested value, not
                                    // decremented: a failed request for page 3 sets page to 2,
                                    // whatever page holds now.
                                    page = (int) map.get("page") - 1;
                                    vCEndedList.stopLoadMore();
                                    vCEndedList.setPullRefreshEnable(true);
                                } else {
                                    vCEndedList.stopRefresh();
                                }

                            }

                            ProgressDialogUtil.dismissDialog();

                        } else {
                            ConnResult<List<VideoConferenceInfo>> result = (ConnResult<List<VideoConferenceInfo>>) msg.obj;
                            if (result.getResultCode() == 0) {
                                // Only a page-1 reply replaces the rows; a later page is appended
                                // after them.
                                if (lists != null && page == 1) {
                                    lists.clear();
                                }
                                // A successful reply with a null list changes no rows but still
                                // releases the gesture locks.
                                if (result.getResultObject() != null) {
                                    lists.addAll(result.getResultObject());
                                    mAdapter.notifyDataSetChanged();
                                }
                                    if ((boolean) map.get("isFristLoad")) {
                                        // 第一次进入加载第一页下拉刷新
                                        vCEndedList.setPullRefreshEnable(true);
                                    } else if ((boolean) map.get("isLoadMore")) {
                                        // 加载更多
                                        vCEndedList.stopLoadMore();
                                        vCEndedList.setPullRefreshEnable(true);
                                    } else {
                                        // 否则是刷新，下拉上拉都可以解锁
                                        vCEndedList.stopRefresh();
                                        vCEndedList.setPullLoadEnable(true);
                                    }
                                    // 是否到达最大页，是的话（隐藏上拉加载更多）
                                    if (result.getTotalPage() <= page) {
                                        vCEndedList.setPullLoadEnable(false);
                                    }
                            }else  {
                                Constants.commonToast(getContext(), R.string.no_data);
                                if (!(boolean) map.get("isFristLoad")) {
                                    if ((boolean) map.get("isLoadMore")) {
                                        page = (int) map.get("page") - 1;
                                        vCEndedList.stopLoadMore();
                                        vCEndedList.setPullRefreshEnable(true);
                                    } else {
                                        vCEndedList.stopRefresh();
                                    }
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
            // The dialog is closed only while this fragment is the visible page; when hidden it
            // stays open.
            if(getUserVisibleHint()){
                ProgressDialogUtil.dismissDialog();
            }
            return true;
        }

        return false;
    }

    public static Fragment newInstance() {
        // Takes no arguments; all state starts from the field initialisers.
        VideoConferenceEndedFragment fragment = new VideoConferenceEndedFragment();
        return fragment;
    }
    @Override
    public void onRefresh(int id) {
        // Old rows stay until the reply, which clears them because page is 1.
        page = 1;
        requestData(false,false);
    }

    @Override
    public void onLoadMore(int id) {
        // Raised before the request and lowered again after a failure, so the next load-more asks
        // for the same page.
        page = page + 1;
        requestData(false,true);
    }
}
