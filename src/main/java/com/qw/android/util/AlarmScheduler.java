/*
 * Sets one wake-up alarm per medication record for the nearest of its up to three daily times.
 * nextTime turns each "HH:mm" into a moment today or tomorrow and keeps the earliest; scheduleNext
 * hands it to AlarmManager and saves the record. cancelAlarm rebuilds the same PendingIntent to
 * remove the alarm.
 */
package com.qw.android.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qw.android.activity.home.MyBroadCast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import db.ReminderHelper;
import model.MedicationRecord;

/**
 * 用药提醒的闹钟：每天在记录的 time1~time3（"HH:mm"）响，闹钟广播给 MyBroadCast，
 * 以记录 id 为请求码并带上 "id"，到时打开锁屏提醒页。
 */
public class AlarmScheduler {

	private final MedicationRecord record;

	public AlarmScheduler(MedicationRecord record) {
		this.record = record;
	}

	private PendingIntent alarmIntent(Context context) {
		Intent intent = new Intent(context, MyBroadCast.class);
		intent.putExtra("id", String.valueOf(record.getId()));
		// The record id is the request code, so each record owns one alarm slot that a new set
		// replaces; FLAG_UPDATE_CURRENT refreshes the "id" extra.
		return PendingIntent.getBroadcast(context, record.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/** 下一个还没到的提醒时刻（今天剩下的，否则明天最早的），没有设时间时为 null */
	private Calendar nextTime() {
		Calendar now = Calendar.getInstance();
		Calendar next = null;
		for (String time : new String[] { record.getTime1(), record.getTime2(), record.getTime3() }) {
			// Blank entries and entries without a colon are skipped; text around the colon that is
			// not a number makes parseInt throw.
			if (TextUtils.isEmpty(time) || !time.contains(":")) {
				continue;
			}
			String[] hm = time.trim().split(":");
			Calendar at = (Calendar) now.clone();
			at.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0].trim()));
			at.set(Calendar.MINUTE, Integer.parseInt(hm[1].trim()));
			at.set(Calendar.SECOND, 0);
			at.set(Calendar.MILLISECOND, 0);
			// A time equal to or before now moves to tomorrow. Example at 14:00 with "08:00" and
			// "20:00": 08:00 moves to tomorrow, 20:00 stays today, and 20:00 today is returned.
			if (!at.after(now)) {
				at.add(Calendar.DAY_OF_MONTH, 1);
			}
			if (next == null || at.before(next)) {
				next = at;
			}
		}
		return next;
	}

	/** 订下一次闹钟并保存记录（剩余次数随之重算），返回给用户看的提示 */
	public String scheduleNext(Context context, ReminderHelper dbHelper) {
		Calendar next = nextTime();
		if (next == null) {
			// Nothing is scheduled or saved when no valid time exists.
			return "未设置提醒时间";
		}
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), alarmIntent(context));
		dbHelper.updateRecord(record, true);
		return "下次提醒时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(next.getTime());
	}

	public void cancelAlarm(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Cancelling works because alarmIntent builds a matching intent with the same request
		// code.
		alarmManager.cancel(alarmIntent(context));
	}
}
