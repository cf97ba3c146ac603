/*
 * Runs the app's XMPP chat connection as an Android service that clients can both start and bind
 * to. The account id stored under "passportId2" in the "QzAppInfo" preferences supplies the login
 * values. onCreate starts two repeating timers, registers the login-success and reconnect
 * receivers, and opens the message and attention stores. The login methods start a connect thread
 * only while connectThread is null, and resetConnection clears it. The connect callbacks
 * onConnected, onDisconnected and onConnectionFailed update connectState and report it to the
 * optional ServiceCallback listener. Incoming notifications and send acknowledgements are written
 * to the local store and broadcast within the app, depending on the page the application reports
 * as current.
 */
package com.qw.android.xmpp.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import dao.AttentionDao;
import dao.ChatMessageDao;
import net.HttpClient;
import model.ChatSession;
import model.Pharmacy;
import packet.NotificationIQ;
import xmpp.ChatConnection;

import com.qw.android.application.QZAPPApplication;
import com.qw.android.util.ImagePathUtil;
import com.qw.android.util.Logger;
import com.qw.android.util.NetworkUtil;
import com.qw.android.util.PreferenceUtil;
import com.qw.android.util.PropertiesLoader;
import com.qw.android.xmpp.chat.QZDialogActivity;
import com.qw.android.xmpp.chat.ChatMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.packet.VCard;

/**
 * Registers itself in QZAPPBroadcastReceiver.listeners in onCreate and removes itself in
 * onDestroy, so connectivity callbacks reach it only while it is alive.
 */
public class QZAPPService extends BaseService implements QZAPPBroadcastReceiver.ConnectivityListener {
	/**
	 * Reason strings passed to onConnectionFailed; LOGOUT_REASON cancels the reconnect alarm, and
	 * the other reasons are reported to the listener.
	 */
	public static final String PONG_TIMEOUT_ERROR = "pong timeout";
	public static final String NETWORK_ERROR = "network error";
	public static final String LOGOUT_REASON = "logout";
	public static final String LOGIN_FAILED = "login failed";
	public static final String DISCONNECTED_WITHOUT_WARNING = "disconnected without warning";
	/**
	 * Values of connectState sent to listener.onServiceMessage: onConnected sets 0, onDisconnected
	 * sets 1, and onConnectionFailed sets -1.
	 */
	public static final int STATE_CONNECTED = 0;
	public static final int STATE_DISCONNECTED = -1;
	public static final int STATE_CONNECTING = 1;

	/**
	 * Broadcast action shared by reconnectPendingIntent and the filter of reconnectReceiver, so an
	 * alarm fired with this intent reaches ReconnectReceiver.
	 */
	private static final String RECONNECT_ACTION = "com.way.xx.RECONNECT_ALARM";
	private static final int RECONNECT_INTERVAL = 10 * 60;
	private static final int MAX_RETRY_COUNT = 5;
	ChatMessageDao messageManager;
	/**
	 * Packet ids of incoming chat notifications; onNotificationReceived appends to it and nothing
	 * in this class removes entries.
	 */
	List<String> pendingMsgIds = new ArrayList<String>();
	List<ChatMessage> chatMessages = new ArrayList<ChatMessage>();
	Context context;
	private IBinder binder = new LocalBinder();
	AttentionDao messageStore;
	Handler handler = new Handler();
	/**
	 * Starts as disconnected; ReconnectReceiver attempts a login only while the state is still
	 * STATE_DISCONNECTED.
	 */
	private int connectState = STATE_DISCONNECTED;
	/**
	 * Restored to MAX_RETRY_COUNT each time onConnected runs.
	 */
	private int retryCount = MAX_RETRY_COUNT;
	private Intent reconnectAlarmIntent = new Intent(RECONNECT_ACTION);
	private PendingIntent reconnectPendingIntent;
	private BroadcastReceiver reconnectReceiver = new ReconnectReceiver();
	/**
	 * Data strings of the intents clients bound with: bind and rebind add them, unbind removes
	 * them, and duplicates collapse in the set.
	 */
	private HashSet<String> boundDataUris = new HashSet<String>();
	private Timer heartbeatTimer;
	HashMap<String, String> cachedValues = new HashMap<String, String>();
	/**
	 * These handler and task objects take this service as their owner; onCreate schedules
	 * startTask and reconnectTask on their timers.
	 */
	Handler serviceHandler = new ServiceHandler(QZAPPService.this);
	/**
	 * Non-null while a login attempt owns the connection; every login variant refuses to start a
	 * second thread until resetConnection sets it back to null.
	 */
	Thread connectThread;
	private Timer reconnectTimer;
	ChatConnection xmppConnection;
	TimerTask reconnectTask = new ReconnectTask(QZAPPService.this);

	TimerTask pingTask = new PingTask(QZAPPService.this);
	TimerTask startTask = new StartTask(QZAPPService.this);
	/**
	 * Taken from the action of the latest bind or rebind intent; when true and a listener is set,
	 * onConnectionFailed stops after reporting the failure.
	 */
	private boolean isLoginAction;
	private ActivityManager activityManager;
	private String appPackageName;
	private BroadcastReceiver loginSuccessReceiver = new LoginSuccessReceiver(QZAPPService.this);
	Runnable retryRunnable = new RetryRunnable(QZAPPService.this);
	private Handler uiHandler;
	private ServiceCallback listener;
	String serverUrl;
	private String imServerUrl;
	/**
	 * Returns whatever handler setUiHandler stored last, or null if none was set.
	 */
	public Handler configureLed() {
		return uiHandler;
	}

	public void setUiHandler(Handler uiHandler) {
		this.uiHandler = uiHandler;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setListener(ServiceCallback l) {
		listener = l;
	}

	public void clearListener() {
		listener = null;
	}

	/**
	 * Binder returned by onBind, so clients in the same process can call the service's public
	 * methods directly.
	 */
	public class LocalBinder extends Binder {
		public QZAPPService getService() {
			return QZAPPService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		System.out.println(" qzapp bind serveice..............");
		Logger.info("QZAPPService", "[SERVICE] onBind");
		// The data string is recorded so onUnbind can remove the same entry when that client
		// leaves.
		String dataString = intent.getDataString();
		if (dataString != null) {
			boundDataUris.add(dataString);
		}
		String action = intent.getAction();
		// Any other action, or none at all, clears the flag, so a non-login bind lets failures
		// continue past the listener check.
		if (!TextUtils.isEmpty(action) && TextUtils.equals(action, "com.qzapp.action.LOGIN")) {
			isLoginAction = true;
		} else {
			isLoginAction = false;
		}

		return binder;
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
		String dataString = intent.getDataString();
		if (dataString != null) {
			boundDataUris.add(dataString);
		}
		String action = intent.getAction();
		if (!TextUtils.isEmpty(action) && TextUtils.equals(action, "com.qzapp.action.LOGIN")) {
			isLoginAction = true;
		} else {
			isLoginAction = false;
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		String dataString = intent.getDataString();
		if (dataString != null) {
			boundDataUris.remove(dataString);
		}
		// Returning true makes Android call onRebind instead of onBind for later clients, which is
		// why onRebind repeats the bookkeeping done in onBind.
		return true;
	}

	/**
	 * Picks broadcasts by the current page. On "chatPage" it sends one "message.coming" per
	 * non-official message, so a list of 3 with one "official" entry gives 2 broadcasts. On
	 * "chatOfficialPage" it sends one per official message. On any other page it ignores the list
	 * and sends three refresh broadcasts.
	 */
	void refreshChatBroadcasts(List<ChatMessage> list) {

		System.out.println("refresh 99999999999999999999");
		// Requires the application to report a non-null current page, since equals is called on
		// it.
		String token = ((QZAPPApplication) getApplication()).getCurrentPage();
		if (token.equals("chatPage")) {
			for (int i = 0; i < list.size(); i++) {
				ChatMessage message = list.get(i);
				if (!"official".equals(message.getFriendJid())) {
					Intent newIntent = new Intent();
					newIntent.putExtra("friend_jid", message.getFriendJid());
					newIntent.putExtra("new_msg_entity", message);
					newIntent.setAction("com.qz.android.chat.message.coming");
					// setPackage limits delivery to receivers inside this app.
					newIntent.setPackage(getPackageName());
					sendBroadcast(newIntent);
				}
			}
		}
		// official
		else if (token.equals("chatOfficialPage")) {
			for (int i = 0; i < list.size(); i++) {
				ChatMessage message = list.get(i);
				if (message.getFriendJid().equals("official")) {
					Intent newIntent = new Intent();
					newIntent.putExtra("friend_jid", message.getFriendJid());
					newIntent.putExtra("new_msg_entity", message);
					newIntent.setAction("com.qz.android.chat.official.message.coming");
					newIntent.setPackage(getPackageName());
					sendBroadcast(newIntent);
				}
			}
		}
		// others
		else {

			Intent unreadIntent = new Intent();
			unreadIntent.setAction("com.qz.android.chat.official.refresh");
			unreadIntent.setPackage(getPackageName());
			sendBroadcast(unreadIntent);

			Intent resIntent = new Intent();
			resIntent.setAction("com.qz.android.chat.message.unreadstatus");
			resIntent.setPackage(getPackageName());
			sendBroadcast(resIntent);

			Intent newMsgIntent = new Intent();
			// The total unread count is read from the store at the moment of broadcasting.
			newMsgIntent.putExtra("newMsgCount", messageManager.getUnreadCount());
			newMsgIntent.setAction("com.qz.android.chat.message.total_unreadcount");
			newMsgIntent.setPackage(getPackageName());
			sendBroadcast(newMsgIntent);
		}

	}

	/**
	 * Stores the endpoint in the serverUrl field before starting the query thread; when the device
	 * is offline the URL is still set but no thread starts.
	 */
	public void queryBranchGroups(final List<ChatSession> friendJids) {
		serverUrl = apiServerUrl + "store/queryBranhGroupByStoreAcc";
		if(NetworkUtil.isNetworkConnected(this)) {
			(new Thread(new QueryBranchGroupsThread(QZAPPService.this, friendJids))).start();
		}
	}

	final void startBackgroundSync() {
		(new Thread(new BackgroundSyncTask(QZAPPService.this))).start();
	}

	/**
	 * DrugGuideThread runs only with a non-empty "passportId" and a network connection, while
	 * DrugGuideSyncThread starts on every call.
	 */
	final void loadDrugGuides() {
		String guideUrl = apiServerUrl + "healthinfo/getDrugGuideList";
		String xxxx = getSharedPreferences("QzAppInfo", MODE_PRIVATE).getString("passportId", "");
		if (xxxx != null) {
			if (!xxxx.equals("")) {
				 if(NetworkUtil.isNetworkConnected(this)) {
				(new Thread(new DrugGuideThread(QZAPPService.this, guideUrl, xxxx))).start();
			}
			}
		 
		}
		(new Thread(new DrugGuideSyncThread(QZAPPService.this))).start();
	}

	/**
	 * Starts the request with no network check, even when "passportId" is empty.
	 */
	public void loadAlternativeList() {
		String alternativeUrl = apiServerUrl + "alternative/im/select";
		String xxxx = getSharedPreferences("QzAppInfo", MODE_PRIVATE).getString("passportId", "");
		(new Thread(new AlternativeListThread(QZAPPService.this, alternativeUrl, xxxx))).start();
	}

	@Override
	public void onCreate() {

		super.onCreate();
		// Registers the login-success receiver before the timers start, so a broadcast sent during
		// startup is not missed.
		registerReceiver(loginSuccessReceiver, new IntentFilter("com.qz.android.login_success"));
		this.heartbeatTimer = new Timer();
		// startTask first runs after 200 ms and then every 3 s; reconnectTask runs after 5 s and
		// then every 60 s; onDestroy cancels both timers.
		heartbeatTimer.schedule(startTask, 200, 3 * 1000);
		this.reconnectTimer = new Timer();
		reconnectTimer.schedule(reconnectTask, 5 * 1000, 60 * 1000);
		System.out.println("qzapp service.....................");
		QZAPPBroadcastReceiver.listeners.add(this);
		activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

		appPackageName = getPackageName();

		// FLAG_UPDATE_CURRENT keeps a single PendingIntent for RECONNECT_ACTION, so the
		// AlarmManager.cancel calls in onConnectionFailed and onDestroy match any alarm set with
		// it.
		reconnectPendingIntent = PendingIntent.getBroadcast(this, 0,
				reconnectAlarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		registerReceiver(reconnectReceiver, new IntentFilter(RECONNECT_ACTION));
		// Both stores are scoped to the account id read at creation; onNotificationReceived and
		// onMessageAck recreate messageManager with the id current at that time.
		String passportId2 = getSharedPreferences("QzAppInfo", MODE_PRIVATE).getString("passportId2", "");
		messageManager = new ChatMessageDao(this, passportId2);
		messageStore = new AttentionDao(this, passportId2);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		System.out.println("---------------------------------------09090909----------------");

		// START_STICKY restarts can deliver a null intent, hence the null checks; only the XMPP
		// login action triggers a login here.
		if (intent != null && intent.getAction() != null && "com.qw.android.ACTION_REQUEST_XMPP_LOGIN".equals(intent.getAction())) {
			System.out.println("----------------------------333333333-------------");
			String xxx = getSharedPreferences("QzAppInfo", MODE_PRIVATE).getString("passportId2", "");
			// The password value is HttpClient.encode applied to the same stored passportId2.
			String password = HttpClient.encode(getSharedPreferences("QzAppInfo", MODE_PRIVATE).getString("passportId2", ""));
			if (!"".equals(xxx) && xxx != null && !"".equals(password) && password != null) {
				System.out.println("-----------------------------------------56565656--------");
				// Skips the login when already connected, and login itself skips when a connect
				// thread exists.
				if (!isConnected()) {
					login(xxx, password, UUID.randomUUID().toString());
				}
			}
		}
		// Removing before posting keeps a single pending retryRunnable, which runs 1 s after the
		// most recent start command.
		handler.removeCallbacks(retryRunnable);
		handler.postDelayed(retryRunnable, 1 * 1000);
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (reconnectTimer != null) {

			reconnectTimer.cancel();
		}
		if (heartbeatTimer != null) {
			heartbeatTimer.cancel();
		}
		(new Thread(new ShutdownTask(QZAPPService.this))).start();
		QZAPPBroadcastReceiver.listeners.remove(this);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmManager.cancel(reconnectPendingIntent);
		// Unregisters the two receivers from onCreate; unregistering a receiver that is not
		// registered throws IllegalArgumentException, so each must be removed exactly once.
		unregisterReceiver(reconnectReceiver);
		unregisterReceiver(loginSuccessReceiver);
	}

	/**
	 * A network type of 0 is treated as offline and reported as NETWORK_ERROR. Otherwise
	 * resetConnection first tears down any old connection and reports LOGOUT_REASON, then a new
	 * connect thread starts with the given resource. It is synchronized with loginWithHandler, so
	 * two callers cannot both see connectThread as null.
	 */
	public synchronized void login(String username, String password, String resource) {
		if (NetworkUtil.getNetworkType(this) == 0) {
			onConnectionFailed(NETWORK_ERROR);
		} else if (connectThread == null) {
			resetConnection();
			connectThread = new SpanClickListener(QZAPPService.this, username, password, resource);
			connectThread.start();
		}
	}

	/**
	 * Same flow as login, but the thread also receives loginHandler so it can report the outcome
	 * to it.
	 */
	public synchronized void loginWithHandler(String username, String password, String resource, Handler loginHandler) {
		if (NetworkUtil.getNetworkType(this) == 0) {
			onConnectionFailed(NETWORK_ERROR);
		} else if (connectThread == null) {
			resetConnection();
			connectThread = new CityLoadThread(QZAPPService.this, username, password, resource, loginHandler);
			connectThread.start();
		}
	}

	/**
	 * Unlike the synchronized variants, this one neither resets the old connection nor takes the
	 * lock, and it does not use host.
	 */
	public void loginAsync(String username, String password, String resource, String host) {
		if (NetworkUtil.getNetworkType(this) == 0) {
			onConnectionFailed(NETWORK_ERROR);
		} else if (connectThread == null) {
			connectThread = new CitySideBarListener(QZAPPService.this, username, password, resource);
			connectThread.start();
		}
	}

	/**
	 * Tears down the connection and then stops the service, which leads to onDestroy.
	 */
	public void logout() {
		resetConnection();
		stopSelf();
	}

	/**
	 * Interrupts the connect thread and waits at most 50 ms for it to finish, then clears the
	 * field whether or not it stopped. It then disconnects and drops xmppConnection and reports
	 * LOGOUT_REASON, which sets STATE_DISCONNECTED and cancels the reconnect alarm.
	 */
	private void resetConnection() {
		System.out.println("logout.......");
		if (connectThread != null) {
			synchronized (connectThread) {
				try {
					connectThread.interrupt();
					connectThread.join(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					// Clearing in finally lets the next login start even if the join was
					// interrupted.
					connectThread = null;
				}
			}
		}
		if (xmppConnection != null) {
			xmppConnection.disconnect();
			xmppConnection = null;
		}
		onConnectionFailed(LOGOUT_REASON);
		System.out.println("-------------------end-----------------");
	}

	/**
	 * Calls release but keeps the reference, so isConnected still asks this connection.
	 */
	public void releaseConnection() {
		if (xmppConnection != null) {
			xmppConnection.release();
		}
	}

	public boolean isConnected() {
		return (xmppConnection != null) ? xmppConnection.isConnected() : false;
	}

	public void postToUi(String message) {

		// handler was created on the service's main thread, so the posted runnable runs there.
		handler.post(new CityItemClickListener(this, message));
	}

	/**
	 * Example: with reason NETWORK_ERROR, a listener set and isLoginAction true, the listener
	 * receives (-1, "network error") and the method returns. With no listener, an offline device
	 * has its reconnect alarm cancelled.
	 */
	final void onConnectionFailed(String reason) {
		Logger.info("QZAPPService", "connectionFailed: " + reason);
		this.connectState = STATE_DISCONNECTED;
		if (TextUtils.equals(reason, LOGOUT_REASON)) {
			AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			alarmManager.cancel(reconnectPendingIntent);
		} else {
			if (listener != null) {
				// A failure whose reason ends with "Replaced by new connection" is not sent to the
				// listener, but the isLoginAction check below still applies.
				if (!reason.endsWith("Replaced by new connection")) {
					listener.onServiceMessage(connectState, reason);
				}
				if (isLoginAction) {
					return;
				}
			}
			if (NetworkUtil.getNetworkType(this) == 0) {
				AlarmManager alarmManager2 = (AlarmManager) getSystemService(ALARM_SERVICE);
				alarmManager2.cancel(reconnectPendingIntent);
			} else {

				String accountId = getSharedPreferences("QzAppInfo", MODE_PRIVATE).getString("passportId2", "");
				String passwordId2 = HttpClient.encode(getSharedPreferences("QzAppInfo", MODE_PRIVATE).getString("passportId2", ""));
				if (!"".equals(accountId) && accountId != null) {
					if (TextUtils.isEmpty(passwordId2)) {
					}
				}
			}
		}
	}

	/**
	 * Posts the connected runnable to the main-thread handler; postFailure does the same for its
	 * runnable.
	 */
	final void postConnected() {
		handler.post(new FaceItem(QZAPPService.this));
	}

	/**
	 * Resets the retry budget on every successful connection.
	 */
	final void onConnected() {
		connectState = STATE_CONNECTED;
		retryCount = MAX_RETRY_COUNT;
		if (listener != null) {
			listener.onServiceMessage(connectState, "");
		}
	}

	/**
	 * Runs when a RECONNECT_ACTION broadcast arrives. It logs in with a fresh random resource, but
	 * only while disconnected and when a non-empty account id is stored.
	 */
	private class ReconnectReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (connectState == STATE_DISCONNECTED) {
				String xxx = getSharedPreferences("QzAppInfo", MODE_PRIVATE).getString("passportId2", "");
				String password = HttpClient.encode(getSharedPreferences("QzAppInfo", MODE_PRIVATE).getString("passportId2", ""));

				if (!"".equals(xxx) && xxx != null && !"".equals(password) && password != null) {
					login(xxx, password, UUID.randomUUID().toString());
				}

			}
		}
	}

	final void postFailure() {
		handler.post(new ChatMessageAdapter(QZAPPService.this));
	}

	/**
	 * Reports the dropped link as STATE_CONNECTING (1) with an empty message.
	 */
	final void onDisconnected() {
		connectState = STATE_CONNECTING;
		if (listener != null) {
			listener.onServiceMessage(connectState, "");
		}
	}

	/**
	 * A connection object that no longer reports itself as connected is treated as a silent drop;
	 * with no connection object nothing happens.
	 */
	public void checkConnection() {
		if (xmppConnection != null) {
			if (xmppConnection != null) {
				if (!xmppConnection.isConnected()) {
					onConnectionFailed(DISCONNECTED_WITHOUT_WARNING);
				}
			}
		}
	}

	/**
	 * When "foregroundService" is true (the default), the stored "account" is set to an empty
	 * string.
	 */
	public void showLoginDialog(String loginInfo) {
		if (PreferenceUtil.getBoolean(this, "foregroundService", true)) {
			PreferenceUtil.putString(this, "account", "");
		}
	}

	/**
	 * Compares this package with the package of the top activity in the most recent running task.
	 */
	public boolean isAppInForeground() {
		List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
		return (list.size() > 0)
				&& TextUtils.equals(getPackageName(), list.get(0).topActivity.getPackageName());
	}

	/**
	 * Offline, it reports NETWORK_ERROR; online, it logs in with the stored account when one
	 * exists.
	 */
	@Override
	public void initServices() {
		if (NetworkUtil.getNetworkType(this) == 0) {
			onConnectionFailed(NETWORK_ERROR);
		} else {
			String xxx = getSharedPreferences("QzAppInfo", MODE_PRIVATE).getString("passportId2", "");
			String password = HttpClient.encode(getSharedPreferences("QzAppInfo", MODE_PRIVATE).getString("passportId2", ""));
			if (!"".equals(xxx) && xxx != null && !"".equals(password) && password != null) {

				login(xxx, password, UUID.randomUUID().toString());
			}
		}
	}

	/**
	 * Requires an existing xmppConnection, as do getAvatarBytes and sendChatMessage's delegate
	 * calls here.
	 */
	public VCard getVCard(String jid, String realJid, String realSubJid) {
		return xmppConnection.loadVCard(jid, realJid, realSubJid);
	}

	public byte[] getAvatarBytes(String from) {
		return xmppConnection.getAvatar(from);
	}

	/**
	 * Reloads "app_im_server_url" from ant.properties on every call and caches it in imServerUrl;
	 * an account "abc" with server "host" gives "abc@host".
	 */
	public String getCurrentJid() {
		String xxx = getSharedPreferences("QzAppInfo", MODE_PRIVATE).getString("passportId2", "");
		List<String> values = new ArrayList<String>();
		values.add("app_im_server_url");
		Map<?, ?> properties = PropertiesLoader.load("ant.properties",
				values);
		imServerUrl = (String) properties.get("app_im_server_url");
		return xxx + "@" + imServerUrl;
	}

	/**
	 * Only to, body, messageId and type are passed on; from, time, token and extra are not used,
	 * and nothing is sent when there is no connection.
	 */
	public void sendChatMessage(String to, String from, String body, String type,
			String time, String token, String messageId, String extra) {
		if (xmppConnection != null) {
			xmppConnection.sendMessage(to, body, messageId, type, null, null, null, null);
		}
	}

	/**
	 * An error packet only has its status updated. Type "4" starts KickNoticeThread with the
	 * content. Any other packet with a non-empty sender records its id, may alert the user, makes
	 * sure the sender is followed, builds a ChatMessage, and saves and broadcasts it depending on
	 * the current page.
	 */
	public void onNotificationReceived(NotificationIQ notificationIQ) {
		String xxx = getSharedPreferences("QzAppInfo", MODE_PRIVATE).getString("passportId2", "");
		// Rebuilds the store for the account stored now, so messages land with the logged-in user.
		messageManager = new ChatMessageDao(this, xxx);
		System.out.println("notificationIQ.getFromUser() is " + notificationIQ.getFromUser());
		System.out.println("timstamp is " + notificationIQ.getTimestamp());
		if (notificationIQ.getError() == null) {
			if (notificationIQ.getType().equals("4")) {
				String deviceInfo = notificationIQ.getContent();
				(new Thread(new KickNoticeThread(QZAPPService.this, deviceInfo))).start();
			} else if (notificationIQ.getFromUser() != null
					&& !notificationIQ.getFromUser().equals("")) {
				pendingMsgIds.add(notificationIQ.getPacketId());

				// When "isExist" is true, sound and vibration also need "newMessage_exit". Both
				// always require isAutoLoginEnabled, and vibrating clears that flag. With every
				// switch on and the flag set, one message plays the sound and vibrates, and the
				// next is silent until the flag is set again.
				SharedPreferences preferences = getSharedPreferences("QzAppSet",
						MODE_PRIVATE);
				QZAPPApplication qKsdApplication = (QZAPPApplication) getApplication();
				if (preferences.getBoolean("isExist", true)) {
					if (preferences.getBoolean("newMessage_exit", true)) {
						if (preferences.getBoolean("newMessage_sound", true)) {
							if (qKsdApplication.isAutoLoginEnabled()) {
								ImagePathUtil.playSound(this);
							}
						}
						if (preferences.getBoolean("newMessage_vibration", true)) {
							if (qKsdApplication.isAutoLoginEnabled()) {
								ImagePathUtil.vibrate(this);
								qKsdApplication.setAutoLoginEnabled(false);
							}
						}
					}
				} else {
					if (preferences.getBoolean("newMessage_sound", true)) {
						if (qKsdApplication.isAutoLoginEnabled()) {
							ImagePathUtil.playSound(this);
						}
					}
					if (preferences.getBoolean("newMessage_vibration", true)) {
						if (qKsdApplication.isAutoLoginEnabled()) {
							ImagePathUtil.vibrate(this);
							qKsdApplication.setAutoLoginEnabled(false);
						}
					}
				}

				List<Pharmacy> list = new ArrayList<Pharmacy>();
				Pharmacy storeinfo2 = new Pharmacy();
				storeinfo2.setJid(notificationIQ.getFromUser());
				list.add(storeinfo2);

				// The first message from an unfollowed sender saves a Pharmacy carrying only its
				// jid, then fetches branch groups for that one session in the background.
				if (!messageStore.isAttended(notificationIQ.getFromUser())) {
					messageStore.saveAttention(list);

					List<ChatSession> chatList = new ArrayList<ChatSession>();
					ChatSession chatSession = new ChatSession();
					chatSession.setFriendJid(notificationIQ.getFromUser());
					chatList.add(chatSession);
					this.syncBranchGroups(chatList);

				}
				System.out.println("333333333333 is " + notificationIQ.getNickName());
				messageManager.updateStatus(notificationIQ.getPacketId(), "0");
				String page = ((QZAPPApplication) getApplication()).getCurrentPage();
				ChatMessage chatMessage = new ChatMessage();
				chatMessage.setUnread(true);
				chatMessage.setTimestamp(notificationIQ.getTimestamp());
				chatMessage.setFriendJid(notificationIQ.getFromUser());
				chatMessage.setOwnerJid(xxx);
				chatMessage.setMessage(notificationIQ.getContent());
				chatMessage.setType(notificationIQ.getType());
				chatMessage.setContentText(notificationIQ.getContent());
				chatMessage.setAvatar(notificationIQ.getAvatar());
				chatMessage.setSenderName(notificationIQ.getNickName());
				chatMessage.setPacketId(notificationIQ.getPacketId());

				// Example for type "10": extra "30.5,114.3" gives latitude "30.5" and longitude
				// "114.3"; "30.5," splits to one element, so reading ll[1] throws and the catch
				// leaves the longitude unset.
				if (notificationIQ.getType().equals("3")) {
					chatMessage.setLocation("1");
				} else if (notificationIQ.getType().equals("10")) {
					chatMessage.setBody(chatMessage.getBody());
					String loc = notificationIQ.getExtraInfo();
					if (loc != null) {
						if (loc.contains(",")) {
							String[] ll = loc.split(",");
							try {
								chatMessage.setLatitude(ll[0]);
								chatMessage.setLongitude(ll[1]);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

				} else if (notificationIQ.getType().equals("5")) {
					chatMessage.setExtra(notificationIQ.getExtraInfo());
				}
				// On these two pages the notification is saved. Only when the save succeeds does
				// it broadcast the sender's unread status, the total unread count and the new
				// message, and then build a notification subject to "isExist" and
				// "newMessage_exit". Pages other than these and "chatPage" save nothing here.
				if (page.equals("smartDrugPage") || page.equals("otherPage")) {

					boolean flag = messageManager.saveNotification(notificationIQ, xxx, "0",
							"0", UUID.randomUUID().toString());
					if (flag) {
						Intent resIntent = new Intent();
						resIntent.putExtra("friendJid", notificationIQ.getFromUser());
						resIntent.setAction("com.qz.android.chat.message.unreadstatus");
						resIntent.setPackage(getPackageName());
						sendBroadcast(resIntent);
						Intent newMsgIntent = new Intent();
						newMsgIntent.putExtra("newMsgCount", messageManager.getUnreadCount());
						newMsgIntent.setAction("com.qz.android.chat.message.total_unreadcount");
						newMsgIntent.setPackage(getPackageName());
						sendBroadcast(newMsgIntent);

						LinkedList<ChatSession> samsung = messageStore.getAttentionList();

						Intent newIntent = new Intent();
						newIntent.putExtra("friend_jid", notificationIQ.getFromUser());
						newIntent.putExtra("new_msg_entity", chatMessage);
						newIntent.setAction("com.qz.android.chat.message.coming");
						newIntent.setPackage(getPackageName());
						sendBroadcast(newIntent);
						if (preferences.getBoolean("isExist", true)) {
							if (preferences.getBoolean("newMessage_exit", true)) {
								buildNotification(notificationIQ.getFromUser(), samsung);
							}
						} else {
							buildNotification(notificationIQ.getFromUser(), samsung);
						}
					}
				}

				if (page.equals("chatPage")) {
					// The fourth saveNotification argument is "1" only when the open chat belongs
					// to this sender and the app is not in the background; for example, a message
					// from another sender gives "0".
					String unreadToken = "1";
					if (!((QZAPPApplication) getApplication()).getToken().equals(
							notificationIQ.getFromUser())) {
						unreadToken = "0";
					}
					if (ImagePathUtil.isAppInBackground(this)) {
						unreadToken = "0";
					}
					boolean flag = messageManager.saveNotification(notificationIQ, xxx, "0",
							unreadToken, UUID.randomUUID().toString());
					if (flag) {
						Intent newIntent = new Intent();
						newIntent.putExtra("friend_jid", notificationIQ.getFromUser());
						newIntent.putExtra("new_msg_entity", chatMessage);
						newIntent.setAction("com.qz.android.chat.message.coming");
						newIntent.setPackage(getPackageName());
						sendBroadcast(newIntent);
						LinkedList<ChatSession> samsung = messageStore.getAttentionList();
						System.out.println("is not runn back");
						// Notifies when the app is in the background, or when the open chat is
						// with a different sender.
						if (ImagePathUtil.isAppInBackground(this)) {
							System.out.println("is runn back");
							buildNotification(notificationIQ.getFromUser(), samsung);
						} else {
							if (!((QZAPPApplication) getApplication()).getToken().equals(
									notificationIQ.getFromUser())) {
								buildNotification(notificationIQ.getFromUser(), samsung);
							}
						}
					}
				}
			}
		} else {
			String packetId = notificationIQ.getPacketId();
			messageManager.updateStatus(packetId, "0");
		}
	}

	public void syncBranchGroups(final List<ChatSession> chatList) {
		String brachGroupUrl = apiServerUrl + "store/queryBranhGroupByStoreAcc";
		Thread thread = new Thread(new SyncBranchGroupsThread(this, brachGroupUrl, chatList));
		thread.start();
	}

	/**
	 * Acts only on acknowledgements for packet ids already in the store. A success marks the
	 * message sent and, on "chatPage", sends a bare "message.coming". An error updates the status
	 * and sets isError. On "chatPage" a resend broadcast always follows, so a successful ack there
	 * produces two broadcasts and an error produces one with error=true.
	 */
	public void onMessageAck(Packet packet) {
		String xxx = getSharedPreferences("QzAppInfo", MODE_PRIVATE).getString("passportId2", "");
		messageManager = new ChatMessageDao(this, xxx);
		System.out.println("notificationIQ.getFromUser() is " + packet.getFrom());
		boolean isError = false;
		String packetId = packet.getPacketID();
		String jid = packet.getTo();
		System.out.println("msgId is " + packetId);
		if (messageManager.exists(packetId)) {
			System.out.println("packet.getError() is " + packet.getError());
			if (packet.getError() == null) {
				messageManager.markSent(jid, packet.getPacketID(), "0");
				String page = ((QZAPPApplication) getApplication()).getCurrentPage();
				if (page.equals("chatPage")) {
					Intent intent = new Intent();
					intent.setAction("com.qz.android.chat.message.coming");
					intent.setPackage(getPackageName());
					sendBroadcast(intent);
				}
			} else {
				messageManager.updateStatus(packetId, "0");
				isError = true;
			}
			// resend ui effect
			String page = ((QZAPPApplication) getApplication()).getCurrentPage();
			if (page.equals("chatPage")) {
				Intent intent = new Intent();
				intent.putExtra("msg_id", packetId);
				intent.putExtra("error", isError);
				intent.setAction("com.qz.android.chat.message.resend");
				intent.setPackage(getPackageName());
				sendBroadcast(intent);
			}
		}
	}

	/** Logs in with the stored account unless connected or already logging in. */
	public void connect() {
		if (!isConnected() && connectThread == null) {
			initServices();
		}
	}

	/** Logs in and tells loginHandler the outcome (1 with resource, or 0). */
	public void login(String username, String password, String resource, Handler loginHandler) {
		loginWithHandler(username, password, resource, loginHandler);
	}

	public String getJid() {
		return getCurrentJid();
	}

	public boolean isServiceConnected() {
		return isConnected();
	}

	public void sendMessage(String to, String from, String body, String type, String time, String token,
			String messageId, String extra) {
		sendChatMessage(to, from, body, type, time, token, messageId, extra);
	}

	/** A message from jid: a notification with its sender and text. */
	public void buildNotification(String jid, String senderName, String message) {
		showNotification(jid, senderName, message, true);
	}

	/** New messages from jid: the unread summary of the followed pharmacies' sessions. */
	public void buildNotification(String jid, List<ChatSession> sessions) {
		notifyNewMessages(jid, sessions);
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
	 * context rather than from an activity.
	 */
	public void showDialogActivity(String loginInfo) {
		Intent intent = new Intent(getBaseContext(), QZDialogActivity.class);
		intent.putExtra("login_info", loginInfo);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getApplication().startActivity(intent);

	}

}
