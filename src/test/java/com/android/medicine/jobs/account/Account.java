package com.android.medicine.jobs.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import com.android.medicine.activity.my.login.FG_Login;
import com.android.medicine.start.PhoneHost;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/** Small steps the account tests share: open a screen as the program does, log in through its login page. */
final class Account {

	/** The stand-in's member (stubs/stubserver/data.json). */
	static final String MOBILE = "13800000001";
	static final String PASSWORD = "abc123";

	private Account() {
	}

	/** Opens a screen the way the program does: AC_ContainFGBase.createAnotationIntent(ctx, FG_X.class.getName(), title[, bundle]). */
	static Activity open(PhoneHost phone, Class<?> fg, Bundle bundle) {
		Context c = phone.current() != null ? phone.current() : phone.application();
		Activity a = phone.open(AC_ContainFGBase.createAnotationIntent(c, fg.getName(), "", bundle));
		phone.settle(a.getWindow().getDecorView(), PhoneHost.WAIT_MS);
		return a;
	}

	/** The first fragment of this class (or its AndroidAnnotations subclass) in the activity, at any depth. */
	@SuppressWarnings("unchecked")
	static <T extends Fragment> T find(Activity a, Class<T> cls) {
		Fragment f = find(((FragmentActivity) a).getSupportFragmentManager(), cls);
		assertNotNull(cls.getSimpleName() + " is not shown in " + a, f);
		return (T) f;
	}

	private static Fragment find(FragmentManager fm, Class<?> cls) {
		List<Fragment> fs = fm.getFragments();
		for (Fragment f : fs == null ? Collections.<Fragment>emptyList() : fs) {
			if (f == null) {
				continue;
			}
			if (cls.isInstance(f)) {
				return f;
			}
			Fragment in = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
			if (in != null) {
				return in;
			}
		}
		return null;
	}

	/** The visible text under a view, as one string. */
	static String text(PhoneHost phone, View root) {
		return String.valueOf(phone.screenText(root));
	}

	/** Waits until the view shows the text; fails with what it shows otherwise. */
	static void waitFor(PhoneHost phone, View root, String text) {
		String got = phone.waitForText(root, Collections.singleton(text), PhoneHost.WAIT_MS);
		assertTrue("\"" + text + "\" not shown: " + text(phone, root), got != null);
	}

	/** The code button, just tapped, counts down the seconds until the code may be sent again: 重新发送(59). */
	static void countsDown(PhoneHost phone, View button) {
		String shown = text(phone, button);
		assertTrue("the code button reads " + shown, shown.matches("\\[\\w+: 重新发送\\(5\\d\\)\\]"));
	}

	static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The program's session file. */
	static Utils_SharedPreferences session(PhoneHost phone) {
		return new Utils_SharedPreferences(phone.application(), "qzspInfo");
	}

	/**
	 * Opens the program's login screen (FG_Login.skipToLogin), fills the password page and taps
	 * its login button; returns the login activity.
	 */
	static Activity logIn(PhoneHost phone, String mobile, String password) {
		FG_Login.skipToLogin(phone.current() != null ? phone.current() : phone.application());
		Intent it = org.robolectric.Shadows.shadowOf(phone.application()).getNextStartedActivity();
		Activity login = phone.open(it);
		phone.runFor(300);
		Fragment page = find(login, com.android.medicine.activity.my.login.FG_Login_Password.class);
		View v = page.getView();
		((EditText) v.findViewById(R.id.user_name)).setText(mobile);
		((EditText) v.findViewById(R.id.password)).setText(password);
		PhoneHost.tap(v.findViewById(R.id.login));
		return login;
	}

	/** Logs the stand-in's member in and waits for the program to store the token. */
	static void logInMember(PhoneHost phone) {
		Activity login = logIn(phone, MOBILE, PASSWORD);
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		while (!session(phone).getBoolean("isLogin", false) && System.currentTimeMillis() < end) {
			phone.step();
		}
		assertTrue("login did not succeed; toast: " + lastToast(), session(phone).getBoolean("isLogin", false));
		phone.runFor(300);
		// the started follow-ups of the login (none expected) are dropped; the login screen has finished
		while (org.robolectric.Shadows.shadowOf(phone.application()).getNextStartedActivity() != null) {
		}
		assertTrue(login.isFinishing());
	}

	/** Asks the server (the stand-in) a GET with the program's stored token, as the program would; returns its answer. */
	static JsonObject serverGet(PhoneHost phone, String path) {
		try {
			String token = URLEncoder.encode(session(phone).getString("S_USER_TOKEN", ""), "UTF-8");
			URL url = new URL(System.getProperty(PhoneHost.PROP_API) + path + "?token=" + token);
			try (InputStreamReader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				return new JsonParser().parse(r).getAsJsonObject();
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The header's text button (HeadViewRelativeLayout's custom text: save, submit, register...). */
	static void tapHeadText(Activity a) {
		View t = a.findViewById(R.id.ui_head_custom_text);
		assertNotNull(t);
		PhoneHost.tap(t);
	}

	/** The next activity the program started, opened and settled. */
	static Activity follow(PhoneHost phone) {
		Intent next = org.robolectric.Shadows.shadowOf(phone.application()).getNextStartedActivity();
		assertNotNull("the program started no activity", next);
		Activity a = phone.open(next);
		phone.settle(a.getWindow().getDecorView(), PhoneHost.WAIT_MS);
		return a;
	}

	/**
	 * Lets the phone run until the program starts an activity and returns its Intent (null after the
	 * bound). PhoneHost.step() prints and drops started activities, so this steps the looper itself.
	 */
	static Intent waitForStart(PhoneHost phone, long boundMs) {
		long end = System.currentTimeMillis() + boundMs;
		android.os.Looper main = android.os.Looper.getMainLooper();
		while (System.currentTimeMillis() < end) {
			org.robolectric.Shadows.shadowOf(main).idle();
			Intent next = org.robolectric.Shadows.shadowOf(phone.application()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			org.robolectric.Shadows.shadowOf(main).idleFor(java.time.Duration.ofMillis(100));
		}
		return null;
	}

	/** The last verification code the server stand-in sent to this mobile (the phone's SMS inbox). */
	static String smsCode(String mobile) {
		return kept("codes", mobile);
	}

	/** The code the stand-in keeps for the mobile ("codes": the SMS one, "imageCodes": the picture's). */
	static String kept(String kind, String mobile) {
		try {
			java.lang.reflect.Field f = PhoneHost.class.getDeclaredField("server");
			f.setAccessible(true);
			stubserver.StubServer s = (stubserver.StubServer) f.get(null);
			JsonObject codes = s.getStore().object(kind);
			return codes.has(mobile) ? codes.get(mobile).getAsString() : "";
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Logs in on the login screen's code page (a new mobile becomes a new member); returns the mobile. */
	static String logInByCode(PhoneHost phone, String mobile) {
		new Utils_SharedPreferences(phone.application(), "scorerule").put("SHOWPICCODE", 1);
		FG_Login.skipToLogin(phone.application());
		Activity login = follow(phone);
		View page = find(login, com.android.medicine.activity.my.login.FG_Login_VerificationNoPicCode.class).getView();
		((EditText) page.findViewById(R.id.phone_number)).setText(mobile);
		PhoneHost.tap(page.findViewById(R.id.get_verification_code));
		phone.runFor(1000);
		countsDown(phone, page.findViewById(R.id.get_verification_code));
		((EditText) page.findViewById(R.id.verification_code)).setText(smsCode(mobile));
		PhoneHost.tap(page.findViewById(R.id.login));
		phone.runFor(1500);
		assertTrue("code login failed: " + lastToast(), session(phone).getBoolean("isLogin", false));
		return mobile;
	}

	/**
	 * From the launcher to the login screen as a guest does it: the main screen starts (its home tab
	 * asks the server which code screens to use), the user taps the "me" tab, then its login row.
	 */
	static Activity loginFromTheStart(PhoneHost phone) {
		phone.launch();
		phone.followTo("AC_Main", PhoneHost.WAIT_MS);
		phone.showHome(PhoneHost.WAIT_MS);
		Fragment me = phone.tapTab(4, PhoneHost.WAIT_MS);
		PhoneHost.tap(me.getView().findViewById(R.id.login_Rl));
		return follow(phone);
	}

	/** Fills the picture-code page (mobile and, once its picture shows, the picture's code) and taps next; returns the code screen it opens. */
	static Activity pictureCodePage(PhoneHost phone, Activity a, String mobile) {
		View page = find(a, com.android.medicine.activity.my.login.FG_CheckPicCode.class).getView();
		((EditText) page.findViewById(R.id.phone_number)).setText(mobile);
		((EditText) page.findViewById(R.id.verification_code)).setText(pictureCode(phone, page, mobile));
		PhoneHost.tap(page.findViewById(R.id.btn_next_step));
		Intent next = waitForStart(phone, PhoneHost.WAIT_MS);
		assertNotNull("no code screen; toast: " + lastToast(), next);
		Activity code = phone.open(next);
		phone.runFor(300);
		return code;
	}

	/**
	 * Waits until the picture-code page shows the stand-in's picture, drawn to the box's 96x40 (not the placeholder shape, nor the
	 * 100x100 that Robolectric decodes from what is no image); the code the stand-in keeps for it.
	 */
	static String pictureCode(PhoneHost phone, View page, String mobile) {
		android.widget.ImageView img = (android.widget.ImageView) page.findViewById(R.id.iv_show_pic_confirmation);
		for (long end = System.currentTimeMillis() + PhoneHost.WAIT_MS; !(img.getDrawable() instanceof android.graphics.drawable.BitmapDrawable); phone.step()) {
			assertTrue("the picture code is not shown", System.currentTimeMillis() < end);
		}
		android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) img.getDrawable()).getBitmap();
		assertTrue("no picture: " + b.getWidth() + "x" + b.getHeight(), b.getWidth() == 96 && b.getHeight() == 40);
		return kept("imageCodes", mobile);
	}

	/** Taps the digits on the code screen's keypad (FG_EnterConfirmationCode). */
	static void keypad(Activity a, String digits) {
		int[] keys = { R.id.tv_keyboard_zero, R.id.tv_keyboard_one, R.id.tv_keyboard_two, R.id.tv_keyboard_three,
				R.id.tv_keyboard_four, R.id.tv_keyboard_five, R.id.tv_keyboard_six, R.id.tv_keyboard_seven,
				R.id.tv_keyboard_eight, R.id.tv_keyboard_nine };
		for (char c : digits.toCharArray()) {
			PhoneHost.tap(a.findViewById(keys[c - '0']));
		}
	}

	/** A mobile number no member has yet. */
	static String newMobile() {
		return "137" + String.format("%08d", System.nanoTime() % 100000000L);
	}
}
