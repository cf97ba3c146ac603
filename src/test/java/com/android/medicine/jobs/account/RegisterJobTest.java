package com.android.medicine.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.android.medicine.activity.my.login.FG_Login;
import com.android.medicine.activity.my.login.FG_RegisterNoPicCode;
import com.android.medicine.start.PhoneHost;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.android.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 49: register from the login screen (the server's switch says: no picture code). */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

	private final PhoneHost phone = new PhoneHost(System.out);

	@BeforeClass
	public static void server() {
		PhoneHost.startServer();
	}

	@After
	public void close() {
		phone.close();
	}

	private View registerPage() {
		new Utils_SharedPreferences(phone.application(), "scorerule").put("SHOWPICCODE", 1);
		FG_Login.skipToLogin(phone.application());
		Activity login = Account.follow(phone);
		Account.tapHeadText(login);
		Activity reg = Account.follow(phone);
		return Account.find(reg, FG_RegisterNoPicCode.class).getView();
	}

	@Test
	public void aNewMobileRegistersWithTheSentCodeAndIsLoggedIn() {
		String mobile = "139" + String.format("%08d", System.nanoTime() % 100000000L);
		View page = registerPage();
		((EditText) page.findViewById(R.id.phone_number)).setText(mobile);
		page.findViewById(R.id.get_verification_code).performClick();
		phone.runFor(1500);
		String code = Account.smsCode(mobile);
		assertEquals(6, code.length());

		((EditText) page.findViewById(R.id.verification_code)).setText(code);
		((EditText) page.findViewById(R.id.password)).setText("pass2026");
		page.findViewById(R.id.registerBtn).performClick();
		phone.runFor(2500);
		assertTrue(Account.session(phone).getBoolean("isLogin", false));
		assertEquals(mobile, Account.session(phone).getString("mobile", ""));
	}

	@Test
	public void aRegisteredMobileGetsNoCode() {
		View page = registerPage();
		((EditText) page.findViewById(R.id.phone_number)).setText(Account.MOBILE);
		String before = Account.smsCode(Account.MOBILE);
		page.findViewById(R.id.get_verification_code).performClick();
		phone.runFor(1500);
		assertEquals(before, Account.smsCode(Account.MOBILE));
		String dialog = Account.text(phone, ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertTrue(dialog, dialog.contains("该手机号已注册"));
	}
}
