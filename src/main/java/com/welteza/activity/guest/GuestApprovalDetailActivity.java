/*
 * Loads one visitor request and lets a reviewer or approver accept or reject it. onCreate queues
 * task 96 for the visit-reason dictionary and reads detailId and status from the intent extras.
 * When refresh receives a successful 96 result it queues task 97 for the request detail. The 97
 * result turns reason IDs into descriptions and fills the views. Pressing agree or disagree sends
 * task 98 with a status code and the URL-encoded opinions, and a 98 result ends the screen and
 * broadcasts a list refresh. The status text from the intent drives both initView's section
 * visibility and the onClick branch, while approvelAdviceString carries the review opinion from
 * the 97 result into an approval request.
 */
package com.welteza.activity.guest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.Dict;
import com.welteza.bean.GuestDetailInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.StringUtil;
import com.welteza.utils.StringUtils;
import com.welteza.widget.ImageDetailActivity;
import com.welteza.widget.ProgressDialogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 来访审批详情
 */
public class GuestApprovalDetailActivity extends BaseActivity {

    @InjectView(id = R.id.state)
    private TextView state; // 状态
    @InjectView(id = R.id.visit_applicant)
    private TextView applicant; // 申请人
    @InjectView(id = R.id.name)
    private TextView name; // 名字
    @InjectView(id = R.id.phone)
    private TextView phone; // 电话
    @InjectView(id = R.id.num)
    private TextView num; // 人数
    @InjectView(id = R.id.reason)
    private TextView reason; // 事由
    @InjectView(id = R.id.org_name)
    private TextView orgName; // 被访人
    @InjectView(id = R.id.company_name)
    private TextView companyName;
    @InjectView(id = R.id.reg_time)
    private TextView regTime; // 登记时间
    @InjectView(id = R.id.time)
    private TextView time; // 来访时间
    @InjectView(id = R.id.order_leave_time)
    private TextView arrangeLeaveTime;//安排离开时间
    /**
     * Read only in the 待审核 branches of onClick and sent as the review opinion.
     */
    @InjectView(id = R.id.first_input_advice)
    private EditText firstInputAdvice; // 审核_输入_意见
    /**
     * Read only in the 待批准 branches of onClick and sent as secondSuggestiong.
     */
    @InjectView(id = R.id.second_input_advice)
    private EditText secondInputAdvice; // 批准_输入_意见
    @InjectView(id = R.id.photo)
    private ImageView photo; // 照片_图片
    @InjectView(id = R.id.is_car)
    private TextView isCar; // 是否有车
    @InjectView(id = R.id.is_vip)
    private TextView isVip; // 是否VIP
    @InjectView(id = R.id.visitor_unit)
    private TextView visitorUnit; // 申请单位名字

    @InjectView(id = R.id.agree)
    private ImageView agree; // 同意按钮
    @InjectView(id = R.id.disagree)
    private ImageView disagree; // 不同意按钮
    @InjectView(id = R.id.first_advice_time)
    private TextView firstAdviceTime;// 初审时间
    @InjectView(id = R.id.first_advice)
    private TextView firstAdvice; // 初审意见
    @InjectView(id = R.id.second_advice_time)
    private TextView secondAdviceTime;// 终审时间
    @InjectView(id = R.id.second_advice)
    private TextView secondAdvice; // 终审意见

    /**
     * Same car_empty view that showCarNumBox fills with one row per plate.
     */
    @InjectView(id = R.id.car_empty)
    private LinearLayout carIdWhole; // 车牌整体布局
    @InjectView(id = R.id.car_num)
    private TextView carNum; // 车辆数

    /**
     * Made visible only when the request has at least one plate.
     */
    @InjectView(id = R.id.car_num_whole)
    private LinearLayout carNumWhole;
    @InjectView(id = R.id.audit_result)
    private TextView auditResult; // 审核结果

    /**
     * These section layouts are shown or left as the layout sets them by initView, according to
     * status and the user's power.
     */
    @InjectView(id = R.id.operate_linearlayout)
    private LinearLayout operateLinerlayout;
    @InjectView(id = R.id.first_advice_linerlayout)
    private LinearLayout firstAdviceLinerlayout;
    @InjectView(id = R.id.first_advice_time_linerlayout)
    private LinearLayout firstAdviceTimeLinerlayout;
    @InjectView(id = R.id.first_input_advice_linerlayout)
    private LinearLayout firstInputAdviceLinerlayout;
    @InjectView(id = R.id.second_advice_linerlayout)
    private LinearLayout secondAdviceLinerlayout;
    @InjectView(id = R.id.second_advice_time_linerlayout)
    private LinearLayout secondAdviceTimeLinerlayout;
    @InjectView(id = R.id.second_input_advice_linerlayout)
    private LinearLayout secondInputAdviceLinerlayout;
    @InjectView(id = R.id.ll_audit_result)
    private LinearLayout auditResultLinerlayout;

    /**
     * Comes from the "detailId" extra and is sent as "id" in tasks 97 and 98; it stays "" when
     * there are no extras.
     */
    private String detailId = ""; // id
    /**
     * Holds the ID of the last dictionary entry compared during reason mapping.
     */
    private int ibmsVisitorReasonId; //事由ID
    /**
     * Status text from the intent, such as 待审核 or 待批准; the 97 result updates the labels but never
     * this field, so onClick always follows the intent's value.
     */
    private String status = ""; // 状态
    /**
     * Code sent as "status" in task 98: 1 review agreed, 2 review rejected, 3 approved, 4 approval
     * rejected, which matches the state labels in the 97 result (1 待批准, 2 审核驳回, 3 已批准, 4 批准驳回).
     */
    private String condition = ""; // 提交的审批状态
    /**
     * In the review stage this holds the typed opinion; in the approval stage it holds the review
     * opinion copied from the 97 result.
     */
    private String approvelAdviceString = ""; // 审核意见 及 批准意见
    private String agreeAdviceString = ""; // 批准意见
    private String guestreason = "";

    private String carNumber = ""; // 车牌号
    /**
     * Plates from carNumber split on commas; carNumInt is the count, e.g. "A1,B2" gives 2.
     */
    private String[] aryCarNumber; // 字符串拆分后的车牌号
    private int carNumInt = 0; //车牌号的数量

    /**
     * Records from the 97 result; only index 0 is displayed, and a non-null value lets the photo
     * click open the viewer.
     */
    private List<GuestDetailInfo> info;
    private Dict GuestReasoninfo;
    private GuestDetailInfo listinfo;
    private List<Dict> listGuestReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guest_approval_list_detail);
        // The detail request is queued only after the dictionary result comes back, so detailId is
        // read then, not here.
        getGuestreason();
        Bundle bundle = getIntent().getExtras();
        // Without extras, detailId and status stay "", so no onClick branch runs and no initView
        // case shows any section.
        if (bundle == null) {// 当bundle为空时
            Constants.commonToast(this, "数据获取失败"); // 显示提示信息
        } else {
            detailId = bundle.getString("detailId");
            status = bundle.getString("status");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agree:// 同意
                // Review stage: agreeing needs no opinion text, unlike disagreeing. URLEncoder
                // turns it into UTF-8 percent form, e.g. a space becomes "+".
                if (status.equals("待审核")) {
                    condition = "1";
                    approvelAdviceString = firstInputAdvice.getText()
                            .toString().trim();
                    try {
                        approvelAdviceString = URLEncoder.encode(
                                approvelAdviceString, "utf-8");
                        agreeCheck();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // Approval stage: both the typed approval opinion and the stored review opinion go
                // out with condition 3.
                if (status.equals("待批准")) {
                    condition = "3";
                    agreeAdviceString = secondInputAdvice.getText().toString()
                            .trim();
                    try {
                        agreeAdviceString = URLEncoder.encode(
                                agreeAdviceString, "utf-8");
                        // On the approval screen, approvelAdviceString holds the review opinion
                        // taken from the detail response. It is encoded only for the request and
                        // restored afterwards, so a repeated click sends the same text.
                        String reviewAdvice = approvelAdviceString;
                        approvelAdviceString = URLEncoder.encode(
                                approvelAdviceString, "utf-8");
                        agreeApprove();
                        approvelAdviceString = reviewAdvice;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.disagree:// 不同意
                if (status.equals("待审核")) {
                    condition = "2";
                    approvelAdviceString = firstInputAdvice.getText()
                            .toString().trim();
                    // A rejection needs an opinion; the break leaves the whole switch, so the 待批准
                    // check below is skipped as well.
                    if (StringUtil.isNull(approvelAdviceString)) {
                        Constants.commonToast(this, "请输入审核意见");
                        break;
                    }
                    try {
                        approvelAdviceString = URLEncoder.encode(approvelAdviceString, "utf-8");
                        disagreeCheck();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // Approval rejection uses condition 4 and likewise requires opinion text before
                // anything is sent.
                if (status.equals("待批准")) {
                    condition = "4";
                    agreeAdviceString = secondInputAdvice.getText().toString()
                            .trim();
                    if (StringUtil.isNull(agreeAdviceString)) {
                        Constants.commonToast(this, "请输入批准意见");
                        break;
                    }
                    try {
                        // This encodes the stored review opinion for the request only, as in the
                        // agree path.
                        String reviewAdvice = approvelAdviceString;
                        approvelAdviceString = URLEncoder.encode(
                                approvelAdviceString, "utf-8");
                        agreeAdviceString = URLEncoder.encode(
                                agreeAdviceString, "utf-8");
                        disagreeApprove();
                        approvelAdviceString = reviewAdvice;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Sends the review verdict as task 98 with the token, record id, encoded opinion and
     * condition; the progress dialog stays up until refresh handles the 98 result.
     */
    private void agreeCheck() {
        ProgressDialogUtil.showMsgDialog("", this);
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
        params.put("id", detailId);
        params.put("suggestiong", approvelAdviceString);
        params.put("status", condition);
        MainService.newTask(new Task(98, params));
    }

    /**
     * Like agreeCheck, but adds the approval opinion as secondSuggestiong next to the resent
     * review opinion.
     */
    private void agreeApprove() {
        ProgressDialogUtil.showMsgDialog("", this);
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
        params.put("id", detailId);
        params.put("suggestiong", approvelAdviceString);
        params.put("secondSuggestiong", agreeAdviceString);
        params.put("status", condition);
        MainService.newTask(new Task(98, params));
    }

    /**
     * Builds the same map as agreeCheck; only the condition code set in onClick (2 instead of 1)
     * marks it as a rejection.
     */
    private void disagreeCheck() {
        ProgressDialogUtil.showMsgDialog("", this);
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
        params.put("id", detailId);
        params.put("suggestiong", approvelAdviceString);
        params.put("status", condition);
        MainService.newTask(new Task(98, params));
    }

    /**
     * Builds the same map as agreeApprove; condition 4 instead of 3 marks the rejection.
     */
    private void disagreeApprove() {
        ProgressDialogUtil.showMsgDialog("", this);
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
        params.put("id", detailId);
        params.put("suggestiong", approvelAdviceString);
        params.put("secondSuggestiong", agreeAdviceString);
        params.put("status", condition);
        MainService.newTask(new Task(98, params));
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle(status);
        // A switch on a String compares with equals and throws NullPointerException when status is
        // null.
        switch (status) {
            case "待审核":
                // 审核人员
                if (WorkApplication.getInstance().getPower(WorkApplication.VAU)) {
                    firstInputAdviceLinerlayout.setVisibility(View.VISIBLE);
                    operateLinerlayout.setVisibility(View.VISIBLE);
                    auditResultLinerlayout.setVisibility(View.VISIBLE);
                }
                break;
            case "待批准":
                // The review opinion and its time are shown to everyone in this stage, but only
                // users holding VAP get the input box and buttons.
                firstAdviceLinerlayout.setVisibility(View.VISIBLE);
                firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
                auditResultLinerlayout.setVisibility(View.VISIBLE);
                // 批准人员
                if (WorkApplication.getInstance().getPower(WorkApplication.VAP)) {
                    secondInputAdviceLinerlayout.setVisibility(View.VISIBLE);
                    operateLinerlayout.setVisibility(View.VISIBLE);
                }
                break;
            // Finished states show only the read-only result and opinion sections, with no
            // buttons.
            case "审核驳回":
                auditResultLinerlayout.setVisibility(View.VISIBLE);
                firstAdviceLinerlayout.setVisibility(View.VISIBLE);
                firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
                break;
            case "批准驳回":
                auditResultLinerlayout.setVisibility(View.VISIBLE);
                firstAdviceLinerlayout.setVisibility(View.VISIBLE);
                firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
                secondAdviceLinerlayout.setVisibility(View.VISIBLE);
                secondAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
                break;
            case "已批准":
                auditResultLinerlayout.setVisibility(View.VISIBLE);
                firstAdviceLinerlayout.setVisibility(View.VISIBLE);
                firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
                secondAdviceLinerlayout.setVisibility(View.VISIBLE);
                secondAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
                break;
            // Any other status, such as 作废, leaves every section as the layout defines it.
            default:
                break;
        }
    }

    @Override
    protected void setOnClickListener() {
        agree.setOnClickListener(this);
        disagree.setOnClickListener(this);
    }

    @Override
    protected boolean refresh(Message msg) {
        if (!super.refreshMissDialog(msg)) {
            return false;
        }
        switch (msg.what) {
            case 96:
                if (msg.obj == null) {
                    ProgressDialogUtil.dismissDialog();
                    if (!Constants.NetworkStatus) {
                        Constants.commonToast(this, R.string.network_error);
                    } else {
                        Constants.commonToast(this, "连接超时");
                    }
                } else {
                    @SuppressWarnings("unchecked")
                    ConnResult<List<Dict>> result = (ConnResult<List<Dict>>) msg.obj;
                    // Result code 0 is success. Only then is the detail request 97 queued, so the
                    // reason mapping already has the dictionary, and the progress dialog stays up
                    // through both requests.
                    if (result.getResultCode() == 0) {
                        if (listGuestReason == null) {
                            listGuestReason = new ArrayList<>();
                        }
                        // Entries are appended, so each successful 96 result adds to the list
                        // rather than replacing it.
                        listGuestReason.addAll(result.getResultObject());
                        final HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("id", detailId);
                        MainService.newTask(new Task(97, params));
                    } else {
                        Constants.commonToast(this, result.getMessage());
                        ProgressDialogUtil.dismissDialog();
                    }
                }
                break;
            case 97:
                if (msg.obj == null) {
                    ProgressDialogUtil.dismissDialog();
                    if (!Constants.NetworkStatus) {
                        Constants.commonToast(this, R.string.network_error);
                    } else {
                        Constants.commonToast(this, "连接超时");
                    }
                } else {
                    @SuppressWarnings("unchecked")
                    ConnResult<List<GuestDetailInfo>> result = (ConnResult<List<GuestDetailInfo>>) msg.obj;
                    if (result.getResultCode() == 0) {
                        if (result.getResultObject() != null) {
                            info = result.getResultObject();
                            if (info != null && info.size() != 0) {
                                // Maps each record's reason ID to its description. For example,
                                // raw reason "3" with entries of ID 1, 2 and 3 is set to "其他" at
                                // IDs 1 and 2, then replaced by the description at ID 3 and the
                                // loop breaks. If no ID matches it stays "其他", entries without a
                                // description are skipped, and with an empty dictionary the raw
                                // value is kept.
                                for (int i = 0; i < info.size(); i++) {
                                    listinfo = info.get(i);
                                    guestreason = listinfo.getReason();
                                    if (listGuestReason != null && listGuestReason.size() != 0) {
                                        for (int j = 0; j < listGuestReason.size(); j++) {
                                            if (listGuestReason.get(j).getDescription() != null) {
                                                GuestReasoninfo = listGuestReason.get(j);
                                                ibmsVisitorReasonId = GuestReasoninfo.getId();
                                                if (Integer.toString(ibmsVisitorReasonId).equals(guestreason)) {
                                                    guestreason = GuestReasoninfo.getDescription();
                                                    listinfo.setReason(guestreason);
                                                    break;
                                                } else {
                                                    listinfo.setReason("其他");
                                                }
                                            }
                                        }
                                    }
                                }
                                // The viewer gets a one-slot array holding the first record's
                                // image id, and tag 0 makes the click listener pass position 1.
                                photoUrl = new String[1];
                                listinfo = info.get(0);
                                applicant.setText(listinfo.getRealName());
                                name.setText(listinfo.getName());
                                phone.setText(listinfo.getPhone());
                                num.setText(listinfo.getNum());
                                reason.setText(listinfo.getReason());
                                orgName.setText(listinfo.getOrg_name());
                                // Each time field is converted with StringUtils.toLong and then
                                // formatted by StringUtils.getTimeNosecend.
                                regTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(listinfo.getCreate_time())));
                                time.setText(StringUtils.getTimeNosecend(StringUtils.toLong(listinfo.getTime())));
                                arrangeLeaveTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(listinfo.getArrangeTime())));
                                Constants.loadImage(R.drawable.default_loading_photo_320x240, listinfo.getImage_id(), photo);
                                photo.setTag(0);
                                photoUrl[0] = listinfo.getImage_id();
                                photo.setOnClickListener(click);
                                time.setText(StringUtils.getTimeNosecend(StringUtils.toLong(listinfo.getTime())));
                                // is_car "0" shows 否 and a count of 0; "1" splits the plate list
                                // on commas, e.g. "A1,B2,C3" gives 3 rows, and split drops
                                // trailing empty pieces, so "A1," counts 1. Any other value leaves
                                // these views unchanged.
                                if ("0".equals(listinfo.getIs_car())) {
                                    isCar.setText("否");
                                    carNum.setText("0");
                                }
                                if ("1".equals(listinfo.getIs_car())) {
                                    isCar.setText("是");
                                    carNumber = listinfo.getCarNumbers();
                                    aryCarNumber = carNumber.split(",");
                                    carNumInt = aryCarNumber.length;
                                    carNum.setText(String.valueOf(carNumInt));
                                    showCarNumBox();
                                }
                                // is_vip "0" shows 否 and "1" shows 有; other values leave the text
                                // unchanged.
                                if ("0".equals(listinfo.getIs_vip())) {
                                    isVip.setText("否");
                                }
                                if ("1".equals(listinfo.getIs_vip())) {
                                    isVip.setText("有");
                                }
                                visitorUnit.setText(listinfo.getVisitor_unit());
                                firstAdviceTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(listinfo.getSuggestiong_time())));
                                secondAdviceTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(listinfo.getSecond_suggestiong_time())));
                                firstAdvice.setText(listinfo.getSuggestiong());
                                // Stored so an approval request (condition 3 or 4) resends the
                                // review opinion as "suggestiong".
                                approvelAdviceString = listinfo.getSuggestiong();
                                secondAdvice.setText(listinfo.getSecond_suggestiong());
                                // State codes 0 to 5 set both labels to the same text; unknown
                                // codes leave them unchanged.
                                switch (listinfo.getState()) {
                                    case 0:
                                        auditResult.setText("待审核");
                                        state.setText("待审核");
                                        break;
                                    case 1:
                                        auditResult.setText("待批准");
                                        state.setText("待批准");
                                        break;
                                    case 2:
                                        auditResult.setText("审核驳回");
                                        state.setText("审核驳回");
                                        break;
                                    case 3:
                                        auditResult.setText("已批准");
                                        state.setText("已批准");
                                        break;
                                    case 4:
                                        auditResult.setText("批准驳回");
                                        state.setText("批准驳回");
                                        break;
                                    case 5:
                                        auditResult.setText("作废");
                                        state.setText("作废");
                                        break;
                                }
                            }
                        }
                        // On success the server message is shown as well, after the dialog is
                        // closed.
                        ProgressDialogUtil.dismissDialog();
                        Constants.commonToast(this, result.getMessage());
                    } else {
                        ProgressDialogUtil.dismissDialog();
                        Constants.commonToast(this, result.getMessage());
                    }
                }
                break;
            // The dialog is closed before any outcome is handled. A code-0 result closes the
            // screen, and any non-null result sends the approvals.fragement.change broadcast with
            // name=ok, whether or not it succeeded.
            case 98:// 审批
                ProgressDialogUtil.dismissDialog();
                if (msg.obj == null) {
                    if (!Constants.NetworkStatus) {
                        Constants.commonToast(this, R.string.network_error);
                    } else {
                        Constants.commonToast(this, "连接超时");
                    }
                } else {
                    @SuppressWarnings("unchecked")
                    final ConnResult<String> result = (ConnResult<String>) msg.obj;
                    if (result.getResultCode() == 0) {
                        finish();
                    } else {
                        Constants.commonToast(this, result.getMessage());
                    }
                    Constants.commonToast(this, result.getMessage());
                    // 发送通知刷新待审批界面
                    Intent intent = new Intent();
                    intent.setAction("approvals.fragement.change");
                    intent.putExtra("name", "ok");
                    sendBroadcast(intent);
                }
                break;
        }
        return true;
    }

    /**
     * Opens ImageDetailActivity with photoUrl and a 1-based position taken from the view tag. The
     * listener is attached only after info is set.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (info != null) {
                ImageDetailActivity.startAction(GuestApprovalDetailActivity.this, photoUrl, (Integer) v.getTag() + 1);
            }
        }
    };
    /**
     * Created with one slot when the 97 result is displayed.
     */
    String[] photoUrl;

    /**
     * 显示车牌号的盒子
     */
    private void showCarNumBox() {
        // Fills car_empty with one car_number row per plate. removeAllViews first keeps repeated
        // calls from stacking rows, and nothing happens when the count is 0.
        if (carNumInt > 0) {
            LinearLayout ll = (LinearLayout) findViewById(R.id.car_empty);
            carNumWhole.setVisibility(View.VISIBLE);
            ll.setVisibility(View.VISIBLE);
            ll.removeAllViews();
            int i = 0;
            for (; i < carNumInt; i++) {
                // Inflating with a null root means the row's root layout_ attributes are not
                // applied.
                View vp = LayoutInflater.from(this).inflate(R.layout.car_number, null);
                TextView carIdPro = (TextView) vp.findViewById(R.id.car_id_pro);
                if (i < aryCarNumber.length) {
                    carIdPro.setText(aryCarNumber[i]);
                }
                carIdPro.setTextColor(getResources().getColor(R.color.gray_text));
                ll.addView(vp);
            }
        }
    }

    /**
     * 获取来访访问事由
     */
    public void getGuestreason() {
        // Shows the progress dialog and queues task 96 with only the token; the dialog is
        // dismissed later in the 96 or 97 handling of refresh.
        ProgressDialogUtil.showMsgDialog(this);
        final HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
        MainService.newTask(new Task(96, map));
    }
}
