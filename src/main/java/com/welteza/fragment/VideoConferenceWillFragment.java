/*
 * Shows a paged list of video conference entries, requested from MainService as task 236 with
 * status "2", and handles the reply in refresh. Loading is lazy: initFragmentView sets isPrepared,
 * setUserVisibleHint sets isVisible, and lazyLoad sends the first request only when both are set.
 * requestData packs the page and two mode flags into a state map that comes back with the reply
 * under "param". refresh reads those flags to stop the right pull gesture and re-enable the
 * others. The page counter, the backing list and the adapter are shared by all of these.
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

public class VideoConferenceWillFragment extends BaseFragment implements XListView.IXListViewListener {


	public static final String TAG = VideoConferenceWillFragment.class
			.getSimpleName();
	private boolean isPrepared;
	protected boolean isVisible;
	private View rootView;
	private boolean isFirst = true;
	private XListView vCWillList;

	List<VideoConferenceInfo> lists = new ArrayList<VideoConferenceInfo>();
	VideoConferenceListAdapter mAdapter;
	private List<VideoConferenceInfo> info;
	/**
	 * Page number, starting at 1; onRefresh resets it to 1 and onLoadMore raises it by one.
	 */
	private int page = 1;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The inflated view is kept, so later onCreateView calls return the same view instead of
		// inflating a new one.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.fragment_vc_will, null);
		}
		ViewGroup viewGroup = (ViewGroup) rootView.getParent();
		// A view can have only one parent, so the kept view is detached from its old container
		// before it is returned.
		if (viewGroup != null) {
			viewGroup.removeAllViews();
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

		vCWillList = (XListView) rootView
				.findViewById(R.id.xlv_video_conference_will);
		vCWillList.setPullRefreshEnable(true);
		vCWillList.setXListViewListener(this);
		vCWillList.setPullLoadEnable(false);
		// The list view comes from the kept rootView, so the adapter set here stays attached when
		// this runs again after the first load.
		if (isFirst) {
			lists = new ArrayList<VideoConferenceInfo>();
			mAdapter = new VideoConferenceListAdapter(getContext(), lists);
			vCWillList.setAdapter(mAdapter);
		}

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (this.getUserVisibleHint()) {
			isVisible = true;
			lazyLoad();

		} else {
			isVisible = false;
		}
	}

	protected void lazyLoad() {
		// Waits until the view is ready and the page is visible, and runs only once because
		// isFirst is then cleared.
		if (!isPrepared || !isVisible || !isFirst) {
			return;
		}
		ProgressDialogUtil.dismissDialog();
		ProgressDialogUtil.showMsgDialog(getContext());
		requestData(false, false);
		isFirst = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (this.getUserVisibleHint()) {
			// Runs the visibility path again, so lazyLoad can fire when the hint was set before
			// the view was prepared.
			setUserVisibleHint(true);
		}
	}

	/**
	 * 请求视频会议列表
	 */
	private void requestData(boolean isFristLoad, boolean isLoadMore) {
		ProgressDialogUtil.showMsgDialog(getContext());
		// Turns off the opposite gesture while a request is pending. The first load turns off
		// both, load-more turns off refresh, and refresh turns off load-more.
		if (isFristLoad) {// 首次请求
			vCWillList.setPullRefreshEnable(false);
			vCWillList.setPullLoadEnable(false);
		} else if (isLoadMore) {
			vCWillList.setPullRefreshEnable(false);
		} else {
			vCWillList.setPullLoadEnable(false);
		}
		ProgressDialogUtil.showMsgDialog(getContext());
		HashMap<String, Object> state = new HashMap<String, Object>();
		state.put("isFristLoad", isFristLoad);
		state.put("isLoadMore", isLoadMore);
		// The state map comes back in the reply, so refresh knows which mode and page the reply
		// belongs to.
		state.put("page", page);
		state.put("status", "2");
		MainService.newTask(new Task(236,
				state));
	}

	@Override
	protected void setOnClickListener() {
	}

	@SuppressWarnings("unchecked")
	@Override
	protected boolean refresh(Message msg) {
		vCWillList.stopRefresh();
		vCWillList.setRefreshTime("刚刚更新");
		// Nothing is handled unless the base class accepts the message.
		if (super.refresh(msg)) {
			SerializableMap sm = (SerializableMap) msg.getData()
					.getSerializable("param");
			HashMap<String, Object> state = sm.getMap();
			if (msg != null) {
				switch (msg.what) {
				case 236:// 收到视频会议

					if (msg.obj == null) {
						if (!Constants.NetworkStatus) {// 无网络
							Constants.commonToast(getContext(),
									R.string.network_error);
						} else {
							Constants.commonToast(getContext(), "连接超时");
						}
						// With no result, only refresh or load-more requests have a spinner
						// running, so only those are stopped here.
						if (!(Boolean) (state.get("isFristLoad"))) {
							if ((Boolean) (state.get("isLoadMore"))){
								vCWillList.stopLoadMore();
								vCWillList.setPullRefreshEnable(true);
							}
							else{
								vCWillList.stopRefresh();
							}
						}
						ProgressDialogUtil.dismissDialog();
					} else {
						ConnResult<List<VideoConferenceInfo>> result = (ConnResult<List<VideoConferenceInfo>>) msg.obj;
						if (result.getResultCode() == 0) {
							// Page 1 replaces the list contents, and any later page is added to
							// the end.
							if (lists != null && page == 1) {
								lists.clear();
							}
							if (result.getResultObject() != null) {
								lists.addAll(result.getResultObject());
								mAdapter.notifyDataSetChanged();
							}
								if ((Boolean) (state.get("isFristLoad"))) {// 首次加载
									vCWillList.setPullRefreshEnable(true);
								} else if ((Boolean) (state.get("isLoadMore"))) {
									vCWillList.stopLoadMore();
									vCWillList.setPullRefreshEnable(true);
								} else {// 刷新
									vCWillList.stopRefresh();
									vCWillList.setPullLoadEnable(true);
								}

								// For example, with 3 total pages, a reply for page 3 turns off
								// load-more.
								if (result.getTotalPage() <= page) {
									vCWillList.setPullLoadEnable(false);
								}
						} else {
							Constants.commonToast(getContext(),
									R.string.no_data);
							if (!(Boolean) (state.get("isFristLoad"))) {
								if ((Boolean) (state.get("isLoadMore"))){
									// If a load-more request gets a non-zero result code, the page
									// increment from onLoadMore is undone.
									page--;
									vCWillList.stopLoadMore();
									vCWillList.setPullRefreshEnable(true);
								}
								else{
									vCWillList.stopRefresh();
								}
							}
						}
						mAdapter.notifyDataSetChanged();
					}
					break;
				}
			}
			// The progress dialog is closed only while the fragment is visible to the user.
			if (this.getUserVisibleHint()) {
				ProgressDialogUtil.dismissDialog();
			}
			return true;
		} else {
			return false;
		}
	}

	

	public static Fragment newInstance() {
		VideoConferenceWillFragment fragment = new VideoConferenceWillFragment();
		return fragment;
	}

	@Override
	public void onRefresh(int id) {
		page = 1;
		requestData(false, false);

	}

	@Override
	public void onLoadMore(int id) {
		// The page counter is advanced before the request and rolled back if the request fails.
		page++;
		requestData(false, true);
	}
}
