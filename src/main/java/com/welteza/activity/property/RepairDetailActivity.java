/*
 * Shows one repair request or one complaint in detail, picked by whether the launching intent
 * carries "maintainId" or "complaintId", and lets the user post a reply or call the contact.
 * onCreate stores the id, sets the labels for that kind and queues a type-dictionary task through
 * MainService. When the dictionary answer reaches refresh, it fills dict and then calls getDetail,
 * which queues the detail and reply-list tasks. Their handlers fill the text fields, turn the
 * numeric type into a label through dict, build the photo thumbnails and size the reply list.
 * After a reply is accepted, getDetail runs again to reload both.
 */
package com.welteza.activity.property;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welteza.R;
import com.welteza.adapter.ListItemProperityReplyAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.Dict;
import com.welteza.bean.MyRepairDetailsInfo;
import com.welteza.bean.RepairReplyInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.StringUtil;
import com.welteza.utils.StringUtils;
import com.welteza.widget.ImageDetailActivity;
import com.welteza.widget.MyListView;
import com.welteza.widget.ProgressDialogUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 报修/投诉详情
 */
public class RepairDetailActivity extends BaseActivity {

    /**
     * Launching intent, kept because submitReply and getDetail check its extras again to choose
     * between the repair and complaint paths.
     */
    private Intent intent;
    /**
     * Numeric type code from the latest detail reply, compared with each Dict value to find the
     * label shown in repairType.
     */
    private int type;

    @InjectView(id = R.id.repair_time)
    private TextView repairTime;                            //报修时间
    @InjectView(id = R.id.state)
    private TextView state;                                 //状态
    @InjectView(id = R.id.contactor)
    private TextView contactor;                             //联系人
    @InjectView(id = R.id.contactor_phone)
    private TextView contactorPhone;                        //联系人电话
    @InjectView(id = R.id.repair_problem)
    private TextView repairDetailProblem;                   //问题描述

    @InjectView(id = R.id.repair_title)
    private TextView repairTitle;                           //标题
    @InjectView(id = R.id.repair_type)
    private TextView repairType;                            //报修类型
    @InjectView(id = R.id.reply_content)
    private TextView replyContent;                          //回复内容
    @InjectView(id = R.id.reply_time)
    private TextView replyTime;                             //回复时间

    @InjectView(id = R.id.confirm_change_btn)
    private TextView confirmReply;                          //提交回复
    @InjectView(id = R.id.content)
    private TextView content;                               //回复内容

    @InjectView(id = R.id.properity_reply_list)
    private MyListView properityReplyList;                  //回复列表
    /**
     * Backing list of the reply adapter. It is built with a new adapter when null or empty, and
     * otherwise cleared and refilled in place so the adapter keeps the same list.
     */
    private List<RepairReplyInfo> repairReply;
    private ListItemProperityReplyAdapter listItemProperityReplyAdapter;         //回复列表适配器
    /**
     * Holds only the id taken from the intent, which every request sends as its repairId or infoId
     * parameter.
     */
    private MyRepairDetailsInfo myRepairDetailsInfo;
    /**
     * Detail object from the latest task 53 or 56 reply; the thumbnail click listener checks it
     * before opening the viewer.
     */
    private MyRepairDetailsInfo info;                       //info获取到的详细信息

    /**
     * Type dictionary from the task 124/134 reply. It must be filled before a detail reply
     * arrives, because the detail handlers look up the type label in it.
     */
    List<Dict> dict = new ArrayList<>();

    @InjectView(id = R.id.type_text)
    private TextView typeText;                              //报修类型   投诉类型
    @InjectView(id = R.id.name_state)
    private TextView nameState;                             //报修人   投诉人

    private List<String> complaintTypeArrayList = new ArrayList<String>();  //投诉类型列表

    @InjectView(id = R.id.call_phone )
    private LinearLayout callPhone;
    /**
     * Contact number from the latest detail reply; it stays null until one arrives, so the call
     * button only shows a toast before then.
     */
    private String phone;

    @InjectView(id = R.id.photo_layout)
    private LinearLayout photoLayout;

    @InjectView(id = R.id.photo )
    private LinearLayout photo;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repair_detail);

        // Only the id is set here; the rest of the detail comes later from the detail reply.
        myRepairDetailsInfo = new MyRepairDetailsInfo();
        // If neither extra is present, no request is queued and the screen keeps its layout
        // defaults.
        intent = getIntent();
        //报修详细
        if (intent.hasExtra("maintainId")){
            myRepairDetailsInfo.setId(intent.getStringExtra("maintainId"));
            showTopTitle("报修详情");
            typeText.setText("报修类型 ");
            nameState.setText("报修人 ");
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", "repairType");
            // Only the dictionary is requested here; the detail is requested from refresh once
            // this reply is handled, so the type lookup has entries to search.
            MainService.newTask(new Task(134, map));
        }
        //投诉详情
        if (intent.hasExtra("complaintId")){
            myRepairDetailsInfo.setId(intent.getStringExtra("complaintId"));
            showTopTitle("投诉详情");
            typeText.setText("投诉类型 ");
            nameState.setText("投诉人 ");

            HashMap<String, Object> map = new HashMap<>();
            map.put("type", "complainType");
            // Same order as the repair path: the complaint-type dictionary first, with the detail
            // following from its handler.
            MainService.newTask(new Task(124, map));

        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches the two buttons registered in setOnClickListener; thumbnails use the separate
        // click listener.
        switch (v.getId()) {
            case R.id.confirm_change_btn:                                //提交回复
                submitReply();
                break;
            case R.id.call_phone:
                // Guards against pressing call before a detail reply has set phone, or when the
                // reply carried no number.
                if (StringUtil.isNull(phone)){
                    Constants.commonToast(this,"没有联系人号码");
                }else {
                    //拨打电话
                    dailing(phone);
                }
                break;
        }
    }

    /**
     * 提交回复接口
     */
    private void submitReply() {
        // Text is checked after trimming, so input made only of spaces counts as empty and sends
        // nothing.
        String contentString = content.getText().toString();
        if (StringUtil.isNull(contentString.trim())) {
            Constants.commonToast(RepairDetailActivity.this, "请您输入回复内容！");
        } else {
            try {
                HashMap<String, Object> map = new HashMap<>();
                // The catch below also covers the UnsupportedEncodingException that
                // URLEncoder.encode declares.
                map.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
                //投诉详情
                if (intent.hasExtra("complaintId")){
                    map.put("infoId", myRepairDetailsInfo.getId());
                    // Content is sent URL-encoded as UTF-8, so "好 a" becomes "%E5%A5%BD+a".
                    map.put("content",URLEncoder.encode(contentString, "utf-8"));
                    MainService.newTask(new Task(51, map));
                }else if (intent.hasExtra("maintainId")){
                    //报修详情
                    map.put("repairId",myRepairDetailsInfo.getId());
                    map.put("content",URLEncoder.encode(contentString, "utf-8"));
                    MainService.newTask(new Task(50, map));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initView() {
        // Only adds the back button; the views themselves are bound through the @InjectView
        // fields.
        showTopBack();
    }

    /**
     * 获取详细信息接口
     */
    public void getDetail() {
        //报修
        if (intent.hasExtra("maintainId")){
            // The catch blocks only see exceptions raised while building or queuing a task; failed
            // responses arrive later in refresh as a null msg.obj or a non-zero result code.
            ProgressDialogUtil.showMsgDialog(this);
            try {
                HashMap<String, Object> map = new HashMap<>();
                map.put("repairId", myRepairDetailsInfo.getId());
                MainService.newTask(new Task(56, map));
            } catch (Exception e) {
                ProgressDialogUtil.dismissDialog();
                e.printStackTrace();
            }
            //回复列表
            try {
                HashMap<String, Object> map = new HashMap<>();
                map.put("repairId", myRepairDetailsInfo.getId());
                MainService.newTask(new Task(59, map));
            } catch (Exception e) {
                ProgressDialogUtil.dismissDialog();
                e.printStackTrace();
            }
        }
        //投诉
        if (intent.hasExtra("complaintId")){
            ProgressDialogUtil.showMsgDialog(this);
            try {
                HashMap<String, Object> map = new HashMap<>();
                map.put("infoId", myRepairDetailsInfo.getId());
                MainService.newTask(new Task(53, map));
            } catch (Exception e) {
                ProgressDialogUtil.dismissDialog();
                e.printStackTrace();
            }
            //回复列表
            try {
                HashMap<String, Object> map = new HashMap<>();
                map.put("infoId", myRepairDetailsInfo.getId());
                MainService.newTask(new Task(60, map));
            } catch (Exception e) {
                ProgressDialogUtil.dismissDialog();
                e.printStackTrace();
            }
        }

    }


    @Override
    protected void setOnClickListener() {
        // Only these two views are wired to this activity's onClick; photo thumbnails get their
        // own listener when they are built.
        confirmReply.setOnClickListener(this);
        callPhone.setOnClickListener(this);
    }

    @Override
    protected boolean refresh(Message msg) {
        // Nothing is handled when the base class rejects the message; otherwise msg.what is the id
        // given to MainService.newTask.
        if (!super.refresh(msg))
            return false;
        switch (msg.what) {
            //获取投诉类型  获取报修类型
            case 124:
            case 134:
                // A null obj means no response: "连接超时" is shown when Constants.NetworkStatus is
                // true, otherwise the network error string. The same check opens every case below.
                if (msg.obj == null) {
                    if (Constants.NetworkStatus) {
                        Constants.commonToast(RepairDetailActivity.this, "连接超时");
                    } else {
                        Constants.commonToast(RepairDetailActivity.this, R.string.network_error);
                    }
                } else {
                    ConnResult<List<Dict>> r = (ConnResult<List<Dict>>) msg.obj;
                    //链接网络成功
                    if (r.getResultCode() == 0) {
                        // Clearing first keeps a repeated dictionary reply from doubling the
                        // entries.
                        if (!dict.isEmpty()){
                            dict.clear();
                        }
                        dict.addAll(r.getResultObject());
                    }
                    else if(r.getResultCode() == -4
                            || r.getResultCode() == -5) {
                        tokenTimeout(r.getMessage());
                    }
                    else//其他错误代码
                    {
                        Constants.commonToast(RepairDetailActivity.this, r.getMessage());
                    }
                }
                //获取详细信息
                getDetail();

                break;

            //投诉详情
            case 53:
                // The complaint detail fills the same fields as the repair detail (case 56), but
                // takes the contact from the complain fields and the status label from the
                // complaint dictionary map.
                ProgressDialogUtil.dismissDialog();
                if (msg.obj == null) {
                    if (Constants.NetworkStatus) {
                        Constants.commonToast(RepairDetailActivity.this, "连接超时");
                    } else {
                        Constants.commonToast(RepairDetailActivity.this, R.string.network_error);
                    }
                } else {
                    ConnResult<MyRepairDetailsInfo> r = (ConnResult<MyRepairDetailsInfo>) msg.obj;
                    //链接网络成功
                    if (r.getResultCode() == 0) {
                        info = r.getResultObject();
                        try {
                            // repairTime comes as a numeric string, parsed to a long and formatted
                            // by getTimeNosecend; anything that fails to parse leaves the time
                            // blank.
                            info.setRepairTime(StringUtils.getTimeNosecend(Long
                                    .parseLong(info.getRepairTime())));
                        } catch (Exception e) {
                            info.setRepairTime("");
                        }

                        info.setRepairTitle(info.getRepairTitle());
                        info.setRepairDetailProblem(info.getRepairDetailProblem());

                        repairTime.setText(info.getRepairTime());
                        repairTitle.setText(info.getRepairTitle());
                        contactor.setText(info.getComplainUse());
                        contactorPhone.setText(info.getComplainPhone());

                        // The status text is looked up by answer status in the application's
                        // complaint map.
                        String string = WorkApplication.getInstance().getComplaintDictMap().get(info.getAnswerStatus());
                        state.setText(string);
                        phone = info.getComplainPhone();
                        repairDetailProblem.setText(info.getRepairDetailProblem());
                        type = info.getRepairType();
                            // Linear scan over dict: if several entries share the value the last
                            // one's label wins, and with no match the label is left unchanged.
                            for (int i = 0;i<dict.size();i++){
                                if (type == dict.get(i).getValue().intValue()){
                                    repairType.setText(dict.get(i).getLabel());
                                }
                            }
                        // Sized to the photo count so that each thumbnail's tag index matches its
                        // slot in photoUrl.
                        photoUrl = new String[info.getPhoto().size()];
                        //加载图片
                        if (info.getPhoto().size() == 0){
                            // With no photos the whole photo section is hidden.
                            photo.setVisibility(View.GONE);
                        }else {
                            // Clears earlier thumbnails so a reload does not append duplicates.
                            photoLayout.removeAllViews();
                            for (int i = 0;i<info.getPhoto().size();i++){
                                View photoView = LayoutInflater.from(this).inflate(
                                        R.layout.photo_layout2, null);
                                // This local photo hides the photo field inside the loop; the
                                // field is the section that is hidden when there are no photos.
                                ImageView photo = (ImageView) photoView
                                        .findViewById(R.id.photo);
                                ImageView delete = (ImageView) photoView
                                        .findViewById(R.id.image_delete);
                                delete.setVisibility(View.GONE);
                                DisplayImageOptions optionsLittle = new DisplayImageOptions.Builder()
                                        .showImageOnLoading(R.drawable.default_loading_img_100x100).showImageForEmptyUri(R.drawable.default_loading_img_100x100)
                                        .showImageOnFail(R.drawable.default_loading_img_100x100).build();
                                // The full image address is the global image base URL followed by
                                // the relative path from the reply.
                                ImageLoader.getInstance().displayImage(
                                        WorkApplication.getInstance().getGlobalImageurl()
                                                + info.getPhoto().get(i), photo, optionsLittle);
                                // The tag holds the zero-based index that the click listener turns
                                // into the viewer's start position.
                                photo.setTag(i);
                                photoUrl[i] = info.getPhoto().get(i);
                                photo.setOnClickListener(click);

                                photoLayout.addView(photoView);
                            }
                        }

                    } else//其他错误代码
                    {
                        Constants.commonToast(RepairDetailActivity.this, r.getMessage());
                    }
                }
                break;

            //回复列表
            case 60:
            // Tasks 59 and 60 share this handler because both replies carry the list in
            // getRepairReply.
            case 59:
                ProgressDialogUtil.dismissDialog();
                if (msg.obj == null) {
                    if (Constants.NetworkStatus) {
                        Constants.commonToast(RepairDetailActivity.this, "连接超时");
                    } else {
                        Constants.commonToast(RepairDetailActivity.this, R.string.network_error);
                    }
                } else {
                    ConnResult<MyRepairDetailsInfo> r = (ConnResult<MyRepairDetailsInfo>) msg.obj;
                    //链接网络成功
                    if (r.getResultCode() == 0) {
                        MyRepairDetailsInfo info2 = r.getResultObject();
                        if (repairReply == null || repairReply.size() == 0) {
                            repairReply = new ArrayList<>();
                            repairReply.addAll(info2.getRepairReply());
                            // The adapter is created only here; later reloads reuse it through
                            // notifyDataSetChanged.
                            listItemProperityReplyAdapter = new ListItemProperityReplyAdapter(repairReply, this);
                            properityReplyList.setAdapter(listItemProperityReplyAdapter);
                            // Must follow setAdapter, because setListViewHeight reads the adapter
                            // back from the list and returns early if there is none.
                            setListViewHeight(properityReplyList);
                        } else {
                            repairReply.clear();
                            repairReply.addAll(info2.getRepairReply());
                            // The height is recomputed because the number of replies may have
                            // changed.
                            setListViewHeight(properityReplyList);
                            listItemProperityReplyAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            //提交回复
            case 50:
            case 51:
                // Task 50 answers repair replies and task 51 complaint replies, as queued in
                // submitReply.
                ProgressDialogUtil.dismissDialog();
                if (msg.obj == null) {
                    if (Constants.NetworkStatus) {
                        Constants.commonToast(RepairDetailActivity.this, "连接超时");
                    } else {
                        Constants.commonToast(RepairDetailActivity.this, R.string.network_error);
                    }
                } else {
                    ConnResult<String> r = (ConnResult<String>) msg.obj;
                    //链接网络成功
                    if (r.getResultCode() == 0) {
                        Constants.commonToast(RepairDetailActivity.this,r.getMessage());
                        // On success the detail and replies are fetched again so the new reply
                        // appears, and the input box is cleared.
                        getDetail();
                        content.setText("");
                        Constants.commonToast(RepairDetailActivity.this, r.getMessage());
                    } else {
                        Constants.commonToast(RepairDetailActivity.this, r.getMessage());
                    }
                }
                break;
            //报修详情
            case 56:
                // Mirrors the complaint detail (case 53), but the contact comes from the contactor
                // fields and the status label from the repair dictionary map.
                ProgressDialogUtil.dismissDialog();
                if (msg.obj == null) {
                    if (Constants.NetworkStatus) {
                        Constants.commonToast(RepairDetailActivity.this, "连接超时");
                    } else {
                        Constants.commonToast(RepairDetailActivity.this, R.string.network_error);
                    }
                } else {
                    ConnResult<MyRepairDetailsInfo> r = (ConnResult<MyRepairDetailsInfo>) msg.obj;
                    //链接网络成功
                    if (r.getResultCode() == 0) {
                        info = r.getResultObject();
                        try {
                            info.setRepairTime(StringUtils.getTimeNosecend(Long
                                    .parseLong(info.getRepairTime())));
                        } catch (Exception e) {
                            info.setRepairTime("");
                        }

                        info.setRepairTitle(info.getRepairTitle());
                        info.setRepairDetailProblem(info.getRepairDetailProblem());

                        // The status text is looked up in the repair map here, not the complaint
                        // map.
                        String string = WorkApplication.getInstance().getRepairDictMap().get(info.getAnswerStatus());
                        state.setText(string);
                        repairTime.setText(info.getRepairTime());
                        repairTitle.setText(info.getRepairTitle());
                        contactor.setText(info.getContactor());
                        contactorPhone.setText(info.getContactorPhone());
                        phone = info.getContactorPhone();
                        repairDetailProblem.setText(info.getRepairDetailProblem());
                        type = info.getRepairType();
                        for (int i = 0;i<dict.size();i++){
                            if (type == dict.get(i).getValue().intValue()){
                                repairType.setText(dict.get(i).getLabel());
                            }
                        }

                        // As in case 53, each index here lines up with the tag of the thumbnail
                        // built in the loop.
                        photoUrl = new String[info.getPhoto().size()];
                        //加载图片
                        if (info.getPhoto().size() == 0){
                            photo.setVisibility(View.GONE);
                        }else {
                            photoLayout.removeAllViews();
                            for (int i = 0;i<info.getPhoto().size();i++){
                                View photoView = LayoutInflater.from(this).inflate(
                                        R.layout.photo_layout2, null);
                                ImageView photo = (ImageView) photoView
                                        .findViewById(R.id.photo);
                                ImageView delete = (ImageView) photoView
                                        .findViewById(R.id.image_delete);
                                delete.setVisibility(View.GONE);
                                DisplayImageOptions optionsLittle = new DisplayImageOptions.Builder()
                                        .showImageOnLoading(R.drawable.default_loading_img_100x100).showImageForEmptyUri(R.drawable.default_loading_img_100x100)
                                        .showImageOnFail(R.drawable.default_loading_img_100x100).build();
                                ImageLoader.getInstance().displayImage(
                                        WorkApplication.getInstance().getGlobalImageurl()
                                                + info.getPhoto().get(i), photo, optionsLittle);
                                photo.setTag(i);
                                photoUrl[i] = info.getPhoto().get(i);
                                photo.setOnClickListener(click);
                                photoLayout.addView(photoView);
                            }
                        }
                    } else//其他错误代码
                    {
                        Constants.commonToast(RepairDetailActivity.this, r.getMessage());
                    }
                }
                break;






        }
        return true;
    }
    /**
     * Shared by all thumbnails; the viewer opens only when a detail reply has set info and it has
     * at least one photo.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (info != null && info.getPhoto().size() > 0) {
                // Passes the whole photoUrl array and a one-based position, so a tag of 0 opens
                // the viewer at 1.
                ImageDetailActivity.startAction(RepairDetailActivity.this,
                        photoUrl, (Integer) v.getTag() + 1);
            }
        }
    };
    /**
     * Relative photo paths from the latest detail reply, filled by the detail handlers in
     * thumbnail order.
     */
    String[] photoUrl;

    /**
     * Sets the list's height to fit every row, by measuring each row the adapter builds and adding
     * the dividers between them.
     */
    public void setListViewHeight(MyListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes an UNSPECIFIED spec of size 0 in both directions, so each row
            // reports its natural height.
            listItem.measure(0, 0);  //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Rows plus the gaps between them: three rows of 120 px with a 2 px divider give 360 + 2 ×
        // 2 = 364.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
}
