package com.android.medicine.jobs.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.medicine.start.PhoneHost;
import com.android.uiUtils.AC_ContainFGBase;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** Small helpers of the home group's job tests on top of PhoneHost. */
final class Screens {

	private Screens() {
	}

	/** Opens a screen as the program does: AC_ContainFGBase.createAnotationIntent(ctx, FG_X.class.getName(), title, bundle). */
	static Activity open(PhoneHost phone, String fgClassName, String title, Bundle b) {
		Intent i = AC_ContainFGBase.createAnotationIntent(phone.application(), fgClassName, title, b);
		return phone.open(i);
	}

	/** Opens the activity that the program started last (after a tap), waiting (bounded) for an answer that starts it. */
	static Activity openStarted(PhoneHost phone) throws InterruptedException {
		Intent next = shadowOf(phone.application()).getNextStartedActivity();
		for (long end = System.currentTimeMillis() + PhoneHost.WAIT_MS; next == null && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			next = shadowOf(phone.application()).getNextStartedActivity();
		}
		if (next == null) {
			throw new AssertionError("the program started no screen");
		}
		return phone.open(next);
	}

	/** The fragment an AC_ContainFGBase-like host shows. */
	static Fragment fragment(Activity a) {
		for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
			if (f != null && f.getView() != null) {
				return f;
			}
		}
		return null;
	}

	/** Lets the phone run until the condition holds (bounded); throws when it never does. */
	static void until(PhoneHost phone, String what, Callable<Boolean> cond) throws Exception {
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		while (!Boolean.TRUE.equals(cond.call())) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("never happened: " + what);
			}
			phone.step();
		}
	}

	/** The server stand-in's data set (stubs/stubserver/data.json), as the server reads it. */
	static JsonObject data() throws Exception {
		InputStream in = Screens.class.getResourceAsStream("/stubserver/data.json");
		byte[] bytes = in != null ? readAll(in)
				: Files.readAllBytes(new File(System.getProperty("medicine.server.data", "stubs/stubserver"), "data.json").toPath());
		return new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
	}

	/** The item of a data set list whose field has this value. */
	static JsonObject find(JsonObject data, String list, String field, String value) {
		for (JsonElement e : data.getAsJsonArray(list)) {
			if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
				return e.getAsJsonObject();
			}
		}
		throw new AssertionError("no " + list + " with " + field + "=" + value);
	}

	private static byte[] readAll(InputStream in) throws Exception {
		try (InputStream i = in) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = i.read(buf)) > 0;) {
				b.write(buf, 0, n);
			}
			return b.toByteArray();
		}
	}

	static String text(PhoneHost phone, View root) {
		return String.valueOf(phone.screenText(root));
	}
}
