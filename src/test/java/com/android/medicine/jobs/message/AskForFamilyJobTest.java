package com.android.medicine.jobs.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.start.PhoneHost;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Ask a question for a family member: from a disease's detail (a disease of the full
 * native kind, in the user's open city) 咨询药师 opens the question; it (at least 10 characters)
 * goes on to the choice of member; asking for the member (the self member, complete, is chosen)
 * creates a consult whose question carries the member's summary, and the chat of the new consult
 * shows it. The detail's star collects the disease. A member whose details are not complete is
 * completed on 编辑家人 (which opens with them), and the question then carries them. In a city that is
 * not open the question screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class AskForFamilyJobTest {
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

	@Test
	public void aQuestionForAMemberOpensTheChatOfANewConsult() {
		startTwice();
		Activity classes = phone.open(AC_ContainFGBase.createIntent(phone.application(),
				"com.android.medicine.activity.quickCheck.disease.FG_Disease", "疾病", null));
		final ListView diseases = (ListView) classes.findViewById(R.id.lv_right_child);
		phone.waitForText(diseases, Collections.singleton("感冒"), PhoneHost.WAIT_MS);
		phone.tapRow(diseases, 0);
		Activity detail = phone.open(shadowOf(phone.application()).getNextStartedActivity());
		// the detail asks the member's favourite state of the disease; its star then collects it
		phone.settle(detail.getWindow().getDecorView(), PhoneHost.WAIT_MS);
		PhoneHost.tap(detail.findViewById(R.id.iv_favorite));
		phone.runFor(1500);
		assertEquals(phone.application().getString(R.string.collectSucess), ShadowToast.getTextOfLatestToast());
		View button = detail.findViewById(R.id.tv_ask_pharmacist);
		assertTrue(button.isShown());
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		Activity ask = phone.open(shadowOf(phone.application()).getNextStartedActivity());
		assertTrue("the city is open: the question can be typed", ask.findViewById(R.id.tv_next).isShown());
		EditText text = (EditText) ask.findViewById(R.id.infoTextEt);
		text.setText("头疼");
		PhoneHost.tap(ask.findViewById(R.id.tv_next));
		assertEquals("内容不能少于10字", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(phone.application()).peekNextStartedActivity());

		String question = "最近总是头痛，血压有点高";
		text.setText(question);
		PhoneHost.tap(ask.findViewById(R.id.tv_next));
		Intent forWho = shadowOf(phone.application()).getNextStartedActivity();
		Activity family = phone.open(forWho);
		assertNotNull(phone.screenText(family.getWindow().getDecorView()).toString(),
				phone.waitForText(family.getWindow().getDecorView(), Collections.singleton("我自己"), PhoneHost.WAIT_MS));

		PhoneHost.tap(family.findViewById(R.id.btn_ask_for_my_family));
		Activity chat = phone.followTo("AC_Chat", PhoneHost.WAIT_MS);
		String sent = question + " ( 女,30岁,高血压,有过敏史 ) ";
		assertNotNull(phone.screenText(chat.getWindow().getDecorView()).toString(),
				phone.waitForText(chat.getWindow().getDecorView(), Collections.singleton(sent.trim()), PhoneHost.WAIT_MS));
		assertTrue("the ask flow closes", family.isFinishing());

		// the member picked in the list is the one asked for: 儿子 (his details not complete, so 继续提问) gets none of 我自己's
		String forSon = "孩子这两天咳嗽，晚上更厉害";
		Activity family2 = askForAMember(forSon);
		ListView members = (ListView) family2.findViewById(R.id.xlistview_include);
		int son = members.getHeaderViewsCount();
		while (!"儿子".equals(((TextView) phone.row(members, son).findViewById(R.id.tv_member_nickname)).getText().toString())) {
			son++;
		}
		PhoneHost.tap(phone.row(members, son).findViewById(R.id.ll_choose_member));
		PhoneHost.tap(family2.findViewById(R.id.btn_ask_for_my_family));
		phone.runFor(300);
		PhoneHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ask_continue));
		Activity chat2 = phone.followTo("AC_Chat", PhoneHost.WAIT_MS);
		assertNotNull(phone.screenText(chat2.getWindow().getDecorView()).toString(),
				phone.waitForText(chat2.getWindow().getDecorView(), Collections.singleton(forSon), PhoneHost.WAIT_MS));
		String shown = phone.screenText(chat2.getWindow().getDecorView()).toString();
		assertTrue(shown, !shown.contains(forSon + " ( ") && !shown.contains("女,30岁"));

		// 去完善 opens 编辑家人 with 儿子's details; with his birthday given, the question carries his sex and age
		String forSon2 = "孩子发烧两天了，该吃什么退烧药";
		Activity family3 = askForAMember(forSon2);
		// 儿子, asked for last, comes chosen
		PhoneHost.tap(family3.findViewById(R.id.btn_ask_for_my_family));
		phone.runFor(300);
		PhoneHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_go_finish_info));
		Activity edit = phone.open(shadowOf(phone.application()).getNextStartedActivity());
		EditText name = (EditText) edit.findViewById(R.id.edit_name);
		assertNotNull(phone.waitForText(name, Collections.singleton("儿子"), PhoneHost.WAIT_MS));
		assertTrue(((android.widget.RadioButton) edit.findViewById(R.id.rb_man)).isChecked());
		((TextView) edit.findViewById(R.id.edit_age)).setText("2019-05-20");
		PhoneHost.tap(edit.findViewById(R.id.btn_submit));
		Activity chat3 = phone.followTo("AC_Chat", PhoneHost.WAIT_MS);
		int age = java.time.Period.between(java.time.LocalDate.parse("2019-05-20"), java.time.LocalDate.now()).getYears();
		String sent3 = forSon2 + " ( 男," + age + "岁 )";
		assertNotNull(phone.screenText(chat3.getWindow().getDecorView()).toString(),
				phone.waitForText(chat3.getWindow().getDecorView(), Collections.singleton(sent3), PhoneHost.WAIT_MS));

		// in a city that is not open (its status 1) the question screen shows the notice instead
		new Utils_SharedPreferences(phone.application(), "location_info").put("select_location_status", 1);
		Activity closed = phone.open(AC_ContainFGBase.createAnotationIntent(phone.application(),
				"com.android.medicine.activity.home.freeask.FG_FreeAskMedicine", "咨询药师", null));
		String notOpen = phone.application().getString(R.string.prederential_city_notserver);
		assertEquals(notOpen, phone.waitForText(closed.getWindow().getDecorView(), Collections.singleton(notOpen), PhoneHost.WAIT_MS));
	}

	/** A member chosen in the family list and tapped again is not asked for: 提交 asks for a member. */
	@Test
	public void aMemberChosenAndUnchosenAgainIsNotAskedFor() {
		startTwice();
		Activity family = askForAMember("孩子咳嗽三天了，晚上睡不好");
		ListView members = (ListView) family.findViewById(R.id.xlistview_include);
		// 我自己 comes chosen; a tap unchooses it, and asking then names no member
		PhoneHost.tap(phone.row(members, phone.rowWith(members, "我自己")).findViewById(R.id.ll_choose_member));
		PhoneHost.tap(family.findViewById(R.id.btn_ask_for_my_family));
		phone.runFor(300);
		assertEquals(phone.application().getString(R.string.free_ask_unselect_member), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(phone.application()).peekNextStartedActivity());
	}

	/** Types a question on a new question screen and goes on to the family list, which shows 儿子. */
	private Activity askForAMember(String question) {
		Activity ask = phone.open(AC_ContainFGBase.createAnotationIntent(phone.application(),
				"com.android.medicine.activity.home.freeask.FG_FreeAskMedicine", "咨询药师", null));
		((EditText) ask.findViewById(R.id.infoTextEt)).setText(question);
		PhoneHost.tap(ask.findViewById(R.id.tv_next));
		Activity family = phone.open(shadowOf(phone.application()).getNextStartedActivity());
		assertNotNull(phone.waitForText(family.getWindow().getDecorView(), Collections.singleton("儿子"), PhoneHost.WAIT_MS));
		return family;
	}

	/** Starts the program twice: the second start locates the user again in the same city, whose open status is then kept as the chosen city's. */
	private void startTwice() {
		for (int start = 0; start < 2; start++) {
			phone.leaveAll();
			phone.launch();
			phone.followTo("AC_Main", PhoneHost.WAIT_MS);
			phone.showHome(PhoneHost.WAIT_MS);
		}
	}
}
