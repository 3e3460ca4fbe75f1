/*
 * Lets a signed-in user change their password. onClick checks the three fields in a fixed order.
 * Once every check passes, changePswRequest hashes the old and new passwords together with the
 * login name and queues task 7 on MainService. The reply comes back through refresh with msg.what
 * 7. On result code 0 it clears the saved password, the remember-me flag and the user info,
 * finishes the activities tracked by AppManager and opens LoginActivity, so the user has to sign
 * in again.
 */
package com.welteza.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.main.LoginActivity;
import com.welteza.annotation.InjectView;
import com.welteza.app.AppManager;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.constants.Constants;
import com.welteza.utils.Md5Utils;
import com.welteza.utils.StringUtil;
import com.welteza.utils.VerifyUtils;
import com.welteza.widget.ProgressDialogUtil;

import java.util.HashMap;

public class AccountSafeActivity extends BaseActivity {
	
	@InjectView(id = R.id.old_pwd)
	private EditText oldPwd;
	
	@InjectView(id = R.id.new_pwd)
	private EditText newPsd;
	
	@InjectView(id = R.id.new_pwd_again)
	private EditText newPsdAgain;
	
	@InjectView(id = R.id.confirm_change_btn)
	private Button button;
	
	@InjectView(id = R.id.delete_old_pwd)
	private ImageView deleteOldPwd;
	
	@InjectView(id = R.id.delete_new_pwd)
	private ImageView deleteNewPwd;
	
	@InjectView(id = R.id.delete_new_again_pwd)
	private ImageView deleteNewPwdAgain;
	
	/**
	 * Read from the current user's login name just before each request and passed as the first
	 * argument to Md5Utils.md5 for both passwords.
	 */
	private String phoneNumber = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_safe);
	}
	
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.delete_old_pwd:
			oldPwd.setText(null, TextView.BufferType.EDITABLE);
			break;
		case R.id.delete_new_pwd:
			newPsd.setText(null, TextView.BufferType.EDITABLE);
			break;
		case R.id.delete_new_again_pwd:
			newPsdAgain.setText(null, TextView.BufferType.EDITABLE);
			break;
		case R.id.confirm_change_btn:		
			// All three fields are trimmed, so leading or trailing spaces never count toward the
			// format, empty or match checks.
			String oldPsdStr = oldPwd.getText().toString().trim();
			String newPsdStr = newPsd.getText().toString().trim();
			String newPsdAgainStr = newPsdAgain.getText().toString().trim();
			
			// Each check shows a single toast and returns on failure, so the request is sent only
			// after every check in this sequence has passed.
			if (!VerifyUtils.isLetterDigit(newPsdStr)) {
				Constants.commonToast(this, "密码由数字和字母组成，至少8位最多20位");
				return;
			}
			
			if (!VerifyUtils.isLetterDigit(newPsdAgainStr)) {
				Constants.commonToast(this, "密码由数字和字母组成，至少8位最多20位");
				return;
			}
		
			if (StringUtil.isNull(oldPsdStr)) {
				Constants.commonToast(this, "请输入旧密码");
				return;
			}
			
			
			if (StringUtil.isNull(newPsdStr)) {
				Constants.commonToast(this, "请输入新密码");
				return;
			}
			if(!VerifyUtils.checkPsw(newPsdStr)){
				Constants.commonToast(this, "密码由数字和字母组成，至少8位最多20位");
				return;
			}
			
			if (StringUtil.isNull(newPsdAgainStr)) {
				Constants.commonToast(this, "请再次输入新密码");
				return;
			}
			
			// Compared after trimming, so "abc12345 " and "abc12345" count as the same entry.
			if(!newPsdStr.equals(newPsdAgainStr)){
				Constants.commonToast(this, "两次密码输入不一致");
				return;
			}
			
			if(oldPsdStr.equals(newPsdStr)){
				Constants.commonToast(this, "新密码和旧密码相同，请重新输入新密码");
				return;
			}
			
			
			changePswRequest(oldPsdStr, newPsdStr);
			break;
		}
	}
	
	private void changePswRequest(String oldPsdStr,String newPsdStr){
		
		// Fetched again on every request rather than kept from an earlier one, so it follows
		// whatever user info is stored at that moment.
		phoneNumber = WorkApplication.getInstance().getUserInfo().getLoginName();
		
		try {
			if (null != phoneNumber) {
				ProgressDialogUtil.showMsgDialog("", this);
				HashMap<String,Object> maps=new HashMap<String, Object>();
				maps.put("opwd", Md5Utils.md5(phoneNumber, oldPsdStr));
				maps.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
				maps.put("npwd", Md5Utils.md5(phoneNumber, newPsdStr));
				// The id 7 given to Task is the msg.what value that refresh handles for this
				// reply.
				MainService.newTask(new Task(7,maps));
			}else {
				Constants.commonToast(this, "获取用户名失败");
			}
		} catch (Exception e) {
			// Any exception while building or queuing the request is reported to the user as a
			// network error.
			Constants.commonToast(this, "网络异常！");
		}
        
	}
	
	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("修改密码");
	}
	@Override
	protected void setOnClickListener() {
		button.setOnClickListener(this);
		deleteOldPwd.setOnClickListener(this);
		deleteNewPwd.setOnClickListener(this);
		deleteNewPwdAgain.setOnClickListener(this);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected boolean refresh(Message msg) {
		// Messages the base class does not accept stop here with false.
		if(!super.refresh(msg)){
			return false;
		}
		switch (msg.what) {
		case 7:
			// A null result is split by Constants.NetworkStatus into a network-error toast or a
			// timeout toast.
			if(msg.obj == null){
				if(!Constants.NetworkStatus){
					Constants.commonToast(this, R.string.network_error);
				}else{
					Constants.commonToast(this, "连接超时");
				}
			}else{
				ConnResult<String> mConnResult=(ConnResult<String>)msg.obj;
				if(0==mConnResult.getResultCode()){
					Constants.commonToast(this,mConnResult.getMessage() );
					
					//清空密码
					WorkApplication.mSpUtil.setPsd("");
					WorkApplication.mSpUtil.setRemberMe(false);
					WorkApplication.getInstance().setUserInfo(null);
					
					
					AppManager.getAppManager().finishAllActivity();
					
					openActivity(LoginActivity.class);

				}else{
					Constants.commonToast(this, mConnResult.getMessage());
				}
			}
			break;
		default:
			break;
		}
		
		return true;
	}
	
	

}
