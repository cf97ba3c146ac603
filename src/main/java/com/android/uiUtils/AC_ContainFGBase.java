package com.android.uiUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.android.uiUtils.logModule.OnActivityForResultListener;
import com.qw.android.R;

/**
 * Activity that hosts one fragment named by class. The intent extras are kept on the intent and
 * also given to the fragment as its arguments; the title goes to the action bar.
 * createAnotationIntent appends the trailing "_" of the AndroidAnnotations subclass, createIntent
 * uses the name as given.
 */
public class AC_ContainFGBase extends AC_Base {

	private static final String KEY_FG_CLASS = "ac_contain_fg_class";
	private static final String KEY_FG_TITLE = "ac_contain_fg_title";

	private OnKeyDownListener onKeyDownListener;
	private OnKeyDownListenerForWebView onKeyDownListenerForWebView;
	private OnActivityForResultListener onActivityForResultListener;

	public static Intent createIntent(Context context, String fgClassName, String title) {
		return createIntent(context, fgClassName, title, null, AC_ContainFGBase.class);
	}

	public static Intent createIntent(Context context, String fgClassName, String title, Bundle bundle) {
		return createIntent(context, fgClassName, title, bundle, AC_ContainFGBase.class);
	}

	public static Intent createIntent(Context context, String fgClassName, String title, Bundle bundle,
			Class<? extends Activity> host) {
		Intent intent = new Intent(context, host);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		intent.putExtra(KEY_FG_CLASS, fgClassName);
		intent.putExtra(KEY_FG_TITLE, title);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	public static Intent createAnotationIntent(Context context, String fgClassName, String title) {
		return createIntent(context, fgClassName + "_", title, null, AC_ContainFGBase.class);
	}

	public static Intent createAnotationIntent(Context context, String fgClassName, String title, Bundle bundle) {
		return createIntent(context, fgClassName + "_", title, bundle, AC_ContainFGBase.class);
	}

	public static Intent createAnotationIntent(Context context, String fgClassName, String title, Bundle bundle,
			Class<? extends Activity> host) {
		return createIntent(context, fgClassName + "_", title, bundle, host);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String fgClassName = intent == null ? null : intent.getStringExtra(KEY_FG_CLASS);
		if (TextUtils.isEmpty(fgClassName)) {
			return;
		}
		setContentView(R.layout.ui_ac_contain_fg);
		String title = intent.getStringExtra(KEY_FG_TITLE);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(title == null ? "" : title);
		}
		if (savedInstanceState == null) {
			Bundle args = intent.getExtras() == null ? new Bundle() : new Bundle(intent.getExtras());
			args.remove(KEY_FG_CLASS);
			args.remove(KEY_FG_TITLE);
			Fragment fragment = Fragment.instantiate(this, fgClassName, args);
			getSupportFragmentManager().beginTransaction().add(R.id.ui_fg_container, fragment).commit();
		}
	}

	/**
	 * The listener gets every key press; the back key is then left to it.
	 */
	public void setOnKeyDownListener(OnKeyDownListener onKeyDownListener) {
		this.onKeyDownListener = onKeyDownListener;
		this.onKeyDownListenerForWebView = null;
	}

	/**
	 * The listener gets every key press first and consumes it by returning true.
	 */
	public void setOnKeyDownListener(OnKeyDownListenerForWebView onKeyDownListener) {
		this.onKeyDownListenerForWebView = onKeyDownListener;
		this.onKeyDownListener = null;
	}

	public void setOnActivityForResultListener(OnActivityForResultListener onActivityForResultListener) {
		this.onActivityForResultListener = onActivityForResultListener;
	}

	/**
	 * Ends a login flow: the screen that started the login gets RESULT_OK with the token and the
	 * name to show.
	 */
	public void setLoginResult(String token, String displayName) {
		Intent data = new Intent();
		data.putExtra("token", token);
		data.putExtra("displayName", displayName);
		setResult(RESULT_OK, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeyDownListenerForWebView != null && onKeyDownListenerForWebView.onKeyDown(keyCode, event)) {
			return true;
		}
		if (onKeyDownListener != null) {
			onKeyDownListener.onKeyDown(keyCode, event);
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (onActivityForResultListener != null) {
			onActivityForResultListener.activityForResultHandler(requestCode, resultCode, data);
		}
	}
}
