/*
 * Shows the sites of one video conference in a pull-to-refresh list, paged from a background
 * service. initView reads the conference fields from the launching intent, builds the list and
 * adapter, and starts the first fetch. requestData posts task 237 with the page number and two
 * mode flags. refresh later reads those flags back from the message's "param" map to decide
 * whether to replace or append rows and which list gesture to finish. The page field is shared by
 * the request and reply paths: load more raises it first, and a failed load more lowers it again.
 */
package com.welteza.activity.conference;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.adapter.VideoConfSitesAdapter;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.VideoConferenceItem;
import com.welteza.constants.Constants;
import com.welteza.utils.SerializableMap;
import com.welteza.utils.StringUtils;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.xlistView.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoConfSitesActivity extends BaseActivity implements
        XListView.IXListViewListener {
    private final static String TAG = VideoConfSitesActivity.class
            .getSimpleName();
    private View mView;
    private List<VideoConferenceItem> info;// 带回来的数据
    private VideoConfSitesAdapter mAdapter;// 适配器
    private List<VideoConferenceItem> lists;// 集合
    private int page = 1;
    private boolean isFirst = true;
    /**
     * Milliseconds as read from the intent; only used to fill the conference-time label.
     */
    private long beginTime;// 开始时间
    private String confId;// 会议id
    private long endTime;// 结束时间
    private String confName;// 会议名称
    XListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conf_sites);
    }

    public void onClick(View v) {

    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("视频会议");
        // A missing or non-numeric beginTime extra makes Long.valueOf throw here, so the caller
        // must pass it as a decimal string.
        beginTime = Long.valueOf(getIntent().getStringExtra("beginTime"));
        confId = getIntent().getStringExtra("confId");
        getIntent().getStringExtra("conferenceStatus");
        confName = getIntent().getStringExtra("confName");
        mListView = (XListView) findViewById(R.id.lv_video_conf_sites);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setPullLoadEnable(false);
        // Builds the list and adapter only once per instance, so a later initView call keeps the
        // rows already loaded.
        if (isFirst) {
            lists = new ArrayList<VideoConferenceItem>();
            mAdapter = new VideoConfSitesAdapter(VideoConfSitesActivity.this,
                    lists);
            mListView.setAdapter(mAdapter);
            isFirst = false;
        }
        TextView tvConfTime = (TextView) findViewById(R.id.tv_conference_time);
        TextView tvConfName = (TextView) findViewById(R.id.tv_conference_name);
        String timeNosecend = StringUtils.getTimeNosecend(beginTime);
        tvConfTime.setText(timeNosecend);
        tvConfName.setText(confName);
        // The opening fetch runs in plain refresh mode (both flags false), so its reply ends with
        // stopRefresh and enables load more.
        requestData(false, false);
    }

    /**
     * Disables the opposite gesture while a request is in flight. In refresh mode load more is
     * off, in load-more mode refresh is off, and on a first load both are off.
     */
    private void requestData(boolean isFristLoad, boolean isLoadMore) {
        ProgressDialogUtil.showMsgDialog(this);
        if (isFristLoad) {
            mListView.setPullRefreshEnable(false);
            mListView.setPullLoadEnable(false);
        } else if (isLoadMore) {
            mListView.setPullRefreshEnable(false);
        } else {
            mListView.setPullLoadEnable(false);
        }

        HashMap<String, Object> map = new HashMap<String, Object>();
        // The mode flags travel with the task, so the reply handler knows which gesture to finish
        // without keeping extra state.
        map.put("page", page);
        map.put("isFristLoad", isFristLoad);
        map.put("isLoadMore", isLoadMore);
        map.put("conferenceId", confId);
        // 237: 会场列表任务
        Task task = new Task(237, map);
        MainService.newTask(task);
    }

    @Override
    protected void setOnClickListener() {

    }

    /**
     * Returns false only when the base class rejects the message. The dialog is dismissed before
     * that check so it closes in every case.
     */
    protected boolean refresh(Message msg) {

        ProgressDialogUtil.dismissDialog();
        if (!super.refresh(msg)) {
            return false;
        }
        SerializableMap s = (SerializableMap) msg.getData().getSerializable(
                "param");
        HashMap<String, Object> map = s.getMap();
        if (msg == null) {
            return true;
        }
        switch (msg.what) {

            case 237:
            {
                // A null result means the request got no reply. The toast shows the network-error
                // text when Constants.NetworkStatus is false, otherwise a timeout text.
                if(msg.obj==null)
                {
                    if(!Constants.NetworkStatus)
                    {
                        Constants.commonToast(VideoConfSitesActivity.this,R.string.network_error);
                    }else
                    {
                        Constants.commonToast(VideoConfSitesActivity.this,"连接超时");
                    }

                    if(!(Boolean) map.get("isFristLoad") ){
                        if((Boolean) map.get("isLoadMore")){
                            page--;
                            mListView.stopLoadMore();
                            mListView.setPullRefreshEnable(true);
                        }else
                        {
                            mListView.stopRefresh();
                        }
                    }
                    break;
                }
                // Unchecked cast: task 237 results are assumed to carry a list of conference
                // items.
                ConnResult<List<VideoConferenceItem>> conn = (ConnResult<List<VideoConferenceItem>>) msg.obj;
                if (conn.getResultCode() == 0) {
                    // Page 1 replaces the list, while later pages append. A failed load more
                    // steps page back, so the next attempt asks for the same page again.
                    if(lists!=null&&page == 1)
                    {
                        lists.clear();
                    }
                    // A null result list adds nothing; on page 1 the list is still cleared and
                    // ends up empty.
                    if(conn.getResultObject()!=null)
                    {
                        lists.addAll(conn.getResultObject());
                    }
                        mAdapter.notifyDataSetChanged();
                        // Each mode re-enables whatever requestData switched off and stops its own
                        // spinner.
                        if((Boolean) map.get("isFristLoad")){
                            mListView.setPullRefreshEnable(true);

                        }else if((Boolean) map.get("isLoadMore")){
                            mListView.stopLoadMore();
                            mListView.setPullRefreshEnable(true);
                        }else
                        {
                            mListView.stopRefresh();
                            mListView.setPullLoadEnable(true);
                        }
                        // Turns load more off on the last page, for example with totalPage 3,
                        // after two load mores page is 3 and 3 <= 3.
                        if(conn.getTotalPage()<=page)
                        {
                            mListView.setPullLoadEnable(false);
                        }
                }else
                {
                    // A non-zero result code is handled like a missing reply, apart from the toast
                    // text.
                    Constants.commonToast(this, R.string.no_data);
                    if(!(Boolean) map.get("isFristLoad") ){
                        if((Boolean) map.get("isLoadMore")){
                            page--;
                            mListView.stopLoadMore();
                            mListView.setPullRefreshEnable(true);
                        }else
                        {
                            mListView.stopRefresh();
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            }

            default:
                break;
        }
        return true;
    }

    @Override
    public void onRefresh(int id) {
        // Resetting to page 1 makes a successful reply clear the old rows before adding the new
        // ones.
        page = 1;
        requestData(false, false);
    }

    @Override
    public void onLoadMore(int id) {
        // Raised before the request so the reply appends the next page; a failed reply lowers it
        // again.
        page++;
        requestData(false, true);
    }
}
