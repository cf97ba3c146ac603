// Stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves:
// records the app keys set for each platform (nothing is sent anywhere).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
	private static final Map<SHARE_MEDIA, String[]> keys = new HashMap<SHARE_MEDIA, String[]>();

	public static synchronized void setWeixin(String appId, String appSecret) {
		keys.put(SHARE_MEDIA.WEIXIN, new String[]{appId, appSecret});
		keys.put(SHARE_MEDIA.WEIXIN_CIRCLE, new String[]{appId, appSecret});
	}

	public static synchronized void setSinaWeibo(String appKey, String appSecret) {
		keys.put(SHARE_MEDIA.SINA, new String[]{appKey, appSecret});
	}

	public static synchronized void setQQZone(String appId, String appKey) {
		keys.put(SHARE_MEDIA.QQ, new String[]{appId, appKey});
		keys.put(SHARE_MEDIA.QZONE, new String[]{appId, appKey});
	}

	/** The id and secret recorded for a platform, or null. */
	public static synchronized String[] getKeys(SHARE_MEDIA platform) {
		return keys.get(platform);
	}
}
