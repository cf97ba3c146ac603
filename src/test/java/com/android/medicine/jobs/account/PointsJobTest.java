/*
 * Registers a fresh member by SMS code and opens FG_MyScore with pageFrom "YX". It taps the
 * sign-in task, then checks that the task switches to its done view and the points go from 0 to 5.
 * Finally it checks that the points record lists the daily sign-in with +5.
 */
package com.android.medicine.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.medicine.activity.my.mygradescore.FG_MyScore;
import com.android.medicine.start.PhoneHost;
import com.qw.android.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My points, the daily sign-in task and the points record. */
@RunWith(RobolectricTestRunner.class)
public class PointsJobTest {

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
	public void signingInFromMyPointsIsRecorded() {
		// A new mobile starts with 0 points and no sign-in today, which is what makes the 0 and
		// the reward of 5 predictable.
		Account.logInByCode(phone, Account.newMobile());
		Bundle b = new Bundle();
		b.putString("pageFrom", "YX");
		Activity a = Account.open(phone, FG_MyScore.class, b);
		assertEquals("0", ((TextView) a.findViewById(R.id.scoreTv)).getText().toString());
		View sign = a.findViewById(R.id.signinStatusTv2);
		assertTrue("the sign-in task is open", sign.isShown());
		assertTrue("the sign-in task bears its name", phone.screenText(a.findViewById(R.id.signinRl)).contains(phone.application().getString(R.string.myscore_signin)));

		// The tap must hide signinStatusTv2 and show signinStatusTv with the task's done text.
		PhoneHost.tap(sign);
		phone.runFor(1500);
		assertFalse(sign.isShown());
		assertTrue(a.findViewById(R.id.signinStatusTv).isShown());
		assertTrue("the sign-in task reads done", phone.screenText(a.findViewById(R.id.signinRl)).contains("signinStatusTv: " + phone.application().getString(R.string.task_over)));
		assertEquals("the points show the reward", "5", ((TextView) a.findViewById(R.id.scoreTv)).getText().toString());

		// jfmxLl starts the points record, which Account.follow returns once it is started.
		PhoneHost.tap(a.findViewById(R.id.jfmxLl));
		Activity list = Account.follow(phone);
		Account.waitFor(phone, list.getWindow().getDecorView(), "每日签到");
		Account.waitFor(phone, list.getWindow().getDecorView(), "+5");
	}
}
