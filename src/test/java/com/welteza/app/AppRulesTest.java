/*
 * Checks three account rules. First, how JsonParseUtil.jsonParseUserInfo turns a login reply into
 * a ConnResult. Second, how MainService.newTask refuses a task equal to one just queued. Third,
 * what the app does once the server stops accepting the stored token. Only the last test logs in
 * through AppRun's loopback server.
 */
package com.welteza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welteza.activity.main.LoginActivity;
import com.welteza.activity.mine.PersonInfoActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.UserInfo;
import com.welteza.network.JsonParseUtil;
import com.welteza.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** The rules the account jobs rest on: the login reply's parse, repeated requests, an ended token. */
@RunWith(RobolectricTestRunner.class)
public class AppRulesTest extends AppRun {

	@Test
	public void loginReplyGivesTheUserPowersAndBeaconMinors() {
		// The numeric id 7 is read back as the string "7". The beacon minors 101 and 205 are
		// joined with a comma in reply order, and powerList stays a JSON array on the result.
		ConnResult<UserInfo> ok = JsonParseUtil.jsonParseUserInfo("{\"success\":true,\"resultCode\":0,\"msg\":\"ok\",\"obj\":{"
				+ "\"imageurl\":\"http://h/\",\"appCustomList\":[],\"appAccessCountList\":[],\"powerList\":[\"busAudit\"],\"blueteethInfos\":[{\"minor\":101},{\"minor\":205}],"
				+ "\"user\":{\"token\":\"t\",\"id\":7,\"loginname\":\"138\",\"realname\":\"王五\",\"sex\":1}}}");
		assertEquals("t", ok.getResultObject().getTokenId());
		assertEquals("7", ok.getResultObject().getId());
		assertEquals("101,205", ok.getResultObject().getBluetoothInfos());
		assertEquals("busAudit", ok.getList().optString(0));
		assertEquals("http://h/", ok.getGlobalImageurl());

		// A refused login keeps the server's message and carries no user object.
		ConnResult<UserInfo> refused = JsonParseUtil.jsonParseUserInfo("{\"success\":false,\"resultCode\":1,\"msg\":\"用户名或密码错误\",\"obj\":null}");
		assertEquals("用户名或密码错误", refused.getMessage());
		assertNull(refused.getResultObject());
		// An empty body gives no ConnResult at all.
		assertNull(JsonParseUtil.jsonParseUserInfo(""));
	}

	@Test
	public void aRepeatWithinThreeHundredMillisecondsIsDropped() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pNo", 1);
		// Task 25 for page 1 is accepted; an equal copy of its parameters right after is refused.
		assertTrue(MainService.newTask(new Task(25, params)));
		assertFalse(MainService.newTask(new Task(25, new HashMap<String, Object>(params))));
		HashMap<String, Object> nextPage = new HashMap<String, Object>();
		nextPage.put("pNo", 2);
		// Only the parameters differ, yet page 2 counts as a new task and is accepted.
		assertTrue(MainService.newTask(new Task(25, nextPage)));
	}

	@Test
	public void anEndedTokenSendsTheUserBackToLogin() throws Exception {
		logIn(false);
		// a login elsewhere ends this token
		AppServer.store().find("users", "loginname", ACCOUNT).put("token", "other");
		// Opening a screen that asks the server for data is enough to meet the ended token.
		PersonInfoActivity person = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
		await(() -> "登录已过期，请重新登录".equals(toast()));
		next(person, LoginActivity.class);
		// The old screen finishes and the stored token is cleared.
		assertTrue(person.isFinishing());
		assertNull(WorkApplication.getInstance().getUserInfo().getTokenId());
	}
}
