/*
 * First step of password recovery. The user enters an account and requests a verification code
 * (task 223), then submits the account and code for checking (task 224). After each code request a
 * TimeCount of 60 seconds with 1-second ticks locks the code button and shows the remaining
 * seconds. A 224 reply with result code 0 opens ResetPswActivity with the account in a bundle and
 * finishes this screen. A failure of either task shows the server message.
 */
package com.welteza.activity.main;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.constants.Constants;
import com.welteza.utils.StringUtil;
import com.welteza.widget.ProgressDialogUtil;

import java.util.HashMap;

public class ForgetPswActivity extends BaseActivity {

    @InjectView(id = R.id.btn_get_identifying_code)
    private TextView getCode;
    @InjectView(id = R.id.btn_next)
    private TextView next;
    @InjectView(id = R.id.et_account)
    private EditText account;
    @InjectView(id = R.id.et_identifying_code)
    private EditText code;
    /**
     * Created in onCreate, so it exists before any click can start it.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
    }

    @Override
    public void onClick(View v) {
        // A new map is built for every click, and only the matching branch fills it.
        HashMap<String, Object> map = new HashMap<>();
        switch (v.getId()) {
            case R.id.btn_get_identifying_code:
                if (StringUtil.isNull(account.getText().toString().trim())) {
                    Constants.commonToast(this, "账号不能为空");
                } else {
                    // The countdown starts before the request is queued. A later failure reply
                    // only shows a toast and does not stop the timer.
                    time.start();
                    // The account is trimmed both for the empty check and for the value sent.
                    map.put("loginName", account.getText().toString().trim());
                    MainService.newTask(new Task(223, map));
                }
                break;
            case R.id.btn_next:
                if (StringUtil.isNull(account.getText().toString().trim())) {
                    Constants.commonToast(this, "账号不能为空");
                } else if (StringUtil.isNull(code.getText().toString().trim())) {
                    Constants.commonToast(this, "验证码不能为空");
                } else {
                    // 调用后台的接口看验证码是否错误

                    map.put("loginName", account.getText().toString().trim());
                    map.put("checkCode", code.getText().toString().trim());
                    MainService.newTask(new Task(224, map));
                }

                break;
        }

    }

    //接收数据并处理
    @Override
    protected boolean refresh(Message msg) {
        if (super.refresh(msg)) {
            // Dismisses any progress dialog for every message the base class lets through.
            ProgressDialogUtil.dismissDialog();
            switch (msg.what) {
                // 获取验证码
                case 223:
                    if (msg.obj == null) {
                        if (!Constants.NetworkStatus) {
                            Constants.commonToast(this, R.string.network_error);
                        } else {
                            Constants.commonToast(this, "连接超时");
                        }
                        return true;
                    }
                    @SuppressWarnings("unchecked")
                    ConnResult<String> loginResult = (ConnResult<String>) msg.obj;
                    // A successful 223 reply shows nothing; only a non-zero code shows the server
                    // message.
                    if (loginResult.getResultCode() != 0) {
                        Constants.commonToast(this, loginResult.getMessage());
                    }
                    break;
                case 224:
                    if (msg.obj == null) {
                        if (!Constants.NetworkStatus) {
                            Constants.commonToast(this, R.string.network_error);
                        } else {
                            Constants.commonToast(this, "连接超时");
                        }
                        return true;
                    }
                    @SuppressWarnings("unchecked")
                    ConnResult<String> loginResult1 = (ConnResult<String>) msg.obj;
                    if (loginResult1.getResultCode() == 0) {
                        Bundle bundle = new Bundle();
                        // The account is read from the field again when the reply arrives, so an
                        // edit made after submitting is what gets passed on.
                        bundle.putString("account", account.getText().toString().trim());
                        openActivity(ResetPswActivity.class, bundle);
                        finish();
                    } else {
                        Constants.commonToast(this, loginResult1.getMessage());
                    }
                    break;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void initView() {
        showTopTitle("忘记密码");
        showTopBack();
        // Prefills the account with the one saved at the last login.
        account.setText(WorkApplication.mSpUtil.getAccount());
    }


    @Override
    protected void setOnClickListener() {
        getCode.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    /**
     * Drives the code button while a code is pending: onTick disables it and shows the seconds
     * left, and onFinish restores the label and clickability.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            getCode.setText("获取验证码");
            getCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            getCode.setClickable(false);
            // Integer division truncates; 45,300 ms remaining shows 45.
            getCode.setText(millisUntilFinished / 1000 + "秒后重获");
        }
    }
}
