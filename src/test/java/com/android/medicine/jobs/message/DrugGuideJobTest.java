/*
 * Drives the chronic-disease drug guide screens against the shared test server: each test gets a
 * fresh PhoneHost with the member signed in, opens screens through the fragment container or the
 * message box, and checks screen text, toasts and list rows. The toast helper is the common wait
 * point, polling the latest toast while stepping the phone. The first test subscribes and then
 * cancels, leaving the server as it found it, and the second adds both guides and likes a message.
 */
package com.android.medicine.jobs.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.android.medicine.activity.healthInfo.FG_SlowDiseaseList;
import com.android.medicine.start.PhoneHost;
import com.android.uiUtils.AC_ContainFGBase;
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
 * Chronic-disease drug guides: from the guide list the member adds a disease; the
 * subscribed guide is then listed (and no other), and a push of it shows its messages; a second
 * tap on the disease cancels it.
 */
@RunWith(RobolectricTestRunner.class)
// the member's subscriptions stay on the server between the tests: the one that adds and cancels a guide goes first
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class DrugGuideJobTest {
	/**
	 * A fresh host per test, made in signIn and closed in close after each test.
	 */
	PhoneHost phone;

	@BeforeClass
	public static void startServer() {
		// Runs once for the class, before any PhoneHost is made.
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

	Activity guides() {
		// Opens the guide list straight in the fragment container, without passing through the
		// message box.
		return phone.open(AC_ContainFGBase.createAnotationIntent(phone.application(), FG_SlowDiseaseList.class.getName(), "慢病"));
	}

	/**
	 * Waits up to WAIT_MS for the latest toast to read text, stepping the phone between checks;
	 * the assertion then fails showing whatever toast was last seen.
	 */
	void toast(String text) {
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		// String.valueOf turns a missing toast into "null", so the comparison needs no null check.
		while (!text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && System.currentTimeMillis() < end) {
			phone.step();
		}
		assertEquals(text, String.valueOf(ShadowToast.getTextOfLatestToast()));
	}

	/** The message box's health guide row, then its chat's "look at the details" of a guide notice. */
	Activity guidesFromTheMessageBox() {
		Activity box = phone.open(AC_ContainFGBase.createAnotationIntent(phone.application(),
				com.android.medicine.activity.home.messagebox.FG_MessageBoxList.class.getName(), "消息"));
		phone.waitForText(box.getWindow().getDecorView(), Collections.singleton("健康指南"), PhoneHost.WAIT_MS);
		java.util.List<com.android.medicine.bean.messagebox.message.BN_NoticeVo> rows = com.android.medicine.activity.home.messagebox.MessageBoxDataManager
				.getInstance().getMessageBoxDataList();
		// The data list has no header row, so list position r maps to rows.get(r - 1); for
		// example, if rows holds types 100 then 101, row goes from 1 to 2 and position 2 is
		// tapped.
		int row = 1; // the list's header comes first
		// With no notice of type 101 in the list, rows.get runs past the end and throws.
		while (rows.get(row - 1).getType() != 101) {
			row++;
		}
		phone.tapRow(((ListView) box.findViewById(R.id.listView)), row);
		Activity chat = com.android.medicine.jobs.cart.ShopSession.next(phone);
		ListView notices = (ListView) chat.findViewById(R.id.offical_chat_refresh_list_view);
		int guide = phone.rowWith(notices, "订阅慢病用药指导");
		com.android.medicine.jobs.cart.ShopSession.await(phone, chat.getWindow().getDecorView(), "订阅慢病用药指导");
		// The "look at the details" link sits inside the notice row, so it is found in that row's
		// view rather than in the chat's window.
		PhoneHost.tap(phone.row(notices, guide).findViewById(R.id.tv_look_detail));
		return com.android.medicine.jobs.cart.ShopSession.next(phone);
	}

	@Test
	public void aDiseaseIsSubscribedListedAndCancelled() {
		Activity list = guidesFromTheMessageBox();
		PhoneHost.tap(list.findViewById(R.id.add_slow_diease_subsrcibe_layout));
		// The add button starts an activity instead of showing one, so its intent is taken from
		// the shadow application and opened here.
		Activity add = phone.open(shadowOf(phone.application()).getNextStartedActivity());
		assertNotNull(phone.screenText(add.getWindow().getDecorView()).toString(),
				phone.waitForText(add.getWindow().getDecorView(), Collections.singleton("高血压用药指导"), PhoneHost.WAIT_MS));
		ListView diseases = (ListView) add.findViewById(R.id.slow_disease_listView);
		// Row 0 is the first disease; the success toast confirms the subscription.
		phone.tapRow(diseases, 0);
		toast("添加慢病指导成功");

		// a pushed guide opens on the main screen with the subscribed guide's messages, the newest one open
		android.content.Intent push = new android.content.Intent(phone.application(), com.android.medicine.activity.AC_Main.class);
		push.putExtra("toPage", "slowDisease");
		push.putExtra("attentionId", "at1");
		push.putExtra("guideTitle", "高血压用药指导");
		push.putExtra("push", true);
		phone.open(push);
		Activity pushed = com.android.medicine.jobs.cart.ShopSession.next(phone);
		// AC_Main forwards the push through other activities, so each next one is taken until
		// one's extras name FG_SlowDiseaseGuide.
		while (!String.valueOf(pushed.getIntent().getExtras()).contains("FG_SlowDiseaseGuide")) {
			pushed = com.android.medicine.jobs.cart.ShopSession.next(phone);
		}
		View shown = pushed.getWindow().getDecorView();
		assertNotNull(phone.screenText(shown).toString(), phone.waitForText(shown, Collections.singleton("降压药需长期规律服用，血压正常后也不要自行停药。"), PhoneHost.WAIT_MS));
		assertFalse("another guide's message", phone.screenText(shown).toString().contains("餐后两小时测血糖"));

		// Closing every screen makes the reopened guide list load again and show the new
		// subscription.
		phone.leaveAll();
		list = guides();
		assertNotNull(phone.screenText(list.getWindow().getDecorView()).toString(),
				phone.waitForText(list.getWindow().getDecorView(), Collections.singleton("高血压用药指导"), PhoneHost.WAIT_MS));
		assertFalse(phone.screenText(list.getWindow().getDecorView()).toString().contains("糖尿病用药指导"));

		PhoneHost.tap(list.findViewById(R.id.add_slow_diease_subsrcibe_layout));
		add = phone.open(shadowOf(phone.application()).getNextStartedActivity());
		phone.waitForText(add.getWindow().getDecorView(), Collections.singleton("高血压用药指导"), PhoneHost.WAIT_MS);
		phone.runFor(500);
		// A second tap on the already subscribed disease cancels it, as the toast then confirms.
		phone.tapRow(((ListView) add.findViewById(R.id.slow_disease_listView)), 0);
		toast("已取消慢病订阅");
	}

	/** Both guides added show in the guide list; a like of a guide's message adds one to its count. */
	@Test
	public void bothGuidesAreListedAndALikeCounts() {
		Activity list = guides();
		PhoneHost.tap(list.findViewById(R.id.add_slow_diease_subsrcibe_layout));
		Activity add = phone.open(shadowOf(phone.application()).getNextStartedActivity());
		com.android.medicine.jobs.cart.ShopSession.await(phone, add.getWindow().getDecorView(), "高血压用药指导", "糖尿病用药指导");
		ListView diseases = (ListView) add.findViewById(R.id.slow_disease_listView);
		for (int i = 0; i < 2; i++) {
			// Clearing the toasts makes each tap need its own new toast; otherwise the first
			// success toast would satisfy the second wait at once.
			ShadowToast.reset();
			phone.tapRow(diseases, i);
			toast("添加慢病指导成功");
		}
		// Going back returns the guide list, which must now list both guides.
		list = phone.back();
		ListView guides = (ListView) list.findViewById(R.id.slow_diease_subsrcibe_listview);
		com.android.medicine.jobs.cart.ShopSession.await(phone, guides, "高血压用药指导", "糖尿病用药指导");

		// the guide's messages, as a push of it opens them (AC_Main: FG_SlowDiseaseGuide)
		android.os.Bundle b = new android.os.Bundle();
		b.putString("attentionId", "at1");
		b.putString("guideTitle", "高血压用药指导");
		Activity guide = phone.open(AC_ContainFGBase.createAnotationIntent(phone.application(),
				com.android.medicine.activity.healthInfo.FG_SlowDiseaseGuide.class.getName(), "", b));
		ListView msgs = (ListView) guide.findViewById(R.id.listView);
		View row = phone.row(msgs, phone.rowWith(msgs, "降压药要每天按时服用"));
		// The message starts with 3 likes, so a single like must raise it to 4.
		assertEquals("3", String.valueOf(((android.widget.TextView) row.findViewById(R.id.likeTv)).getText()));
		PhoneHost.tap(row.findViewById(R.id.likeLl));
		toast("喜欢了这篇文章");
		assertEquals("4", String.valueOf(((android.widget.TextView) row.findViewById(R.id.likeTv)).getText()));
	}
}
