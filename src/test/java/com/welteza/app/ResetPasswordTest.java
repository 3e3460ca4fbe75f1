/*
 * Resets a forgotten password in two screens. ForgetPswActivity requests a check code and verifies
 * it, and then starts ResetPswActivity. That screen compares the two entries and saves the new
 * password. The real code is read back from the store so that both a wrong and a right code can be
 * entered.
 */
package com.welteza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.welteza.R;
import com.welteza.activity.main.ForgetPswActivity;
import com.welteza.activity.main.ResetPswActivity;
import com.welteza.server.AppServer;
import com.welteza.utils.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Resetting a forgotten password with the check code. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest extends AppRun {

	@Test
	public void checkCodeThenNewPassword() throws Exception {
		ForgetPswActivity forget = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
		((EditText) forget.findViewById(R.id.et_account)).setText(ACCOUNT);
		tap(forget.findViewById(R.id.btn_get_identifying_code));
		// Requesting a code writes a checkCodes row for the account, and the test reads the real
		// code from there.
		await(() -> AppServer.store().find("checkCodes", "loginName", ACCOUNT) != null);
		Map<String, Object> code = AppServer.store().find("checkCodes", "loginName", ACCOUNT);

		((EditText) forget.findViewById(R.id.et_identifying_code)).setText("000000".equals(code.get("code")) ? "111111" : "000000");
		tap(forget.findViewById(R.id.btn_next));
		await(() -> "验证码错误".equals(toast()));

		((EditText) forget.findViewById(R.id.et_identifying_code)).setText((String) code.get("code"));
		tap(forget.findViewById(R.id.btn_next));
		// The peek waits without consuming the started intent, which next then takes.
		await(() -> org.robolectric.Shadows.shadowOf(forget).peekNextStartedActivity() != null);
		ResetPswActivity reset = next(forget, ResetPswActivity.class);
		((EditText) reset.findViewById(R.id.et_password)).setText("abc12345");
		((EditText) reset.findViewById(R.id.et_enter_password)).setText("abc12346");
		tap(reset.findViewById(R.id.bt_enter));
		// Entries that differ are refused with a toast before any request is made.
		assertEquals("两次输入不一致", toast());
		((EditText) reset.findViewById(R.id.et_enter_password)).setText("abc12345");
		tap(reset.findViewById(R.id.bt_enter));
		await(reset::isFinishing);
		// The store must hold Md5Utils.md5 of the account and the new password, not the plain
		// text.
		assertEquals(Md5Utils.md5(ACCOUNT, "abc12345"), AppServer.store().find("users", "loginname", ACCOUNT).get("password"));
	}
}
