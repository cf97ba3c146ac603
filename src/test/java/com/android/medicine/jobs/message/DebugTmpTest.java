package com.android.medicine.jobs.message;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import com.android.medicine.activity.my.coupon.FG_Coupon;
import com.android.medicine.start.PhoneHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugTmpTest {
	@org.junit.BeforeClass
	public static void st() {
		PhoneHost.startServer();
	}

	@Test
	public void debug() throws Exception {
		org.robolectric.shadows.ShadowLog.stream = System.err;
		PhoneHost phone = new PhoneHost(System.err);
		SignIn.member(phone.application());
		de.greenrobot.event.EventBus.getDefault().register(this);
		Activity detail = phone.open(com.android.medicine.activity.home.pickcoupon.FG_ZyCouponDetail.createIntent(phone.application(), "cp3", "pickCoupon", ""));
		phone.runFor(3000);
		detail.findViewById(com.qw.android.R.id.btn_pick_coupon).performClick();
		phone.runFor(3000);
		Activity mine = phone.open(FG_Coupon.createIntent(phone.application(), 0));
		phone.runFor(3000);
		dump(mine.getWindow().getDecorView(), "");
		for (Fragment f : ((FragmentActivity) mine).getSupportFragmentManager().getFragments()) {
			System.err.println("FG " + f + " " + (f.getChildFragmentManager().getFragments()));
		}
		phone.close();
	}

	public void onEventMainThread(com.android.medicineCommon.eventtype.ET_HttpError e) {
		System.err.println("HTTPERR " + e.taskId + " " + e.errorCode + " " + e.errorDescription);
	}

	void dump(View v, String ind) {
		System.err.println(ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
				+ (v instanceof android.widget.AdapterView ? " adapterCount=" + (((android.widget.AdapterView) v).getAdapter() == null ? -1 : ((android.widget.AdapterView) v).getAdapter().getCount()) : "")
				+ (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
		if (v instanceof ViewGroup && ind.length() < 40)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				dump(((ViewGroup) v).getChildAt(i), ind + "  ");
	}
}
