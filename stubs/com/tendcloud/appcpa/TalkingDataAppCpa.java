// Stand-in for the TalkingData ad-tracking SDK (com.tendcloud.appcpa), which no registry serves:
// records what it is given (getEvents) and sends nothing.
package com.tendcloud.appcpa;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TalkingDataAppCpa {
	private static final List<String> events = new ArrayList<String>();

	private static synchronized void record(String event) {
		events.add(event);
	}

	/** "init:appId:channel", "login:id", "register:id", oldest first. */
	public static synchronized List<String> getEvents() {
		return new ArrayList<String>(events);
	}

	public static void init(Context context, String appId, String channelId) {
		record("init:" + appId + ":" + channelId);
	}

	public static void onLogin(String accountId) {
		record("login:" + accountId);
	}

	public static void onRegister(String accountId) {
		record("register:" + accountId);
	}
}
