package model;

import java.io.Serializable;
import java.util.ArrayList;

import android.text.TextUtils;

/**
 * A medication reminder: the drug names (joined by 、), the mode ("一天几次" with up to three
 * times a day, or every {@code interval} hours from {@code intervalStart}), the repeat every
 * {@code frequency} days from the start date over {@code continueDays} days, a note, and whether
 * it is on; {@code remainCount} is the doses left.
 */
public class MedicationRecord implements Serializable {
	public int id;
	public String key;
	public String newKey;
	public String names;
	public String mode;
	public Integer dayTimes;
	public String time1;
	public String time2;
	public String time3;
	public String interval;
	public String intervalStart;
	public String frequency;
	public String startDate;
	public String continueDays;
	public String noteText;
	public boolean noteEnabled;
	public boolean active;
	public int remainCount;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setNewKey(String newKey) {
		this.newKey = newKey;
	}

	public String getNames() {
		return names;
	}

	public String getName() {
		return names;
	}

	public void setNames(ArrayList<String> list) {
		names = TextUtils.join("、", list);
	}

	public String getMode() {
		return mode;
	}

	public String getTimesType() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public Integer getDayTimes() {
		return dayTimes;
	}

	/** How many of the day's times are used (1 to 3). */
	public int getRepeatType() {
		return dayTimes != null ? dayTimes : 0;
	}

	public void setDayTimes(Integer dayTimes) {
		this.dayTimes = dayTimes;
	}

	public String getTime1() {
		return time1;
	}

	public String getDayTimeOne() {
		return time1;
	}

	public void setDayTimeOne(String time) {
		this.time1 = time;
	}

	public String getTime2() {
		return time2;
	}

	public String getDayTimeTwo() {
		return time2;
	}

	public void setDayTimeTwo(String time) {
		this.time2 = time;
	}

	public String getTime3() {
		return time3;
	}

	public String getDayTimeThree() {
		return time3;
	}

	public void setDayTimeThree(String time) {
		this.time3 = time;
	}

	public String getInterval() {
		return interval;
	}

	public String getIntervalHours() {
		return interval;
	}

	public String getIntervalStart() {
		return intervalStart;
	}

	public void setIntervalStart(String intervalStart) {
		this.intervalStart = intervalStart;
	}

	public String getFrequency() {
		return frequency;
	}

	/** The days between two reminder days ("1" for every day). */
	public String getIntervalDays() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getActionDate() {
		return startDate;
	}

	public void setActionDate(String date) {
		this.startDate = date;
	}

	public String getContinueDays() {
		return continueDays;
	}

	public int getTotalDays() {
		try {
			return Integer.parseInt(continueDays.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public void setContinueDays(String continueDays) {
		this.continueDays = continueDays;
	}

	public String getNoteText() {
		return noteText;
	}

	/** The note shown after the times when it is on. */
	public String getUsage() {
		return noteEnabled && noteText != null ? noteText : "";
	}

	public void setNoteText(String noteText) {
		this.noteText = noteText;
	}

	public boolean isNoteEnabled() {
		return noteEnabled;
	}

	public void setNoteEnabled(boolean noteEnabled) {
		this.noteEnabled = noteEnabled;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setEnabled(boolean enabled) {
		this.active = enabled;
	}

	public int getRemainCount() {
		return remainCount;
	}

	public void setRemainCount(int remainCount) {
		this.remainCount = remainCount;
	}

	/** 已结束 once no dose is left, else 提醒中 or 已关闭. */
	public String getStatus() {
		if (remainCount <= 0 && !TextUtils.isEmpty(startDate)) {
			return "已结束";
		}
		return active ? "提醒中" : "已关闭";
	}
}
