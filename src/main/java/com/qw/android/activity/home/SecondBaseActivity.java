/*
 * Base screen with its own layout that removes itself from the app's ActivityStack when Back is
 * pressed, then leaves the key to the superclass.
 */
package com.qw.android.activity.home;

import android.os.Bundle;
import android.view.KeyEvent;

import com.qw.android.R;
import com.qw.android.util.ActivityStack;

public class SecondBaseActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_base);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the down action of Back triggers the pop.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			ActivityStack.popActivity(SecondBaseActivity.this);
		}
		return super.onKeyDown(keyCode, event);
	}
}
