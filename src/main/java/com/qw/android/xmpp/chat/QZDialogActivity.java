/*
 * A dialog-style screen that shows the "login_info" extra and cannot be dismissed by outside
 * presses or by keys. onCreate binds QZAPPService through the application context, sets the text,
 * starts a LoginCheckRunnable thread and wires the two buttons. onDestroy unbinds the same
 * connection.
 */
package com.qw.android.xmpp.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.xmpp.service.QZAPPService;

public class QZDialogActivity extends BaseActivity{
	private String loginInfo;
	private TextView loginInfoHint;
	public QZAPPService service2;

	/**
	 * 绑定登录服务
	 */
	private void requireLogin() {
		final Intent intent = new Intent(this, QZAPPService.class);
		intent.setAction("com.qzapp.action.LOGIN");
		// Because binding goes through the application context, onDestroy must unbind through it
		// too.
		getApplicationContext().bindService(intent, connection, BIND_AUTO_CREATE);
	}
	
	ServiceConnection connection = new LoginServiceConnection(this);
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A press that starts outside the window is consumed, so it has no effect.
		if (event.getAction() == MotionEvent.ACTION_DOWN && isTouchOutside(this, event)) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 判断触摸点是否在窗口外部
	 */
	private boolean isTouchOutside(Activity context, MotionEvent event) {
		int x = (int)event.getX();
		int y = (int)event.getY();
		int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
		View decorView = context.getWindow().getDecorView();
		// Coordinates are relative to the window, and a slop margin around the decor view still
		// counts as inside. With slop 16 and width 600, x = -20 or x = 617 is outside, while x =
		// -10 is inside.
		return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog);
		requireLogin();
		
		// setFinishOnTouchOutside is only called on API levels above HONEYCOMB, while onTouchEvent
		// blocks outside presses on every level.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
			setFinishOnTouchOutside(false);
		}
		loginInfo = getIntent().getStringExtra("login_info");
		loginInfoHint= (TextView) findViewById(R.id.login_info_hint);
    	loginInfoHint.setText(loginInfo);
    	clearLoginInfo();
    	
		new Thread(new LoginCheckRunnable(this)).start();

		findViewById(R.id.dialog_btn).setOnClickListener(new DialogClickListener(this));
		findViewById(R.id.relogin_btn).setOnClickListener(new ReloginClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			getApplicationContext().unbindService(connection);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key, back included, is consumed, so no key can close the dialog.
		return true;
	}
}
