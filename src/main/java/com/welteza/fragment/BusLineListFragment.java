/*
 * Searches bus lines by station name and shows the results page by page in an XListView; requests
 * go out as task 71 through MainService and come back to refresh(Message). The search button, the
 * keyboard send action, becoming visible and initFragmentView while visible each clear the rows
 * and request page 1. Pull-to-refresh and load-more reuse loadDate with flags that the request map
 * carries back to the handler. Rows accumulate in the list that busList holds, and each response
 * also gives the adapter its state info. onCreate calls setContentView before it first touches the
 * injected fields.
 */
package com.welteza.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.adapter.BusListAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseFragment;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.BusList;
import com.welteza.bean.BusListInfo;
import com.welteza.bean.BusStateInfo;
import com.welteza.bean.ConnResult;
import com.welteza.constants.Constants;
import com.welteza.utils.SerializableMap;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.xlistView.XListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BusLineListFragment extends BaseFragment implements
        XListView.IXListViewListener {

    @InjectView(id = R.id.xlistview)
    private XListView listView;
    private BusList busList;
    /**
     * Cleared and installed into busList before each page-1 load, so the next response appends
     * into this same instance.
     */
    private List<BusListInfo> list;
    @InjectView(id = R.id.search)
    private LinearLayout search;// 搜索
    @InjectView(id = R.id.search_content)
    private EditText searchContent;// 输入内容
    @InjectView(id = R.id.whole_store_list)
    private LinearLayout wholestorelist;
    private BusListAdapter adapter;
    /**
     * One-based page sent as pNo; a failed load-more decrements it again so the next pull retries
     * the same page.
     */
    private int page = 1;
    private BusStateInfo busStateInfo;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.bus_line_list, container,
                    false);
        }
        // Detaches a reused rootView from its earlier container, clearing all of that container's
        // children, before it is returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initList, which already calls methods on the injected listView.
        setContentView(R.layout.bus_line_list);
        initList();
        searchContent.addTextChangedListener(textWatcher);
        busList = new BusList();
        adapter = new BusListAdapter(getActivity(), busList);
        listView.setAdapter(adapter);
    }

    private void initList() {
        list = new ArrayList<BusListInfo>();
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
    }

    /**
     * Shows the progress dialog and sends task 71 for the current page and search text. The
     * running gesture stays active and the other is disabled; a first load disables both.
     */
    private void loadDate(boolean isFristLoad, boolean isLoadMore) {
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

        HashMap<String, Object> map = new HashMap<String, Object>();
        String name = searchContent.getText().toString().trim();
        try {
            // The trimmed text is URL-encoded, e.g. Main St becomes Main+St. UTF-8 is a charset
            // every Java platform supports, so the catch leaves name raw only in theory.
            name = URLEncoder.encode(name, "utf-8");
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }
        map.put("token", WorkApplication.getInstance().getUserInfo()
                .getTokenId());
        map.put("stationName", name);
        map.put("pNo", page);
        map.put("isFristLoad", isFristLoad);
        map.put("isLoadMore", isLoadMore);
        MainService.newTask(new Task(71, map));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                list.clear();
                busList.setBusListInfo(list);
                page = 1;
                loadDate(true, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setOnClickListener() {
        search.setOnClickListener(this);
        // A tap on the text field reaches onClick, which ignores every id but search, so it starts
        // no load.
        searchContent.setOnClickListener(this);
    }

    @SuppressWarnings({"unchecked", "static-access"})
    @Override
    protected boolean refresh(Message msg) {
        // Nothing is handled when the base class's refresh returns false.
        if (!super.refresh(msg)) {
            return false;
        }
        // Every message that passes must carry a SerializableMap under param in its data bundle.
        HashMap<String, Object> map = ((SerializableMap) msg.getData()
                .getSerializable("param")).getMap();
        switch (msg.what) {

            case 71: {
                ProgressDialogUtil.dismissDialog();
                // No response: the rows stay, the running gesture is finished and a load-more page
                // is rolled back; the toast separates being offline from a timeout.
                if (msg.obj == null) {
                    if (!Constants.NetworkStatus) {
                        Constants.commonToast(getActivity(), R.string.network_error);
                    } else {
                        Constants.commonToast(getActivity(), "连接超时");
                    }
                    if (!(boolean) map.get("isFristLoad")) {
                        if ((boolean) map.get("isLoadMore")) {
                            page--;
                            listView.stopLoadMore();
                            listView.setPullRefreshEnable(true);
                        } else {
                            listView.stopRefresh();
                        }
                    }
                } else {
                    ConnResult<BusList> result = (ConnResult<BusList>) msg.obj;
                    if (result.getResultCode() == 0) {
                        // Shadows the field; this is whatever list busList holds now.
                        List<BusListInfo> list = busList.getBusListInfo();
                        if (result.getResultObject() != null) {
                            // When busList holds no list, the response's list is adopted and later
                            // pages append into it.
                            if (list == null) {
                                list = result.getResultObject().getBusListInfo();
                            } else {
                                list.addAll(result.getResultObject()
                                        .getBusListInfo());
                            }
                            busList.setBusListInfo(list);
                            adapter.setStateInfo(result.getResultObject()
                                    .getStateInfo());
                            adapter.setList(list);
                        }
                        adapter.notifyDataSetChanged();
                        // A first load turns both gestures back on; otherwise the running one
                        // stops and the other one returns.
                        if ((boolean) map.get("isFristLoad")) {
                            listView.setPullRefreshEnable(true);
                            listView.setPullLoadEnable(true);
                        } else {
                            if ((boolean) map.get("isLoadMore")) {
                                listView.stopLoadMore();
                                listView.setPullRefreshEnable(true);
                            } else {
                                listView.stopRefresh();
                                listView.setPullLoadEnable(true);
                            }
                        }
                        // With totalPage 2, loading page 2 gives 2 <= 2 and load-more is turned
                        // off.
                        if (result.getTotalPage() <= page) {
                            listView.setPullLoadEnable(false);
                        }
                    } else {
                        // Non-zero code: the server message is shown, loaded rows are kept and
                        // pull-to-refresh is re-enabled before the running gesture is finished.
                        Constants.commonToast(getActivity(),
                                result.getMessage());
                        listView.setPullRefreshEnable(true);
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
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * All three callbacks are empty, so typing alone starts no search.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Empties the shared list and puts it into the old busList, which the adapter still holds,
     * then swaps in a new BusList. The response handler later passes the merged list to the
     * adapter through setList.
     */
    @Override
    public void onRefresh(int type) {
        list.clear();
        busList.setBusListInfo(list);
        busList = new BusList();
        page = 1;
        loadDate(false, false);
    }

    @Override
    public void onLoadMore(int type) {
        // Advanced before the request; a failed response rolls it back.
        page++;
        loadDate(false, true);
    }

    /**
     * Mirrors the last hint so initFragmentView can load when the page is already shown.
     */
    private boolean isVisibleToUser;

    @Override
    protected void initFragmentView() {
        if (isVisibleToUser) {
            list.clear();
            busList.setBusListInfo(list);
            page = 1;
            loadDate(true, false);
        }
        // The keyboard shows a send action; returning false leaves it unconsumed, so the editor's
        // default handling still runs.
        searchContent.setImeOptions(EditorInfo.IME_ACTION_SEND);
        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    list.clear();
                    busList.setBusListInfo(list);
                    page = 1;
                    loadDate(true, false);
                }
                return false;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // busList is assigned in onCreate after initList, so a non-null busList also means list
        // exists; before onCreate the load is skipped.
        if (isVisibleToUser && busList != null) {
            list.clear();
            busList.setBusListInfo(list);
            page = 1;
            loadDate(true, false);
        }
    }
}
