// Stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves:
// the screen the Weibo client returns to after a share. There is no Weibo client here, so it
// just closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
