// Stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves:
// the answer to a third-party sign-in, profile or sign-out request. action: 0 authorise,
// 1 delete the authorisation, 2 get the platform's user info.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
	void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

	void onError(SHARE_MEDIA platform, int action, Throwable t);

	void onCancel(SHARE_MEDIA platform, int action);
}
