/*
 * Shows one visitor registration's details and lets the user cancel, delete or edit it. Loading
 * runs as a chain. getGuestreason shows a progress dialog and requests the visit-reason list (task
 * 34). When refresh gets that list, it requests the detail (task 10) for the detailId read from
 * the intent extras. The detail reply fills the views and turns the stored reason id into its
 * description. The status string from the intent decides in initView which rows and buttons are
 * visible. Cancel and delete both send task 36, while edit opens GuestRegisterActivity with the
 * loaded values.
 */
package com.welteza.activity.guest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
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
import com.welteza.utils.StringUtils;
import com.welteza.widget.ImageDetailActivity;
import com.welteza.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//访客详细信息
public class GuestDetailActivity extends BaseActivity {

    @InjectView(id = R.id.modify)
    private LinearLayout modify;//修改
    @InjectView(id = R.id.first_advice)
    private TextView firstAdvice;//提交修改后的第一次审核意见
    @InjectView(id = R.id.second_advice)
    private TextView secondAdvice;//提交修改后的第二次审核意见
    @InjectView(id = R.id.first_advice_time)
    private TextView firstAdviceTime;//第一次审核时间
    @InjectView(id = R.id.second_advice_time)
    private TextView secondAdviceTime;//第二次审核时间
    @InjectView(id = R.id.ll_visit_applicant)
    private LinearLayout llApplicant;//登记人信息
    @InjectView(id = R.id.audit_result)
    private TextView auditResult;//审核结果

    @InjectView(id = R.id.photo)
    private ImageView photo;
    @InjectView(id = R.id.name)
    private TextView name;
    @InjectView(id = R.id.phone)
    private TextView phone;
    @InjectView(id = R.id.num)
    private TextView num;
    @InjectView(id = R.id.org_name)
    private TextView orgName;
    @InjectView(id = R.id.visitor_unit)
    private TextView companyName;
    /**
     * Bound to the same view id as companyName, so both fields refer to one TextView; only
     * visitorUnit is written to.
     */
    @InjectView(id = R.id.visitor_unit)
    private TextView visitorUnit;
    @InjectView(id = R.id.visit_time)
    private TextView visitTime;
    @InjectView(id = R.id.leave_time)
    private TextView leaveTime;
    @InjectView(id = R.id.order_leave_time)
    private TextView arrangeLeaveTime;
    @InjectView(id = R.id.is_vip)
    private TextView isVip;
    @InjectView(id = R.id.is_car)
    private TextView isCar;
    @InjectView(id = R.id.reg_time)
    private TextView regTime;
    @InjectView(id = R.id.time)
    private TextView time;
    @InjectView(id = R.id.reason)
    private TextView reason;
    @InjectView(id = R.id.car_num)
    private TextView carNum;
    @InjectView(id = R.id.state)
    private TextView state;
    @InjectView(id = R.id.cancel)
    private LinearLayout cancel;
    @InjectView(id = R.id.delete)
    private LinearLayout delete;
    @InjectView(id = R.id.ll_audit_result)
    private LinearLayout auditResultLinerlayout;
    @InjectView(id = R.id.first_advice_linerlayout)
    private LinearLayout firstAdviceLinerlayout;
    @InjectView(id = R.id.second_advice_linerlayout)
    private LinearLayout secondAdviceLinerlayout;
    @InjectView(id = R.id.first_advice_time_linerlayout)
    private LinearLayout firstAdviceTimeLinerlayout;
    @InjectView(id = R.id.second_advice_time_linerlayout)
    private LinearLayout secondAdviceTimeLinerlayout;
    @InjectView(id = R.id.ll_applicant_part)
    private LinearLayout llApplicantPart;
    @InjectView(id = R.id.car_num_whole)
    private LinearLayout carNumWhole;
    @InjectView(id = R.id.car_empty)
    private LinearLayout carIdWhole;
    @InjectView(id = R.id.delete_modify)//板块
    private LinearLayout deleteModify;
    /**
     * Registration id from the intent extras; it is sent with the detail request (task 10) and the
     * cancel/delete request (task 36).
     */
    private String detailId = "";
    /**
     * Status text from the intent; it is used as the screen title and as the key of the visibility
     * switch in initView.
     */
    private String status = "";
    /**
     * Holds the raw reason id from the detail row and, once a dictionary entry matches it, that
     * entry's description.
     */
    private String guestreason = "";
    /**
     * Rows from the last successful detail reply; null until then, which the edit handler and the
     * photo click listener both check.
     */
    private List<GuestDetailInfo>info;
    private String carNumber = "";
    /**
     * Plate numbers split on commas; its length is the car count and each element becomes one row
     * in showCarNumBox.
     */
    private String[]aryCarNumber;//拆分用
    private int carNumInt = 0;
    private List<Dict> listGuestReason;
    /**
     * After the detail reply it holds the id of the matching reason entry, or of the last entry
     * with a description when none matches, or 0 if the list was empty; it is forwarded to the
     * edit screen.
     */
    private int ibmsVisitorReasonId;//访客理由id

    /**
     * One-element array handed to ImageDetailActivity so the photo can be shown large.
     */
    String[]photoUrl;
    private GuestDetailInfo listinfo;//访客列表信息
    private Dict GuestReasoninfo;//访客理由类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guest_list_detail);
        // Applicant blocks stay hidden on this screen.
        llApplicant.setVisibility(View.GONE);
        llApplicantPart.setVisibility(View.GONE);
        // The detail request that needs detailId is only sent from refresh once the reason list
        // arrives, so reading the extras after this call is enough.
        getGuestreason();
        Bundle bundle = getIntent().getExtras();
        // Without extras, detailId and status keep their empty-string defaults.
        if(bundle ==null){
            Constants.commonToast(this, "数据获取失败");
        }else {
            detailId = bundle.getString("detailId");
            status = bundle.getString("status");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the edit screen; when it returns OK with extra "aaa" equal to "back",
        // this detail screen closes too.
        if(requestCode == 0 && resultCode == RESULT_OK && data.getExtras().getString("aaa").equals("back")){
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel and delete call the same request, so the server decides the outcome from the id
        // alone.
        switch (v.getId()) {
            //作废
            case R.id.cancel:
                addRequest();
                break;
            //删除
            case R.id.delete:
                addRequest();
                break;
            //修改信息
            case R.id.modify:
                Intent intent = new Intent();
                intent.setClass(this, GuestRegisterActivity.class);
                Bundle bundle = new Bundle();
                // The bundle is only filled once the detail has loaded; before that the register
                // screen opens with an empty bundle.
                if (info != null
                        && info.size() != 0){
                    bundle.putString("name", listinfo.getName());
                    bundle.putString("phone", listinfo.getPhone());
                    bundle.putString("visitorUnit", listinfo.getVisitor_unit());
                    bundle.putString("num", listinfo.getNum());
                    bundle.putString("reason", listinfo.getReason());
                    // Stored times are parsed to long and re-formatted with getTimeNosecend before
                    // being passed to the register screen.
                    bundle.putString("time", StringUtils.getTimeNosecend(StringUtils.toLong(listinfo.getTime())));
                    bundle.putString("arrangeLeaveTime", StringUtils.getTimeNosecend(StringUtils.toLong(listinfo.getArrangeTime())));
                    bundle.putString("isVip", listinfo.getIs_vip());
                    bundle.putString("isCar", listinfo.getIs_car());
                    bundle.putString("carNumber", listinfo.getCarNumbers());
                    bundle.putString("photo", listinfo.getImage_id());
                    bundle.putString("detailId", detailId);
                    bundle.putInt("ibmsVisitorReasonId", ibmsVisitorReasonId);
                }
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
                break;
        }
    }


    //删除和作废用同一接口
    private void addRequest() {
        // Shows the dialog and sends the token and detailId as task 36; case 36 in refresh
        // dismisses the dialog and handles the reply.
        ProgressDialogUtil.showMsgDialog("", this);
        final HashMap<String, Object> params = new HashMap<String, Object>();
        String token = WorkApplication.getInstance().getUserInfo().getTokenId();
        params.put("token", token);
        params.put("id", detailId);
        MainService.newTask(new Task(36, params));
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle(status);
        // Each status string shows a different set of rows. 待审核 shows the audit result plus
        // delete/modify. 待批准 adds the first advice. 审核驳回 adds first advice and delete/modify. 批准驳回
        // shows both advice levels and delete/modify. 已批准 shows both levels without actions. Any
        // other string leaves the layout defaults.
        switch (status){
            case "待审核":
                deleteModify.setVisibility(View.VISIBLE);
                auditResultLinerlayout.setVisibility(View.VISIBLE);
                break;
            case "待批准":
                auditResultLinerlayout.setVisibility(View.VISIBLE);
                firstAdviceLinerlayout.setVisibility(View.VISIBLE);
                firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
                break;
            case "审核驳回":
                auditResultLinerlayout.setVisibility(View.VISIBLE);
                firstAdviceLinerlayout.setVisibility(View.VISIBLE);
                firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
                deleteModify.setVisibility(View.VISIBLE);
                break;
            case "批准驳回":
                auditResultLinerlayout.setVisibility(View.VISIBLE);
                firstAdviceLinerlayout.setVisibility(View.VISIBLE);
                firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
                secondAdviceLinerlayout.setVisibility(View.VISIBLE);
                secondAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
                deleteModify.setVisibility(View.VISIBLE);
                break;
            case "已批准":
                auditResultLinerlayout.setVisibility(View.VISIBLE);
                firstAdviceLinerlayout.setVisibility(View.VISIBLE);
                firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
                secondAdviceLinerlayout.setVisibility(View.VISIBLE);
                secondAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void setOnClickListener() {
        delete.setOnClickListener(this);//删除
        cancel.setOnClickListener(this);//作废
        modify.setOnClickListener(this);//修改信息
    }

    @Override
    protected boolean refresh(Message msg) {
        // Returns false without handling when the base check refreshMissDialog rejects the
        // message.
        if (!super.refreshMissDialog(msg)) {
            return false;
        }
        switch (msg.what) {
            //作废或删除
            case 36:
                ProgressDialogUtil.dismissDialog();
                // A null obj means no response: a network-error toast if Constants.NetworkStatus
                // is false, otherwise a timeout toast.
                if (msg.obj == null) {
                    if (!Constants.NetworkStatus)
                        Constants.commonToast(this,
                                R.string.network_error);
                    else
                        Constants.commonToast(this, "连接超时");
                } else {
                    ConnResult<String> result = (ConnResult<String>) msg.obj;
                    // Result code 0 is success; any other code only shows the server message and
                    // keeps the screen open.
                    if (result.getResultCode() == 0) {
                        Constants.commonToast(this, result.getMessage());
                        Intent intent = new Intent();
                        // Notifies receivers of this action, with name=ok, before the screen
                        // closes.
                        intent.setAction("refuse.fragement.change");
                        intent.putExtra("name", "ok");
                        sendBroadcast(intent);
                        finish();
                    }else{
                        Constants.commonToast(this, result.getMessage());
                    }
                }
                break;
            case 10:
                if (msg.obj==null){
                    ProgressDialogUtil.dismissDialog();
                    if (!Constants.NetworkStatus)
                        Constants.commonToast(this, R.string.network_error);
                    else
                        Constants.commonToast(this, "连接超时");
                }else{
                    ConnResult<List<GuestDetailInfo>> result = (ConnResult<List<GuestDetailInfo>>) msg.obj;
                    if (result.getResultCode() == 0){
                        if (result.getResultObject() != null){
                            info = result.getResultObject();
                            if (info != null
                                    && info.size() != 0) {
                                // Translates each row's reason id into its description. For
                                // example, take reasons [{3, 会议}, {5, 培训}] and a stored reason
                                // "5". Entry 3 sets the reason to 其他, then entry 5 matches. The
                                // reason becomes 培训, the reason view shows it, the loop breaks,
                                // and ibmsVisitorReasonId ends as 5. If nothing matches, the
                                // reason stays 其他 and the reason view is left unchanged.
                                for (int k = 0; k < info.size(); k++) {
                                    listinfo = info.get(k);
                                    guestreason = listinfo.getReason();
                                    if (this.listGuestReason != null
                                            && this.listGuestReason.size() != 0){
                                        for (int i = 0; i < this.listGuestReason.size(); i++) {
                                            // Entries without a description are skipped entirely.
                                            if(this.listGuestReason.get(i).getDescription() != null){
                                                GuestReasoninfo = this.listGuestReason.get(i);
                                                ibmsVisitorReasonId = GuestReasoninfo.getId();
                                                // The id is compared as a decimal string against the
                                                // stored reason string.
                                                if (Integer.toString(ibmsVisitorReasonId).equals(guestreason)){
                                                    this.guestreason = GuestReasoninfo.getDescription();
                                                    listinfo.setReason(guestreason);
                                                    reason.setText(listinfo.getReason());
                                                    break;
                                                }else{
                                                    listinfo.setReason("其他");
                                                }
                                            }
                                        }
                                    }
                                }
                                // All displayed fields come from the first row, whatever the loop
                                // visited last.
                                photoUrl = new String[1];
                                listinfo = info.get(0);
                                regTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(listinfo.getCreate_time())));
                                name.setText(listinfo.getName());
                                phone.setText(listinfo.getPhone());
                                num.setText(listinfo.getNum());
                                orgName.setText(listinfo.getOrg_name());
                                Constants.loadImage(R.drawable.default_loading_photo_320x240, listinfo.getImage_id(), photo);
                                time.setText(StringUtils.getTimeNosecend(StringUtils.toLong(listinfo.getTime())));

                                arrangeLeaveTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(listinfo.getArrangeTime())));// 预约离开时间
                                //显示大图功能
                                photo.setTag(0);
                                photoUrl[0] = listinfo.getImage_id();
                                photo.setOnClickListener(click);
                                // Only "0" and "1" are recognised; any other is_car value leaves
                                // the car texts as they were.
                                if("0".equals(listinfo.getIs_car())){
                                    isCar.setText("否");
                                    carNum.setText("0");
                                }
                                if("1".equals(listinfo.getIs_car())){
                                    isCar.setText("是");
                                    carNumber = listinfo.getCarNumbers();
                                    // For example, "A123,B456" splits into 2 plates, so the count
                                    // shows 2 and two plate rows are built.
                                    aryCarNumber = carNumber.split(",");
                                    carNumInt = aryCarNumber.length;
                                    carNum.setText(String.valueOf(carNumInt));
                                    showCarNumBox();
                                }
                                if("0".equals(listinfo.getIs_vip())){
                                    isVip.setText("否");
                                }
                                if ("1".equals(listinfo.getIs_vip())) {
                                    isVip.setText("是");
                                }
                                visitorUnit.setText(listinfo.getVisitor_unit());
                                firstAdvice.setText(listinfo.getSuggestiong());
                                firstAdviceTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(listinfo.getSuggestiong_time())));
                                secondAdvice.setText(listinfo.getSecond_suggestiong());
                                secondAdviceTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(listinfo.getSecond_suggestiong_time())));
                                // Maps state codes 0 to 5 to labels. Code 4 shows 批准驳回 as the
                                // state but 审核驳回 as the audit result. Unknown codes leave both
                                // texts unchanged.
                                switch (listinfo.getState()) {
                                    case 0:
                                        state.setText("待审核");
                                        auditResult.setText("待审核");
                                        break;
                                    case 1:
                                        state.setText("待批准");
                                        auditResult.setText("待批准");
                                        break;
                                    case 2:
                                        state.setText("审核驳回");
                                        auditResult.setText("审核驳回");
                                        break;
                                    case 3:
                                        state.setText("已批准");
                                        auditResult.setText("已批准");
                                        break;
                                    case 4:
                                        state.setText("批准驳回");
                                        auditResult.setText("审核驳回");
                                        break;
                                    case 5:
                                        state.setText("作废");
                                        auditResult.setText("作废");
                                        break;
                                }
                            }
                        }
                        // The dialog is dismissed on success even when the row list is null or
                        // empty.
                        ProgressDialogUtil.dismissDialog();
                    }else{
                        ProgressDialogUtil.dismissDialog();
                        Constants.commonToast(this, result.getMessage());
                    }

                }
                break;
            case 34:// 获取常用原因列表
                if (msg.obj == null) {
                    ProgressDialogUtil.dismissDialog();
                    if (!Constants.NetworkStatus) {
                        Constants.commonToast(this, R.string.network_error);
                    } else {
                        Constants.commonToast(this, "连接超时");
                    }
                } else {
                    ConnResult<List<Dict>> result = (ConnResult<List<Dict>>) msg.obj;
                    if (result.getResultCode() == 0) {
                        // 请求原因列表成功
                        if (this.listGuestReason == null) {
                            this.listGuestReason = new ArrayList<Dict>();
                        }
                        if (result.getResultObject() != null) {
                            this.listGuestReason
                                    .addAll(result.getResultObject());

                            // The detail is requested only after a non-null reason list arrives,
                            // so the reason ids can be translated; a null list sends no detail
                            // request.
                            final HashMap<String, Object> params = new HashMap<String, Object>();
                            params.put("id", detailId);
                            MainService.newTask(new Task(10, params));
                        }
                    } else {
                        Constants.commonToast(this, result.getMessage());
                        ProgressDialogUtil.dismissDialog();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Rebuilds the plate list by clearing the car_empty container and inflating one gray
     * car_number row per plate. Nothing happens when carNumInt is 0.
     */
    private void showCarNumBox() {
        if (carNumInt > 0){
            LinearLayout llayout = (LinearLayout)findViewById(R.id.car_empty);
            carNumWhole.setVisibility(View.VISIBLE);
            llayout.setVisibility(View.VISIBLE);
            // Clearing first keeps rows from duplicating if this runs again.
            llayout.removeAllViews();//清除
            for (int i = 0; i < carNumInt; i++){
                View viewParent = LayoutInflater.from(this).inflate(
                        R.layout.car_number, null);
                TextView carIdPro = (TextView)viewParent.findViewById(R.id.car_id_pro);
                if(i < aryCarNumber.length)
                carIdPro.setText(aryCarNumber[i]);
                int colorRes = getResources().getColor(R.color.gray_text);
                carIdPro.setTextColor(colorRes);
                llayout.addView(viewParent);
            }
        }
    }

    /**
     * First step of loading: it shows the progress dialog, which stays up until the detail reply
     * or an error reply dismisses it, and requests the reason list with the user token.
     */
    public void getGuestreason(){
        ProgressDialogUtil.showMsgDialog(this);
        HashMap<String, Object> map = new HashMap<String, Object>();
        String token = WorkApplication.getInstance().getUserInfo().getTokenId();
        map.put("token", token);
        MainService.newTask(new Task(34, map));
    }

    /**
     * 图片点击事件
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Before the detail has loaded, info is null and the tap is ignored. Afterwards it
            // passes photoUrl and tag + 1, i.e. 1 for the single photo.
            if(info != null) {
                ImageDetailActivity.startAction(GuestDetailActivity.this,
                        photoUrl, (int) v.getTag() + 1);// 获取索引值
            }
        }
    };
}
