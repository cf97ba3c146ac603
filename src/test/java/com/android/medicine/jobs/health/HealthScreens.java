package com.android.medicine.jobs.health;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.medicine.start.PhoneHost;
import com.android.uiUtils.AC_ContainFGBase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Small helpers of the health group's tests: open a screen as its callers do, catch what it starts, read list rows. */
class HealthScreens {

	static Activity open(PhoneHost phone, String fgClassName, boolean annotated, String title, Bundle b) {
		Intent it = annotated ? AC_ContainFGBase.createAnotationIntent(phone.application(), fgClassName, title, b)
				: AC_ContainFGBase.createIntent(phone.application(), fgClassName, title, b);
		return show(phone, it);
	}

	static Activity show(PhoneHost phone, Intent it) {
		Activity a = phone.open(it);
		phone.settle(a.getWindow().getDecorView(), PhoneHost.WAIT_MS);
		phone.printScreen(a);
		return a;
	}

	/** Runs the main looper (and the server's answers) until the program starts an activity; returns its Intent. */
	static Intent started(PhoneHost phone) {
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(phone.application()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		throw new AssertionError("the program started no activity");
	}

	/**
	 * Lets the server answer before the main looper's clock moves on (a fast server), until the view shows; then lets the
	 * phone run on, and checks the view is still shown.
	 */
	static void answeredFirst(PhoneHost phone, View v) {
		for (long end = System.currentTimeMillis() + PhoneHost.WAIT_MS; !v.isShown() && System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		phone.runFor(500);
		if (!v.isShown()) {
			throw new AssertionError("the answer was covered: " + phone.screenText(v.getRootView()));
		}
	}

	/** The fragment class the host intent names (AC_ContainFGBase / AC_WebViewContainBase). */
	static String fragmentOf(Intent it) {
		return it.getStringExtra("ac_contain_fg_class");
	}

	/** True when a list shows rows of data (beside its header and footer views, e.g. XListView's). */
	static boolean hasRows(android.widget.ListView list) {
		return list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
	}

	/** The text each row of an adapter view shows, row by row, as its adapter draws it. */
	static List<String> rows(AdapterView<?> list) {
		List<String> out = new ArrayList<String>();
		Adapter ad = list.getAdapter();
		for (int i = 0; ad != null && i < ad.getCount(); i++) {
			out.add(rowText(ad.getView(i, null, list)));
		}
		return out;
	}

	/** The text of each row of a list as the window shows it, each scrolled into view (PhoneHost.row). */
	static List<String> shownRows(PhoneHost phone, android.widget.AbsListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			out.add(rowText(phone.row(list, i)));
		}
		return out;
	}

	/** A row's shown texts, one after the other. */
	private static String rowText(View row) {
		StringBuilder b = new StringBuilder();
		texts(row, b);
		return b.toString().trim();
	}

	private static void texts(View v, StringBuilder b) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			b.append(((TextView) v).getText()).append(' ');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), b);
			}
		}
	}

	/** Lets the phone run until the condition holds (bounded). */
	static boolean until(PhoneHost phone, java.util.function.BooleanSupplier cond) {
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			phone.step();
		}
		return true;
	}

	/** The first fragment (searching nested ones too) of the given class name or its AA subclass. */
	static Fragment fragment(Activity a, String simpleName) {
		return find(((FragmentActivity) a).getSupportFragmentManager().getFragments(), simpleName);
	}

	private static Fragment find(List<Fragment> fs, String simpleName) {
		if (fs == null) {
			return null;
		}
		for (Fragment f : fs) {
			if (f == null) {
				continue;
			}
			if (PhoneHost.isA(f, simpleName)) {
				return f;
			}
			Fragment in = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), simpleName) : null;
			if (in != null) {
				return in;
			}
		}
		return null;
	}

	/**
	 * Signs the stand-in's member in as a finished login leaves it: a session on the server (the
	 * server that PhoneHost started) and its token in the program's "qzspInfo" preferences.
	 */
	static stubserver.Store signIn(PhoneHost phone, String mobile) throws Exception {
		java.lang.reflect.Field f = PhoneHost.class.getDeclaredField("server");
		f.setAccessible(true);
		stubserver.Store store = ((stubserver.StubServer) f.get(null)).getStore();
		String token = store.login(store.memberByMobile(mobile));
		phone.application().getSharedPreferences("qzspInfo", android.content.Context.MODE_PRIVATE).edit()
				.putBoolean("isLogin", true).putString("S_USER_TOKEN", token).putString("mobile", mobile).commit();
		return store;
	}

	static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	static String text(PhoneHost phone, Activity a) {
		return String.valueOf(phone.screenText(a.getWindow().getDecorView()));
	}
}
