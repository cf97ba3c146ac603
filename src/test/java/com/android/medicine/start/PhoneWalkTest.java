package com.android.medicine.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.jobs.cart.ShopSession;
import com.qw.android.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The ways in from the start on a phone of 360x740dp. From the launcher the user goes
 * through the guide to the main screen, closes its popup, and taps each of the five tabs, a circle
 * of 圈子, 我的's 联系客服 (a dialog) and its sign-in, signs in, and taps the member centre, its
 * avatar's person info and the photo choice there; on each of these screens every text that the code
 * looks up and every control that shows has a size, lies on the window or in a scrolling parent that
 * brings it in, and each control is a finger's size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest {

	@BeforeClass
	public static void startServer() {
		PhoneHost.startServer();
	}

	@Test
	public void everyTextAndControlOnTheWayInCanBeReached() {
		PhoneHost phone = new PhoneHost(System.out);
		List<String> faults = new ArrayList<String>();
		try {
			phone.launch();
			phone.followTo("AC_Main", PhoneHost.WAIT_MS);
			phone.showHome(PhoneHost.WAIT_MS);
			View ad = phone.current().findViewById(R.id.iv_colse);
			if (ad.isShown()) {
				PhoneHost.tap(ad);
			}
			for (int i = 0; i < PhoneHost.TAB_IDS.length; i++) {
				Fragment tab = phone.tapTab(i, PhoneHost.WAIT_MS);
				check("tab " + (i + 1), tab.getView(), faults);
			}

			PhoneHost.tap(phone.tapTab(2, PhoneHost.WAIT_MS).getView().findViewById(R.id.ll_recommend_circle1));
			Activity circle = ShopSession.next(phone);
			phone.settle(circle.getWindow().getDecorView(), PhoneHost.WAIT_MS);
			phone.runFor(300);
			check("circle", circle.getWindow().getDecorView(), faults);
			phone.back();

			Fragment me = phone.tapTab(4, PhoneHost.WAIT_MS);
			PhoneHost.tap(me.getView().findViewById(R.id.tv_consumer_hotline));
			phone.runFor(300);
			checkDialogs("dialog", faults);
			PhoneHost.tap(me.getView().findViewById(R.id.login_Rl));
			Activity login = ShopSession.next(phone);
			phone.settle(login.getWindow().getDecorView(), PhoneHost.WAIT_MS);
			check("sign-in", login.getWindow().getDecorView(), faults);

			((EditText) login.findViewById(R.id.user_name)).setText(ShopSession.MOBILE);
			((EditText) login.findViewById(R.id.password)).setText(ShopSession.PASSWORD);
			PhoneHost.tap(login.findViewById(R.id.login));
			for (long end = System.currentTimeMillis() + PhoneHost.WAIT_MS; !login.isFinishing() && System.currentTimeMillis() < end;) {
				phone.step();
			}
			assertTrue("the member is not signed in", login.isFinishing());
			phone.back();
			phone.runFor(1000);
			View gift = phone.current().findViewById(R.id.iv_colse_pg);
			if (gift.isShown()) {
				PhoneHost.tap(gift);
			}
			Fragment centre = phone.tapTab(1, PhoneHost.WAIT_MS);
			check("member centre", centre.getView(), faults);
			PhoneHost.tap(centre.getView().findViewById(R.id.iv_user_head));
			Activity info = ShopSession.next(phone);
			phone.settle(info.getWindow().getDecorView(), PhoneHost.WAIT_MS);
			check("person info", info.getWindow().getDecorView(), faults);
			PhoneHost.tap(info.findViewById(R.id.head_rl));
			phone.runFor(300);
			checkDialogs("photo dialog", faults);
		} finally {
			phone.close();
		}
		assertTrue(faults.toString(), faults.isEmpty());
	}

	/** Checks each dialog that shows, and closes it. */
	private static void checkDialogs(String screen, List<String> faults) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing()) {
				check(screen, d.getWindow().getDecorView(), faults);
				d.dismiss();
			}
		}
	}

	/**
	 * Lists each text that the code looks up (a text view with an id) and each control (a clicked view
	 * that shows something, or a clicked container that the code looks up) under the view that shows
	 * but has no size, lies where no touch reaches, or is too small to tap. A pager's pages beside the
	 * shown one are left out.
	 */
	private static void check(String screen, View v, List<String> faults) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		boolean text = v instanceof TextView && v.getId() != View.NO_ID && ((TextView) v).getText().toString().trim().length() > 0;
		boolean control = v.hasOnClickListeners() && (shows(v) || (v instanceof ViewGroup && v.getId() != View.NO_ID));
		if ((text || control) && v.isShown()) {
			int[] p = new int[2];
			v.getLocationInWindow(p);
			String where = screen + ": " + name(v) + " " + v.getWidth() + "x" + v.getHeight() + " at " + p[0] + "," + p[1];
			if (!PhoneHost.reachable(v)) {
				faults.add(where + " can't be reached");
			} else if (control && (v.getWidth() < PhoneHost.MIN_TAP_PX || v.getHeight() < PhoneHost.MIN_TAP_PX)) {
				faults.add(where + " is too small to tap");
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View c = g.getChildAt(i);
				if (!(v instanceof ViewPager) || (c.getRight() > g.getScrollX() && c.getLeft() < g.getScrollX() + g.getWidth())) {
					check(screen, c, faults);
				}
			}
		}
	}

	/** Whether a view shows something to tap: a word, an image, a background, or a part that does. */
	private static boolean shows(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (v.getBackground() != null || (v instanceof TextView && ((TextView) v).getText().length() > 0)
				|| (v instanceof ImageView && ((ImageView) v).getDrawable() != null)) {
			return true;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (shows(((ViewGroup) v).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	private static String name(View v) {
		String id = v.getId() > 0 && (v.getId() >>> 24) != 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
		return v instanceof TextView ? id + " \"" + ((TextView) v).getText() + "\"" : id;
	}
}
