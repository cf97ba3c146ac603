/*
 * Shows a full-screen medication reminder over the lock screen for the record whose id comes in
 * the launching intent, and closes at once if the id is missing, the record is not found, or the
 * record is inactive. onCreate loads the record through ReminderHelper, sets the window flags,
 * fills the views from the record, starts ZdLockService and gives the shared handler to the slider
 * layout. The handler and both runnables are field initialisers built from this activity, so they
 * exist before onCreate runs. dismissReminder either turns the record off and cancels its
 * broadcast alarm, or schedules the next alarm.
 */
package com.qw.android.activity.remind;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import model.MedicationRecord;
import db.ReminderHelper;

import com.qw.android.R;
import com.qw.android.activity.home.MyBroadCast;
import com.qw.android.ui.SliderRelativeLayout;
import com.qw.android.util.AlarmScheduler;
import com.qw.android.util.GuideHandler;
import com.qw.android.util.NotificationHelper;
import com.qw.android.util.ZdLockService;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 锁屏Activity
 */
public class MedicationLockActivity extends Activity {
	private SliderRelativeLayout sliderLayout = null;
	private TextView showTimeTv;
	AnimationDrawable arrowAnimation = null;
	private ImageView arrowImage;
	private TextView contextTv;
	private Button actionButton;

	private Context context = null;

	static String lockTag = "QINZDLOCK";

	MedicationRecord medication;
	ReminderHelper dbHelper;
	AlarmManager alarmManager;

	public static int activeCount = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dbHelper = new ReminderHelper(this);
		System.out.println("进入提醒");
		String id = getIntent().getStringExtra("id");
		if (id != null) {
			medication = dbHelper.findRecord(id, true);
			if (medication == null) {
				finish();
				System.out.println("退出提醒  medication null " + id);
			} else if (!medication.isActive()) {
				finish();
				System.out.println("退出提醒  isAction false");
			} else {
				this.context = this;

				Window window = this.getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
				// The screen is turned on and kept on only when the caller did not set screen_off
				// to true; a missing extra counts as false.
				if (!getIntent().getBooleanExtra("screen_off", false)) { // 没锁屏
					window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
							| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					Log.d("hu", "heihei");
				}
				// requestWindowFeature has to run before setContentView below, or Android throws
				// an AndroidRuntimeException.
				this.requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);

				setContentView(R.layout.lock_activity);

				alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

				initViews();

				GuideHandler.wakeScreen(this);
				startService(new Intent(this, ZdLockService.class));
				// sliderLayout is assigned in initViews, so this call must stay after initViews.
				sliderLayout.setHandler(handler);
			}
		} else {
			this.finish();
			System.out.println("退出提醒  id null");
		}
	}

	private void initViews() {
		sliderLayout = (SliderRelativeLayout) findViewById(R.id.slider_layout);

		showTimeTv = (TextView) findViewById(R.id.showTimeTv);
		contextTv = (TextView) findViewById(R.id.contextTv);
		actionButton = (Button) findViewById(R.id.button1);

		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		// The label shows the current clock time in 24-hour HH:mm format (8:05 pm gives "20:05")
		// for every timesType.
		if (medication.getTimesType().equals("一天几次")) {
			showTimeTv.setText(format.format(date));
		} else {
			showTimeTv.setText(format.format(date));
		}

		contextTv.setText("请服用：" + medication.getName() + "\n" + medication.getUsage());

		arrowImage = (ImageView) findViewById(R.id.getup_arrow);

		// The cast needs the arrow's background to be an AnimationDrawable, or a
		// ClassCastException is thrown; onPause stops this animation.
		arrowAnimation = (AnimationDrawable) arrowImage.getBackground();

		actionButton.setOnClickListener(new DateSetListener(this));

	}

	Runnable resumeRunnable = new SaveResultHandler(this);

	Runnable hideRunnable = new SaveRunnable(this);

	Handler handler = new CheckChangeListener(this);

	@Override
	protected void onResume() {
		super.onResume();
		handler.postDelayed(hideRunnable, 300);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		arrowAnimation.stop();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		cleanup();
	}

	protected void cleanup() {
		super.onDestroy();
		dbHelper.close();
		// Notifications are cleared when the reminder screen is destroyed.
		NotificationHelper.clearAll();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 屏蔽返回键
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			// Returning true consumes the back key, so it cannot dismiss the reminder.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Once the remaining count is zero or less, the record is marked inactive and saved. Its alarm
	 * is then cancelled by building a matching PendingIntent: MyBroadCast as the target and the
	 * record id as the request code. PendingIntent matching ignores extras, so the id extra does
	 * not affect the cancel. Otherwise AlarmScheduler books the next alarm.
	 */
	protected void dismissReminder() {
		if (medication.getRemainCount() <= 0) {
			medication.setActive(false);
			dbHelper.updateRecord(medication, false);
			Intent myIntent = new Intent(MedicationLockActivity.this,
					MyBroadCast.class);

			myIntent.putExtra("id", String.valueOf(medication.getId()));

			PendingIntent sender = PendingIntent
					.getBroadcast(MedicationLockActivity.this,
							medication.getId(), myIntent, 0);

			alarmManager.cancel(sender);
		} else {
			new AlarmScheduler(medication).scheduleNext(this, dbHelper);
		}
	}
}
