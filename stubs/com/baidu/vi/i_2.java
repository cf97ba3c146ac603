package com.baidu.vi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's holder of the application context (obfuscated name as the SDK's own
 * AudioFilePlayer calls it): it answers the context of the running application.
 */
public class i_2 {
	public static Context a() {
		try {
			return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("no application", e);
		}
	}
}
