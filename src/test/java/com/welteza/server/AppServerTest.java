/*
 * Runs AppServer on a local port for each test and calls it with plain HTTP POSTs, checking the
 * JSON replies. It covers login with a hashed password, the token that later calls send and the
 * expiry code for a bad one, and paged news. It also covers a multipart head-picture upload whose
 * bytes must come back from the returned URL. post sends a form body and parses the reply; login
 * wraps it for tests that need a token.
 */
package com.welteza.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welteza.utils.Md5Utils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The server replacement over plain HTTP, as the app's HttpUtil talks to it. */
public class AppServerTest {

	private String root;

	@Before
	public void start() throws Exception {
		// start gets 0, and the number it returns is the port in every URL, so tests share no
		// fixed port.
		root = "http://127.0.0.1:" + AppServer.start(0) + "/connector/";
	}

	@After
	public void stop() {
		AppServer.stop();
	}

	@Test
	public void loginChecksTheStoredPassword() throws Exception {
		// The password travels as Md5Utils.md5 of login name and password, never in clear.
		JsonNode ok = post("user/userLogin", "loginName=13800000001&password=" + Md5Utils.md5("13800000001", "123456") + "&phoneIdentify=460001234567890&platformType=1&userType=0");
		assertEquals(0, ok.get("resultCode").asInt());
		assertTrue(ok.get("success").asBoolean());
		JsonNode obj = ok.get("obj");
		assertEquals(root, obj.get("imageurl").asText());
		assertEquals("visitingAudit", obj.get("powerList").get(0).asText());
		assertEquals(10, obj.get("appAccessCountList").get(0).get("appCode").asInt());
		assertEquals(3, obj.get("appCustomList").size());
		assertEquals(101, obj.get("blueteethInfos").get(0).get("minor").asInt());
		assertEquals("1", obj.get("user").get("id").asText());
		// The user object carries a 32-character token but not the stored password.
		assertFalse(obj.get("user").has("password"));
		assertEquals(32, obj.get("user").get("token").asText().length());

		JsonNode wrong = post("user/userLogin", "loginName=13800000001&password=" + Md5Utils.md5("13800000001", "654321"));
		assertFalse(wrong.get("success").asBoolean());
		assertEquals("用户名或密码错误", wrong.get("msg").asText());
		assertFalse(post("user/userLogin", "loginName=13899999999&password=" + Md5Utils.md5("13899999999", "123456")).get("success").asBoolean());
	}

	@Test
	public void anUnknownOrReplacedTokenAnswersExpiry() throws Exception {
		// -4 answers both an unknown token and no token at all.
		assertEquals(-4, post("user/getUserInfo", "token=nosuchtoken").get("resultCode").asInt());
		assertEquals(-4, post("user/getUserInfo", "").get("resultCode").asInt());
		String first = login();
		assertEquals("小张", post("user/getUserInfo", "token=" + first).get("obj").get("nickname").asText());
		// A second login replaces the first token: the old one now gets -4 and the new one 0.
		String second = login();
		assertEquals(-4, post("user/getUserInfo", "token=" + first).get("resultCode").asInt());
		assertEquals(0, post("user/getUserInfo", "token=" + second).get("resultCode").asInt());
	}

	@Test
	public void newsListPagesNewestFirst() throws Exception {
		String token = login();
		// Twelve items at ten per page give 2 pages. Page 1 starts at id 12; page 2 holds the last
		// 2, ending at id 1.
		JsonNode first = post("news/queryNewsList", "pNo=1&token=" + token).get("obj");
		assertEquals(2, first.get("pages").asInt());
		assertEquals(10, first.get("list").size());
		assertEquals(12, first.get("list").get(0).get("id").asInt());
		assertEquals(1, first.get("list").get(0).get("comentNum").asInt());
		assertFalse(first.get("list").get(0).get("read_time").isNull());
		assertTrue(first.get("list").get(1).get("read_time").isNull());
		JsonNode second = post("news/queryNewsList", "pNo=2&token=" + token).get("obj");
		assertEquals(2, second.get("list").size());
		assertEquals(1, second.get("list").get(1).get("id").asInt());
		// The type filter narrows total to the 6 items of type 2.
		assertEquals(6, post("news/queryNewsList", "pNo=1&newsTypeId=2&token=" + token).get("obj").get("total").asInt());
	}

	@Test
	public void headPictureUploadIsStoredAndServed() throws Exception {
		String token = login();
		// The bytes include CR, LF and two dashes, the way a multipart boundary line starts, so
		// the part must be read by its real boundary. The last assert compares all ten bytes.
		byte[] picture = { (byte) 0xff, (byte) 0xd8, 1, 2, 3, '\r', '\n', '-', '-', 4 };
		// as HttpUtil.httpPostWithFiles sends it: params in the query, one part per file
		MultipartEntity entity = new MultipartEntity();
		entity.addPart("userImage", new ByteArrayBody(picture, "application/octet-stream", "userImage.jpeg"));
		HttpPost postFile = new HttpPost(root + "user/uploadHeadPic?token=" + token);
		postFile.setEntity(entity);
		HttpResponse response = new DefaultHttpClient().execute(postFile);
		JsonNode reply = new ObjectMapper().readTree(EntityUtils.toString(response.getEntity(), "utf-8"));
		assertEquals(0, reply.get("resultCode").asInt());
		String url = reply.get("obj").get("headimgId").asText();
		// The URL lies under the same root, is what getUserInfo reports afterwards, and serves the
		// uploaded bytes unchanged.
		assertTrue(url.startsWith(root));
		assertEquals(url, post("user/getUserInfo", "token=" + token).get("obj").get("headimgId").asText());
		assertArrayEquals(picture, read(new URL(url).openStream()));
	}

	private String login() throws Exception {
		return post("user/userLogin", "loginName=13800000001&password=" + Md5Utils.md5("13800000001", "123456")).get("obj").get("user").get("token").asText();
	}

	private JsonNode post(String path, String form) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(root + path).openConnection();
		http.setDoOutput(true);
		http.setRequestMethod("POST");
		http.setRequestProperty("Content-type", "application/x-www-form-urlencoded;charset=utf-8");
		OutputStream out = http.getOutputStream();
		out.write(form.getBytes("utf-8"));
		out.close();
		// A failed login also answers 200; success and resultCode in the JSON tell the outcome.
		assertEquals(200, http.getResponseCode());
		return new ObjectMapper().readTree(read(http.getInputStream()));
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int n;
		// Reads to end of stream in 1024-byte chunks, then closes it. It serves both the JSON
		// replies and the served picture.
		while ((n = in.read(buf)) != -1) {
			bytes.write(buf, 0, n);
		}
		in.close();
		return bytes.toByteArray();
	}
}
