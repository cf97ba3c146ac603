/*
 * Keeps a static list of activities, newest last, with no duplicates. Pop methods finish what they
 * remove, remove only forgets an activity, and finishAll finishes from newest to oldest. add,
 * pushActivity and clear are aliases.
 */
package com.qw.android.util;

import android.app.Activity;

import java.util.LinkedList;

/**
 * 登录、注册、找回密码等多步流程的页面栈，流程结束或返回时一起关闭。
 */
public class ActivityStack {

	private static final LinkedList<Activity> stack = new LinkedList<Activity>();

	public static void push(Activity activity) {
		if (!stack.contains(activity)) {
			stack.add(activity);
		}
	}

	public static void add(Activity activity) {
		push(activity);
	}

	public static void pushActivity(Activity activity) {
		push(activity);
	}

	/** 只移出，不关闭（页面自己 finish 时用） */
	public static void remove(Activity activity) {
		stack.remove(activity);
	}

	/** 关闭并移出栈顶页面 */
	public static void popActivity() {
		if (!stack.isEmpty()) {
			stack.removeLast().finish();
		}
	}

	public static void popActivity(Activity activity) {
		// Only an activity found in the list is finished; others keep running.
		if (stack.remove(activity)) {
			activity.finish();
		}
	}

	/** 关闭栈里所有页面并清空 */
	public static void finishAll() {
		while (!stack.isEmpty()) {
			stack.removeLast().finish();
		}
	}

	public static void clear() {
		finishAll();
	}
}
