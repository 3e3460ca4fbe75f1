/*
 * Sends feedback through FeedbackActivity and checks the saved suggestion row. A type must be
 * chosen from a list dialog whose entries load with the screen. The content counter updates as
 * text is entered, and a successful send finishes the screen and appends a suggestion to the
 * store.
 */
package com.welteza.app;

import static org.junit.Assert.assertEquals;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.mine.FeedbackActivity;
import com.welteza.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** Sending feedback of a chosen type. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends AppRun {

	@Test
	public void choosesATypeAndSends() throws Exception {
		logIn(false);
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		// Submitting before a type is chosen fails on the type first, even though the content is
		// empty too.
		tap(feedback.findViewById(R.id.submit));
		assertEquals("请选择反馈类型", toast());

		// the types come with the screen; the list dialog shows the ones loaded when it opens
		await(() -> ReflectionHelpers.getField(feedback, "listLable") != null);
		tap(feedback.findViewById(R.id.choose_feedback_type));
		ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
		assertEquals(3, types.getAdapter().getCount());
		// Position 1 of the three types shows as 问题反馈 and is saved below as suggestionType 2, so
		// the stored code is not the list position.
		tap(types, 1);
		assertEquals("问题反馈", ((TextView) feedback.findViewById(R.id.choose_feedback_type)).getText().toString());
		((EditText) feedback.findViewById(R.id.feedback_content)).setText("班车太挤");
		// Four characters of content against a limit of 200 give (4/200).
		assertEquals("(4/200)", ((TextView) feedback.findViewById(R.id.word_count)).getText().toString());
		tap(feedback.findViewById(R.id.submit));

		await(feedback::isFinishing);
		assertEquals("提交成功", toast());
		List<Map<String, Object>> saved = AppServer.store().table("suggestions");
		// The new suggestion is the last row of the table.
		assertEquals("班车太挤", saved.get(saved.size() - 1).get("content"));
		assertEquals(2, saved.get(saved.size() - 1).get("suggestionType"));
	}
}
