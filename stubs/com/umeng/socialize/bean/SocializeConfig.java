// Stand-in for the older Umeng social SDK's configuration (com.umeng.socialize.bean), which no
// registry serves: the SSO handlers registered per request code. No platform client registers one
// here, so getSsoHandler answers null unless setSsoHandler was called for that code.
package com.umeng.socialize.bean;

import android.util.SparseArray;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
	private final SparseArray<UMSsoHandler> handlers = new SparseArray<UMSsoHandler>();

	public void setSsoHandler(int requestCode, UMSsoHandler handler) {
		handlers.put(requestCode, handler);
	}

	public UMSsoHandler getSsoHandler(int requestCode) {
		return handlers.get(requestCode);
	}
}
