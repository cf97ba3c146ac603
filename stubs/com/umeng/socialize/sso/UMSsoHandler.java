// Stand-in for the Umeng social SDK's single-sign-on handler (com.umeng.socialize.sso), which no
// registry serves. There are no platform clients here, so no sign-in is ever pending: a result
// handed back from a platform screen is recorded (getCallbacks) and nothing else happens.
package com.umeng.socialize.sso;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class UMSsoHandler {
	private final List<Integer> callbacks = new ArrayList<Integer>();

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		callbacks.add(requestCode);
	}

	/** The request codes handed back so far, oldest first. */
	public List<Integer> getCallbacks() {
		return new ArrayList<Integer>(callbacks);
	}
}
