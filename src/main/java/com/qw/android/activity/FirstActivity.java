/*
 * Splash screen that chooses between the guide and a timed start. When the installed versionCode
 * exceeds the one saved under saveVersionCode (0 if none), it opens GuideActivity for result with
 * request code 1, and that result then starts MainActivity. Otherwise it sends message 111 to its
 * handler after one second.
 */
package com.qw.android.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.qw.android.R;

public class FirstActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before setContentView below, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_firstsight);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		try {
			int currentVersionCode = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionCode;
			int prefVersionCode = infoPrefs.getInt(
					"saveVersionCode", 0);

			if (currentVersionCode > prefVersionCode) {//如果是新版本先显示引导页
				startActivityForResult(new Intent(this, GuideActivity.class),
						1);
			}else{
				handler2.sendEmptyMessageDelayed(111, 1000);// 如果不是新版本1秒后开机跳转
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	Intent intent;

	Handler handler2 = new FirstHandler(this);

	@Override
	protected void onDestroy() {
		// Clears the pending delayed message so it can't fire after the activity is destroyed.
		handler2.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1:
			// 这里才是真正的启动主页面
			FirstActivity.this.startActivityWithAnim(this, MainActivity.class, true, "in");
			break;
		default:
			break;
		}
	}

}
