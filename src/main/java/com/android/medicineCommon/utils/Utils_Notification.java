/*
 * Posts, replaces and removes the app's status-bar notifications through one shared instance that
 * holds the application context and the system NotificationManager. Each notification is keyed by
 * its tag together with the fixed id 1, so cancelNotifications removes exactly that tag's entry
 * while clearAll removes the app's notifications. Every post rereads the sound and vibration
 * switches, which count as on when the keys are absent.
 */
package com.android.medicineCommon.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Status-bar notifications, one per tag (a new one of the same tag replaces the old). Sound and
 * vibration follow the user's settings "newMessage_sound" / "newMessage_vibration" (qzspInfo).
 */
public class Utils_Notification {

	public static String tag_coupon = "tag_coupon";
	public static String tag_quanzi = "tag_quanzi";
	public static String tag_quanzi_p2p = "tag_quanzi_p2p";
	public static String tag_present_coupon = "tag_present_coupon";
	public static String tag_zixun_zt = "tag_zixun_zt";
	public static String tag_team_post = "tag_team_post";
	public static String tag_qwys = "tag_qwys";
	public static String tag_order = "tag_order";

	/**
	 * Shared by every tag; the tag alone tells notifications apart.
	 */
	private static final int NOTIFICATION_ID = 1;

	private static Utils_Notification instance;

	private final Context context;
	private final NotificationManager manager;

	private Utils_Notification(Context context) {
		// Keeps the application context where one exists, so the long-lived singleton does not
		// hold on to an activity.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Only the first caller's context is used; later arguments are ignored.
	 */
	public static synchronized Utils_Notification getInstance(Context context) {
		if (instance == null) {
			instance = new Utils_Notification(context);
		}
		return instance;
	}

	/**
	 * Shows a notification that opens the intent's activity when tapped.
	 */
	public void showNotification(String tag, String title, String content, Intent intent) {
		if (manager == null) {
			return;
		}
		Notification.Builder builder = new Notification.Builder(context);
		int icon = context.getApplicationInfo().icon;
		builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
				.setContentTitle(title)
				.setContentText(content)
				.setTicker(content)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true);
		Utils_SharedPreferences sp = new Utils_SharedPreferences(context);
		int defaults = 0;
		if (sp.getBoolean("newMessage_sound", true)) {
			defaults |= Notification.DEFAULT_SOUND;
		}
		if (sp.getBoolean("newMessage_vibration", true)) {
			defaults |= Notification.DEFAULT_VIBRATE;
		}
		builder.setDefaults(defaults);
		if (intent != null) {
			int flags = PendingIntent.FLAG_UPDATE_CURRENT;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				flags |= PendingIntent.FLAG_IMMUTABLE;
			}
			// The request code is the tag's hash, so each tag gets its own pending intent and
			// FLAG_UPDATE_CURRENT refreshes its extras when the same tag posts again; a null tag
			// uses 0.
			builder.setContentIntent(PendingIntent.getActivity(context, tag == null ? 0 : tag.hashCode(), intent, flags));
		}
		manager.notify(tag, NOTIFICATION_ID, builder.build());
	}

	/** Removes the notification of the tag. */
	public void cancelNotifications(String tag) {
		if (manager != null) {
			manager.cancel(tag, NOTIFICATION_ID);
		}
	}

	/** Removes every notification of the app. */
	public void clearAll() {
		if (manager != null) {
			manager.cancelAll();
		}
	}
}
