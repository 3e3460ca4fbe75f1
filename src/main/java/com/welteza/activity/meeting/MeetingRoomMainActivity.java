/*
 * Lists meeting rooms in a paged list, filtered by the room name typed in the search box, and
 * shows booking notes from a web address in a dialog. Each request goes out as a numbered Task
 * through MainService, and its answer comes back to refresh(Message) under the same number: 16 for
 * a page of rooms, 22 for the search button and 233 for the booking notes. The page field is
 * shared by the pull callbacks, the request method and the response handler. Each of them sets or
 * bumps it before a request, and the handler reads it to decide whether to replace or append rooms
 * and whether more pages remain. The isFristLoad and isLoadMore flags sent with each list request
 * are read back from the message's "param" map, so refresh knows which list gesture to finish.
 */
package com.welteza.activity.meeting;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.adapter.MeetingRoomAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.MeetingRoomInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.SerializableMap;
import com.welteza.widget.MyPhoneDialog;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.xlistView.XListView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own click, list-item and XListView pull listener; setOnClickListener attaches the
 * click and item listeners.
 */
public class MeetingRoomMainActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

    private static final String TAG = MeetingRoomMainActivity.class.getSimpleName();
    @InjectView(id = R.id.list_meeting_room)
    private XListView listView;
    @InjectView(id = R.id.meeting_room_search)
    private View search;
    @InjectView(id = R.id.search_context)
    private EditText context;
    @InjectView(id = R.id.order_explain)
    private LinearLayout orderExplain;
    private MeetingRoomAdapter adapter;
    private List<MeetingRoomInfo> roomList;
    /**
     * 1-based number of the page last requested. Send and pull-refresh reset it to 1 and load-more
     * increments it. It is decremented when a load-more reply reports failure, so the next attempt
     * asks for the same page.
     */
    private int page = 1;
    private MyPhoneDialog dailingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metting_room_main);
        orderExplain.setVisibility(View.VISIBLE);
        context.setImeOptions(EditorInfo.IME_ACTION_SEND);
        context.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action starts a search. The list is cleared at once so
                // old rooms vanish while the first filtered page loads, and page is reset so the
                // reply replaces rather than appends. It relies on roomList and adapter having
                // been created in initView.
                if (actionId == EditorInfo.IME_ACTION_SEND) {

                    hideDefaultSoftInput();
                    roomList.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    getMeetingRoomList(true, false);
                }
                // Returning false leaves the event unhandled, so the editor's default processing
                // for the action still runs.
                return false;

            }
        });
    }

    @Override
    public void onClick(View v) {
        hideDefaultSoftInput();
        switch (v.getId()) {

            // The search button uses task 22, which carries only the encoded room name and no page
            // number; in refresh its reply replaces the whole list.
            case R.id.meeting_room_search:
                String roomName = context.getText().toString();
                try {
                    ProgressDialogUtil.showMsgDialog(this);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    // The name is percent-encoded as UTF-8 before it goes into the task; a failure
                    // lands in the catch, which closes the progress dialog just opened.
                    map.put("roomName", URLEncoder.encode(roomName, "utf-8"));
                    MainService.newTask(new Task(22, map));
                } catch (Exception e) {
                    ProgressDialogUtil.dismissDialog();
                    Constants.commonToast(this, "网络异常！");
                }
                break;

            case R.id.order_explain:
                ProgressDialogUtil.showMsgDialog(this);
                HashMap<String, Object> map = new HashMap<String, Object>();
                // Task 233 with type 3 asks for the booking-notes address, which refresh opens in
                // a web dialog.
                map.put("type", 3);
                MainService.newTask(new Task(233, map));
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("会议室预约");
        page = 1;
        getMeetingRoomList(true, false);
        // The request above is sent before roomList exists; this works because the request path
        // reads only listView and the search box, never roomList.
        roomList = new ArrayList<MeetingRoomInfo>();
        adapter = new MeetingRoomAdapter(this, R.layout.list_item_meeting_room, roomList);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        // Pull-to-refresh starts off and load-more on. getMeetingRoomList then turns both off for
        // the first load. The first-load reply turns refresh back on and sets load-more from the
        // total page count.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
    }

    /**
     * Sends task 16 for the current page with the search text. While a request is in flight it
     * disables gestures that should not start: both on a first load, refresh during a load-more,
     * and load-more during a refresh.
     */
    private void getMeetingRoomList(boolean isFirstLoad, boolean isLoadMore) {
        if (isFirstLoad) {
            listView.setPullRefreshEnable(false);
            listView.setPullLoadEnable(false);
        } else {
            if (isLoadMore) {
                listView.setPullRefreshEnable(false);
            } else {
                listView.setPullLoadEnable(false);
            }
        }
        String roomName = context.getText().toString();
        try {
            ProgressDialogUtil.showMsgDialog(this);
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("pNo", page);
            map.put("roomName", URLEncoder.encode(roomName, "utf-8"));
            // The key is spelled isFristLoad here and in refresh, and the two must stay identical.
            // Otherwise the lookup yields null and unboxing the Boolean cast throws
            // NullPointerException.
            map.put("isFristLoad", isFirstLoad);
            map.put("isLoadMore", isLoadMore);
            MainService.newTask(new Task(16, map));
        } catch (Exception e) {
            ProgressDialogUtil.dismissDialog();
            Constants.commonToast(this, "网络异常！");
        }
    }

    @Override
    protected void setOnClickListener() {
        listView.setOnItemClickListener(this);
        search.setOnClickListener(this);
        orderExplain.setOnClickListener(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean refresh(Message msg) {
        // A message is processed here only when the base class's refresh returns true; otherwise
        // false is passed back.
        if (super.refresh(msg)) {
            ConnResult<List<MeetingRoomInfo>> result;
            Bundle data = msg.getData();
            // paramMap supplies the isFristLoad and isLoadMore entries that decide which list
            // gesture to finish below.
            SerializableMap map = (SerializableMap) data.getSerializable("param");
            HashMap<String, Object> paramMap = map.getMap();
            switch (msg.what) {
                case 16:
                    ProgressDialogUtil.dismissDialog();
                    // A null result means there was no reply. The toast tells offline
                    // (NetworkStatus false) apart from a timeout, and the spinner of the pull
                    // gesture that started the request is stopped.
                    if (msg.obj == null) {
                        if (!Constants.NetworkStatus) {
                            Constants.commonToast(this, R.string.network_error);
                        } else {
                            Constants.commonToast(this, "连接超时");
                        }
                        if (!(Boolean) paramMap.get("isFristLoad")) {
                            if ((Boolean) paramMap.get("isLoadMore")) {
                                listView.stopLoadMore();
                                listView.setPullRefreshEnable(true);
                            } else {
                                listView.stopRefresh();
                            }
                        }
                        return true;
                    }
                    result = (ConnResult<List<MeetingRoomInfo>>) msg.obj;
                    if (result.getResultCode() == 0) {
                        if (result.getResultObject() != null) {
                            // Page 1 replaces the list and later pages append. For example,
                            // load-more from page 1 sets page to 2 before the call, so its rooms
                            // are added after the first page's.
                            if (page == 1) {
                                roomList.clear();
                            }
                            roomList.addAll(result.getResultObject());
                            adapter.notifyDataSetChanged();
                        } else {
                            Constants.commonToast(this, "网络错误");
                        }

                        // Turns back on the gesture that was disabled when the request was sent.
                        if ((Boolean) paramMap.get("isFristLoad")) {
                            listView.setPullRefreshEnable(true);
                        } else if ((Boolean) paramMap.get("isLoadMore")) {
                            listView.stopLoadMore();
                            listView.setPullRefreshEnable(true);
                        } else {
                            listView.stopRefresh();
                            listView.setPullLoadEnable(true);
                        }

                        // Load-more is offered only while pages remain. With totalPage 3, a reply
                        // for page 3 turns it off and a reply for page 2 keeps it on.
                        if (result.getTotalPage() <= page) {
                            listView.setPullLoadEnable(false);
                        } else {
                            listView.setPullLoadEnable(true);
                        }
                    } else {
                        Constants.commonToast(this, result.getMessage());
                        if (!(Boolean) paramMap.get("isFristLoad")) {
                            if ((Boolean) paramMap.get("isLoadMore")) {
                                // Undoes the increment from onLoadMore. After a failed load of
                                // page 2, the next load-more asks for page 2 again.
                                page--;
                                listView.stopLoadMore();
                                listView.setPullRefreshEnable(true);
                            } else {
                                listView.stopRefresh();
                                listView.setPullLoadEnable(true);
                            }
                        } else {
                            listView.setPullRefreshEnable(true);
                        }
                    }
                    break;
                case 22:
                    ProgressDialogUtil.dismissDialog();
                    result = (ConnResult<List<MeetingRoomInfo>>) msg.obj;
                    if (result.getResultCode() == 0) {

                        // Both branches leave the list holding exactly the search results; the
                        // clear matters only when rooms are already shown.
                        if (roomList.size() == 0) {
                            if (result.getResultObject() != null) {
                                roomList.addAll(result.getResultObject());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            roomList.clear();
                            if (result.getResultObject() != null) {
                                roomList.addAll(result.getResultObject());
                            }
                            adapter.notifyDataSetChanged();
                        }

                    } else {

                        Constants.commonToast(this, result.getMessage());
                    }
                    break;

                case 233:

                    if (msg.obj == null) {
                        if (!Constants.NetworkStatus) {
                            Constants.commonToast(this, R.string.network_error);
                        } else {
                            Constants.commonToast(this, "连接超时");
                        }
                        return true;
                    }
                    ConnResult<String> result2 = (ConnResult<String>) msg.obj;
                    if (result2.getResultCode() == 0) {
                        // The current user's token is appended to the returned address as a token
                        // parameter joined with "&".
                        String url = result2.getResultObject() + "&token=" + WorkApplication.getInstance().getUserInfo().getTokenId();

                        dailingDialog = MyPhoneDialog.createInstance(this);

                        dailingDialog.setCancelable(true);
                        dailingDialog.show();
                        dailingDialog.setWebVisible();
                        dailingDialog.setOneVisible();

                        dailingDialog.getWebView().loadUrl(url);
                        dailingDialog.setTitle("会议室预约说明");

                        // The single OK button dismisses the dialog and clears the field.
                        dailingDialog.setOneButton("确定", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dailingDialog.dismiss();
                                dailingDialog = null;
                            }
                        });
                    } else {
                        Constants.commonToast(this, result2.getMessage());
                    }
                    break;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }

    @Override
    public void onRefresh(int id) {
        // A pull-down refresh restarts at page 1 with the current search text, so its reply
        // replaces the list.
        page = 1;
        getMeetingRoomList(false, false);
    }

    @Override
    public void onLoadMore(int id) {
        // page is advanced before the request because getMeetingRoomList sends the field's current
        // value; refresh decrements it again if the server reports failure.
        page++;
        getMeetingRoomList(false, true);
    }
}
