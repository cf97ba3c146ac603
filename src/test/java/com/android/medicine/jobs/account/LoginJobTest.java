/*
 * Drives the app's login screens on a simulated phone and checks what each login leaves behind.
 * Results are read from the session preferences that Account.session returns, from the last toast,
 * and from which activities are started or finishing. Account helpers open pages, follow the
 * activity a tap started and read the SMS code the server sent. The server is started once per
 * class. Each test gets its own PhoneHost, which is closed after the test.
 */
package com.android.medicine.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import android.view.View;
import android.widget.EditText;

import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.my.login.FG_Login;
import com.android.medicine.activity.my.login.FG_Login_Password;
import com.android.medicine.start.PhoneHost;
import com.qw.android.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in with password or with an SMS code; set a forgotten password anew. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

	/**
	 * JUnit makes a new instance for each test method, so each test drives its own PhoneHost,
	 * logging to System.out.
	 */
	private final PhoneHost phone = new PhoneHost(System.out);

	@BeforeClass
	public static void server() {
		// Static and @BeforeClass, so the server is up once before the first test of the class
		// creates any phone.
		PhoneHost.startServer();
	}

	@After
	public void close() {
		// Runs after every test, whether it passed or failed.
		phone.close();
	}

	@Test
	public void passwordLoginStoresTheSession() {
		Account.logInMember(phone);
		assertEquals(Account.MOBILE, Account.session(phone).getString("mobile", ""));
		assertTrue(Account.session(phone).getString("S_USER_TOKEN", "").length() > 0);
		assertEquals("小王", Account.session(phone).getString("nickName", ""));
	}

	/** Logged out, 我的回复 on the me tab asks for the login; once logged in, the member's replies open. */
	@Test
	public void myRepliesOpenAfterTheLoginTheyAskedFor() {
		phone.launch();
		phone.followTo("AC_Main", PhoneHost.WAIT_MS);
		phone.showHome(PhoneHost.WAIT_MS);
		// Tab 4 is the me tab. Tapping ll_replies while logged out starts the login activity,
		// which Account.follow then returns.
		PhoneHost.tap(phone.tapTab(4, PhoneHost.WAIT_MS).getView().findViewById(R.id.ll_replies));
		View page = Account.find(Account.follow(phone), FG_Login_Password.class).getView();
		((EditText) page.findViewById(R.id.user_name)).setText(Account.MOBILE);
		((EditText) page.findViewById(R.id.password)).setText(Account.PASSWORD);
		PhoneHost.tap(page.findViewById(R.id.login));
		// waitForStart gives the next started intent, or null if none comes within WAIT_MS. The
		// failure message prints its extras, so a failure shows where the login led.
		Intent next = Account.waitForStart(phone, PhoneHost.WAIT_MS);
		assertTrue(String.valueOf(next == null ? null : next.getExtras()), next != null && String.valueOf(next.getExtras()).contains("FG_MyReplyPosts"));
	}

	@Test
	public void wrongPasswordShowsTheErrorAndStaysLoggedOut() {
		// Account.logIn submits this mobile and password and returns the login activity, which a
		// failed login must leave open.
		Activity login = Account.logIn(phone, Account.MOBILE, "wrong-password");
		// Two seconds lets the request answer and its toast appear before the toast is read.
		phone.runFor(2000);
		assertEquals("账号或密码错误", Account.lastToast());
		assertFalse(Account.session(phone).getBoolean("isLogin", false));
		// The login page staying open is both the check and the precondition for the
		// forget-password tap below.
		assertFalse(login.isFinishing());
		// 忘记密码: the code for a new password is sent, and the button counts down
		PhoneHost.tap(login.findViewById(R.id.forget_password));
		View reset = Account.follow(phone).getWindow().getDecorView();
		((EditText) reset.findViewById(R.id.phone_number)).setText(Account.MOBILE);
		PhoneHost.tap(reset.findViewById(R.id.get_verification_code));
		phone.runFor(1000);
		// countsDown checks the code button once the one-second run has let the request for a code
		// complete.
		Account.countsDown(phone, reset.findViewById(R.id.get_verification_code));
	}

	/**
	 * From the start, as the server's switch has it (picture code first): the member types the
	 * mobile and the picture's letters, then the SMS code on the keypad; a wrong code is refused.
	 */
	@Test
	public void smsCodeLoginFromTheStart() {
		// loginFromTheStart reaches the login page from the app's launch, as the server's switch
		// sets it.
		Activity login = Account.loginFromTheStart(phone);
		// Account.text renders the view tree as "id: text" pairs, and the check expects an empty
		// box's hint in parentheses.
		String blank = Account.text(phone, login.getWindow().getDecorView());
		assertTrue("the password page's boxes say what goes in: " + blank,
				blank.contains("user_name: (请输入11位手机号或会员卡号)") && blank.contains("password: (请输入密码)"));
		((ViewPager) login.findViewById(R.id.tab1ViewPager)).setCurrentItem(1, false);
		// The pager moves to its second page without animation; 300 ms lets that page's fragment
		// attach before it is looked up.
		phone.runFor(300);
		// a wrong picture code is refused with a message
		View picture = Account.find(login, com.android.medicine.activity.my.login.FG_CheckPicCode.class).getView();
		((EditText) picture.findViewById(R.id.phone_number)).setText(Account.MOBILE);
		String shown = Account.pictureCode(phone, picture, Account.MOBILE);
		((EditText) picture.findViewById(R.id.verification_code)).setText(shown.equals("0000") ? "1111" : "0000");
		PhoneHost.tap(picture.findViewById(R.id.btn_next_step));
		phone.runFor(1500);
		assertEquals("图形验证码错误", Account.lastToast());
		// pictureCodePage now passes the picture step correctly and returns the activity where the
		// SMS code is typed.
		Activity code = Account.pictureCodePage(phone, login, Account.MOBILE);
		String sent = Account.smsCode(Account.MOBILE);
		assertEquals(4, sent.length());

		// The same trick as for the picture gives a code that surely differs from the sent one, so
		// the server must refuse it.
		Account.keypad(code, sent.equals("0000") ? "1111" : "0000");
		phone.runFor(1500);
		assertEquals(code.getString(R.string.note_error_verification), Account.lastToast());
		assertFalse(Account.session(phone).getBoolean("isLogin", false));

		Account.keypad(code, sent);
		Intent next = Account.waitForStart(phone, 3000);
		assertTrue(Account.session(phone).getBoolean("isLogin", false));
		assertEquals(Account.MOBILE, Account.session(phone).getString("mobile", ""));
		assertEquals("the circle level from team/myInfo", "2", Account.session(phone).getString("circle_mbrlv", ""));
		// A null intent means nothing was started within 3000 ms, so no profile-completion page
		// followed the login.
		assertNull("a member with a full profile is not asked to complete it: " + next, next);
		assertFalse("the login's redirect step ran", MedicineApplication.getInstance().isLoginORegisterFrom());
		assertTrue(code.isFinishing() && login.isFinishing());
		// Both the code page and the login page are finishing. The first back leaves the page
		// under them, and the second must land on AC_Main.
		phone.back();
		assertTrue(PhoneHost.isA(phone.back(), "AC_Main"));
		Account.waitFor(phone, phone.shownTab().getView(), "小王");
	}

	/** 忘记密码 on the login page, twice with the SMS code: the password set last logs in, the one before no longer does. */
	@Test
	public void aForgottenPasswordIsSetAnewWithTheSmsCode() {
		// A freshly registered mobile has its password reset, so the shared member's password used
		// by other tests stays unchanged.
		String mobile = Account.logInByCode(phone, Account.newMobile());
		phone.launch();
		phone.followTo("AC_Main", PhoneHost.WAIT_MS);
		// skipToLogin opens the login page directly; Account.follow picks up the started activity.
		FG_Login.skipToLogin(phone.application());
		Activity login = Account.follow(phone);
		View page = Account.find(login, FG_Login_Password.class).getView();
		// Two resets in a row: afterwards "first111" must fail and "second22" must log in.
		resetPassword(page, mobile, "first111");
		resetPassword(page, mobile, "second22");
		((EditText) page.findViewById(R.id.user_name)).setText(mobile);
		((EditText) page.findViewById(R.id.password)).setText("first111");
		PhoneHost.tap(page.findViewById(R.id.login));
		phone.runFor(1500);
		assertEquals("账号或密码错误", Account.lastToast());
		assertFalse(login.isFinishing());
		((EditText) page.findViewById(R.id.password)).setText("second22");
		PhoneHost.tap(page.findViewById(R.id.login));
		phone.runFor(1500);
		// The login activity finishing is the sign of success. The last toast is put in the
		// message to show why it failed.
		assertTrue("the new password did not log in: " + Account.lastToast(), login.isFinishing());
	}

	/** From the login page's 忘记密码: the mobile, the code the stand-in sent and the new password; back on the login page. */
	private void resetPassword(View page, String mobile, String password) {
		// The precondition is that page is the password login fragment's view with its activity in
		// front. When the method returns, the reset activity is finishing and that page is shown
		// again.
		PhoneHost.tap(page.findViewById(R.id.forget_password));
		Activity reset = Account.follow(phone);
		((EditText) reset.findViewById(R.id.phone_number)).setText(mobile);
		PhoneHost.tap(reset.findViewById(R.id.get_verification_code));
		phone.runFor(1000);
		((EditText) reset.findViewById(R.id.verification_code)).setText(Account.smsCode(mobile));
		((EditText) reset.findViewById(R.id.new_password)).setText(password);
		PhoneHost.tap(reset.findViewById(R.id.ok));
		phone.runFor(1500);
		assertEquals("设置成功，请用新密码登陆！", Account.lastToast());
		assertTrue(reset.isFinishing());
	}

	@Test
	public void qqLoginWithoutAnAuthorisingClientFails() {
		// No QQ client answers the authorisation here, so the tap must end in the failure toast
		// with isLogin still false.
		FG_Login.skipToLogin(phone.application());
		Activity login = Account.follow(phone);
		PhoneHost.tap(login.findViewById(R.id.login_qq));
		phone.runFor(500);
		assertEquals("授权失败", Account.lastToast());
		assertFalse(Account.session(phone).getBoolean("isLogin", false));
	}
}
