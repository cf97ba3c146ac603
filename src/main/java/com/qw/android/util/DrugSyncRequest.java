/*
 * Schedules up to five repeating wake-up alarms for one medication, one for each filled time slot.
 * execute cancels every slot's alarm before deciding whether to set it again, so a slot that is
 * now empty ends up with no alarm. alarmIntent builds each slot's PendingIntent with a request
 * code derived from the box id. This keeps the same slot of the same medication pointing at one
 * alarm across runs.
 */
package com.qw.android.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;

import model.MyDrugInfo;

/**
 * 把“我的用药”闹钟交给系统：timeOne~timeFive 中每个填了的时间（"HH:mm"）订一个从开始日期起、
 * 每 intervalDay 天（至少 1 天）重复的闹钟，到时 MyBroadCast 带着这条用药打开闹钟页。
 */
public class DrugSyncRequest {

	private static final long DAY_MS = 24L * 3600 * 1000;
	private static final int SLOTS = 5;

	private final MyDrugInfo drugInfo;

	public DrugSyncRequest(MyDrugInfo drugInfo) {
		this.drugInfo = drugInfo;
	}

	/** 订好（同一用药原有的闹钟先取消）并返回给用户看的结果 */
	public String execute(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		String[] times = { drugInfo.getTimeOne(), drugInfo.getTimeTwo(), drugInfo.getTimeThree(),
				drugInfo.getTimeFour(), drugInfo.getTimeFive() };
		Date start = DateUtil.parseDate(drugInfo.getStartDate());
		// Intervals below one day become one day; for example, 0 gives 86400000 ms.
		long interval = Math.max(1, drugInfo.getIntervalDay()) * DAY_MS;
		int count = 0;
		for (int slot = 0; slot < SLOTS; slot++) {
			PendingIntent alarm = alarmIntent(context, slot);
			alarmManager.cancel(alarm);
			String time = times[slot];
			if (TextUtils.isEmpty(time) || !time.contains(":")) {
				continue;
			}
			String[] hm = time.trim().split(":");
			Calendar first = Calendar.getInstance();
			if (start != null) {
				first.setTime(start);
			}
			// A non-numeric hour or minute throws NumberFormatException out of execute.
			first.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0].trim()));
			first.set(Calendar.MINUTE, Integer.parseInt(hm[1].trim()));
			first.set(Calendar.SECOND, 0);
			first.set(Calendar.MILLISECOND, 0);
			// Without a start date the search begins today and steps one day at a time; otherwise
			// it steps by the interval, so fire days stay on the start date's cycle.
			int step = start != null ? (int) (interval / DAY_MS) : 1;
			// Example: a start three days ago at 08:00 with a 2-day interval gives start+4 days,
			// because start+2 days is already past.
			while (first.getTimeInMillis() <= System.currentTimeMillis()) {
				first.add(Calendar.DAY_OF_MONTH, step);
			}
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, first.getTimeInMillis(), interval, alarm);
			count++;
		}
		return count == 0 ? "已取消用药提醒" : "已设置" + count + "个用药提醒";
	}

	/** 每条用药每个时间槽一个闹钟，按药箱 id 和槽号区分 */
	private PendingIntent alarmIntent(Context context, int slot) {
		Intent intent = new Intent(context, MyBroadCast.class);
		Bundle data = new Bundle();
		data.putSerializable("MyDrugInfo", drugInfo);
		intent.putExtras(data);
		// Hash times five plus the slot keeps slots 0–4 of one box apart.
		int requestCode = String.valueOf(drugInfo.getBoxId()).hashCode() * SLOTS + slot;
		return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
