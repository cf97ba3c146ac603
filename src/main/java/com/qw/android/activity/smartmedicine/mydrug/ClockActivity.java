/*
 * Sets a blank text view as its content and finishes right away, so a launch closes with no
 * visible screen.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ClockActivity extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tv = new TextView(this);
		setContentView(tv);
		finish();
	}
	
}
