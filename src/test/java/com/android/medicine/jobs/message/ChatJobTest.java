/*
 * Drives the chat screens under Robolectric against a local server that startServer starts once
 * for the class, with a new PhoneHost signed in as a member before each test and closed after it.
 * Each test opens a chat fragment inside AC_Chat through its createIntent, then checks both the
 * screen text and the rows MessagesDaoInfc keeps for the consult. The shared helper send types and
 * taps send, waits for the text on screen, then polls storage, stepping the phone between polls,
 * until the message's row has left the SENDING state.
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
import android.widget.ListView;

import com.android.medicine.activity.common.chat.FG_ChatNewCustom;
import com.android.medicine.activity.common.chat.FG_ChatNewCustomP2P;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicine.start.PhoneHost;
import com.android.medicineCommon.db.chat.Messages;
import com.android.medicineCommon.db.chat.MessagesDaoInfc;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * Chat with a pharmacist: the consult's chat screen (FG_ChatNewCustom on FG_ChatNew, as
 * the consult list opens it) shows the consult's messages from the server; a message typed and
 * sent is stored on the phone (db.chat), sent, marked by the server's answer and shown in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
	static final long CONSULT = 1001; // the member's open consult in the stand-in's data set
	/**
	 * The first message the server returns for CONSULT; seeing it proves the server's messages
	 * were loaded into the list.
	 */
	static final String GREETING = "您好，我是张药师";

	PhoneHost phone;

	@BeforeClass
	public static void startServer() {
		PhoneHost.startServer();
	}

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
	 * Builds the intent with a fixed pharmacist name and fixed bundle values, so only the consult
	 * id changes between calls.
	 */
	Activity openChat(long consultId) {
		Intent it = AC_Chat.createIntent(phone.application(), FG_ChatNewCustom.class.getName(), "咨询",
				FG_ChatNewCustom.createBundle("张药师", consultId, "", 2, 0), AC_Chat.class);
		return phone.open(it);
	}

	/**
	 * Reads the phone's stored messages for the consult under the fixed user key "m1"; every
	 * storage check in this class goes through here.
	 */
	List<Messages> stored(long consultId) {
		return MessagesDaoInfc.getInstance().queryConsultMessages(phone.application(), "m1", consultId);
	}

	/**
	 * Returns the first stored row whose content JSON holds the text and whose status is no longer
	 * SENDING, so it returns on SEND_OK and SEND_FAILED alike; the caller asserts which one.
	 */
	Messages send(Activity chat, long consultId, String text) {
		((EditText) chat.findViewById(R.id.common_chat_edit)).setText(text);
		PhoneHost.tap(chat.findViewById(R.id.common_chat_send));
		View root = chat.getWindow().getDecorView();
		assertNotNull("the list shows the sent text: " + phone.screenText(root),
				phone.waitForText(root, Collections.singleton(text), PhoneHost.WAIT_MS));
		// This deadline starts only after the text is shown, so one call can wait up to twice
		// WAIT_MS.
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		while (System.currentTimeMillis() < end) {
			for (Messages m : stored(consultId)) {
				// Rows without content JSON are skipped rather than failing on the contains call.
				if (m.getContentJson() != null && m.getContentJson().contains(text) && !Messages.SENDING.equals(m.getSendStatus())) {
					return m;
				}
			}
			// Lets the phone's main loop run so the server's answer to the send can update the
			// row's status.
			phone.step();
		}
		throw new AssertionError("the message was not stored with a send result: " + stored(consultId));
	}

	@Test
	public void aSentMessageIsStoredAndShownAndReadBackFromTheServer() {
		Activity chat = openChat(CONSULT);
		View root = chat.getWindow().getDecorView();
		assertNotNull("the consult's messages from the server: " + phone.screenText(root),
				phone.waitForText(root, Collections.singleton(GREETING), PhoneHost.WAIT_MS));

		String text = "头痛发热，可以吃布洛芬吗？";
		Messages m = send(chat, CONSULT, text);
		assertEquals(Messages.SEND_OK, m.getSendStatus());
		assertTrue(m.isSentByMe());
		assertEquals("TXT", m.getContentType());

		// a phone without the stored chat reads it back from the server, in order
		phone.leaveAll();
		// Clearing the stored chat after leaving every screen means the reopened chat can only
		// show the message by reading it from the server.
		MessagesDaoInfc.getInstance().deleteConsultMessages(phone.application(), "m1", CONSULT);
		chat = openChat(CONSULT);
		root = chat.getWindow().getDecorView();
		assertNotNull(phone.waitForText(root, Collections.singleton(text), PhoneHost.WAIT_MS));
		List<Messages> back = stored(CONSULT);
		// Exactly two rows: the pharmacist's greeting first, then the sent message with the same
		// detail id the first send stored.
		assertEquals(2, back.size());
		assertTrue(back.get(0).getContentJson().contains("张药师") && !back.get(0).isSentByMe());
		assertEquals(m.getDetailId(), back.get(1).getDetailId());
	}

	@Test
	public void aMessageTheServerRefusesIsMarkedFailed() {
		// The send to this id ends in SEND_FAILED, so send still returns once the failure is
		// recorded.
		Activity chat = openChat(4242); // a consult the server does not know
		Messages m = send(chat, 4242, "还在吗？");
		assertEquals(Messages.SEND_FAILED, m.getSendStatus());
		assertNotNull("the failed mark", phone.waitForText(chat.getWindow().getDecorView(), Collections.singleton("!"), PhoneHost.WAIT_MS));
	}

	@Test
	public void aPharmacyChatTakesTheServersSessionAndKeepsWhatIsSent() {
		String branch = "康宁大药房(观前店)"; // b101 in the stand-in's data set
		Activity chat = phone.open(AC_Chat.createIntent(phone.application(), FG_ChatNewCustomP2P.class.getName(), branch,
				FG_ChatNewCustomP2P.createBundle(branch, 0L, null, 0, "b101"), AC_Chat.class));
		View root = chat.getWindow().getDecorView();
		assertNotNull("the welcome names the branch: " + phone.screenText(root),
				phone.waitForText(root, Collections.singleton("欢迎咨询" + branch), PhoneHost.WAIT_MS));
		// The branch's session id is stored under the branch id in the "qzspInfo" preferences;
		// getLong's default of 0 would fail the check below.
		long session = new Utils_SharedPreferences(phone.application(), "qzspInfo").getLong("b101", 0);
		assertTrue("the server's session is taken: " + session, session >= 100);

		Messages m = send(chat, session, "这里有布洛芬吗？");
		assertEquals(Messages.SEND_OK, m.getSendStatus());
		// The welcome is shown but not stored, so the only stored row is the sent message.
		assertEquals("the welcome is not stored", 1, stored(session).size());
		// the bar over the chat says what it does, and dials the pharmacy
		View call = chat.findViewById(R.id.common_chat_sys_call);
		// screenText writes each view as its id name, a colon and its text, which is why the
		// expected string starts with the view's id.
		assertNotNull(phone.waitForText(call, Collections.singleton("common_chat_sys_call_text: 拨打药房电话"), PhoneHost.WAIT_MS));
		PhoneHost.tap(call);
		// The tap starts an activity whose data is a tel URI for the pharmacy's number.
		assertEquals("tel:0512-65110001", String.valueOf(shadowOf(phone.application()).getNextStartedActivity().getData()));
	}

	/** The consult notices show the member's consults; the expired ones are shown apart and open their chat. */
	@Test
	public void consultHistoryListsTheConsultsAndTheExpiredOnesApart() {
		Activity history = phone.open(com.android.medicine.activity.home.message.FG_ConsultPharmacistNoti.createIntent(phone.application(), 0));
		ListView consults = (ListView) history.findViewById(R.id.lv_consult_pharmacist);
		int closed = phone.rowWith(consults, "多补液，可用蒙脱石散。");
		com.android.medicine.jobs.cart.ShopSession.await(phone, history.getWindow().getDecorView(), "多补液，可用蒙脱石散。");
		phone.tapRow(consults, closed);
		Intent rate = shadowOf(phone.application()).getNextStartedActivity();
		// A closed consult opens the rating fragment, whose class name appears in the started
		// intent's extras.
		assertTrue("a closed consult opens its rating: " + rate.getExtras(), String.valueOf(rate.getExtras()).contains("FG_NotiEvaluate"));

		Activity expired = phone.open(AC_ContainFGBase.createAnotationIntent(phone.application(),
				com.android.medicine.activity.home.message.massConsult.expiredMsg.FG_ExpiredMsg.class.getName(), ""));
		ListView list = (ListView) expired.findViewById(R.id.listView);
		int row = phone.rowWith(list, "咳嗽一周了吃什么药");
		com.android.medicine.jobs.cart.ShopSession.await(phone, expired.getWindow().getDecorView(), "咳嗽一周了吃什么药");
		// Header and footer rows are taken off the count, so exactly one consult row is expired.
		assertEquals("the open consults are not expired", 1, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		phone.tapRow(list, row);
		Intent chat = shadowOf(phone.application()).getNextStartedActivity();
		// The expired consult's chat intent carries its consult id under
		// FG_ChatNew.ARG_CONSULT_ID; 0 is returned when the extra is absent.
		assertEquals(1003L, chat.getLongExtra(com.android.medicineCommon.message.chat.FG_ChatNew.ARG_CONSULT_ID, 0));
	}
}
