/*
 * Shows the pattern-unlock screen for the stored mobile number, masking most of its digits, and
 * sets up the drawing listener, the forgot-password link and the shake animation. The pattern
 * listener, the background lockout check and the runnables for clearing errors and counting down
 * are all built with this activity, whose package-visible fields they can reach. onDestroy cancels
 * any running countdown.
 */
package com.qw.android.activity.gesture;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.ui.LockPatternView;
import com.umeng.analytics.MobclickAgent;

/**
 * 解锁手势
 */
public class UnlockGesturePasswordActivity extends BaseActivity {

	int failedAttempts = 0;// 尝试次数
	LockPatternView lockView;

	Animation shakeAnimation;

	TextView mobileView;
	String flag = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepassword_unlock);

		flag = getIntent().getStringExtra("flg");

		lockView = (LockPatternView) findViewById(R.id.gesturepwd_unlock_lockview);

		lockView.setOnPatternListener(patternListener);
		lockView.setTactileFeedbackEnabled(true);

		mobileView = (TextView) findViewById(R.id.mobile);

		String mobile = prefs.getString("mobile", "");

		if (mobile != null && !mobile.equals("")) {

			// Needs at least 11 characters: for example, "12345678901" is shown as "123******01".
			String start = mobile.substring(0, 3);
			String end = mobile.substring(9, 11);
			mobileView.setText(start + "******" + end);
		}

		// 晃动动画
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);

		forgetView = (TextView) findViewById(R.id.gesturepwd_unlock_forget);// 忘记按钮

		forgetView.setOnClickListener(new ForgetPasswordClickListener(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟分析
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟分析
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 初始化后倒计时对象，销毁Activity时需将其停止，防止因无法访问Activity而导致崩溃。
		if (lockoutTimer != null) {
			lockoutTimer.cancel();
		}
	}

	private TextView forgetView;// 忘记手势密码按钮
	CountDownTimer lockoutTimer = null;// 在特定的未来时间间隔内移动间隔的定时器。分别是总倒计时和间隔时间
	/**
	 * Created while the activity is built on the main thread, so anything posted to it runs on the
	 * UI thread.
	 */
	Handler handler = new Handler();
	Runnable resetRunnable = new ClearErrorRunnable(this);

	/**
	 * 在后台线程中执行锁定检查
	 */
	final void startLockoutCheck() {
		// Each call starts a new thread.
		new Thread(new LockoutCheckTask(this)).start();
	}

	Runnable countdownRunnable = new CountdownRunnable(this);

	protected LockPatternView.PatternListener patternListener = new UnlockPatternListener(this);

}
