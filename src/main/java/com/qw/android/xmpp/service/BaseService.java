package com.qw.android.xmpp.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;

import model.ChatSession;

import com.qw.android.R;
import com.qw.android.activity.LoginActivity;
import com.qw.android.activity.MainActivity;
import com.qw.android.activity.smartmedicine.OfficialChatActivity;
import com.qw.android.application.QZAPPApplication;
import com.qw.android.util.Logger;
import com.qw.android.util.PreferenceUtil;
import com.qw.android.util.PropertiesLoader;
import com.qw.android.xmpp.chat.ChatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 後台服務基类
 */
public abstract class BaseService extends Service {
	/**
	 * Ids come from nextNotificationId, which starts at 2 and is incremented before use, so the
	 * first per-ticker id is 3. This keeps them apart from the fixed id 1 that notifyNewMessages
	 * uses.
	 */
	private static final String TAG = "BaseService";
	private static final String WAKE_LOCK_TAG = "xx";

	private static final int MAX_TICKER_LENGTH = 50;

	protected static int baseNotificationId = 1;

	protected android.os.PowerManager.WakeLock wakeLock;

	private NotificationManager notificationManager;
	private Notification notification;
	private Intent mainIntent;
	private Vibrator vibrator;

	public static String apiServerUrl;
	public String imageServerUrl;
	public String accountName;
	/**
	 * Counts notifications per tickerText; clearTickerCount resets a count. Keys stay in
	 * notificationIds after cancel, so a ticker keeps its id.
	 */
	private Map<String, Integer> tickerCounts = new HashMap<String, Integer>(2);
	private Map<String, Integer> notificationIds = new HashMap<String, Integer>(
			2);
	private int nextNotificationId = 2;

	@Override
	public IBinder onBind(Intent intent) {
		Logger.debug(TAG, "called onBind()");
		return null;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Logger.debug(TAG, "called onUnbind()");

		return super.onUnbind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		Logger.debug(TAG, "called onRebind()");
		super.onRebind(intent);
	}

	@Override
	public void onCreate() {
		Logger.debug(TAG, "called onCreate()");
		super.onCreate();
		List<String> keys = new ArrayList<String>();
		keys.add("app_api_server_url");
		keys.add("app_img_url");
		// apiServerUrl is static and loaded only once per process. imageServerUrl is set only when
		// apiServerUrl was still empty at creation.
		if (apiServerUrl == null || "".equals(apiServerUrl)) {
			HashMap<String, String> properties = PropertiesLoader
					.load("ant.properties", keys);
			apiServerUrl = properties.get("app_api_server_url");
			imageServerUrl = properties.get("app_img_url");
		}
		this.vibrator = ((Vibrator) getSystemService("vibrator"));
		this.wakeLock = ((PowerManager) getSystemService("power"))
				.newWakeLock(1, WAKE_LOCK_TAG);

		initServices();
	}

	@Override
	public void onDestroy() {
		Logger.debug(TAG, "called onDestroy()");
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.debug(TAG, "called onStartCommand()");

		// 1 is START_STICKY, so the system may restart the service after killing it, passing a
		// null intent.
		return 1;
	}

	private void initServices() {
		this.notificationManager = (NotificationManager) getSystemService("notification");

		this.mainIntent = new Intent(this, MainActivity.class);
	}

	protected void notifyNewMessages(String from, List<ChatSession> mList) {

		// 有未读消息时分两种显示：单个联系人和多个联系人
		int unreads = 0;
		int contentUnreads = 0;
		int contacts = 0;
		for (ChatSession chatSession : mList) {
			contentUnreads = chatSession.getUnreadCount();
			// 如果未读条数大于0
			if (contentUnreads > 0) {
				contacts = contacts + 1;
			} else {
				continue;
			}
			unreads = unreads + contentUnreads;
		}
		Notification notification = null;
		Intent intent = null;
		
		if (contacts > 0) {
			SharedPreferences preferences = getSharedPreferences("QzAppInfo",
					Context.MODE_PRIVATE);
			String passportId = preferences.getString("passportId2", "");
			NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			notification = new Notification();
			notification.icon = R.drawable.qz_icon;
			notification.when = System.currentTimeMillis();
			String title = "";
			String content = "";
			// For a single contact, the nickname, username and passportId are taken from the first
			// entry of mList.
			if (contacts==1) {
				title = getResources().getString(
						R.string.app_name);
				content = "您收到" + unreads + "条新消息";
				if (passportId.equals("")) {
					intent = new Intent(this, LoginActivity.class);
				} else {
					if (mList.get(0).getUsername().equals("official")) {
						intent = new Intent(this,
								OfficialChatActivity.class);
					} else {

						intent = new Intent(this, ChatActivity.class);
					}
				}
				((QZAPPApplication) this.getApplication()).setNickname(mList.get(0).getNickname());
				((QZAPPApplication) this.getApplication()).setUsername(mList.get(0).getUsername());
				((QZAPPApplication) this.getApplication()).setPassportId(mList.get(0).getPassportId());
				try {
					// getTime is read as epoch milliseconds. If it is not a number, the
					// notification keeps the current time.
					long when = Long.parseLong(mList.get(0).getTime());
					notification.when = when;
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			} else {
				// Sessions with zero unread add nothing, so this total equals unreads.
				int contents = 0;
				for (ChatSession chatSession : mList) {
					contents = chatSession.getUnreadCount() + contents;
				}

				title = getResources().getString(
						R.string.app_name);
				content = contacts + "个联系人发来" + contents + "条消息";
				((QZAPPApplication) this.getApplication()).setMessageFlag("1");
				if (passportId.equals("")) {
					intent = new Intent(this, LoginActivity.class);
				} else {
					intent = new Intent(this, MainActivity.class);
				}
				try {
					long when = Long.parseLong(mList.get(0).getTime());
					notification.when = when;
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

			}
			// 通知显示，运行intent中的程序
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
			notification.setLatestEventInfo(this, title, content, pendingIntent);
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			// The fixed id 1 makes each summary replace the previous one instead of stacking.
			notificationManager.notify(1, notification);

		}
	}

	protected void showNotification(String tickerText, String contentTitle,
			String contentText, boolean vibrate) {
		// If vibrate is false, nothing is shown at all.
		if (!(vibrate))
			return;
		// Keeps the CPU awake while the notification is built and posted.
		this.wakeLock.acquire();
		buildNotification(tickerText, contentTitle, contentText);
		configureLed();
		int notificationId;
		// The same tickerText reuses its id, so repeat messages update one notification.
		if (this.notificationIds.containsKey(tickerText)) {
			notificationId = this.notificationIds.get(tickerText)
					.intValue();
		} else {
			this.nextNotificationId += 1;
			notificationId = this.nextNotificationId;
			this.notificationIds.put(tickerText, Integer
					.valueOf(notificationId));
		}
		boolean is_vibrate = PreferenceUtil.getBoolean(this, "vibration_list", true);
		if (is_vibrate)
			this.vibrator.vibrate(400L);
		this.notificationManager.notify(notificationId, this.notification);
		this.wakeLock.release();
	}

	private void buildNotification(String tickerText, String contentTitle,
			String contentText) {
		int tickerCount;
		if (this.tickerCounts.containsKey(tickerText))
			tickerCount = this.tickerCounts.get(tickerText)
					.intValue();
		else {
			tickerCount = 0;
		}
		tickerCount++;
		this.tickerCounts.put(tickerText, Integer.valueOf(tickerCount));

		if (contentTitle == null || contentTitle.length() == 0)
			contentTitle = tickerText;
		boolean is_ticker = PreferenceUtil.getBoolean(this, "ticker", true);
		if (is_ticker) {
			// 10 is the newline character. The text is cut at the first newline, or at 50
			// characters if it is longer. A 30-character text with a newline at 10 cuts at 10; an
			// 80-character text cuts at 50.
			int tickerBodyStopIndex = contentText.indexOf(10);
			if (tickerBodyStopIndex < 0)
				tickerBodyStopIndex = 0;
			if ((tickerBodyStopIndex > MAX_TICKER_LENGTH)
					|| (contentText.length() > MAX_TICKER_LENGTH))
				tickerBodyStopIndex = MAX_TICKER_LENGTH;
			String ticker = contentTitle
					+ ":\n"
					+ (tickerBodyStopIndex > 0 ? new StringBuilder().append(
							contentText.substring(0, tickerBodyStopIndex))
							.append(" [...]").toString() : contentText);
		}
		// Intents that differ in data are distinct PendingIntents, so FLAG_UPDATE_CURRENT only
		// updates the one for this ticker.
		Uri uri = Uri.parse(tickerText);
		this.mainIntent.setData(uri);
		this.mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent actionIntent = PendingIntent.getActivity(this, 0,
				this.mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		this.notification.setLatestEventInfo(this, contentTitle, contentText,
				actionIntent);

		// The count appears only from the second notification for a ticker onward.
		if (tickerCount > 1) {
			this.notification.number = tickerCount;
		}
		this.notification.flags = Notification.FLAG_AUTO_CANCEL;
	}

	private void configureLed() {
		if (!PreferenceUtil.getBoolean(this, "led", true))
			return;
		this.notification.ledARGB = Color.MAGENTA;
		this.notification.ledOnMS = 300;
		this.notification.ledOffMS = 1000;
		// FLAG_SHOW_LIGHTS makes the LED settings above take effect.
		this.notification.flags |= Notification.FLAG_SHOW_LIGHTS;
	}

	public void clearTickerCount(String tickerText) {
		this.tickerCounts.remove(tickerText);
	}

	public void cancelNotification(String tickerText) {
		if (this.notificationIds.containsKey(tickerText)) {
			int notificationId = this.notificationIds
					.get(tickerText).intValue();
			this.notificationManager.cancel(notificationId);
		}
	}
}
