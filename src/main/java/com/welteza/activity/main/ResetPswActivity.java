/*
 * Lets the user set a new password for the account passed in the launch intent. onClick checks the
 * two password fields, then queues task 225 on MainService with the login name and a password
 * hashed by Md5Utils.md5. refresh receives the reply, dismisses the progress dialog and either
 * closes the screen on result code 0 or shows the server's message.
 */
package com.welteza.activity.main;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.constants.Constants;
import com.welteza.utils.Md5Utils;
import com.welteza.utils.StringUtil;
import com.welteza.widget.ProgressDialogUtil;

import java.util.HashMap;

/**
 *         重置密码activity
 * 
 */

public class ResetPswActivity extends BaseActivity {

	/************************* 其他属性 *************************/

	@InjectView(id = R.id.bt_enter)
	private Button enter;
	/**
	 * Confirmation field; after trimming it must equal etPsw.
	 */
	@InjectView(id = R.id.et_enter_password)
	private EditText etEnterPsw;
	@InjectView(id = R.id.et_password)
	private EditText etPsw;
	/**
	 * Read from the "account" extra in initView; sent as loginname and also passed to Md5Utils.md5
	 * with the new password.
	 */
	private String account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_psw);
	}

	/**************************** onclick start ************************************/

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_enter:
			// Checks run in order: empty password, empty confirmation, mismatch, then length. For
			// example, "abc12" typed in both fields passes the first three checks and fails at 5 <
			// 6.
			if (StringUtil.isNull(etPsw.getText().toString().trim())) {
				Constants.commonToast(this, "密码不能为空");
				return;
			}
			if (StringUtil.isNull(etEnterPsw.getText().toString().trim())) {
				Constants.commonToast(this, "密码不能为空");
				return;
			}
			if (!etPsw.getText().toString().trim().equals(etEnterPsw.getText().toString().trim())) {
				Constants.commonToast(this, "两次输入不一致");
				return;
			}
			if (etPsw.getText().toString().trim().length() < 6) {
				Constants.commonToast(this, "密码不能少于6位");
				return;
			}
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("loginname", account);
			// The hash uses the trimmed text, so leading and trailing spaces never reach the
			// server.
			map.put("pwd", Md5Utils.md5(account, etPsw.getText().toString().trim()));
			
			// 重置密码请求
			MainService.newTask(new Task(225, map));
			break;

		default:
			break;
		}
	}

	/**************************** onclick ending ************************************/

	@Override
	protected boolean refresh(Message msg) {
		// If the base class rejects the message, return before touching the dialog or the reply.
		if (!super.refresh(msg)) {
			return false;
		}
		else {

			ProgressDialogUtil.dismissDialog();
		}

		switch (msg.what) {
		case 225:
			// A null obj means no reply arrived. Show a network error if Constants.NetworkStatus
			// is false, otherwise a timeout; the screen stays open so the user can retry.
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(ResetPswActivity.this, R.string.network_error);
					return true;
				}
				else {
					Constants.commonToast(ResetPswActivity.this, "连接超时");
				}
				return true;
			}
			ConnResult<String> result = (ConnResult<String>) msg.obj;
			if (result.getResultCode() == 0) {
				// Only result code 0 closes the screen; any other code shows result.getMessage().
				finish();
			}
			else {
				Constants.commonToast(ResetPswActivity.this, result.getMessage());
			}
			break;

		default:
			break;
		}

		return true;
	}

	@Override
	protected void initView() {
		showTopTitle("重置密码");
		showTopBack();
		Bundle bundle = new Bundle();
		bundle = getIntent().getExtras();
		// getExtras replaces the Bundle created just above; the account must arrive in the
		// "account" extra.
		account = bundle.getString("account");

	}

	@Override
	protected void setOnClickListener() {
		enter.setOnClickListener(this);
	}

}
