/*
 * End-to-end Robolectric tests of the account dialogs as the game opens them through
 * MainActivity.UnityLogin(1) and BindingMail, talking to the account server started by App.server.
 * Each test uses fresh nanoTime addresses, drives the dialogs with App.type and App.click on view
 * ids, and waits for server answers with App.idleUntil. Results are read from the Unity lines the
 * game sends, the HQPaySDK log of dialog callbacks, visible error texts, the local user table and
 * the verification codes the server stores.
 */
package com.renlebex.android.fhcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alsalin.sdk.common.MD5Util;
import com.alsalin.sdk.common.SharedPreferencesMgr;
import com.alsalin.sdk.data.UserInfoEntity;
import com.alsalin.sdk.db.HQDBAdapter;
import com.alsalin.sdk.ui.GlobalData;
import com.alsalin.sdk.ui.LoginingDialog;
import com.alsalin.sdk.ui.SetPasswordDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;

/**
 * The SDK's account dialogs, from the game's UnityLogin(1) and BindingMail, against the replacement
 * account server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDialogsTest {
	private MainActivity activity;

	@Before
	public void startApp() throws Exception {
		App.server();
		activity = App.start().get();
	}

	private static String newEmail() {
		return "p" + System.nanoTime() + "@mail.test";
	}

	/** An account made on the server directly; gives its openid. */
	private static String account(String email, String password) throws Exception {
		// Registers straight on the server, skipping the dialogs, so login tests start from an
		// existing account. The hq.server.url property is the base URL and must end with a slash
		// for this path to join correctly.
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("hq.server.url") + "account/register")
				.openConnection();
		c.setDoOutput(true);
		// Sends the password as MD5 hex, the same form the SDK sends.
		c.getOutputStream().write(("username=" + email + "&password=" + MD5Util.md5(password)).getBytes("UTF-8"));
		return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8")).getString("openid");
	}

	private Dialog open(String choice) {
		// UnityLogin(1) posts the choice dialog, and idling the main looper shows it before the
		// click.
		activity.UnityLogin(1);
		ShadowLooper.idleMainLooper();
		// App.dialog is read again after the click, so it returns the dialog that the choice
		// opened.
		App.click(App.dialog(), choice);
		return App.dialog();
	}

	private static String error(Dialog dialog, String id) {
		TextView text = App.view(dialog, id);
		// A hidden error view counts as no error, whatever text it still holds.
		return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
	}

	/** How often a dialog's callback ran for the answers of the server. */
	private static int answers(String callback) {
		// Counts exact lines such as HqPaySDK------>login callback.
		return Collections.frequency(App.logs("HQPaySDK"), "HqPaySDK------>" + callback + " callback");
	}

	private static void fill(Dialog dialog, String mail, String psd, String psdAgain) {
		App.type(dialog, "mail_addr", mail);
		App.type(dialog, "mail_psd", psd);
		App.type(dialog, "mail_psd_again", psdAgain);
		App.click(dialog, "next");
	}

	@Test
	public void accountLoginIsRememberedForNextTime() throws Exception {
		String mail = newEmail();
		String openid = account(mail, "secret1");
		Dialog login = open("accounted");
		App.type(login, "mail_addr", mail);
		App.type(login, "mail_psd", "secret1");
		App.click(login, "next");
		// The Unity message carries channel 1000, the openid returned at registration, and 1.
		App.idleUntilUnity("GameManager.OnLoginResultCB(1000;" + openid + ";1)");
		assertFalse(login.isShowing());
		assertEquals(1, answers("login"));
		// No stored preference value equals the plain password.
		assertFalse(SharedPreferencesMgr.sPrefs.getAll().containsValue("secret1"));

		Dialog again = open("accounted");
		// The second dialog comes pre-filled with the remembered address, and next logs in without
		// the password being typed again.
		assertEquals(mail, App.<TextView>view(again, "mail_addr").getText().toString());
		App.click(again, "next");
		// Three Unity lines: one from start-up, one from the first login and one from this login.
		App.idleUntil(() -> App.logs("Unity").size() == 3);
		assertEquals("GameManager.OnLoginResultCB(1000;" + openid + ";1)", App.logs("Unity").get(2));
	}

	@Test
	public void accountLoginChecks() throws Exception {
		String mail = newEmail();
		account(mail, "secret1");
		Dialog login = open("accounted");
		App.type(login, "mail_addr", "not-an-email");
		App.type(login, "mail_psd", "secret1");
		// An invalid address shows only the account error.
		App.click(login, "next");
		assertEquals("Please enter a valid email address", error(login, "hq_hw_account_error"));

		App.type(login, "mail_addr", mail);
		App.type(login, "mail_psd", "abc");
		App.click(login, "next");
		// Once the address is valid its error hides, and the 3-character password fails the
		// 6-character minimum.
		assertEquals("", error(login, "hq_hw_account_error"));
		assertEquals("The password needs at least 6 characters", error(login, "hq_hw_psd_error"));

		// An empty password shows no password error, and the dialog stays open.
		App.type(login, "mail_psd", "");
		App.click(login, "next");
		assertEquals("", error(login, "hq_hw_psd_error"));
		assertTrue(login.isShowing());

		App.type(login, "mail_psd", "wrong11");
		App.click(login, "next");
		App.idleUntil(() -> !error(login, "hq_hw_psd_error").isEmpty());
		assertEquals("Wrong email or password", error(login, "hq_hw_psd_error"));
		// The server's refusal sets both error texts at once.
		assertEquals("Please enter a valid email address", error(login, "hq_hw_account_error"));
		// Only the start-up Unity line is present, so no failed attempt reached the game.
		assertEquals(1, App.logs("Unity").size());
	}

	@Test
	public void newAccountIsSavedAndLoggedIn() throws Exception {
		// new_account opens a dialog whose main_bind button leads to the address and password
		// form.
		App.click(open("new_account"), "main_bind");
		String mail = newEmail();
		fill(App.dialog(), mail, "secret1", "secret1");
		App.idleUntil(() -> App.logs("Unity").size() == 2);
		UserInfoEntity saved = new HQDBAdapter(GlobalData.context).getLastUserInfo();
		assertEquals(mail, saved.username);
		// The local table keeps the MD5 of the password, not its text.
		assertEquals(MD5Util.md5("secret1"), saved.password);
		assertEquals("GameManager.OnLoginResultCB(1000;" + saved.openid + ";1)", App.logs("Unity").get(1));
		assertEquals(1, answers("register"));
	}

	@Test
	public void newAccountChecks() throws Exception {
		String used = newEmail();
		account(used, "secret1");
		App.click(open("new_account"), "main_bind");
		Dialog bind = App.dialog();
		// The repeated password differs, secret1 against secret2.
		fill(bind, newEmail(), "secret1", "secret2");
		assertEquals("The passwords differ", error(bind, "hq_hw_psd1_error"));

		// secretonly has letters but no digit, so the mix rule rejects it.
		fill(bind, newEmail(), "secretonly", "secretonly");
		assertEquals("Use letters and digits, not only one of them", error(bind, "hq_hw_psd_error"));

		// A valid form with an address already taken gets the server's refusal.
		fill(bind, used, "secret1", "secret1");
		App.idleUntil(() -> !error(bind, "hq_hw_account_error").isEmpty());
		assertEquals("This email address is already registered", error(bind, "hq_hw_account_error"));
		assertEquals(1, App.logs("Unity").size());
	}

	@Test
	public void bindingMailKeepsTheGuestId() {
		// After binding, the login result carries the guest id passed in here rather than a new
		// openid.
		activity.BindingMail("1000guest42");
		ShadowLooper.idleMainLooper();
		App.click(App.dialog(), "main_bind");
		fill(App.dialog(), newEmail(), "secret1", "secret1");
		App.idleUntilUnity("GameManager.OnLoginResultCB(1000;1000guest42;1)");
	}

	@Test
	public void forgottenPasswordIsResetByTheMailedCode() throws Exception {
		String mail = newEmail();
		String openid = account(mail, "secret1");
		Dialog login = open("accounted");
		App.click(login, "forget_psd");
		Dialog forget = App.dialog();
		// No account uses this address, so the server refuses it.
		App.type(forget, "mail_addr", "nobody" + mail);
		App.click(forget, "next");
		App.idleUntil(() -> !error(forget, "hq_hw_account_error").isEmpty());
		assertEquals("No account uses this email address", error(forget, "hq_hw_account_error"));

		App.type(forget, "mail_addr", mail);
		App.click(forget, "next");
		App.idleUntil(() -> App.dialog() instanceof SetPasswordDialog);
		Dialog set = App.dialog();
		// The code the server stored for this address, kept so the resend can be detected when it
		// changes.
		String firstCode = App.server().codes.get(mail);

		// Sixty seconds of main-looper time pass before send_code_again is pressed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		App.click(set, "send_code_again");
		App.idleUntil(() -> !firstCode.equals(App.server().codes.get(mail)));
		String code = App.server().codes.get(mail);

		// Picks a six-digit code certain to differ from the real one: 000001 when the real code is
		// 000000, otherwise 000000.
		App.type(set, "mail_addr_code", code.equals("000000") ? "000001" : "000000");
		App.type(set, "new_password", "better22");
		App.type(set, "new_password_again", "better22");
		App.click(set, "next");
		App.idleUntil(() -> !error(set, "hq_hw_account_error").isEmpty());
		assertEquals("Wrong verification code", error(set, "hq_hw_account_error"));

		App.type(set, "mail_addr_code", code);
		App.click(set, "next");
		// After the reset the flow lands in a new LoginingDialog, not the one opened at the start.
		App.idleUntil(() -> App.dialog() instanceof LoginingDialog && App.dialog() != login);
		assertFalse(set.isShowing());
		Dialog relogin = App.dialog();
		App.type(relogin, "mail_addr", mail);
		App.type(relogin, "mail_psd", "better22");
		App.click(relogin, "next");
		App.idleUntilUnity("GameManager.OnLoginResultCB(1000;" + openid + ";1)");
		// sendcode ran twice, for the first code and the resend, and setPsd ran twice, for the
		// wrong code and the right one.
		assertEquals(2, answers("sendcode"));
		assertEquals(2, answers("setPsd"));
	}
}
