/*
 * Tests the member centre tab, reached by launching the app and tapping tab 1, both logged in and
 * logged out. Logged in, it compares the card, perks and points on the tab with getBaseInfo, and
 * checks that the tab opens at its top. It opens the turntable from the first lottery row, then
 * checks the once-a-day sign-in. Logged out, the sign-in tap must start AC_Login. The check on the
 * server's sign flag lets the test pass whether or not the member has already signed in today.
 */
package com.android.medicine.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.medicine.start.PhoneHost;
import com.google.gson.JsonObject;
import com.qw.android.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The member centre tab (card, points) and its daily sign-in. */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreJobTest {

	private final PhoneHost phone = new PhoneHost(System.out);

	@BeforeClass
	public static void server() {
		PhoneHost.startServer();
	}

	@After
	public void close() {
		phone.close();
	}

	private View memberTab() {
		// a finger uses the phone: its window is in touch mode, where a list may take the focus
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		phone.launch();
		phone.followTo("AC_Main", PhoneHost.WAIT_MS);
		phone.showHome(PhoneHost.WAIT_MS);
		Fragment tab = phone.tapTab(1, PhoneHost.WAIT_MS);
		// isA compares by class name, and tab 1 must be FG_MemberCenter.
		assertTrue(PhoneHost.isA(tab, "FG_MemberCenter"));
		return tab.getView();
	}

	@Test
	public void memberSeesCardAndPointsAndSignsInOncePerDay() {
		Account.logInMember(phone);
		// Read before the tab opens. Its score and sign flag are the baseline the sign-in checks
		// compare with.
		JsonObject member = Account.serverGet(phone, "/api/mbr/user/getBaseInfo");
		View v = memberTab();
		Account.waitFor(phone, v, "银卡会员");
		// the 银卡's perks: 优惠有礼 and 积分加速, not 包邮特权 nor 会员折扣
		assertTrue(v.findViewById(R.id.ly_yhyl).isShown() && v.findViewById(R.id.ly_jfjs).isShown());
		assertFalse(v.findViewById(R.id.ly_bytq).isShown() || v.findViewById(R.id.ly_hyzk).isShown());
		String shown = Account.text(phone, v);
		// Turning ']' into ',' puts a comma after the value even when it ends the text. So
		// "tv_yxjf: 120]" matches "tv_yxjf: 120," and 1200 cannot pass for 120.
		assertTrue(shown, shown.replace(']', ',').contains("tv_yxjf: " + member.get("score").getAsInt() + ","));
		assertTrue(shown, shown.contains("小王"));
		// deposit offers, the two score-mall products and the lotteries; the turntable opens its page
		for (String t : new String[] { "tv_money: 100", "保温杯", "5元无门槛券" }) {
			Account.waitFor(phone, v, t);
		}
		// with all that shown, the tab is still at its top: the member's card is whole on the window
		View card = v.findViewById(R.id.ly_current_card);
		android.graphics.Rect seen = new android.graphics.Rect();
		// The rectangle must exist and be as tall as the card, so the card is fully on screen and
		// the tab has not scrolled.
		assertTrue("the member centre opens at its top", card.getGlobalVisibleRect(seen) && seen.height() == card.getHeight());
		android.widget.ListView lotteries = (android.widget.ListView) v.findViewById(R.id.lv_rmfl);
		assertTrue(v.findViewById(R.id.ly_rmfl).isShown());
		assertEquals(2, lotteries.getAdapter().getCount());
		phone.tapRow(lotteries, 0);
		// getNextStartedActivity takes the intent the row tap started, and its extras must carry
		// the turntable page's channel and id.
		Intent turntable = shadowOf(phone.application()).getNextStartedActivity();
		assertTrue(String.valueOf(turntable.getExtras()), String.valueOf(turntable.getExtras()).contains("turntable.html?channel=1&id=la1"));

		PhoneHost.tap(v.findViewById(R.id.ly_mrdq));
		phone.runFor(1500);
		// If the member has not signed in today, the first tap adds 5 points (120 becomes 125) and
		// a second tap follows. Either way, the last dialog must say the sign-in was already done.
		if (!member.get("sign").getAsBoolean()) {
			assertEquals("签到成功，获得5积分", dialogMessage());
			assertEquals(member.get("score").getAsInt() + 5, Account.serverGet(phone, "/api/mbr/user/getBaseInfo").get("score").getAsInt());
			Account.waitFor(phone, v, "tv_yxjf: " + (member.get("score").getAsInt() + 5));
			PhoneHost.tap(v.findViewById(R.id.ly_mrdq));
			phone.runFor(1500);
		}

		assertEquals("今天已经签到过了", dialogMessage());
	}

	@Test
	public void signInWhenLoggedOutAsksForLogin() {
		View v = memberTab();
		// Logged out, the points area is hidden.
		assertFalse(v.findViewById(R.id.ly_scores).isShown());
		PhoneHost.tap(v.findViewById(R.id.ly_mrdq));
		// The sign-in tap must start the login activity, and nothing else.
		Intent next = shadowOf(phone.application()).getNextStartedActivity();
		assertNotNull(next);
		assertEquals("com.android.uiUtils.AC_Login", next.getComponent().getClassName());
	}

	private static String dialogMessage() {
		// It takes the latest alert dialog Robolectric tracked. If none was shown, it fails with a
		// message rather than a null pointer.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("no dialog shown", d);
		return String.valueOf(shadowOf(d).getMessage());
	}
}
