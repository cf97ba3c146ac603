/*
 * Full-screen guide screen that puts FG_Guide into the ll_guide container, records a guide-page
 * view statistic, and reports resume and pause to JPush. The first press of the back key is
 * consumed, so this screen cannot be left with back.
 */
package com.android.medicine.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_JPush;
import com.android.uiUtils.AC_BaseActionBar;
import com.qw.android.R;

/**
 * 引导页
 */
public class GuideActivity extends AC_BaseActionBar {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature is requested before setContentView, which must come after it for
		// the request to take effect.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ac_guide);
		FG_Guide fg = new FG_Guide();
		FragmentManager fm = getSupportFragmentManager();
		// 开启事务
		FragmentTransaction tran = fm.beginTransaction();
		// 向容器内添加或替换 Fragment
		tran.replace(R.id.ll_guide, fg);
		// commitAllowingStateLoss does not throw if the activity state has already been saved; the
		// transaction may then be lost on restore.
		tran.commitAllowingStateLoss();
		
		Utils_Data.clickData(getApplicationContext(), ZhuGeIOStatistics.x_ydy, true);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Only the first back event is consumed. Held-key repeats with a repeat count above 0
			// fall through to the superclass.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onResume() {
		super.onResume();
        Utils_JPush.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
        Utils_JPush.onPause(this); 
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
