package support;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;

/**
 * Stand-in for the Baidu push SDK's manager: it records that push work was started with an API key
 * and which notification builder a builder id uses; no push service is behind it.
 */
public class PushNotifier {
	private static final Map<Integer, NotificationBuilder> builders = new HashMap<Integer, NotificationBuilder>();
	private static String apiKey;
	private static int loginType;

	public static void startWork(Context context, int type, String key) {
		loginType = type;
		apiKey = key;
	}

	public static boolean isStarted() {
		return apiKey != null;
	}

	public static void setNotificationBuilder(Context context, int builderId, NotificationBuilder builder) {
		builders.put(builderId, builder);
	}

	public static NotificationBuilder getNotificationBuilder(int builderId) {
		return builders.get(builderId);
	}
}
