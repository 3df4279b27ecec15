/*
 * Replacement for the account server behind HQHttp.SERVER_URL and HQAccountInfoTask's sdk_service,
 * which can't be had here. It keeps accounts in memory (email, the MD5 password that arrives, openid)
 * and answers the SDK's form posts on 127.0.0.1. A verification code is printed, standing in for
 * the mail that would carry it.
 * Run alone: java stubs/server/AccountServer.java <port>
 */
package accountserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AccountServer {
	static class Account {
		String password;
		String openid;
	}

	private final Map<String, Account> accounts = new ConcurrentHashMap<>();
	/** The verification code each email was sent last, taken once by changePassword. */
	public final Map<String, String> codes = new ConcurrentHashMap<>();
	private final SecureRandom random = new SecureRandom();

	public static AccountServer start(int port) throws IOException {
		AccountServer accountServer = new AccountServer();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", accountServer::handle);
		server.start();
		return accountServer;
	}

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		start(port);
		System.out.println("account server on http://127.0.0.1:" + port + "/");
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String path = exchange.getRequestURI().getPath();
		String answer;
		switch (path) {
		case "/account/login":
			answer = login(form.get("username"), form.get("password"));
			break;
		case "/account/register":
			answer = register(form.get("username"), form.get("password"), form.get("openid"));
			break;
		case "/account/sendVerificationCode":
			answer = sendCode(form.get("username"));
			break;
		case "/account/changePassword":
			answer = changePassword(form.get("username"), form.get("code"), form.get("newPassword"));
			break;
		case "/sdk_service/account/register":
			answer = sdkAnswer(form.get("account"), create(form.get("account"), form.get("password"), null));
			break;
		case "/sdk_service/account/login":
			answer = sdkAnswer(form.get("account"), passwordMatches(form.get("account"), form.get("password")));
			break;
		default:
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private String login(String username, String password) {
		Account account = username == null ? null : accounts.get(username);
		if (account == null) {
			return error(102, "no such account");
		}
		if (!account.password.equals(password)) {
			return error(103, "wrong password");
		}
		return accountAnswer(username, account);
	}

	private String register(String username, String password, String openid) {
		if (username == null || password == null) {
			return error(100, "username and password are needed");
		}
		Account account = create(username, password, openid);
		return account == null ? error(1, "101") : accountAnswer(username, account);
	}

	/** A new account, with the guest's openid when one is given; null when the email is used. */
	private synchronized Account create(String username, String password, String openid) {
		if (username == null || password == null || accounts.containsKey(username)) {
			return null;
		}
		Account account = new Account();
		account.password = password;
		account.openid = openid != null ? openid : UUID.randomUUID().toString().replace("-", "");
		accounts.put(username, account);
		return account;
	}

	private Account passwordMatches(String username, String password) {
		Account account = username == null ? null : accounts.get(username);
		return account != null && account.password.equals(password) ? account : null;
	}

	private String sendCode(String username) {
		if (username == null || !accounts.containsKey(username)) {
			return error(104, "no account uses this email");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(username, code);
		System.out.println("verification code for " + username + ": " + code);
		return "{\"errorid\":0}";
	}

	private String changePassword(String username, String code, String newPassword) {
		Account account = username == null ? null : accounts.get(username);
		if (account == null) {
			return error(104, "no account uses this email");
		}
		if (code == null || newPassword == null || !codes.remove(username, code)) {
			return error(120, "wrong verification code");
		}
		account.password = newPassword;
		return "{\"errorid\":0}";
	}

	private String accountAnswer(String username, Account account) {
		long expires = System.currentTimeMillis() / 1000 + 7 * 24 * 3600;
		return "{\"errorid\":0,\"username\":" + quote(username) + ",\"expires_in\":" + expires + ",\"openid\":"
				+ quote(account.openid) + ",\"hasEmail\":\"1\"}";
	}

	/** The sdk_service form of an answer: result "0" with the account, or "1" when refused. */
	private static String sdkAnswer(String username, Account account) {
		if (account == null) {
			return "{\"result\":\"1\",\"data\":{}}";
		}
		return "{\"result\":\"0\",\"data\":{\"openID\":" + quote(account.openid) + ",\"account\":" + quote(username)
				+ "}}";
	}

	private static String error(int id, String msg) {
		return "{\"errorid\":" + id + ",\"errormsg\":" + quote(msg) + "}";
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static Map<String, String> parseForm(String body) {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}
}
