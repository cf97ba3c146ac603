/*
 * Changes a member's bound mobile on FG_ModifyMobile and checks the server's result. A number that
 * already belongs to a member is refused with a dialog. A free number is accepted, and afterwards
 * the session is logged out. submit walks each attempt through the same steps: type the number,
 * request a code, wait for the countdown, fill in the code and confirm.
 */
package com.android.medicine.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.android.medicine.activity.my.personinfo.FG_ModifyMobile;
import com.android.medicine.start.PhoneHost;
import com.qw.android.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Change the bound mobile (a number another member has is refused; afterwards the member logs in again). */
@RunWith(RobolectricTestRunner.class)
public class ChangeMobileJobTest {

	/**
	 * A fresh phone for each test; it is released in close().
	 */
	private final PhoneHost phone = new PhoneHost(System.out);

	@BeforeClass
	public static void server() {
		PhoneHost.startServer();
	}

	@After
	public void close() {
		phone.close();
	}

	private void submit(Activity a, String mobile) {
		((EditText) a.findViewById(R.id.mobileEt)).setText(mobile);
		PhoneHost.tap(a.findViewById(R.id.get_verification_code));
		phone.runFor(1000);
		// The code is filled in only once the button's countdown shows the request went through.
		Account.countsDown(phone, a.findViewById(R.id.get_verification_code));
		((EditText) a.findViewById(R.id.verification_code)).setText(Account.smsCode(mobile));
		PhoneHost.tap(a.findViewById(R.id.ok));
		phone.runFor(1500);
	}

	@Test
	public void theMobileChangesToAFreeNumberWithItsCode() {
		// A new mobile gives a member of its own, so changing its number leaves the shared
		// member's account untouched.
		Account.logInByCode(phone, Account.newMobile());
		Activity a = Account.open(phone, FG_ModifyMobile.class, null);
		String blank = Account.text(phone, a.getWindow().getDecorView());
		assertTrue("the boxes say what goes in: " + blank,
				blank.contains("mobileEt: (请输入手机号)") && blank.contains("verification_code: (请输入验证码)"));

		// Account.MOBILE already belongs to a member, so this attempt must be refused.
		submit(a, Account.MOBILE);
		String dialog = Account.text(phone, ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertTrue(dialog, dialog.contains("该手机号已被绑定"));

		// The token is taken before the successful change, because the change logs the member out.
		String token = Account.session(phone).getString("S_USER_TOKEN", "");
		String next = Account.newMobile();
		submit(a, next);
		assertEquals(phone.application().getString(R.string.change_success), Account.lastToast());
		// the member logs in again with the new number
		assertFalse(Account.session(phone).getBoolean("isLogin", false));
		// The old token is put back so serverGet can still read this member's details and see the
		// new number.
		Account.session(phone).put("S_USER_TOKEN", token);
		assertEquals(next, Account.serverGet(phone, "/api/mbr/user/getBaseInfo").get("mobile").getAsString());
	}
}
