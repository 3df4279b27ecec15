/*
 * Robolectric tests of HQAccountInfoTask against the account server from App.server and a local
 * JDK HttpServer. A shared listener records each callback's code and account in order, and
 * App.idleUntil runs the looper until the expected count has arrived. The tests cover register and
 * login giving code 4 and the same openid, a wrong password giving 5 with a null account, and a
 * second request cancelling the first. They also cover HttpPost turning the state field into 0 or
 * -1.
 */
package com.alsalin.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alsalin.sdk.common.MD5Util;
import com.alsalin.sdk.entry.HQAccountInfo;
import com.renlebex.android.fhcs.App;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The sdk_service accounts, and HttpPost, through SdkHttpTask.
 */
@RunWith(RobolectricTestRunner.class)
public class HQAccountInfoTaskTest {
	private final List<Integer> codes = new ArrayList<Integer>();
	private final List<HQAccountInfo> infos = new ArrayList<HQAccountInfo>();
	/**
	 * Both lists grow in callback order, so index n holds the n-th answer.
	 */
	private final HQAccountInfoListener listener = (code, info) -> {
		codes.add(code);
		infos.add(info);
	};

	private static Map<String, String> params(String account, String password) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", account);
		// Passwords go out as MD5 hex, the same form that account() and the dialogs' saved rows
		// use.
		params.put("password", MD5Util.md5(password));
		return params;
	}

	@Test
	public void registerAndLoginGiveTheAccountAndARefusalGivesFive() {
		App.server();
		// nanoTime keeps each address unique against a long-lived server, so register never meets
		// an existing account.
		String account = "s" + System.nanoTime() + "@mail.test";
		HQAccountInfoTask task = HQAccountInfoTask.newInstance();
		task.doRegister(RuntimeEnvironment.getApplication(), params(account, "secret1"), listener);
		App.idleUntil(() -> codes.size() == 1);
		assertEquals(4, (int) codes.get(0));
		assertEquals(account, infos.get(0).getUserName());

		task.doLogin(RuntimeEnvironment.getApplication(), params(account, "secret1"), listener);
		App.idleUntil(() -> codes.size() == 2);
		assertEquals(4, (int) codes.get(1));
		assertEquals(infos.get(0).getOpenID(), infos.get(1).getOpenID());

		// Existing account but the wrong password: expects code 5 and a null account.
		task.doLogin(RuntimeEnvironment.getApplication(), params(account, "wrong11"), listener);
		App.idleUntil(() -> codes.size() == 3);
		assertEquals(5, (int) codes.get(2));
		assertNull(infos.get(2));
	}

	@Test
	public void aNewRequestCancelsTheOneOnItsWay() {
		App.server();
		HQAccountInfoTask task = HQAccountInfoTask.newInstance();
		task.doLogin(RuntimeEnvironment.getApplication(), params("nobody@mail.test", "secret1"), listener);
		task.doLogin(RuntimeEnvironment.getApplication(), params("nobody@mail.test", "secret1"), listener);
		App.idleUntil(() -> codes.size() == 2);
		// The first login is cancelled when the second starts and reports -1, before the second
		// login's refusal, 5.
		assertEquals("[-1, 5]", codes.toString());
	}

	@Test
	public void httpPostHandsOnTheParsedContent() throws Exception {
		// Port 0 lets the system choose a free port, read back below through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The /ok path answers state 0 with content holding JSON text; every other path
			// answers state 1.
			byte[] body = (exchange.getRequestURI().getPath().equals("/ok")
					? "{\"state\":\"0\",\"content\":\"{\\\"level\\\":3}\"}" : "{\"state\":\"1\"}").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			List<Object> data = new ArrayList<Object>();
			String url = "http://127.0.0.1:" + server.getAddress().getPort();
			HQAccountInfoTask task = HQAccountInfoTask.newInstance();
			task.HttpPost(RuntimeEnvironment.getApplication(), url + "/ok", new HashMap<String, String>(),
					(code, object) -> data.add(code + " " + object));
			App.idleUntil(() -> data.size() == 1);
			task.HttpPost(RuntimeEnvironment.getApplication(), url + "/refused", new HashMap<String, String>(),
					(code, object) -> data.add(code + " " + object));
			App.idleUntil(() -> data.size() == 2);
			// The content text is parsed into a map whose number comes back as a double, so 3
			// prints as 3.0. State 1 gives code -1 and a null object.
			assertEquals("[0 {level=3.0}, -1 null]", data.toString());
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}
}
