/*
 * Restores the gesture checkbox from preferences, shows the size of the image folder on external
 * storage, and routes taps: back closes, the notification row opens NotificationSetActivity, and
 * the cache row empties several cache locations. createProgressDialog separately checks the saved
 * gesture entries against mobile and opens CreateGesturePasswordActivity when no entry matches.
 */
package com.qw.android.activity.more;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qw.android.R;
import com.qw.android.activity.gesture.CreateGesturePasswordActivity;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.util.AppState;
import com.qw.android.util.CacheUtils;
import com.qw.android.util.FileUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 
 * Type: SettingsActivity<br> 
 * Desc: 设置界面<br>
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {
	private Button backButton;
	private RelativeLayout clearCacheLayout,notificationLayout;
	private TextView cacheSizeText;
	private CheckBox gestureCheckBox;
	private File imageCacheDir;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_my_account_setings);
		
		backButton = (Button) findViewById(R.id.back);
		clearCacheLayout = (RelativeLayout) findViewById(R.id.clear_cache);
		notificationLayout = (RelativeLayout) findViewById(R.id.notificationRl);
		gestureCheckBox = (CheckBox) findViewById(R.id.gesture_checkBox);
		gestureCheckBox.setOnCheckedChangeListener(new MessageHandler(this));
		// Reads "gesture_value" from the "gestureSetting" file, default false. setChecked runs
		// only for true, and because the listener is attached just above, restoring a true state
		// is reported to MessageHandler.
		SharedPreferences gesturePreferences = getSharedPreferences("gestureSetting", MODE_PRIVATE);
		boolean state = gesturePreferences.getBoolean("gesture_value", false);
		if (state) {
			gestureCheckBox.setChecked(state);
		}
		
		backButton.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		notificationLayout.setOnClickListener(this);
		
		imageCacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/qzapp/images/");
		cacheSizeText = (TextView) findViewById(R.id.CacheSize_tv);
		// Bytes are divided by 1000.0, e.g. 2500 bytes show as "2.5KB"; a missing folder shows
		// "0.0KB".
		cacheSizeText.setText(folderSize(imageCacheDir) / 1000.0 + "KB");
	}
	
	/**
	 * Sums file lengths, recursing into subfolders. listFiles returns null for a missing path or a
	 * plain file, which counts as 0.
	 */
	private long folderSize(File dir) {
		long size = 0;
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				size += f.isDirectory() ? folderSize(f) : f.length();
			}
		}
		return size;
	}
	
	/**
	 * Reads the "gestures" key of the "gesture" file and compares the first 11 characters of an
	 * entry with mobile. Empty or absent data, or no matching entry, opens
	 * CreateGesturePasswordActivity with requestType 25; a match opens nothing.
	 */
	final void createProgressDialog() {
		SharedPreferences preferences = getSharedPreferences("gesture",
				MODE_PRIVATE);

		String gestureContents = preferences.getString("gestures", "");

		if (gestureContents != null && !gestureContents.equals("")) {
			// With a comma, each non-empty entry is checked in turn, and gestureState becomes
			// false as soon as one prefix equals mobile.
			if (gestureContents.contains(",")) {
				// 多条，遍历手机号、与当前手机号
				String[] gestures = gestureContents.split(",");
				boolean gestureState = true; // 用户手势密码的状态
				for (int i = 0; i < gestures.length; i++) {
					try {
						if (gestures[i] != null && gestures[i].length() != 0) {
							String phoneNumber = gestures[i].substring(0, 11);
							if (mobile
									.equals(phoneNumber)) {
								// 有手势密码
								AppState.requestType = 25;
								gestureState = false;
							}
						}
					} catch (StringIndexOutOfBoundsException e) {
						gestureState = true;
					}
				}
				if(gestureState == true){
					// 无手势密码，请去创建
					AppState.requestType = 25;
					launchActivity(this, CreateGesturePasswordActivity.class,
							false, "in");
				}
			} else {
				// A single entry is compared directly, and the creation screen opens only when its
				// 11-character prefix differs from mobile.
				if (!gestureContents.substring(0, 11).equals(
						mobile)) {
					// 只有一条，且不存在当前手机号
					Log.i("", "手势密码只有一条，且不存在当前手机号");
					AppState.requestType = 25;
					launchActivity(this, CreateGesturePasswordActivity.class,
							false, "in");
				}
			}
		} else {
			// 无手势密码，请去创建
			AppState.requestType = 25;
			launchActivity(this, CreateGesturePasswordActivity.class, false, "in");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			finish();
			applyTransition("out");
			break;
		case R.id.notificationRl:
			launchActivity(this, NotificationSetActivity.class, false, "in");
			break;
		case R.id.clear_cache:
			// Internal cache and files directories are emptied unconditionally; the external cache
			// is cleaned only while storage is mounted.
			FileUtils.cleanDirectory(getCacheDir());
			FileUtils.cleanDirectory(getFilesDir());
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                FileUtils.cleanExternalDirectory(getExternalCacheDir()); 
			
			boolean state = CacheUtils.deleteFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/qzapp/images/");
			// The toast depends only on deleteFolder's result; the directory cleaning above does
			// not change which message appears.
			if (state) {
				cacheSizeText.setText(imageCacheDir.length() / 1000.0 + "KB");
				showToast("清理本地缓存成功！", Toast.LENGTH_SHORT);
			} else {
				showToast("没有缓存了！", Toast.LENGTH_SHORT);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the back key is consumed here; other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			applyTransition("out");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
