package com.android.medicine.jobs.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.android.medicine.activity.my.mydrugremind.FG_UseProRemind;
import com.android.medicine.start.PhoneHost;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Medication reminders are kept on the phone and set a local alarm; the medicine box is reached from the reminder editor. */
@RunWith(RobolectricTestRunner.class)
public class RemindJobTest {

	private PhoneHost phone;

	@BeforeClass
	public static void server() {
		PhoneHost.startServer();
	}

	@After
	public void close() {
		if (phone != null) {
			phone.close();
		}
	}

	/**
	 * Adds a reminder from the reminder list ("+"), which sets an alarm at its first time and goes off at it on three days
	 * running; it is then listed under its user; its detail shows the times an edit gives it, at which it goes off on three
	 * days running. The reminders' alarm manager reads the phone's clock, which starts at the time of day.
	 */
	@Test
	@Config(instrumentedPackages = "com.android.medicine.utils.DrugAlarmManager")
	public void addedReminderIsListedAndSetsAnAlarm() {
		android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		PhoneHost p = phone = new PhoneHost(System.out);
		View list = Forum.open(p, AC_ContainFGBase.createIntent(p.application(), FG_UseProRemind.class.getName(), "用药提醒", null));
		Forum.await(p, list, "您暂未添加用药提醒");

		PhoneHost.tap(list.findViewById(R.id.ui_head_scanner));
		Activity add = p.open(Forum.started(p));
		View ar = add.getWindow().getDecorView();
		// the hour wheel's middle row shows 07:00 through the see-through band laid over it
		android.view.ViewGroup hours = (android.view.ViewGroup) ar.findViewById(R.id.clock1);
		assertEquals("07:00", ((android.widget.TextView) hours.getChildAt(hours.getChildCount() / 2).findViewById(R.id.timesTextView)).getText().toString());
		android.graphics.drawable.GradientDrawable band = (android.graphics.drawable.GradientDrawable) ar.getResources().getDrawable(R.drawable.wheel_val_holo);
		assertTrue("the band covers the chosen time", android.graphics.Color.alpha(band.getColor().getDefaultColor()) < 255);
		((EditText) ar.findViewById(R.id.drugNameTv)).setText("阿莫西林胶囊");
		((EditText) ar.findViewById(R.id.userNameTv)).setText("爸爸");
		PhoneHost.tap(ar.findViewById(R.id.ui_head_custom_text));
		Forum.step();
		assertTrue("the add screen stays open; toast: " + ShadowToast.getTextOfLatestToast(), add.isFinishing());

		AlarmManager am = (AlarmManager) p.application().getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = remindAlarm(am);
		assertNotNull("no alarm was set", alarm);
		assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
		String at = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(alarm.getTriggerAtMs()));
		assertTrue(at, at.endsWith(" 07:00"));
		assertEquals("从" + at + "开始提醒", ShadowToast.getTextOfLatestToast());

		// the alarm goes off at 07:00 on three days running: each time the reminder service shows the notification and sets the next day's
		android.app.NotificationManager nm = (android.app.NotificationManager) p.application().getSystemService(Context.NOTIFICATION_SERVICE);
		for (int day = 1; day <= 3; day++) {
			assertEquals(java.time.LocalDate.parse(at.substring(0, 10)).plusDays(day) + " 07:00", fire(am));
			assertEquals(day, shadowOf(nm).getAllNotifications().size());
		}
		assertEquals("爸爸的用药：阿莫西林胶囊", String.valueOf(shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText()));

		// back on the reminder list, which now lists the reminder under its user
		View again = p.back().getWindow().getDecorView();
		String shown = Forum.await(p, again, "爸爸", "阿莫西林胶囊");
		assertFalse(shown, shown.contains("您暂未添加用药提醒"));
		assertTrue("a finger can tap the user's tab", again.findViewById(R.id.title_indicator).getHeight() >= 48 * again.getResources().getDisplayMetrics().density);

		// its detail's 编辑 adds 21:00; opened again from the list, the detail reads each time once
		android.widget.ListView rows = (android.widget.ListView) again.findViewById(R.id.list_view);
		p.tapRow(rows, p.rowWith(rows, "阿莫西林胶囊"));
		PhoneHost.tap(p.open(Forum.started(p)).findViewById(R.id.ui_head_custom_text));
		Activity edit = p.open(Forum.started(p));
		((com.android.medicine.activity.my.mydrugremind.wheelview.WheelView) edit.findViewById(R.id.clock2))
				.setCurrentItem(java.util.Arrays.asList(edit.getResources().getStringArray(R.array.clockItems2)).indexOf("21:00"));
		PhoneHost.tap(edit.findViewById(R.id.ui_head_custom_text));
		p.back();
		Forum.await(p, again = p.back().getWindow().getDecorView(), "阿莫西林胶囊");
		rows = (android.widget.ListView) again.findViewById(R.id.list_view);
		p.tapRow(rows, p.rowWith(rows, "阿莫西林胶囊"));
		assertEquals("07:00 21:00", ((android.widget.TextView) p.open(Forum.started(p)).findViewById(R.id.timesTv)).getText().toString());
		// from then on it goes off at 07:00 and at 21:00 on three days running, each time setting the next
		for (int i = 0; i < 6; i++) {
			at = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(remindAlarm(am).getTriggerAtMs()));
			assertEquals(at.endsWith("07:00") ? at.substring(0, 11) + "21:00" : java.time.LocalDate.parse(at.substring(0, 10)).plusDays(1) + " 07:00", fire(am));
		}
	}

	/** The phone's clock reaches the reminder's alarm (a second past it as the service starts), which starts the reminder service: the time of the next alarm it sets. */
	private static String fire(AlarmManager am) {
		ShadowAlarmManager.ScheduledAlarm alarm = remindAlarm(am);
		assertTrue("the alarm lies ahead", android.os.SystemClock.setCurrentTimeMillis(alarm.getTriggerAtMs() + 1000));
		org.robolectric.Robolectric.buildService(com.android.medicine.activity.my.mydrugremind.SE_Remind.class, shadowOf(alarm.operation).getSavedIntent())
				.create().startCommand(0, 1);
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(remindAlarm(am).getTriggerAtMs()));
	}

	/** A reminder without a drug name is refused: nothing is stored and no alarm is set. */
	@Test
	public void reminderWithoutDrugIsRefused() {
		PhoneHost p = phone = new PhoneHost(System.out);
		View list = Forum.open(p, AC_ContainFGBase.createIntent(p.application(), FG_UseProRemind.class.getName(), "用药提醒", null));
		PhoneHost.tap(list.findViewById(R.id.ui_head_scanner));
		Activity add = p.open(Forum.started(p));
		View ar = add.getWindow().getDecorView();
		((EditText) ar.findViewById(R.id.userNameTv)).setText("爸爸");
		PhoneHost.tap(ar.findViewById(R.id.ui_head_custom_text));
		Forum.step();
		assertFalse(add.isFinishing());
		assertEquals(p.application().getString(R.string.add_drug), ShadowToast.getTextOfLatestToast());
		AlarmManager am = (AlarmManager) p.application().getSystemService(Context.ALARM_SERVICE);
		assertEquals(null, remindAlarm(am));
	}

	/**
	 * In the reminder editor, "from my medicine box" lists the member's box at the server; a
	 * drug added there is kept by the server, listed, and once picked fills the reminder's drug.
	 */
	@Test
	public void drugAddedToTheBoxIsPickedForAReminder() throws Exception {
		PhoneHost p = phone = new PhoneHost(System.out);
		String token = Forum.login(p.application());
		View list = Forum.open(p, AC_ContainFGBase.createIntent(p.application(), FG_UseProRemind.class.getName(), "用药提醒", null));
		PhoneHost.tap(list.findViewById(R.id.ui_head_scanner));
		Activity add = p.open(Forum.started(p));
		PhoneHost.tap(add.findViewById(R.id.drugRl));
		android.app.Dialog choose = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		p.runFor(500); // the dialog slides in
		PhoneHost.tap(choose.findViewById(R.id.myDrugLl));
		android.content.Intent select = Forum.started(p);
		Activity box = p.open(select);
		Forum.step();
		PhoneHost.tap(box.findViewById(R.id.add_drug_ll));
		Activity drug = p.open(Forum.started(p));
		// the drug found in the product library and the user picked from the list, each shown in its named row
		PhoneHost.tap(drug.findViewById(R.id.drugRl));
		PhoneHost.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.cameraLl));
		Activity search = p.open(Forum.started(p));
		((EditText) search.findViewById(R.id.search_et)).setText("布洛芬");
		android.widget.ListView found = (android.widget.ListView) search.findViewById(R.id.product_lv);
		p.tapRow(found, p.rowWith(found, "布洛芬缓释胶囊"));
		p.back();
		PhoneHost.tap(drug.findViewById(R.id.userRl));
		Forum.step();
		android.widget.ListView users = (android.widget.ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.listView);
		p.tapRow(users, p.rowWith(users, "妈妈"));
		Forum.await(p, drug.findViewById(R.id.drugRl), "药品", "drugNameTv: 布洛芬缓释胶囊");
		Forum.await(p, drug.findViewById(R.id.userRl), "使用者", "userNameTv: 妈妈");
		PhoneHost.tap(drug.findViewById(R.id.ui_head_custom_text));
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		while (!drug.isFinishing() && System.currentTimeMillis() < end) {
			Forum.step();
		}
		assertTrue("the drug screen stays open; toast: " + ShadowToast.getTextOfLatestToast(), drug.isFinishing());
		String kept = Forum.call("/api/box/list", "token=" + token).toString();
		assertTrue(kept, kept.contains("布洛芬缓释胶囊") && kept.contains("妈妈"));

		Activity again = p.open(select);
		View rows = again.findViewById(R.id.list_view);
		Forum.await(p, again.getWindow().getDecorView(), "布洛芬缓释胶囊");
		PhoneHost.tap(((android.view.ViewGroup) rows).getChildAt(0));
		Forum.step();
		View picked = ((android.view.ViewGroup) rows).getChildAt(0);
		assertTrue("the picked drug bears its mark", PhoneHost.reachable(picked.findViewById(R.id.selected)));
		assertTrue("a finger can tap the row", picked.getHeight() >= 48 * picked.getResources().getDisplayMetrics().density);
		PhoneHost.tap(again.findViewById(R.id.ui_head_custom_text));
		Forum.step();
		assertTrue(again.isFinishing());
		assertEquals("布洛芬缓释胶囊", ((EditText) add.findViewById(R.id.drugNameTv)).getText().toString());
	}

	/** The app's daily drug-guide alarm (com.qw.alarm): one alarm asks the server once for the guide push. */
	@Test
	public void theDailyAlarmAsksForTheGuidePushOnce() throws Exception {
		phone = new PhoneHost(System.out);
		com.android.medicine.jobs.cart.ShopSession.login(phone.application());
		AlarmManager am = (AlarmManager) phone.application().getSystemService(Context.ALARM_SERVICE);
		android.app.PendingIntent daily = null;
		for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
			if (a.operation != null && shadowOf(a.operation).isBroadcast() && "com.qw.alarm".equals(shadowOf(a.operation).getSavedIntent().getAction())) {
				daily = a.operation;
			}
		}
		assertNotNull("the daily alarm is set", daily);
		com.android.medicine.jobs.runtime.Events events = new com.android.medicine.jobs.runtime.Events();
		try {
			daily.send();
			events.next(com.android.medicine.bean.healthInfo.slowdisease.BN_SlowDiseasePush.class);
			phone.runFor(1500);
			assertEquals("one push for one alarm", 0, events.all(com.android.medicine.bean.healthInfo.slowdisease.BN_SlowDiseasePush.class).size());
		} finally {
			events.stop();
		}
	}

	/** The alarm set for a reminder (the program's service SE_Remind); the app's own daily alarm is left out. */
	private static ShadowAlarmManager.ScheduledAlarm remindAlarm(AlarmManager am) {
		for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
			if (a.operation != null && shadowOf(a.operation).isService()
					&& "SE_Remind".equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName().replaceAll(".*\\.", ""))) {
				return a;
			}
		}
		return null;
	}
}
