/*
 * Edits the nickname in an input dialog and the sex in a choice dialog on the account screen, then
 * saves. The stored user row and the screen's labels must both show the new values.
 */
package com.welteza.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.mine.MyAccountActivity;
import com.welteza.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Editing the personal information. */
@RunWith(RobolectricTestRunner.class)
public class EditPersonalInfoTest extends AppRun {

	@Test
	public void changesNicknameAndSex() throws Exception {
		logIn(false);
		MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
		TextView name = (TextView) account.findViewById(R.id.name);
		// The screen fills in from the server; editing starts only once the name has arrived.
		await(() -> "张三".equals(name.getText().toString()));

		tap(account.findViewById(R.id.line_nick_name));
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(input).getView()).setText("大张");
		tap(input.getButton(DialogInterface.BUTTON_POSITIVE));
		tap(account.findViewById(R.id.line_sex));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel)); // 女
		tap(account.findViewById(R.id.save_change));

		await(() -> "修改成功".equals(toast()));
		Map<String, Object> user = AppServer.store().find("users", "loginname", ACCOUNT);
		assertEquals("大张", user.get("nickname"));
		// The stored sex is 0 while the screen shows 女, both from the same choice.
		assertEquals(0, user.get("sex"));
		assertEquals("大张", ((TextView) account.findViewById(R.id.nick_name)).getText().toString());
		assertEquals("女", ((TextView) account.findViewById(R.id.sex)).getText().toString());
	}
}
