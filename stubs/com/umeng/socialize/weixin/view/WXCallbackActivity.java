// Stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves:
// the screen the WeChat client returns to after a share or sign-in. There is no WeChat client
// here, so it just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
