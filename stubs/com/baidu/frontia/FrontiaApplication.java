// Stand-in for Baidu Frontia (com.baidu.frontia.FrontiaApplication), the Baidu cloud/push SDK's
// Application base class, which no registry serves. a(Context) is the SDK's shrunk name of its
// initialisation; no Baidu service runs here, so it only keeps the context it was initialised with.
package com.baidu.frontia;

import android.app.Application;
import android.content.Context;

public class FrontiaApplication extends Application {
	private static Context initialised;

	public static void a(Context context) {
		initialised = context.getApplicationContext();
	}
}
