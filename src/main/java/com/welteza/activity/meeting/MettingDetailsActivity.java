/*
 * Shows one meeting application's details, fetched by its id, and lets the user phone the
 * applicant. onCreate reads the id from the intent extra detailId, initView sends task 33 with it,
 * and refresh fills the text views from the MeetingDetailsInfo reply. The same reply stores the
 * applicant's phone, name, company and first-level org names in fields. The call icon later hands
 * these to dailing, which opens a confirm dialog that starts a phone call. The attendee
 * organisations are joined from three optional name lists into one comma-separated line.
 */
package com.welteza.activity.meeting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.MeetingDetailsInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.StringUtil;
import com.welteza.widget.MyPhoneDialog;
import com.welteza.widget.ProgressDialogUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class MettingDetailsActivity extends BaseActivity {

    @InjectView(id = R.id.detail_metting_referred)
    private TextView referred;
    @InjectView(id = R.id.detail_applicant)
    private TextView applicant;
    @InjectView(id = R.id.detail_applicant_phone)
    private TextView applicantPhone;
    @InjectView(id = R.id.detail_attendees_org)
    private TextView attendeesOrg;
    @InjectView(id = R.id.detail_department)
    private TextView department;
    @InjectView(id = R.id.detail_attendees)
    private TextView attendees;
    @InjectView(id = R.id.detail_start_time)
    private TextView startTime;
    @InjectView(id = R.id.detail_end_time)
    private TextView endTime;
    @InjectView(id = R.id.detail_metting_address)
    private TextView meetingAddress;
    @InjectView(id = R.id.detail_metting_content)
    private TextView mettingContent;
    @InjectView(id = R.id.iv_call)
    private ImageView call;

    private MeetingDetailsInfo info;

    int meetingId;
    private String content;
    /**
     * Joins the organisation names into content; after joining, every occurrence is widened to " ,
     * " for display.
     */
    public final String SEPARATRIX = ",";
    /**
     * Stays null until a successful detail reply sets it, so a tap on the call icon before then
     * reaches dailing with null.
     */
    private String phone;

    private MyPhoneDialog dailingDialog;
    private String applyName;
    private String departmentName;
    private String companyName;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metting_details);
        Bundle bundle = getIntent().getExtras();
        // 获取传递的值
        if (bundle == null) {
            // Without extras, meetingId keeps its default of 0, and initView still requests id 0.
            Constants.commonToast(this, "数据获取失败");
        } else {
            // getInt returns 0 when the detailId key is absent.
            meetingId = bundle.getInt("detailId");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_call:

                dailing(phone);

                break;
        }
    }

    @Override
    protected void dailing(String phone) {

        if (StringUtil.isNull(phone)) {
            Constants.commonToast(this, "没有联系人号码");
        } else {

            dailingDialog = MyPhoneDialog.createInstance(this);

            dailingDialog.setCancelable(true);
            dailingDialog.show();
            dailingDialog.setTitle(applyName);
            dailingDialog.setTextStyle();
            dailingDialog.setMessage("电话：\t" + phone + "\n公司：\t" + companyName + "\n部门：\t" + departmentName);
            dailingDialog.setPositiveButton("拨打", new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // ACTION_CALL places the call directly rather than opening the dialer, which
                    // Android permits only with the CALL_PHONE permission; FLAG_ACTIVITY_NEW_TASK
                    // starts it in its own task.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MettingDetailsActivity.this.startActivity(intent);
                    dailingDialog.dismiss();
                }
            });
            dailingDialog.setCancelButton(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dailingDialog.dismiss();
                    dailingDialog = null;
                }
            });
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("申请记录详情");
        try {
            ProgressDialogUtil.showMsgDialog(this);
            HashMap<String, Object> params = new HashMap<>();
            // meetingId is set in onCreate, so the intent must be read before this request is
            // built.
            params.put("id", meetingId);
            MainService.newTask(new Task(33, params));
        } catch (Exception e) {
            ProgressDialogUtil.dismissDialog();
            Constants.commonToast(this, "连接超时");
        }
    }

    @Override
    protected void setOnClickListener() {
        call.setOnClickListener(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean refresh(Message msg) {
        if (super.refresh(msg)) {
            ConnResult<MeetingDetailsInfo> result;
            switch (msg.what) {
                case 33:
                    // A null result means there was no reply; the toast tells offline
                    // (NetworkStatus false) apart from a timeout.
                    if (msg.obj == null) {
                        if (!Constants.NetworkStatus) {
                            Constants.commonToast(this, R.string.network_error);
                        } else {
                            Constants.commonToast(this, "连接超时");
                        }
                        return true;
                    }
                    info = new MeetingDetailsInfo();
                    result = (ConnResult<MeetingDetailsInfo>) msg.obj;
                    if (result.getResultCode() == 0) {

                        if (result.getResultObject() != null) {
                            info = result.getResultObject();

                            try {

                                referred.setText(info.getMeetingTheme());
                                applicant.setText(info.getApplyName());
                                applicantPhone.setText(info.getApplyPhone());
                                mettingContent.setText(info.getContent());
                                meetingAddress.setText(info.getMeetingName());
                                attendees.setText(info.getMeetingUsers());// 参会人员
                                department.setText(info.getOrgName());

                                String companyNames = info.getCompanyNames();
                                String firstOrgNames = info.getFirstOrgNames();
                                String secondOrgNames = info.getSecondOrgNames();

                                // These four fields feed the call dialog. departmentName takes the
                                // first-level org names, and companyName takes the single company
                                // name rather than the companyNames list.
                                this.phone = info.getApplyPhone();
                                this.applyName = info.getApplyName();
                                this.departmentName = info.getFirstOrgNames();
                                this.companyName = info.getCompanyName();

                                // The nested checks join the non-empty ones of companyNames,
                                // firstOrgNames and secondOrgNames in that order, so empty parts
                                // leave no stray separator. For example, company A, no first-level
                                // names and second-level B give A,B; if all three are empty,
                                // content is the empty string.
                                if ((companyNames == null || companyNames.equals(""))) {

                                    if ((firstOrgNames == null || firstOrgNames.equals(""))) {

                                        if ((secondOrgNames == null || secondOrgNames.equals(""))) {
                                            content = "";
                                        } else {
                                            content = secondOrgNames;
                                        }

                                    } else {

                                        if ((secondOrgNames == null || secondOrgNames.equals(""))) {
                                            content = firstOrgNames;
                                        } else {
                                            content = firstOrgNames + SEPARATRIX + secondOrgNames;
                                        }
                                    }

                                } else {

                                    if ((firstOrgNames == null || firstOrgNames.equals(""))) {

                                        if ((secondOrgNames == null || secondOrgNames.equals(""))) {
                                            content = companyNames;
                                        } else {
                                            content = companyNames + SEPARATRIX + secondOrgNames;
                                        }

                                    } else {

                                        if ((secondOrgNames == null || secondOrgNames.equals(""))) {
                                            content = companyNames + SEPARATRIX + firstOrgNames;
                                        } else {
                                            content = companyNames + SEPARATRIX + firstOrgNames
                                                    + SEPARATRIX + secondOrgNames;
                                        }
                                    }
                                }
                                // Every comma, including any already inside a name, becomes " , ",
                                // so A,B displays as A , B.
                                String newContent = content
                                        .replace(SEPARATRIX, " " + SEPARATRIX + " ");
                                attendeesOrg.setText(newContent);

                                // Keeps the first 16 characters, the yyyy-MM-dd HH:mm part of a
                                // longer timestamp. A shorter or null time throws, and the catch
                                // shows a timeout toast while the fields already set stay in
                                // place.
                                String st = info.getStartTime().substring(0, 16);
                                startTime.setText(st);
                                String et = info.getEndTime().substring(0, 16);
                                endTime.setText(et);
                            } catch (Exception e) {

                                Constants.commonToast(this, "连接超时");

                            }
                        }
                    } else if (result.getResultCode() == -4 || result.getResultCode() == -5) {
                        tokenTimeout(result.getMessage());
                    } else {
                        Constants.commonToast(this, result.getMessage());
                    }
                    break;
            }
            return true;
        } else {
            return false;
        }
    }
}
