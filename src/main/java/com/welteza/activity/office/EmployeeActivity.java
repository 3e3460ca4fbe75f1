/*
 * Shows a paged, searchable list of employees, either for the department whose id arrives in the
 * launching intent or, when a "name" extra is supplied, for a name search without that department
 * filter. requestEmploy posts task 64 carrying the page number, the search text and two flags for
 * first load and load more; refresh receives the reply, appends rows through initList and sets
 * which pull gestures are allowed. The selection is held in selectedList and selectedKeys, which
 * come from the intent and are shared with ParticipantAdapter. The "finish" button returns both
 * selection collections to the caller.
 */
package com.welteza.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.adapter.ParticipantAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.UserInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.SerializableMap;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.xlistView.XListView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class EmployeeActivity extends BaseActivity implements XListView.IXListViewListener {
    /**
     * Department id from the intent's "id" extra, or -1 when absent; it is sent as orgId only
     * while isFroomHere is true.
     */
    private int id;//db列表中的id 用来获取部门下的人员列表
    @InjectView(id = R.id.listView_participants)
    private XListView listview;
    /**
     * Rows shown so far across every loaded page; the adapter is built on this same instance, so
     * it is cleared and appended in place rather than replaced.
     */
    private ArrayList<UserInfo> list = null;
    /**
     * 1-based page number sent as pNo; reset to 1 for a new search or refresh and raised by
     * onLoadMore.
     */
    private int page = 1;
    private ParticipantAdapter adapter;
    @InjectView(id = R.id.search)
    private ImageView search;
    private boolean isFromMeeting;
    @InjectView(id = R.id.add_people_finish)
    View layout_finish;
    @InjectView(id = R.id.finish_add)
    Button confirm;
    @InjectView(id = R.id.search_content)
    EditText searchContent;
    @InjectView(id = R.id.checkbox_all)
    CheckBox allAdd;

    /**
     * Page count from the last successful reply; compared with page to decide whether load more
     * stays enabled.
     */
    private int totalPage;
    /**
     * Selection passed in by the caller and handed back on finish; selectedKeys holds each
     * selected user's key for quick membership tests, and the two are updated together.
     */
    List<UserInfo> selectedList;
    Set<String> selectedKeys;

    private String realName = "";
    /**
     * Cleared when the intent carries a non-empty "name"; the search then runs without the orgId
     * filter.
     */
    private boolean isFroomHere = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.life_participants);
        String info=getIntent().getStringExtra("name");
        if(info!=null&&!info.equals("")){
            searchContent.setText(info);
            isFroomHere=false;
        }
        // These unchecked casts assume the caller put a List and a Set under these keys; the same
        // objects are given to the adapter, so checks made in the list update them directly.
        selectedList = (List<UserInfo>) getIntent().getSerializableExtra("selectList");
        selectedKeys = (Set<String>) getIntent().getSerializableExtra("selectedKeys");
        // Runs before list is created, so bindDate sees a null list and starts the first request.
        bindDate();
        list = new ArrayList<UserInfo>();
        adapter = new ParticipantAdapter(this,
                R.layout.list_item_participants, list, isFromMeeting, selectedList, selectedKeys);
        listview.setAdapter(adapter);
        listview.setXListViewListener(this);
        listview.setPullRefreshEnable(true);
        listview.setPullLoadEnable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                searchPerson();
                break;
            case R.id.finish_add:

                Intent intent = new Intent();
                // Sends back the same selection objects the adapter changed, under the same keys
                // they arrived with.
                intent.putExtra("selectList", (Serializable) selectedList);
                intent.putExtra("selectedKeys", (Serializable) selectedKeys);
                setResult(RESULT_OK, intent);

                finish();
                break;
        }
    }

    /**
     * Begins a new search: clears the shown rows, returns to page 1 and sends a first-load request
     * that reads the current search text.
     */
    public void searchPerson() {
        if (list != null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        page = 1;
        requestEmploy(id, true, false);
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("人员列表");
        listview.setXListViewListener(this);
        // Load more is allowed only while pages remain: with totalPage 3 and page 3 it is turned
        // off.
        if (totalPage <= page) {
            listview.setPullRefreshEnable(true);
            listview.setPullLoadEnable(false);
        } else {
            listview.setPullRefreshEnable(true);
            listview.setPullLoadEnable(true);
        }
        if (isFromMeeting) {
            layout_finish.setVisibility(View.VISIBLE);
        }
        searchContent.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // The keyboard's send action runs the same steps as searchPerson; returning false lets the
        // default IME handling continue.
        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (list != null) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    page = 1;
                    requestEmploy(id, true, false);
                }
                return false;
            }
        });
    }

    @Override
    protected void setOnClickListener() {
        confirm.setOnClickListener(this);
        search.setOnClickListener(this);
        searchContent.setOnClickListener(this);
        // The checked-change listener is removed before the box is reset, so nothing fires on that
        // reset. Select-all uses a click listener, so the setChecked calls in initList and
        // refrushAllSelectBtn do not start a select or deselect.
        allAdd.setOnCheckedChangeListener(null);
        allAdd.setChecked(false);
        allAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (list != null && list.size() > 0) {
                    if (allAdd.isChecked()) {

                        for (int i = 0; i < list.size(); i++) {
                            UserInfo model = list.get(i);
                            // Only keys not already held are added, so a user selected on another
                            // page is not added to selectedList twice.
                            if (selectedList != null && !selectedKeys.contains(model.getKey())) {
                                selectedKeys.add(model.getKey());
                                selectedList.add(model);
                            }
                        }
                    } else {
                        // Unchecking removes every user on the shown pages from both collections,
                        // whether or not they were picked one by one.
                        for (int i = 0; i < list.size(); i++) {
                            UserInfo model = list.get(i);
                            selectedKeys.remove(model.getKey());
                            model.removeFromList(selectedList);

                        }
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Checks the select-all box only when every shown row's key is selected; an empty list returns
     * and leaves the box as it is.
     */
    public void refrushAllSelectBtn() {
        if (list == null || list.size() == 0) {
            return;
        }
        boolean allSelect = true;
        for (int i = 0; i < list.size(); i++) {
            UserInfo model = list.get(i);
            if (!selectedKeys.contains(model.getKey())) {
                allSelect = false;
                break;
            }
        }
        allAdd.setChecked(allSelect);

    }

    /**
     * Appends one page of results, then sets the select-all box. With an empty list, or a null
     * selectedList, the check loop does not run and the box ends up checked.
     */
    private void initList(List<UserInfo> reslist) {
        if (reslist != null && !reslist.isEmpty()) {
            list.addAll(reslist);
        }
        if (adapter == null) {
            adapter = new ParticipantAdapter(this,
                    R.layout.list_item_participants, list, isFromMeeting, selectedList, selectedKeys);
            listview.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();

        // 初始化全选按钮
        boolean allIn = true;
        if (selectedList != null) {
            for (int i = 0; i < list.size(); i++) {
                UserInfo model = list.get(i);
                if (!selectedKeys.contains(model.getKey())) {
                    allIn = false;
                    break;
                }
            }
        }
        allAdd.setChecked(allIn);

    }

    @SuppressWarnings("unchecked")
    protected boolean refresh(Message msg) {
        // Stops here when the base class's handling of the message returns false.
        if (!super.refresh(msg)) {
            return false;
        }
        Bundle bundle = msg.getData();
        SerializableMap data = (SerializableMap) bundle.getSerializable("param");
        HashMap<String, Object> map = data.getMap();

        switch (msg.what) {
            // Reply to the task 64 posted by requestEmploy; the flags in map tell which kind of
            // request it answers.
            case 64:
                ProgressDialogUtil.dismissDialog();
                // A null obj is treated as a failed request: offline if Constants.NetworkStatus is
                // false, otherwise a timeout. On a first load no pull indicator is stopped.
                if (msg.obj == null) {
                    if (!Constants.NetworkStatus) {
                        Constants.commonToast(this, R.string.network_error);
                    } else {
                        Constants.commonToast(this, "连接超时");
                    }
                    if (!(Boolean) map.get("isFristLoad"))//是否自动让上啦下拉框消失

                        if ((Boolean) map.get("isLoadMore")) {
                            listview.stopLoadMore();
                            listview.setPullRefreshEnable(false);
                        } else {
                            listview.stopRefresh();
                        }
                    break;
                }
                @SuppressWarnings({"unchecked", "rawtypes"})
                ConnResult<List<UserInfo>> result = (ConnResult) msg.obj;
                if (result.getResultCode() == 0) {
                    // This local list is one page of results and hides the field of the same name;
                    // this.list below is the field.
                    List<UserInfo> list = (ArrayList<UserInfo>) result.getResultObject();
                    if (list != null) {
                        initList(list);
                    }

                    //当前按钮设置为true才是能够拉动的
                    if ((Boolean) map.get("isFristLoad")) {
                        listview.setPullRefreshEnable(true);
                    } else if ((Boolean) map.get("isLoadMore")) {
                        listview.stopLoadMore();
                        listview.setPullRefreshEnable(true);
                    } else {
                        listview.stopRefresh();
                        listview.setPullLoadEnable(true);
                    }
                    // The pull-load choice just made is then overridden by the page count: with
                    // totalPage 2 and page 1 load more stays on, and with page 2 it goes off.
                    totalPage = result.getTotalPage();
                    if (result.getTotalPage() <= page) {
                        listview.setPullLoadEnable(false);
                    } else {
                        listview.setPullLoadEnable(true);
                    }
                } else {
                    // A non-zero result code empties the shown rows and shows the server message.
                    this.list.clear();//列表为空
                    Constants.commonToast(this, result.getMessage());
                    if (!(Boolean) map.get("isFristLoad"))
                        if ((Boolean) map.get("isLoadMore")) {
                            listview.stopLoadMore();
                            // Rolls page back so the next load more asks for the same page again.
                            page--;
                            listview.setPullRefreshEnable(true);
                        } else {
                            listview.stopRefresh();
                            listview.setPullLoadEnable(true);
                        }
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 发送查询人员的请求
     *
     * @param id          listitem的id
     * @param isFirstLoad firstLoad是否点击搜索框搜索人员的标志
     * @param isLoadMore  是否翻页
     */
    private void requestEmploy(int id, boolean isFirstLoad, boolean isLoadMore) {
        // Turns off the gestures that would compete with this request: both for a first load, pull
        // refresh during load more, and load more during refresh.
        if (isFirstLoad) {
            listview.setPullRefreshEnable(false);
            listview.setPullLoadEnable(false);
        } else if (isLoadMore) {
            listview.setPullRefreshEnable(false);
        } else {
            listview.setPullLoadEnable(false);
        }
        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // The trimmed search text is URL-encoded as UTF-8 and sent only when not empty, so a
            // blank box lists the whole department.
            realName = searchContent.getText().toString().trim();
            if (isFroomHere) {
                map.put("orgId", id);
            }
            if (!"".equals(realName)) {
                map.put("realName", URLEncoder.encode(realName, "utf-8"));
            }
            map.put("pNo", page);
            // These flags go into the task map, and refresh reads them back from the "param" map
            // under the same keys, including the "Frist" spelling.
            map.put("isFristLoad", isFirstLoad);
            map.put("isLoadMore", isLoadMore);
            ProgressDialogUtil.showMsgDialog(this);
            MainService.newTask(new Task(64, map));
        } catch (UnsupportedEncodingException e1) {
            ProgressDialogUtil.dismissDialog();
            e1.printStackTrace();
        }
    }

    /**
     * Reads the department id and meeting mode from the intent and starts the first load when no
     * list exists yet.
     */
    private void bindDate() {
        if (list == null) {
            Intent intent = getIntent();
            //根据部门的id ID_value值
            id = intent.getIntExtra("id", -1);
            isFromMeeting = intent.getBooleanExtra("isFromMeeting", false);
            requestEmploy(id, true, false);
        }
    }

    private List<UserInfo> searchList(String name, List<UserInfo> list) {
        List<UserInfo> resultList = new ArrayList<UserInfo>();
        for (UserInfo user : list) {
            if (user.getUserName().contains(name)) {
                resultList.add(user);
            }
        }
        return resultList;

    }


    @Override
    public void onRefresh(int type) {

        // Pull to refresh reloads from page 1 but keeps the search text; the false first-load flag
        // makes refresh stop the refresh indicator.
        if (list != null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        page = 1;//让每一次下拉刷新都是从第一页开始加载
        requestEmploy(id, false, false);

    }

    @Override
    public void onLoadMore(int type) {

        // page is bumped before the request and is rolled back if the load-more fails.
        page++;
        requestEmploy(id, false, true);

    }
}
