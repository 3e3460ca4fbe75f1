/*
 * Shows a paged list of VideoConferenceInfo rows fetched by posting task 234 with status "3" to
 * MainService. lazyLoad sends the first request once the view is ready and the fragment is
 * visible, and pull-to-refresh and load-more send the rest with page reset to 1 or raised by one.
 * Each request locks one or both pull gestures and refresh unlocks them from the isFristLoad and
 * isLoadMore flags stored in the message's "param" map. Replies are handled only when
 * BaseFragment.refresh returns true, and the progress dialog is also closed whenever the fragment
 * stops being visible.
 */
package com.welteza.fragment;

import android.os.Bundle;
import android.os.Message;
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

public class VideoConferenceIsFragment extends BaseFragment implements
        XListView.IXListViewListener {

    public static final String TAG = VideoConferenceIsFragment.class
            .getSimpleName();

    private XListView vCIsList;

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
            rootView = inflater.inflate(R.layout.fragment_vc_is, null);
        }

        // A cached rootView still attached to its old parent cannot be added again, so that parent
        // is emptied; this removes all of its children.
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
        vCIsList = (XListView) rootView.findViewById(R.id.xlv_video_conference_is);
        // Load-more starts locked and is first unlocked by the reply to the plain refresh that
        // lazyLoad sends.
        vCIsList.setPullRefreshEnable(true);
        vCIsList.setPullLoadEnable(false);
        vCIsList.setXListViewListener(this);
        // While isFirst, a fresh list and adapter are built; later calls keep the rows already
        // loaded.
        if(isFirst){
            lists = new ArrayList<VideoConferenceInfo>();
            mAdapter = new VideoConferenceListAdapter(getContext(),lists);
            vCIsList.setAdapter(mAdapter);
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
            // Closes the dialog of a request still pending when the user leaves this page, since
            // its reply may arrive while another page is shown.
            ProgressDialogUtil.dismissDialog();
        }
    }

    protected void lazyLoad() {
        // Sends the first request at most once, only after initFragmentView has run and while the
        // fragment is visible.
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }
        // Both flags false make the reply count as a plain refresh, which unlocks load-more unless
        // page 1 is the last page.
        requestData(false,false);
        isFirst = false;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Re-running the visible path after onResume lets lazyLoad run when the hint was set
        // before the view existed.
        if (this.getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }
    private void requestData(boolean isFristLoad,boolean isLoadMore){
        ProgressDialogUtil.showMsgDialog(getContext());
        // First load locks both gestures, load-more locks refresh and refresh locks load-more, so
        // only one fetch of each kind runs at a time.
        if (isFristLoad) {
            vCIsList.setPullRefreshEnable(false);
            vCIsList.setPullLoadEnable(false);
        } else {
            if (isLoadMore) {
                vCIsList.setPullRefreshEnable(false);
            } else {
                vCIsList.setPullLoadEnable(false);
            }
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("isFristLoad", isFristLoad);
        map.put("isLoadMore", isLoadMore);
        map.put("status","3");
        MainService.newTask(new Task(234, map));

    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean refresh(Message msg) {
        // Stops the pull animation for every message, before the base class decides whether it is
        // handled.
        vCIsList.stopRefresh();
        if (super.refresh(msg)) {
            HashMap<String, Object> map = ((SerializableMap) msg.getData().getSerializable("param")).getMap();
            switch (msg.what) {
                case 234:
                    if (null == msg.obj) {
                        if (!Constants.NetworkStatus) {
                            Constants.commonToast(getContext(), R.string.network_error);

                        } else {
                            Constants.commonToast(getContext(), "连接超时");
                        }
                        // After a reply with no object the page counter is kept, so a failed
                        // load-more for page 3 leaves page at 3.
                        if (!(boolean) map.get("isFristLoad")) {
                            if ((boolean) map.get("isLoadMore")) {
                                vCIsList.stopLoadMore();
                                vCIsList.setPullRefreshEnable(true);
                            } else {
                                vCIsList.stopRefresh();
                            }
                        }

                        ProgressDialogUtil.dismissDialog();

                    } else {
                        ConnResult<List<VideoConferenceInfo>> result = (ConnResult<List<VideoConferenceInfo>>) msg.obj;
                        if (result.getResultCode() == 0) {
                            // Only a page-1 reply replaces the rows; later pages are appended
                            // after them.
                            if (lists != null && page == 1) {
                                lists.clear();
                            }
                            if (result.getResultObject() != null) {
                                lists.addAll(result.getResultObject());
                                mAdapter.notifyDataSetChanged();
                            }
                                if ((boolean) map.get("isFristLoad")) {
                                    // 第一次进入加载第一页下拉刷新
                                    vCIsList.setPullRefreshEnable(true);
                                } else if ((boolean) map.get("isLoadMore")) {
                                    // 加载更多
                                    vCIsList.stopLoadMore();
                                    vCIsList.setPullRefreshEnable(true);
                                } else {
                                    // 否则是刷新，下拉上拉都可以解锁
                                    vCIsList.stopRefresh();
                                    vCIsList.setPullLoadEnable(true);
                                }
                                // 是否到达最大页，是的话（隐藏上拉加载更多）
                                if (result.getTotalPage() <= page) {
                                    vCIsList.setPullLoadEnable(false);
                                }
                        }else  {
                            Constants.commonToast(getContext(), R.string.no_data);
                            if (!(boolean) map.get("isFristLoad")) {
                                if ((boolean) map.get("isLoadMore")) {
                                    // A non-zero result code after a load-more lowers the page, so
                                    // page 3 becomes 2 and the next load-more asks for 3 again;
                                    // the rows already shown are kept.
                                    page--;
                                    vCIsList.stopLoadMore();
                                    vCIsList.setPullRefreshEnable(true);
                                } else {
                                    vCIsList.stopRefresh();
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
            // Returns true for every message the base class accepts, including other task ids.
            return true;
        }

        return false;
    }


    @Override
    public void onRefresh(int id) {
        page = 1;
        requestData(false,false);
    }

    @Override
    public void onLoadMore(int id) {
        // Page is raised before the request is sent and lowered again if the request fails.
        page = page + 1;
        requestData(false,true);
    }
}
