/*
 * Checks the consult rating flow in Robolectric, with each test starting from a member signed in
 * against the local server. One test opens a live consult's chat, closes the consult on the
 * server, and expects the chat's status button to lead to the rating screen. The other opens an
 * ended consult and rejects a rating with no stars and one with a blank comment, checking each by
 * its toast. It then sends a valid rating, waits for the rating screen to finish, and reads the
 * same rating back, read-only, from the notice screen.
 */
package com.android.medicine.jobs.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.android.medicine.activity.common.chat.FG_ChatNewCustom;
import com.android.medicine.activity.home.message.FG_NotiEvaluate;
import com.android.medicine.jobs.cart.ShopSession;
import com.android.medicine.start.PhoneHost;
import com.android.uiUtils.AC_Chat;
import com.qw.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Rate a consult: the ended consult's chat offers "去评价"; the rating screen
 * (FG_ChatEvaluate) wants stars, then a comment, sends the rating, and the chat then offers a new
 * consult; the consult notice's rating screen (FG_NotiEvaluate) shows the rating read-only.
 */
@RunWith(RobolectricTestRunner.class)
public class RateConsultJobTest {
	/**
	 * Used by both the chat and the notice screen in the second test, so both refer to the same
	 * consult.
	 */
	static final long ENDED = 1002; // the member's ended, unrated consult in the stand-in's data set

	PhoneHost phone;

	@BeforeClass
	public static void startServer() {
		PhoneHost.startServer();
	}

	/**
	 * Signing in here, before any screen opens, stores the session; the returned token is not used
	 * by these tests.
	 */
	@Before
	public void signIn() throws Exception {
		phone = new PhoneHost(System.out);
		SignIn.member(phone.application());
	}

	@After
	public void close() {
		phone.close();
	}

	/**
	 * Returns whatever waitForText returns; the tests treat a null result as the text never
	 * appearing within WAIT_MS.
	 */
	String waitFor(Activity a, String text) {
		return phone.waitForText(a.getWindow().getDecorView(), Collections.singleton(text), PhoneHost.WAIT_MS);
	}

	/** The rating from a live chat: when the pharmacist ends the consult, the open chat offers its rating. */
	@Test
	public void theChatOffersTheRatingOnceThePharmacistEndsTheConsult() throws Exception {
		long open = 1001; // the member's open consult in the stand-in's data set
		// Opens the chat for the open consult by its id; the input bar is checked next as proof
		// that the consult is live.
		Activity chat = phone.open(AC_Chat.createIntent(phone.application(), FG_ChatNewCustom.class.getName(), "咨询",
				FG_ChatNewCustom.createBundle("张药师", open, "", 2, 0), AC_Chat.class));
		assertNotNull(waitFor(chat, "您好，我是张药师"));
		assertTrue("the chat takes input while the consult is open", chat.findViewById(R.id.common_chat_input).isShown());
		// Ends the consult on the server while the chat stays open, so the chat must pick up the
		// change without being reopened.
		ShopSession.call("/api/consult/pharmacist/close", "consultId=" + open);
		assertNotNull(phone.screenText(chat.getWindow().getDecorView()).toString(), waitFor(chat, "去评价"));
		// Tapping the status button only records the start request, which is read back from the
		// shadow application.
		PhoneHost.tap(chat.findViewById(R.id.btn_status_handler));
		Intent next = shadowOf(phone.application()).getNextStartedActivity();
		assertTrue(String.valueOf(next), next.getStringExtra("ac_contain_fg_class").endsWith("FG_ChatEvaluate"));
	}

	@Test
	public void anEndedConsultIsRatedWithStarsAndComment() {
		Activity chat = phone.open(AC_Chat.createIntent(phone.application(), FG_ChatNewCustom.class.getName(), "咨询",
				FG_ChatNewCustom.createBundle("李药师", ENDED, "", 4, 0), AC_Chat.class));
		assertNotNull(phone.screenText(chat.getWindow().getDecorView()).toString(), waitFor(chat, "去评价"));
		// The ended consult hides the input bar, the reverse of the open consult's check in the
		// first test.
		assertTrue("no input in an ended consult", !chat.findViewById(R.id.common_chat_input).isShown());
		PhoneHost.tap(chat.findViewById(R.id.btn_status_handler));
		Intent next = shadowOf(phone.application()).getNextStartedActivity();
		assertTrue(String.valueOf(next), next.getStringExtra("ac_contain_fg_class").endsWith("FG_ChatEvaluate"));

		Activity rate = phone.open(next);
		View commit = rate.findViewById(R.id.tv_commit);
		RatingBar stars = (RatingBar) rate.findViewById(R.id.rating_score);
		EditText comment = (EditText) rate.findViewById(R.id.et_evaluate);
		// Stars are checked before the comment, so zero stars with a good comment gives the stars
		// toast.
		stars.setRating(0);
		comment.setText("讲得很清楚");
		PhoneHost.tap(commit);
		assertEquals("请先评分", ShadowToast.getTextOfLatestToast());
		stars.setRating(4);
		// A comment of spaces alone is refused like an empty one.
		comment.setText("   ");
		PhoneHost.tap(commit);
		assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
		comment.setText("讲得很清楚");
		PhoneHost.tap(commit);
		// Sending is not immediate, so the host is stepped until the screen finishes or WAIT_MS
		// passes; the assertion below tells which happened.
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		while (!rate.isFinishing() && System.currentTimeMillis() < end) {
			phone.step();
		}
		assertTrue("the rating screen closes once the rating is kept", rate.isFinishing());
		// The chat opened at the start must change its offer once the rating is sent, without
		// being reopened.
		assertNotNull("the chat now offers a new consult", waitFor(chat, "去药房咨询"));

		Activity shown = phone.open(FG_NotiEvaluate.createIntentNoti(phone.application(), "康宁大药房", "b101", ENDED, "list",
				"孩子腹泻怎么办", 0, 4, 0));
		assertNotNull(waitFor(shown, "讲得很清楚"));
		// The notice screen must show the kept comment and four stars, and isIndicator means the
		// bar takes no touch input.
		RatingBar kept = (RatingBar) shown.findViewById(R.id.rating_score);
		assertEquals(4f, kept.getRating(), 0.01f);
		assertTrue(kept.isIndicator());
	}
}
