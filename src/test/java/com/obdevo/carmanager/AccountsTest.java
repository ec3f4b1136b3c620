package com.obdevo.carmanager;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.baidu.frontia.FrontiaUser;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.obdevo.carmanager.activity.AdviceFeedBackActivity;
import com.obdevo.carmanager.activity.EULAActivity;
import com.obdevo.carmanager.activity.LoginActivity;
import com.obdevo.carmanager.db.CarDao;
import com.obdevo.carmanager.db.UserDao;
import com.obdevo.carmanager.domain.Car;

import org.junit.After;
import org.junit.Test;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

/** J22 accounts (register, login, logout and exit, forgotten password, social login) and J23 feedback and online report, with the stand-in server. */
public class AccountsTest extends AppTest {
	@After
	public void tearDown() {
		// Clears the platform user, so social login fails in the next test unless that test sets
		// one.
		FrontiaAuthorization.setPlatformUser(null);
	}

	/** The app's start (intro seen before) -> Main -> Settings (the main screen's left button). */
	private Activity settings() {
		return click(startMain("no", 2).get(), R.id.left_button);
	}

	private static void waitForToast(String text) throws Exception {
		// Polls until the latest toast equals the text. Used where the answer comes back from the
		// server asynchronously.
		waitFor(() -> text.equals(toast()));
	}

	/** An account the stand-in already holds. */
	private Map<String, Object> account(String name, String password) {
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("u_nm", name);
		user.put("u_email", name);
		user.put("u_pd", password);
		// The uid is "uid-" followed by the name, and later tests compare it with app.user.
		user.put("u_id", "uid-" + name);
		server.held("users").add(user);
		return user;
	}

	/** Settings -> login row -> name and password -> login button. */
	private Activity login(Activity settings, String name, String password) {
		Activity login = click(settings, R.id.settingLoginView);
		type(login, R.id.login_username, name);
		type(login, R.id.login_password, password);
		login.findViewById(R.id.login_button).performClick();
		return login;
	}

	// J22: a new user registers, logs out, is refused with a wrong password and logs in again
	@Test
	public void registerLogoutAndLoginAgain() throws Exception {
		Activity settings = settings();
		Activity register = click(click(settings, R.id.settingLoginView), R.id.login_register_button);
		type(register, R.id.registerUserName, "driver@example.com");
		type(register, R.id.registerPassword, "secret123");
		type(register, R.id.registerConfirmPassword, "secret123");
		register.findViewById(R.id.registerCommitButton).performClick();
		// Registering ends with a logged-in user and a finished register screen.
		waitFor(() -> app.user != null);
		assertTrue(register.isFinishing());
		Map<String, Object> held = server.held("users").get(0);
		assertEquals("driver@example.com", held.get("u_nm"));
		assertEquals(held.get("u_id"), app.user.getUid());
		assertTrue(overTls("/XCFHCOM/usermanager/userreg.action"));

		Activity login = click(settings, R.id.settingLoginView);
		assertEquals("driver@example.com", text(login, R.id.text_username));
		login.findViewById(R.id.btn_logout).performClick();
		assertNull(app.user);
		// Logout also clears the last-login record, not only the in-memory user.
		assertNull(new UserDao(app).getUserByLastLogin());
		// The password row shows again after logout, so the same screen can log in once more.
		assertEquals(View.VISIBLE, login.findViewById(R.id.login_row_password).getVisibility());

		type(login, R.id.login_password, "secret124");
		login.findViewById(R.id.login_button).performClick();
		waitForToast("登录失败，用户名或密码错误");
		assertNull(app.user);
		type(login, R.id.login_password, "secret123");
		login.findViewById(R.id.login_button).performClick();
		waitFor(() -> app.user != null);
		assertEquals("driver@example.com", app.user.getUsername());
		assertTrue(login.isFinishing());
		assertTrue(overTls("/XCFHCOM/usermanager/userlogin.action"));
	}

	// J22: with auto-login kept, exit wipes the local data and the next login screen logs in by itself
	@Test
	public void autoLoginAfterExit() throws Exception {
		account("driver@example.com", "secret123");
		Activity settings = settings();
		Activity login = click(settings, R.id.settingLoginView);
		((CheckBox) login.findViewById(R.id.login_auto)).setChecked(true);
		type(login, R.id.login_username, "driver@example.com");
		type(login, R.id.login_password, "secret123");
		login.findViewById(R.id.login_button).performClick();
		waitFor(() -> app.user != null);
		// A car is stored after login so the exit below can be checked to wipe it.
		Car car = new Car();
		car.setId("1");
		new CarDao(app).insert(car);

		login = click(settings, R.id.settingLoginView);
		login.findViewById(R.id.button_exit).performClick();
		assertTrue(login.isFinishing());
		assertNull(app.user);
		assertTrue(new CarDao(app).getAllCars().isEmpty());

		// The auto-login choice outlives exit: opening the login screen logs in without any
		// typing.
		click(settings, R.id.settingLoginView);
		waitFor(() -> app.user != null);
		assertEquals("uid-driver@example.com", app.user.getUid());
	}

	// J22: forgotten password: the stand-in keeps the reset request
	@Test
	public void forgotPassword() throws Exception {
		account("driver@example.com", "secret123");
		Activity login = click(settings(), R.id.settingLoginView);
		type(login, R.id.login_username, "driver@example.com");
		login.findViewById(R.id.login_forgetpassword).performClick();
		waitForToast("发送请求成功，请查看邮箱");
		assertTrue(login.isFinishing());
		assertEquals("driver@example.com", server.held("resets").get(0).get("u_email"));
	}

	// J22: social login through the Frontia authorization; without a platform user it fails
	@Test
	public void socialLogin() throws Exception {
		Activity login = click(settings(), R.id.settingLoginView);
		login.findViewById(R.id.login_qq).performClick();
		// With no platform user, authorization fails at once, so the toast is read without
		// waiting.
		assertEquals("授权失败", toast());

		// The platform id, name and platform reach the server as lgn, the user name and td_plt.
		FrontiaAuthorization.setPlatformUser(new FrontiaUser("42", "微博司机", "sinaweibo"));
		login.findViewById(R.id.login_weibo).performClick();
		waitFor(() -> app.user != null);
		assertEquals("微博司机", app.user.getUsername());
		Map<String, Object> held = server.held("users").get(0);
		assertEquals("sinaweibo", held.get("td_plt"));
		assertEquals("42", held.get("lgn"));
		assertEquals(held.get("u_id"), app.user.getUid());
	}

	// J23: feedback needs a login; fewer than 10 characters are refused; the stand-in keeps the rest
	@Test
	public void feedback() throws Exception {
		account("driver@example.com", "secret123");
		Activity settings = settings();
		Activity login = click(settings, R.id.settingFeedbackAdvice);
		// Without a login, the feedback row opens the login screen instead.
		assertEquals("请先登录", toast());
		assertTrue(login instanceof LoginActivity);
		login(settings, "driver@example.com", "secret123");
		waitFor(() -> app.user != null);

		Activity advice = click(settings, R.id.settingFeedbackAdvice);
		assertTrue(advice instanceof AdviceFeedBackActivity);
		// This is twelve characters as typed but nine once trimmed. Its refusal shows the length
		// is checked on the trimmed text.
		type(advice, R.id.et_feedback_advice, "  too short ");
		advice.findViewById(R.id.header_right_iv).performClick();
		assertEquals("建议长度不能小于10个字符！", toast());
		// Fourteen characters, so it passes the minimum of 10.
		type(advice, R.id.et_feedback_advice, "停车计时能不能加上提醒声音？");
		advice.findViewById(R.id.header_right_iv).performClick();
		assertEquals(";)感谢您的反馈", toast());
		assertTrue(advice.isFinishing());
		// The post arrives after the screen finishes, so the test waits for it.
		waitFor(() -> server.held("feedback").size() == 1);
		Map<String, Object> held = server.held("feedback").get(0);
		assertEquals("停车计时能不能加上提醒声音？", held.get("us_cont"));
		assertEquals("uid-driver@example.com", held.get("u_id"));
	}

	// J23: the main screen reports the device online at start ("F": nobody logged in)
	@Test
	public void onlineReportAtStart() throws Exception {
		settings();
		waitFor(() -> server.held("online").size() == 1);
		Map<String, Object> report = server.held("online").get(0);
		assertEquals("F", report.get("u_id"));
		assertEquals("android", report.get("onl_sys_type"));
		assertEquals(app.getPackageName(), report.get("onl_app_type"));
	}

	// register: empty fields, passwords that differ, a name that is no e-mail, a password of the
	// wrong length, a taken name; the agreement box and its link
	@Test
	public void registerChecks() throws Exception {
		account("taken@example.com", "secret123");
		Activity register = click(click(settings(), R.id.settingLoginView), R.id.login_register_button);
		// Each case lists the name, password, confirmation and expected toast. A seven-character
		// password is below 8 and a twenty-one-character one is above 20.
		String[][] cases = {
				{"", "secret123", "secret123", "还有信息没有填写。"},
				{"a@example.com", "secret123", "secret124", "两次输入的密码不一致"},
				{"driver", "secret123", "secret123", "注册失败，邮箱格式不正确"},
				{"a@example.com", "secret1", "secret1", "注册失败，密码不能少于8位"},
				{"a@example.com", "secret123456789012345", "secret123456789012345", "注册失败，密码不能超过20位"}};
		for (String[] c : cases) {
			type(register, R.id.registerUserName, c[0]);
			type(register, R.id.registerPassword, c[1]);
			type(register, R.id.registerConfirmPassword, c[2]);
			register.findViewById(R.id.registerCommitButton).performClick();
			assertEquals(c[3], toast());
		}
		// None of the refused cases reached the server; only the account added at the start is
		// held.
		assertEquals(1, server.held("users").size());
		type(register, R.id.registerUserName, "taken@example.com");
		type(register, R.id.registerPassword, "secret123");
		type(register, R.id.registerConfirmPassword, "secret123");
		register.findViewById(R.id.registerCommitButton).performClick();
		// A taken name is known only from the server's answer, so the test waits for the toast.
		waitForToast("注册失败，用户已经存在");
		assertNull(app.user);

		((CheckBox) register.findViewById(R.id.cbRegisterAgree)).setChecked(false);
		// Unchecking the agreement disables the commit button.
		assertFalse(register.findViewById(R.id.registerCommitButton).isEnabled());
		Activity eula = click(register, R.id.tvRegisterProtocol);
		assertTrue(eula instanceof EULAActivity);
		assertEquals(app.getString(R.string.eula), text(eula, R.id.eula_text));
		eula.findViewById(R.id.top_bar_left_btn).performClick();
		assertTrue(eula.isFinishing());
	}

	// login screen: empty fields, forgotten password without a name or for an unknown e-mail,
	// and a server that does not answer
	@Test
	public void loginErrors() throws Exception {
		Activity login = click(settings(), R.id.settingLoginView);
		login.findViewById(R.id.login_button).performClick();
		assertEquals("用户名和密码不能为空~", toast());
		// An empty name is refused before any request, so the toast is read at once.
		type(login, R.id.login_username, "");
		login.findViewById(R.id.login_forgetpassword).performClick();
		assertEquals("请先输入用户名", toast());
		type(login, R.id.login_username, "nobody@example.com");
		login.findViewById(R.id.login_forgetpassword).performClick();
		waitForToast("请求失败，用户名不存在");
		// An unknown e-mail stores no reset request.
		assertTrue(server.held("resets").isEmpty());

		// Port 0 gets a free port, and closing it leaves a port where nothing listens.
		ServerSocket closed = new ServerSocket(0);
		closed.close(); // the proxy setting now points where nothing answers
		System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
		type(login, R.id.login_password, "secret123");
		login.findViewById(R.id.login_button).performClick();
		// A failed connection has its own message, separate from wrong credentials.
		waitForToast("登录失败，服务不可用");
		assertNull(app.user);
	}
}
