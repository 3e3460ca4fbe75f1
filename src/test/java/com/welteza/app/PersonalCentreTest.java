/*
 * Drives the personal centre from the shown nickname through a head picture upload to logging out.
 * Robolectric's shadows stand in for the outside steps. The gallery and crop screens are answered
 * by handing results back to PersonInfoActivity, in the order the screen starts them. Logging out
 * is then confirmed through its dialog. The checks read both the stored user row and
 * WorkApplication's state.
 */
package com.welteza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.main.LoginActivity;
import com.welteza.activity.mine.PersonInfoActivity;
import com.welteza.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Map;

/** The personal centre, a new head picture, logging out. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest extends AppRun {

	@Test
	public void showsTheUserUploadsTheHeadPictureAndLogsOut() throws Exception {
		logIn(false);
		PersonInfoActivity person = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
		TextView nick = (TextView) person.findViewById(R.id.user_nick_name);
		await(() -> "小张".equals(nick.getText().toString()));

		// a picture from the gallery, then the crop step hands back the picture
		tap(person.findViewById(R.id.my_user_picture));
		ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
		// Choice 0 goes to the gallery, and the intent it starts is taken next.
		tap(choices, 0);
		Intent pick = shadowOf(person).getNextStartedActivityForResult().intent;
		// The gallery result carries a content URI, and the screen answers it by starting the crop
		// request taken on the next line.
		shadowOf(person).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		Intent crop = shadowOf(person).getNextStartedActivityForResult().intent;
		// The crop step returns the picture as a small 8x8 Bitmap in the data extra, and the
		// screen uploads that.
		Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		shadowOf(person).receiveResult(crop, Activity.RESULT_OK, cropped);
		Map<String, Object> user = AppServer.store().find("users", "loginname", ACCOUNT);
		await(() -> "头像上传成功".equals(toast()));
		// headimgId is read as a path, and only its last part is checked to be non-empty.
		assertTrue(new File(String.valueOf(user.get("headimgId"))).getName().length() > 0);

		tap(person.findViewById(R.id.log_out));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Confirming the dialog logs out and opens LoginActivity.
		tap(dialog.findViewById(R.id.ok));
		next(person, LoginActivity.class);
		// The clientId is cleared to an empty string only after the logout request returns, so it
		// is waited for.
		await(() -> "".equals(user.get("clientId")));
		assertTrue(person.isFinishing());
		// The app also marks log-out as YES and drops the token.
		assertEquals("YES", WorkApplication.getInstance().getLogOut());
		assertNull(WorkApplication.getInstance().getUserInfo().getTokenId());
	}
}
