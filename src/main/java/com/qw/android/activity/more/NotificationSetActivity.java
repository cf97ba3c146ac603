/*
 * A single CheckBox is the whole screen. Its state is read from prefs, and each toggle saves the
 * choice and then starts or stops MessageService to match.
 */
package com.qw.android.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.qw.android.activity.home.SecondBaseActivity;
import com.qw.android.util.MessageService;

/** Turns the guidance message service on or off; the choice is kept under "receiveMessage". */
public class NotificationSetActivity extends SecondBaseActivity implements CompoundButton.OnCheckedChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CheckBox receive = new CheckBox(this);
		receive.setText("接收用药指导消息");
		// Defaults to checked when nothing is stored, so receiving stays on until the user turns
		// it off.
		receive.setChecked(prefs.getBoolean("receiveMessage", true));
		receive.setOnCheckedChangeListener(this);
		// The listener is attached after setChecked, so restoring the saved value does not itself
		// start or stop the service.
		setContentView(receive);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The preference is written synchronously with commit on every toggle, before the service
		// call.
		prefs.edit().putBoolean("receiveMessage", isChecked).commit();
		Intent service = new Intent(this, MessageService.class);
		if (isChecked) {
			startService(service);
		} else {
			stopService(service);
		}
	}
}
