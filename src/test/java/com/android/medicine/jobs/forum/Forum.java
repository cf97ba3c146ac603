package com.android.medicine.jobs.forum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.medicine.start.PhoneHost;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qw.android.R;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

/**
 * The forum tests' own side: signs the stand-in's sample member in (what the login screens store
 * after a login answer), asks the stand-in what it keeps, waits for text, and plays the phone's part
 * for the activities and services the program starts (PhoneHost.step would drop started activities).
 */
final class Forum {

	static final String MOBILE = "13800000001";
	static final String PASSWORD = "abc123";

	private Forum() {
	}

	/** Logs the sample member in at the stand-in and stores the session as the login screens do; returns the token. */
	static String login(Context c) throws Exception {
		return login(c, MOBILE);
	}

	/** The same for the stand-in's member of this mobile (same password). */
	static String login(Context c, String mobile) throws Exception {
		JsonObject body = call("/api/mbr/user/login", "mobile=" + mobile + "&password=" + PASSWORD);
		Utils_SharedPreferences sp = new Utils_SharedPreferences(c, "qzspInfo");
		sp.put("S_USER_TOKEN", body.get("token").getAsString());
		sp.put("S_USER_PASSPORTID", body.get("passportId").getAsString());
		sp.put("nickName", body.get("nickName").getAsString());
		sp.put("mobile", mobile);
		sp.put("isLogin", true);
		return body.get("token").getAsString();
	}

	/** The test's own request to the stand-in (form POST); its JSON answer. */
	static JsonObject call(String path, String form) throws Exception {
		HttpURLConnection h = (HttpURLConnection) new URL(System.getProperty(PhoneHost.PROP_API) + path).openConnection();
		h.setRequestMethod("POST");
		h.setDoOutput(true);
		h.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream o = h.getOutputStream()) {
			o.write(form.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = h.getInputStream()) {
			return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	/** The fragment an AC_ContainFGBase host shows. */
	static Fragment screen(Activity a) {
		return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.ui_fg_container);
	}

	/** Opens the program's intent and waits for the screen's content to settle. */
	static View open(PhoneHost phone, Intent it) {
		Activity a = phone.open(it);
		View root = a.getWindow().getDecorView();
		phone.settle(root, 4000);
		return root;
	}

	/** Waits until the view shows every given string; fails with what it shows. */
	static String await(PhoneHost phone, View root, String... all) {
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		while (true) {
			String shown = String.valueOf(phone.screenText(root));
			boolean ok = true;
			for (String s : all) {
				ok &= shown.contains(s);
			}
			if (ok) {
				return shown;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("expected " + Arrays.toString(all) + " on screen; it shows " + shown);
			}
			step();
		}
	}

	/** One step of the phone's time that leaves the activities the program starts in the queue. */
	static void step() {
		shadowOf(Looper.getMainLooper()).idle();
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The next activity the program started (waits for it). */
	static Intent started(PhoneHost phone) {
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		Intent i;
		while ((i = shadowOf(phone.application()).getNextStartedActivity()) == null) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the program started no activity");
			}
			step();
		}
		return i;
	}

	/** The phone runs the service the program started, as the system would. */
	@SuppressWarnings("unchecked")
	static Service runStartedService(PhoneHost phone) throws Exception {
		Intent i = shadowOf(phone.application()).getNextStartedService();
		if (i == null) {
			throw new AssertionError("the program started no service");
		}
		Class<? extends Service> cls = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
		return Robolectric.buildService(cls, i).create().startCommand(0, 1).get();
	}
}
