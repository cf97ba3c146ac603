/*
 * Base for second-level screens: sets a default layout that subclasses replace with their own, and
 * on back key down removes itself from ActivityStack before BaseActivity handles the key.
 */
package com.qw.android.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.qw.android.R;
import com.qw.android.util.ActivityStack;

public class SecondBaseActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			ActivityStack.remove(this);
		}
		return super.onKeyDown(keyCode, event);
	}
}
