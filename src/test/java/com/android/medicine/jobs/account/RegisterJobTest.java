package com.android.medicine.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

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

/** Register from the login screen (the server's switch says: no picture code). */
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

	/**
	 * From the start, as the server's switch has it: 注册 on the login screen, the mobile and the
	 * picture's letters, the SMS code on the keypad, a password; the new member is logged in and
	 * asked to complete the profile.
	 */
	@Test
	public void aNewMobileRegistersFromTheStartAndIsAskedForItsProfile() {
		String mobile = Account.newMobile();
		Activity login = Account.loginFromTheStart(phone);
		Account.tapHeadText(login);
		Activity reg = Account.follow(phone);
		assertTrue("the agreement box starts ticked, as the rule starts accepted", ((CheckBox) reg.findViewById(R.id.checkBox)).isChecked());
		Activity code = Account.pictureCodePage(phone, reg, mobile);
		Account.keypad(code, Account.smsCode(mobile));
		Intent next = Account.waitForStart(phone, PhoneHost.WAIT_MS);
		assertNotNull("the code was not taken; toast: " + Account.lastToast(), next);
		View page = phone.open(next).findViewById(R.id.password);
		String blank = Account.text(phone, page.getRootView());
		assertTrue("the password box says what goes in: " + blank, blank.contains("password: (请输入密码)"));
		((EditText) page).setText("pass2026");
		PhoneHost.tap(phone.current().findViewById(R.id.registerBtn));
		next = Account.waitForStart(phone, PhoneHost.WAIT_MS);
		assertTrue(Account.session(phone).getBoolean("isLogin", false));
		assertEquals(mobile, Account.session(phone).getString("mobile", ""));
		assertNotNull("nothing opened after the registration", next);
		assertTrue(String.valueOf(next.getExtras()), String.valueOf(next.getExtras()).contains("FG_completeMaterial"));
		// 完善资料 to its birthday: year, month and day side by side, whole on the window; a tapped year gives its age, as a drag does
		Activity profile = phone.open(next);
		((EditText) profile.findViewById(R.id.et_nickname)).setText("小明");
		PhoneHost.tap(profile.findViewById(R.id.btn_next));
		PhoneHost.tap(profile.findViewById(R.id.btn_next));
		phone.runFor(300);
		int[] before = {-1, -1}, at = new int[2];
		for (int id : new int[] {R.id.wv_birth_year, R.id.wv_birth_month, R.id.wv_birth_day}) {
			View wheel = profile.findViewById(id);
			wheel.getLocationInWindow(at);
			assertTrue(at[0] + "," + at[1] + " " + wheel.getHeight(), PhoneHost.reachable(wheel) && at[0] > before[0]
					&& (before[1] < 0 || at[1] == before[1]) && at[1] + wheel.getHeight() <= wheel.getRootView().getHeight());
			before = at.clone();
		}
		View year = profile.findViewById(R.id.wv_birth_year);
		String tapped = ((TextView) year.findViewById(R.id.tempValue)).getText().toString();
		year.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		year.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals(tapped, (java.time.Year.now().getValue() - Integer.parseInt(tapped.substring(0, 4))) + "岁",
				((TextView) profile.findViewById(R.id.tv_age)).getText().toString());
		// the 31st of October, then November: the day becomes the 30th, and the profile is saved with that date
		for (int i = 0; i < 10; i++) {
			tapRow(profile.findViewById(R.id.wv_birth_day), 6);
		}
		tapRow(profile.findViewById(R.id.wv_birth_month), 4);
		PhoneHost.tap(profile.findViewById(R.id.btn_next));
		phone.runFor(1500);
		assertEquals(tapped.substring(0, 4) + "-11-30", Account.serverGet(phone, "/api/mbr/user/getBaseInfo").get("birthday").getAsString());
	}

	/** Taps a wheel's row (0 is the top one of its seven), once the wheel is laid out. */
	private void tapRow(View wheel, int row) {
		phone.runFor(100);
		int y = (int) ((row + 0.5f) * ((android.view.ViewGroup) wheel).getChildAt(0).getHeight());
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
	}

	/** A registered mobile gets no code; a new one gets its code, and the button counts down; 用户注册协议 shows its words. */
	@Test
	public void aRegisteredMobileGetsNoCode() throws Exception {
		View page = registerPage();
		((EditText) page.findViewById(R.id.phone_number)).setText(Account.MOBILE);
		String before = Account.smsCode(Account.MOBILE);
		PhoneHost.tap(page.findViewById(R.id.get_verification_code));
		phone.runFor(1500);
		assertEquals(before, Account.smsCode(Account.MOBILE));
		String dialog = Account.text(phone, ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertTrue(dialog, dialog.contains("该手机号已注册"));

		String mobile = Account.newMobile();
		((EditText) page.findViewById(R.id.phone_number)).setText(mobile);
		PhoneHost.tap(page.findViewById(R.id.get_verification_code));
		phone.runFor(1000);
		assertEquals(4, Account.smsCode(mobile).length());
		Account.countsDown(phone, page.findViewById(R.id.get_verification_code));
		PhoneHost.tap(page.findViewById(R.id.serviceTv));
		assertTrue(AccountJobsTest.page(Account.follow(phone)).contains("用户注册协议</h3><p>一、注册："));
	}
}
