/*
 * Changes the shared member's login password on FG_ModifyPassword. A wrong current password must
 * be refused with a dialog and leave the page open. The right one must close the page and show the
 * success toast, after which the old password no longer logs in. The finally block changes the
 * password back, so other classes that log in with Account.PASSWORD still can.
 */
package com.android.medicine.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.android.medicine.activity.my.set.FG_ModifyPassword;
import com.android.medicine.start.PhoneHost;
import com.qw.android.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Change the login password in the settings (afterwards the old one no longer logs in). */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordJobTest {

	private final PhoneHost phone = new PhoneHost(System.out);

	@BeforeClass
	public static void server() {
		PhoneHost.startServer();
	}

	@After
	public void close() {
		phone.close();
	}

	/**
	 * It opens a new settings page and fills both boxes, then taps OK and waits 1.5 s. It returns
	 * the page so the caller can tell the result: finishing means accepted.
	 */
	private Activity change(String current, String next) {
		Activity a = Account.open(phone, FG_ModifyPassword.class, null);
		((EditText) a.findViewById(R.id.curr_pwd)).setText(current);
		((EditText) a.findViewById(R.id.new_pwd)).setText(next);
		PhoneHost.tap(a.findViewById(R.id.ok));
		phone.runFor(1500);
		return a;
	}

	@Test
	public void aWrongCurrentPasswordIsRefusedAndTheOldOneNoLongerLogsIn() {
		Account.logInMember(phone);
		Activity wrong = change("not-mine1", "newpass88");
		assertFalse(wrong.isFinishing());
		String dialog = Account.text(phone, ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertTrue(dialog, dialog.contains("原密码错误"));
		// The refused page is finished so it does not stay under the next page that change opens.
		wrong.finish();

		try {
			assertTrue(change(Account.PASSWORD, "newpass88").isFinishing());
			assertEquals(phone.application().getString(R.string.modify_password_success), Account.lastToast());
			Account.logIn(phone, Account.MOBILE, Account.PASSWORD);
			phone.runFor(1500);
			assertEquals("账号或密码错误", Account.lastToast());
		} finally {
			// the stand-in's member gets its password back for the other tests
			change("newpass88", Account.PASSWORD);
		}
	}
}
