/*
 * A settings screen with five checkboxes: new-message sound, vibration and exit, and alarm sound
 * and vibration, each backed by a boolean in settingsPrefs. onCreate first reads the stored
 * values, defaulting each to true, then binds the views, setting each box before attaching its
 * listener. Every later toggle writes and commits the matching key at once.
 */
package com.qw.android.activity.my;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.widget.PopupMenu;

public class InfoWarnActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener, PopupMenu.MenuItemListener {
	
	private ImageView moreButton;
	private Button backButton;

	private CheckBox newMessageSoundBox;// 新消息声音
	private CheckBox newMessageVibrationBox;// 新消息震动
	private CheckBox newMessageExitBox;// 新消息退出
	private CheckBox alarmSoundBox;
	private CheckBox alarmVibrationBox;
	/**
	 * Created once and reused for every toggle; each commit writes whatever has been put on it so
	 * far.
	 */
	private SharedPreferences.Editor editor;
	private boolean newMessageSoundOn;// 新消息声音
	private boolean newMessageVibrationOn;// 新消息震动
	private boolean newMessageExitOn;// 新消息退出
	private boolean alarmSoundOn;
	private boolean alarmVibrationOn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.set);

		// Must run before bindAppService, because the checkboxes take their initial state from the
		// fields it fills.
		requireLogin();
		bindAppService();
	}

	private void requireLogin() {
		editor = settingsPrefs.edit();
		// A key never written reads as true, so on first use every option starts switched on.
		newMessageSoundOn = settingsPrefs.getBoolean("newMessage_sound", true);
		newMessageVibrationOn = settingsPrefs.getBoolean("newMessage_vibration", true);
		newMessageExitOn = settingsPrefs.getBoolean("newMessage_exit", true);
		alarmSoundOn = settingsPrefs.getBoolean("alarm_sound", true);
		alarmVibrationOn = settingsPrefs.getBoolean("alarm_vibration", true);
	}

	/**
	 * 绑定
	 */
	private void bindAppService() {
		backButton = (Button) this.findViewById(R.id.back);
		backButton.setOnClickListener(new InfoWarnBackListener(this));
		
		// 新消息声音
		newMessageSoundBox = (CheckBox) findViewById(R.id.newMessage_sound_checkBox);
		// setChecked comes before setOnCheckedChangeListener so that restoring the stored state
		// does not trigger a preference write; the other four boxes follow the same order.
		newMessageSoundBox.setChecked(newMessageSoundOn);
		newMessageSoundBox.setOnCheckedChangeListener(this);

		// 新消息震动
		newMessageVibrationBox = (CheckBox) findViewById(R.id.newMessage_Vibration_checkBox);
		newMessageVibrationBox.setChecked(newMessageVibrationOn);
		newMessageVibrationBox.setOnCheckedChangeListener(this);

		newMessageExitBox = (CheckBox) findViewById(R.id.newMessage_exit_checkBox);
		newMessageExitBox.setChecked(newMessageExitOn);
		newMessageExitBox.setOnCheckedChangeListener(this);

		alarmSoundBox = (CheckBox) findViewById(R.id.alarm_sound_checkBox);
		alarmSoundBox.setChecked(alarmSoundOn);
		alarmSoundBox.setOnCheckedChangeListener(this);

		alarmVibrationBox = (CheckBox) findViewById(R.id.alarm_Vibration_checkBox);
		alarmVibrationBox.setChecked(alarmVibrationOn);
		alarmVibrationBox.setOnCheckedChangeListener(this);
		
		moreButton = (ImageView) findViewById(R.id.more_btn);
		moreButton.setOnClickListener(new InfoWarnMoreListener(this));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each box maps to one key. isChecked is stored as is and committed synchronously, so the
		// value is persisted when the method returns. An id not listed is ignored.
		switch (buttonView.getId()) {
		case R.id.newMessage_sound_checkBox:
			if (isChecked) {
				editor.putBoolean("newMessage_sound", true);
			} else {
				editor.putBoolean("newMessage_sound", false);
			}
			editor.commit();
			break;
		case R.id.newMessage_Vibration_checkBox:
			if (isChecked) {
				editor.putBoolean("newMessage_vibration", true);
			} else {
				editor.putBoolean("newMessage_vibration", false);
			}
			editor.commit();
			break;
		case R.id.newMessage_exit_checkBox:
			if (isChecked) {
				editor.putBoolean("newMessage_exit", true);
			} else {
				editor.putBoolean("newMessage_exit", false);
			}
			editor.commit();
			break;
		case R.id.alarm_sound_checkBox:
			if (isChecked) {
				editor.putBoolean("alarm_sound", true);
			} else {
				editor.putBoolean("alarm_sound", false);
			}
			editor.commit();
			break;
		case R.id.alarm_Vibration_checkBox:
			if (isChecked) {
				editor.putBoolean("alarm_vibration", true);
			} else {
				editor.putBoolean("alarm_vibration", false);
			}
			editor.commit();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onMenuItemSelected(int itemId, int position) {
	    
	}	
}
