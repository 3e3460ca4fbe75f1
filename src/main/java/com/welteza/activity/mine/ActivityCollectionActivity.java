/*
 * Shows the user's collected activities in a paged XListView. initView builds the adapter around
 * list and requests page 1 as task 209. Pull-to-refresh resets currentPage to 1, and load-more
 * increments it while it is below totalPage. refresh handles the 209 reply: it replaces the list
 * for page 1 or appends for later pages, records totalPage and stops both indicators. On failure
 * it rolls currentPage back so the same page is retried. Tapping a row opens ActivityDetail with
 * that item's id.
 */
package com.welteza.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.welteza.R;
import com.welteza.activity.info.ActivityDetail;
import com.welteza.adapter.HDListAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ActivityInfo;
import com.welteza.bean.ConnResult;
import com.welteza.constants.Constants;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.xlistView.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @category 活动收藏
 */
public class ActivityCollectionActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    /**
     * The adapter wraps the same ArrayList as list, so refresh only changes list and calls
     * notifyDataSetChanged.
     */
    private HDListAdapter adapter;
    @InjectView(id = R.id.xlistview)
    XListView xlistview;
    private List<ActivityInfo> list;
    /**
     * currentPage is 1-based and sent as pNo. totalPage stays 0 until the first successful reply,
     * so a load-more before then fails the currentPage < totalPage test and only shows the no-data
     * toast.
     */
    int currentPage = 1;
    int totalPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_viewpage_hd);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // The back button removes this activity through MainService.
                MainService.removeActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        showTopTitle("活动收藏");
        initAdapter();
        reqActivityList();
    }

    @Override
    protected void setOnClickListener() {
        showTopBack(this);
        xlistview.setOnItemClickListener(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean refresh(Message msg) {

        if (!super.refresh(msg)) {
            return false;
        }
        switch (msg.what) {
            case 209:
                if (msg.obj == null) {
                    if (!Constants.NetworkStatus) {
                        Constants.commonToast(this, R.string.network_error);
                    } else {
                        Constants.commonToast(this, "连接超时");
                    }
                } else {
                    ConnResult<ArrayList<ActivityInfo>> mConnResult = (ConnResult<ArrayList<ActivityInfo>>) msg.obj;
                    if (0 == mConnResult.getResultCode()) {
                        // totalPage is updated from every successful reply, so a later reply can
                        // extend or shorten how far load-more goes.
                        totalPage = mConnResult.getTotalPage();
                        // Page 1, whether from the first load or a refresh, replaces the whole
                        // list; later pages are appended, e.g. page 2's items follow page 1's.
                        if (currentPage == 1) {
                            list.clear();
                            if (mConnResult.getResultObject() != null) {
                                list.addAll(mConnResult.getResultObject());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            list.addAll(mConnResult.getResultObject());
                            adapter.notifyDataSetChanged();
                        }
                        // Both the refresh and load-more indicators are stopped once the
                        // response is handled.
                        stopLoding();
                    } else {
                        Constants.commonToast(this, "暂无收藏");
                        // A failed later page is undone: a failing page 3 returns currentPage to
                        // 2, so the next load-more asks for page 3 again. A failure on page 1
                        // leaves it at 1.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        stopLoding();
                    }

                }
                break;

            default:
                break;
        }
        return true;
    }
    //查看收藏的活动列表
    private void reqActivityList() {
        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // pNo carries currentPage as onRefresh or onLoadMore set it just before this call.
            map.put("pNo", currentPage);
            ProgressDialogUtil.showMsgDialog(ActivityCollectionActivity.this);
            MainService.newTask(new Task(209, map));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAdapter() {
        list = new ArrayList<ActivityInfo>();
        adapter = new HDListAdapter(ActivityCollectionActivity.this, list);
        xlistview.setAdapter(adapter);
        xlistview.setXListViewListener(this);
        xlistview.setPullRefreshEnable(true);
        // Load-more starts enabled; onLoadMore only requests another page while pages remain.
        xlistview.setPullLoadEnable(true);
    }

    @Override
    public void onRefresh(int id) {
        // Resetting to 1 makes refresh clear the list and refill it from the first page.
        currentPage = 1;
        reqActivityList();
    }

    @Override
    public void onLoadMore(int id) {
        // With no further page, the no-data toast is shown and the indicators are stopped without
        // sending a request.
        if (currentPage < totalPage) {
            xlistview.setPullLoadEnable(true);
            currentPage++;
            reqActivityList();
        } else {
            Constants.commonToast(getApplicationContext(), getResources().getString(R.string.no_data));
            stopLoding();
        }
    }

    private void stopLoding() {
        // The null check makes this do nothing if the list view was not injected.
        if (xlistview != null) {
            xlistview.stopLoadMore();
            xlistview.stopRefresh();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        Bundle bundle = new Bundle();
        // the list view has a header row, so positions start at 1
        bundle.putInt("id", list.get(index - 1).getId());
        openActivity(ActivityDetail.class, bundle);
    }
}
