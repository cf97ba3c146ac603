package com.android.medicine.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import android.view.View;
import android.widget.EditText;

import com.android.medicine.activity.my.login.FG_Login;
import com.android.medicine.activity.my.login.FG_Login_VerificationNoPicCode;
import com.android.medicine.start.PhoneHost;
import com.qw.android.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 48: log in with password or with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

	private final PhoneHost phone = new PhoneHost(System.out);

	@BeforeClass
	public static void server() {
		PhoneHost.startServer();
	}

	@After
	public void close() {
		phone.close();
	}

	@Test
	public void passwordLoginStoresTheSession() {
		Account.logInMember(phone);
		assertEquals(Account.MOBILE, Account.session(phone).getString("mobile", ""));
		assertTrue(Account.session(phone).getString("S_USER_TOKEN", "").length() > 0);
		assertEquals("小王", Account.session(phone).getString("nickName", ""));
	}

	@Test
	public void wrongPasswordShowsTheErrorAndStaysLoggedOut() {
		Activity login = Account.logIn(phone, Account.MOBILE, "wrong-password");
		phone.runFor(2000);
		assertEquals("账号或密码错误", Account.lastToast());
		assertFalse(Account.session(phone).getBoolean("isLogin", false));
		assertFalse(login.isFinishing());
	}

	@Test
	public void smsCodeLoginRefusesAWrongCodeAndLogsInWithTheSentOne() {
		// the server's switch says: no picture code (FG_MainData stores it here)
		new com.android.medicineCommon.utils.Utils_SharedPreferences(phone.application(), "scorerule").put("SHOWPICCODE", 1);
		FG_Login.skipToLogin(phone.application());
		Activity login = Account.follow(phone);
		View page = Account.find(login, FG_Login_VerificationNoPicCode.class).getView();
		((EditText) page.findViewById(R.id.phone_number)).setText(Account.MOBILE);
		page.findViewById(R.id.get_verification_code).performClick();
		phone.runFor(1000);
		String sent = Account.smsCode(Account.MOBILE);
		assertEquals(6, sent.length());

		EditText code = (EditText) page.findViewById(R.id.verification_code);
		code.setText(sent.equals("000000") ? "111111" : "000000");
		page.findViewById(R.id.login).performClick();
		phone.runFor(1500);
		assertEquals("验证码不正确", Account.lastToast());
		assertFalse(Account.session(phone).getBoolean("isLogin", false));

		code.setText(sent);
		page.findViewById(R.id.login).performClick();
		phone.runFor(1500);
		assertTrue(Account.session(phone).getBoolean("isLogin", false));
		assertEquals(Account.MOBILE, Account.session(phone).getString("mobile", ""));
		assertEquals("login_valid", Account.session(phone).getString("loginType", ""));
	}

	@Test
	public void qqLoginWithoutAnAuthorisingClientFails() {
		FG_Login.skipToLogin(phone.application());
		Activity login = Account.follow(phone);
		login.findViewById(R.id.login_qq).performClick();
		phone.runFor(500);
		assertEquals("授权失败", Account.lastToast());
		assertFalse(Account.session(phone).getBoolean("isLogin", false));
	}
}
