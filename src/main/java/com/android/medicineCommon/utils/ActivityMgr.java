package com.android.medicineCommon.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The stack of live activities, oldest first. MApplication pushes each created activity and pops
 * it when destroyed.
 */
public class ActivityMgr {

	private static final String CHAT_ACTIVITY = "com.android.uiUtils.AC_Chat";

	private static ActivityMgr instance;

	private final Stack<Activity> stack = new Stack<Activity>();

	private ActivityMgr() {
	}

	public static synchronized ActivityMgr getInstance() {
		if (instance == null) {
			instance = new ActivityMgr();
		}
		return instance;
	}

	/** Adds the activity on top unless it is already held. */
	public synchronized void push(Activity activity) {
		if (activity != null && !stack.contains(activity)) {
			stack.push(activity);
		}
	}

	/** Drops the activity from the stack. */
	public synchronized void pop(Activity activity) {
		stack.remove(activity);
	}

	public Stack<Activity> getStack() {
		return stack;
	}

	/** Takes the activity at the index (0 = oldest) off the stack and returns it. */
	public synchronized Activity remove(int index) {
		return stack.remove(index);
	}

	/** Finishes every chat screen (AC_Chat and its subclasses). */
	public synchronized void finishChatActivity() {
		for (Activity a : new ArrayList<Activity>(stack)) {
			if (isChat(a.getClass())) {
				stack.remove(a);
				if (!a.isFinishing()) {
					a.finish();
				}
			}
		}
	}

	/** Finishes every activity; killProcess also ends the process. */
	public void AppExit(boolean killProcess) {
		List<Activity> all;
		synchronized (this) {
			all = new ArrayList<Activity>(stack);
			stack.clear();
		}
		for (int i = all.size() - 1; i >= 0; i--) {
			Activity a = all.get(i);
			if (!a.isFinishing()) {
				a.finish();
			}
		}
		if (killProcess) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	private static boolean isChat(Class<?> c) {
		for (; c != null; c = c.getSuperclass()) {
			if (CHAT_ACTIVITY.equals(c.getName())) {
				return true;
			}
		}
		return false;
	}
}
