package com.android.medicine.jobs.cart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import com.android.medicine.start.PhoneHost;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qw.android.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The test's own side of the cart jobs: signs the stand-in's sample member in (what the login
 * screens store after a login answer), seeds the member's server-side cart, and finds the screen
 * that an AC_ContainFGBase host shows.
 */
public class ShopSession {

	public static final String MOBILE = "13800000001";
	public static final String PASSWORD = "abc123";

	/** Logs the sample member in at the server stand-in and stores the session as the login screens do; returns the token. */
	public static String login(Context c) throws Exception {
		return login(c, MOBILE);
	}

	/** The same for the stand-in's member of this mobile (same password). */
	public static String login(Context c, String mobile) throws Exception {
		JsonObject body = call("/api/mbr/user/login", "mobile=" + mobile + "&password=" + PASSWORD);
		Utils_SharedPreferences sp = new Utils_SharedPreferences(c, "qzspInfo");
		sp.put("S_USER_TOKEN", body.get("token").getAsString());
		sp.put("S_USER_PASSPORTID", body.get("passportId").getAsString());
		sp.put("mobile", mobile);
		sp.put("isLogin", true);
		return body.get("token").getAsString();
	}

	/** POSTs a form to the server stand-in (the test's own call) and returns its JSON answer. */
	public static JsonObject call(String path, String form) throws Exception {
		HttpURLConnection h = (HttpURLConnection) new URL(System.getProperty(PhoneHost.PROP_API) + path).openConnection();
		h.setRequestMethod("POST");
		h.setDoOutput(true);
		h.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream o = h.getOutputStream()) {
			o.write(form.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = h.getInputStream()) {
			byte[] all = in.readAllBytes();
			JsonObject r = new JsonParser().parse(new String(all, StandardCharsets.UTF_8)).getAsJsonObject();
			if (r.get("apiStatus").getAsInt() != 0) {
				throw new IllegalStateException(path + ": " + r);
			}
			return r;
		}
	}

	public static String enc(String s) throws Exception {
		return URLEncoder.encode(s, "UTF-8");
	}

	/** Puts items (proId_branchId:quantity ...) in the member's cart at the server. */
	public static void serverCart(String token, String... items) throws Exception {
		StringBuilder b = new StringBuilder("[");
		for (String it : items) {
			String[] x = it.split(":");
			b.append(b.length() > 1 ? "," : "").append("{\"objId\":\"").append(x[0]).append("\",\"quantity\":").append(x[1]).append("}");
		}
		call("/h5/mmall/cart/new/syncPlatform", "token=" + token + "&proJson=" + enc(b.append("]").toString()));
	}

	/** The screen a container host shows. */
	public static Fragment screen(Activity a) {
		return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.ui_fg_container);
	}

	/** Waits until the view shows every given string; fails with what it shows. */
	public static String await(PhoneHost phone, View root, String... all) {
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

	/**
	 * One step of the phone's time that, unlike PhoneHost.step, leaves the activities the program
	 * starts in the queue (for next()).
	 */
	public static void step() {
		org.robolectric.shadows.ShadowLooper main = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
		main.idle();
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		main.idleFor(java.time.Duration.ofMillis(100));
	}

	/**
	 * Drops the event bus at a test's start. A request of an earlier test that answers after that
	 * test closed posts on a new bus whose main-thread message the test switch then discards, and
	 * such a bus never delivers to the main thread again; the program would register on it.
	 */
	public static void freshBus() throws Exception {
		java.lang.reflect.Field f = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
		f.setAccessible(true);
		f.set(null, null);
	}

	/** Opens the next activity the program started. */
	public static Activity next(PhoneHost phone) {
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		Intent i;
		while ((i = org.robolectric.Shadows.shadowOf(phone.application()).getNextStartedActivity()) == null) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the program started no activity; in front " + phone.current());
			}
			step();
		}
		return phone.open(i);
	}

	/** The user taps the middle of the bar's star n (from 1) once the window has drawn it: down and up there, as a finger does. */
	public static void tapStar(RatingBar bar, int n) {
		step();
		if (!PhoneHost.reachable(bar)) {
			throw new AssertionError("a user can't reach the stars");
		}
		float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (n - 0.5f) / bar.getNumStars();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0));
		}
	}

	/** What the stand-in keeps of the sample member's in-store order (a used coupon or discounted good) with this id. */
	public static JsonObject kept(String orderId) throws Exception {
		java.lang.reflect.Field f = PhoneHost.class.getDeclaredField("server");
		f.setAccessible(true);
		stubserver.Store s = ((stubserver.StubServer) f.get(null)).getStore();
		synchronized (s) {
			JsonArray all = s.memberList(s.memberByMobile(MOBILE), "coupons").deepCopy();
			all.addAll(s.array("shippingGoods"));
			for (JsonElement x : all) {
				if (orderId.equals(stubserver.Json.str(x.getAsJsonObject(), "orderId"))) {
					return x.getAsJsonObject();
				}
			}
		}
		throw new AssertionError("the stand-in keeps no order " + orderId);
	}
}
