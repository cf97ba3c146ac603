package com.android.medicine.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.medicine.start.PhoneHost;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 48: log in with password (the login screen's password page). */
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
}
