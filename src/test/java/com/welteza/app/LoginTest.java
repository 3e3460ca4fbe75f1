/*
 * Walks the login form through its local checks and a refusal from the server, then logs in for
 * real. It checks that the login sent the phone's IMSI and that the app kept the token the server
 * issued.
 */
package com.welteza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.welteza.R;
import com.welteza.activity.main.LoginActivity;
import com.welteza.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Logging in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppRun {

	@Test
	public void logsInWithThePhonesIdentityAndShowsTheServersRefusal() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText phone = (EditText) login.findViewById(R.id.user_phone);
		EditText password = (EditText) login.findViewById(R.id.user_password);

		// Empty fields are checked in order, account before password, each with its own toast.
		tap(login.findViewById(R.id.login));
		assertEquals("请输入账号", toast());
		phone.setText(ACCOUNT);
		tap(login.findViewById(R.id.login));
		assertEquals("请输入密码", toast());

		password.setText("wrong");
		tap(login.findViewById(R.id.login));
		await(() -> "用户名或密码错误".equals(toast()));
		// Nothing was started after the refusal, so the screen stays on login.
		assertNull(org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity());

		logIn(false);
		Map<String, Object> user = AppServer.store().find("users", "loginname", ACCOUNT);
		// The stored phoneIdentify must equal the IMSI the test phone reports, and the session's
		// token id must equal the token stored for the user.
		assertEquals(IMSI, user.get("phoneIdentify"));
		assertEquals(user.get("token"), WorkApplication.getInstance().getUserInfo().getTokenId());
	}
}
