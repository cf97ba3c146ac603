/*
 * Lists the stored medication reminders and lets the user add, edit, delete and switch each one on
 * or off. onCreate wires the buttons, the long-click listener and the database helper, then
 * syncReminders starts a FetchHandler thread when the network is available. onStart rereads every
 * record from the database and switches between the list and the empty view. ReminderAdapter reads
 * the shared reminders field by position, so each reload that reassigns that field changes what
 * the list shows. activateReminder and deactivateReminder save the new state and set or cancel
 * alarms through AlarmScheduler.
 */
package com.qw.android.activity.remind;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import model.MedicationRecord;
import db.ReminderHelper;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.activity.home.HomeActivity;
import com.qw.android.util.AlarmScheduler;
import com.qw.android.util.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 药品提醒首页
 * 
 */
public class RemindActivity extends BaseActivity {

	private static final int MODE_LIST = 0;
	private static final int MODE_EDIT = 1;
	private static final int MODE_EMPTY = 2;

	private ListView reminderList;
	private LinearLayout emptyLayout;
	private Button backButton, addButton;

	ArrayList<MedicationRecord> reminders;
	ArrayList<MedicationRecord> activeReminders;
	ReminderAdapter adapter;
	ReminderHelper dbHelper;
	String pendingId;
	String deleteUrl = serverUrl + "/dbox/deleteDrugRemind";
	String queryUrl = serverUrl + "/dbox/queryDrugRemindList";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medication_activity);

		backButton = (Button) findViewById(R.id.back);
		addButton = (Button) findViewById(R.id.addTv);
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		emptyLayout = (LinearLayout) findViewById(R.id.rl_warning);
		reminderList = (ListView) findViewById(R.id.medicationLv);
		setupItemLongClick();
		dbHelper = new ReminderHelper(this);
		syncReminders();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs after onCreate and again on each return from the add or edit screen, so the
		// list reloads from the database each time.
		createProgressDialog();
	}

	boolean syncing = false;
	Handler handler = new TabSwitchReceiver(this);

	/**
	 * 从本地数据库读取提醒并刷新列表
	 */
	final void createProgressDialog() {
		reminders = dbHelper.queryAll();
		// Both a null result and an empty result show the empty layout in place of the list.
		if (reminders != null && reminders.size() > 0) {
			reminderList.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);

			// The adapter is created once; later reloads only notify it, because it reads the
			// reassigned reminders field directly.
			if (adapter == null) {
				adapter = new ReminderAdapter();
				reminderList.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		} else {
			reminderList.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	@SuppressWarnings("rawtypes")
	private void setupItemLongClick() {
		reminderList.setOnItemLongClickListener(new ConfirmExitListener(this));
	}

	private void syncReminders() {
		if (checkNetwork()) {
			// The progress dialog is shown before the worker thread starts, and only when
			// checkNetwork passes.
			progressDialog.show();
			new Thread(new FetchHandler(this)).start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// The back button leads to HomeActivity, the same as the back key in onKeyDown.
			launchActivity(this, HomeActivity.class, true, "out");
			break;
		case R.id.addTv:
			launchActivity(this,
					com.qw.android.activity.remind.RemindAddOrChangeActivity.class, false, "in");
			break;
		}
	}

	void editReminder(int pos) {
		Intent intent = new Intent(this,
				com.qw.android.activity.remind.RemindAddOrChangeActivity.class);
		MedicationRecord medications = reminders.get(pos);
		// This putExtra overload requires MedicationRecord to be Serializable or Parcelable.
		intent.putExtra("PERSON_INFO", medications);
		startActivity(intent);
		overrideTransition("in");
	}

	void confirmDelete(final int pos) {
		// SubmitHandler receives the row position; the cancel button has a null listener, so it
		// only closes the dialog.
		DialogUtil.create(this).setTitle("删除").setMessage("确定删除吗?")
				.setPositiveButton("确定", new SubmitHandler(this, pos))
				.setNegativeButton("取消", null).show();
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键回到首页
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN)
		{
			launchActivity(this, HomeActivity.class, true, "out");
			return true;
		}
		// Keys other than back go to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	class ReminderAdapter extends BaseAdapter {
		Button editButton, deleteButton;

		@Override
		public int getCount() {
			return reminders.size();
		}

		@Override
		public Object getItem(int position) {
			return reminders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("static-access")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated on each call; convertView is not reused.
			View v = getLayoutInflater().inflate(R.layout.item_drugremind, null);
			MedicationRecord m = reminders.get(position);
			TextView nameTv = (TextView) v.findViewById(R.id.nameTv);
			String nameStr = m.getName();
			// Names joined by "、" are put on separate lines with no trailing newline, e.g. "A、B、C"
			// becomes "A\nB\nC".
			String[] names = nameStr.split("、");
			StringBuilder nameNow = new StringBuilder();
			for (int i = 0; i < names.length; i++) {
				if (i < names.length - 1) {
					nameNow.append(names[i] + "\n");
				} else {
					nameNow.append(names[i]);
				}
			}
			nameTv.setText(nameNow.toString());
			TextView statusTv = (TextView) v.findViewById(R.id.statusTv);
			String statusStr = m.getStatus();
			statusTv.setText(statusStr);
			TextView contentTv = (TextView) v.findViewById(R.id.contentTv);
			String dayBegin, freq, time, userTime;
			dayBegin = "从" + m.getStartDate() + "开始,共"
					+ reminders.get(position).getTotalDays() + "天";

			// An interval of "1" reads as every day; "3" reads as every 3 days.
			if (m.getIntervalDays().equals("1")) {
				freq = "每天";
			} else {
				freq = "每" + m.getIntervalDays() + "天";
			}
			userTime = m.getUsage();
			// In fixed-times mode, repeatType 1 shows one time and 2 shows two; any other value
			// shows three. Other modes show the start time and the hour interval.
			if (m.getTimesType().equals("一天几次")) {
				if (m.getRepeatType() == 1) {
					time = m.getTime1();
				} else if (m.getRepeatType() == 2) {
					time = m.getTime1() + "," + m.getTime2();
				} else {
					time = m.getTime1() + "," + m.getTime2() + ","
							+ m.getTime3();
				}
			} else {
				time = "从" + m.getIntervalStart() + "开始，每隔"
						+ m.getIntervalHours() + "小时一次";
			}
			contentTv.setText(dayBegin + "," + freq + time + "，请按时用药   "
					+ userTime);

			final CheckBox checkBox = (CheckBox) v.findViewById(R.id.checkBox);
			// The box is checked before its listener is attached, so setting the stored state does
			// not fire the listener.
			checkBox.setChecked(m.isActive());
			checkBox.setOnCheckedChangeListener(new FetchRunnable(this,

			position
			));

			return v;
		}

		/**
		 * The list is reloaded before and after the save, and pos is assumed to point to the same
		 * record in each query. The record is saved as active. If its remaining count is zero or
		 * less, it is switched back off and its alarm is cancelled. Otherwise the message returned
		 * by scheduleNext is shown as a long toast.
		 */
		final void activateReminder(final int pos) {
			reminders = dbHelper.queryAll();
			reminders.get(pos).setActive(true);
			dbHelper.updateRecord(reminders.get(pos), true);
			reminders = dbHelper.queryAll();
			adapter.notifyDataSetChanged();
			AlarmScheduler scheduler = new AlarmScheduler(reminders.get(pos));
			if (reminders.get(pos).getRemainCount() <= 0) {
				reminders.get(pos).setActive(false);
				dbHelper.updateRecord(reminders.get(pos), false);
				scheduler.cancelAlarm(RemindActivity.this);
			} else {
				final String message = scheduler.scheduleNext(
						RemindActivity.this, dbHelper);
				showLongToast(message);
			}
		}

		/**
		 * The record is marked inactive and saved, the list is reloaded and refreshed, and then
		 * its pending alarm is cancelled.
		 */
		final void deactivateReminder(final int pos) {
			reminders = dbHelper.queryAll();
			reminders.get(pos).setActive(false);
			dbHelper.updateRecord(reminders.get(pos), true);
			reminders = dbHelper.queryAll();
			adapter.notifyDataSetChanged();
			new AlarmScheduler(reminders.get(pos))
					.cancelAlarm(RemindActivity.this);
		}
	}
}
