/*
 * Settings screen with rows for notifications, password change, cache clearing and logout.
 * onCreate binds the views; onResume runs after it on every return, rereads the login state from
 * infoPrefs, starts RefreshLoginRunnable on a thread, shows the password row, divider and logout
 * button only when logged in, and records an analytics event. Cache clearing shows a progress
 * dialog and then runs on a background thread. Logout starts LogoutTask, sets AppState.loggedOut,
 * clears login info, cancels notifications and starts background threads.
 */
package com.qw.android.activity.my;

import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.AppState;
import com.qw.android.util.DialogUtil;
import com.qw.android.widget.PopupMenu;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;

import task.LogoutTask;

/**
 * 我-设置
 * 
 * 
 */
public class SetActivity extends BaseActivity implements PopupMenu.MenuItemListener {
	private static final int REQUEST_MODIFY_PASSWORD = 100;
	private static final int REQUEST_INFO_WARN = 3;
	private static final int REQUEST_CLEAR_CACHE = 4;

	private Button turnOffButton;
	private Button backButton;
	private ImageView moreButton;
	private RelativeLayout infoWarnLayout;
	private RelativeLayout modifyPasswordLayout;
	private View dividerLine;
	private RelativeLayout clearCacheLayout;
	TextView cacheSizeText;
	/**
	 * Built during construction from the inherited apiServerUrl.
	 */
	String logoutUrl = apiServerUrl + "mbr/logout";

	@Override
	protected void onResume() {
		super.onResume();
		// 刷新“修改密码”的显示
		isLogin = infoPrefs.getBoolean("isLogin", false);
		passportId = infoPrefs.getString("passportId", "");
		mobile = infoPrefs.getString("mobile", "");
		new Thread(new RefreshLoginRunnable(this)).start();
		// 登录后显示
		if (isLogin) {
			// The password row, divider and logout button are shown or hidden together.
			modifyPasswordLayout.setVisibility(View.VISIBLE);
			dividerLine.setVisibility(View.VISIBLE);
			turnOffButton.setVisibility(View.VISIBLE);
		} else {
			modifyPasswordLayout.setVisibility(View.GONE);
			dividerLine.setVisibility(View.GONE);
			turnOffButton.setVisibility(View.GONE);
		}
		// 友盟
		MobclickAgent.onEvent(this, "wode");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		// onCreate always precedes onResume, so the views onResume touches are assigned first.
		requireLogin();
	}

	private void requireLogin() {
		turnOffButton = (Button) findViewById(R.id.turn_off_btn); // 退出登录
		turnOffButton.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		moreButton = (ImageView) findViewById(R.id.more_btn);
		moreButton.setOnClickListener(this);

		infoWarnLayout = (RelativeLayout) findViewById(R.id.info_warn_rl);
		infoWarnLayout.setOnClickListener(this);

		modifyPasswordLayout = (RelativeLayout) findViewById(R.id.modify_password_rl); // 修改密码
		modifyPasswordLayout.setOnClickListener(this);

		clearCacheLayout = (RelativeLayout) findViewById(R.id.clear_cache_rl);
		clearCacheLayout.setOnClickListener(this);
		cacheSizeText = (TextView) findViewById(R.id.catch_size_tv);
		dividerLine = findViewById(R.id.view_line);

	}

	//------------------------------事件--------------------------------
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			applyTransition("out");
			break;
		case R.id.more_btn:
			LinkedHashMap<String, Integer> map = new LinkedHashMap<String, Integer>();
			// The key is the string resource id turned into text.
			map.put(String.valueOf(R.string.item_viewflow_home), R.drawable.icon_home); // 返回首页
			PopupMenu popupMenu = new PopupMenu(this, map, this);
			popupMenu.show(moreButton);
			break;
		case R.id.info_warn_rl:
			startActivityWithAnim(this, InfoWarnActivity.class, false, "in");
			break;
		case R.id.modify_password_rl:
			// 友盟
			MobclickAgent.onEvent(SetActivity.this, "W-xiugaimima");
			if (checkNetworkConnected()) {
				startActivityWithAnim(this, ModifyPasswordActivity.class, false, "in");
			}
			break;
		case R.id.clear_cache_rl:// 清除缓存
			// Only the exact text "0KB" counts as no cache; any other label, including an empty
			// one, starts clearing.
			if (cacheSizeText.getText().equals("0KB")) {
				showShortToast("没有缓存啦");
			} else {
				bindAppService();
			}
			break;
		case R.id.turn_off_btn:// 退出登录
			// Logout starts only with a network; otherwise nothing happens.
			if (checkNetworkConnected()) {
				showLoadingDialog();
			}
			break;
		default:
			break;
		}
	}

	// ---------------------------清除缓存---------------------------
	private void bindAppService() {
		// The progress dialog is shown before the clearing thread starts.
		DialogUtil.showProgress(this);
		(new Thread(new ClearCacheRunnable(this))).start();
	}

	// -----------------------------退出登录-----------------------------------
	private void showLoadingDialog() {
		// The steps below run right after execute() returns and do not wait for the task's result.
		new LogoutTask(this, null).execute();

		AppState.loggedOut = true;
		clearLoginInfo();
		NotificationManager notifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Removes every notification this app has posted.
		notifyManager.cancelAll();
		(new Thread(new LogoutRunnable(this))).start();
		stopLocationUpdates();

	}

	private void stopLocationUpdates() {
		// The network is checked again here, after logout has started.
		if (checkNetworkConnected()) {
			(new Thread(new ServiceStopRunnable(this))).start();
		}
	}

	Handler handler = new SetActivityHandler(this);

	@Override
	public void onItemSelected(int labelId, int iconId) {
	}

}
