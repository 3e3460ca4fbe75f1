/*
 * Changes the password after a remembered login and checks three outcomes in order. First a format
 * refusal, then the server's refusal of a wrong old password, then success. After success the
 * store holds the new hash and the app returns to login with the remembered password cleared.
 */
package com.welteza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.welteza.R;
import com.welteza.activity.main.LoginActivity;
import com.welteza.activity.mine.AccountSafeActivity;
import com.welteza.server.AppServer;
import com.welteza.utils.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Changing the password, then logging in again. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends AppRun {

	@Test
	public void checksTheFormatChangesAndForcesANewLogin() throws Exception {
		// Remember is on so that the clearing of the remembered flag and password after success
		// can be seen.
		logIn(true);
		AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
		EditText old = (EditText) safe.findViewById(R.id.old_pwd);
		EditText fresh = (EditText) safe.findViewById(R.id.new_pwd);
		EditText again = (EditText) safe.findViewById(R.id.new_pwd_again);
		old.setText(PASSWORD);
		fresh.setText("abcdefgh");
		again.setText("abcdefgh");
		tap(safe.findViewById(R.id.confirm_change_btn));
		// abcdefgh has letters only, so it is refused at once and the toast needs no wait.
		assertEquals("密码由数字和字母组成，至少8位最多20位", toast());

		old.setText("999999");
		fresh.setText("abc12345");
		again.setText("abc12345");
		tap(safe.findViewById(R.id.confirm_change_btn));
		// abc12345 passes the format check, so the wrong old password reaches the server and its
		// refusal arrives later.
		await(() -> "原密码错误".equals(toast()));

		old.setText(PASSWORD);
		tap(safe.findViewById(R.id.confirm_change_btn));
		await(() -> "密码修改成功".equals(toast()));
		// The store keeps Md5Utils.md5 of account and password, so the check compares that hash,
		// not the plain text.
		assertEquals(Md5Utils.md5(ACCOUNT, "abc12345"), AppServer.store().find("users", "loginname", ACCOUNT).get("password"));
		next(safe, LoginActivity.class);
		assertFalse(WorkApplication.mSpUtil.getRemberMe());
		assertEquals("", WorkApplication.mSpUtil.getPsd());
	}
}
