package com.android.medicine.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qw.android.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The start job: from the launcher activity through the program's own classes, as the manifest
 * joins them, to the main screen's home tab showing data from the server stand-in, and each of
 * the other four tabs' screens on a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

	@BeforeClass
	public static void startServer() {
		PhoneHost.startServer();
	}

	@Test
	public void firstRunGoesThroughTheGuideToTheFiveTabs() throws Exception {
		PhoneHost phone = new PhoneHost(System.out);
		try {
			Activity first = phone.launch();
			assertEquals("FirstActivity", first.getClass().getSimpleName());
			assertTrue("the Application is the manifest's", PhoneHost.isA(phone.application(), "MedicineApplication"));

			phone.followTo("AC_Main", PhoneHost.WAIT_MS);
			assertTrue("first run shows the guide: " + phone.visited(), phone.visited().contains("GuideActivity"));
			assertTrue(PhoneHost.isA(phone.mainPage(), "FG_WeiShangOpen"));

			Fragment home = phone.showHome(PhoneHost.WAIT_MS);
			assertTrue("home tab: " + home, PhoneHost.isA(home, "FG_Main"));
			String fromServer = phone.waitForText(home.getView(), standInNames(phone), PhoneHost.WAIT_MS);
			assertNotNull("the home tab shows no name from the stand-in's data set: " + phone.screenText(home.getView()), fromServer);
			System.out.println("[test] home tab shows \"" + fromServer + "\" from the stand-in");

			String[] screens = {"FG_MemberCenter", "FG_Forum", "FG_ShoppingCartRoot", "FG_AboutMe"};
			for (int i = 0; i < screens.length; i++) {
				Fragment tab = phone.tapTab(i + 1, PhoneHost.WAIT_MS);
				assertTrue("tab " + (i + 2) + " shows " + tab, PhoneHost.isA(tab, screens[i]));
				assertTrue(screens[i] + " is on screen", tab.getView() != null && tab.getView().isShown());
				assertTrue(!home.isVisible());
			}
		} finally {
			phone.close();
		}
	}

	@Test
	public void laterRunCountsDownToTheMainScreen() {
		PhoneHost phone = new PhoneHost(System.out);
		try {
			phone.launch();
			phone.followTo("AC_Main", PhoneHost.WAIT_MS);
			phone.leaveAll();
			phone.visited().clear();

			phone.launch();
			phone.followTo("AC_Main", PhoneHost.WAIT_MS);
			assertEquals("[FirstActivity, AC_Main]", String.valueOf(phone.visited()));
		} finally {
			phone.close();
		}
	}

	/**
	 * Names from the stand-in's data set that the home tab can show (banners, home templates,
	 * products, search words), less any text the program's own string resources hold.
	 */
	private static Set<String> standInNames(PhoneHost phone) throws Exception {
		JsonObject data = new JsonParser().parse(readDataSet()).getAsJsonObject();
		Set<String> names = new LinkedHashSet<String>();
		for (String key : new String[] {"homeTemplates", "banners", "products", "rush", "hotKeys", "searchWords"}) {
			collect(data.get(key), names);
		}
		Set<String> own = new HashSet<String>();
		for (Field f : R.string.class.getFields()) {
			try {
				own.add(phone.application().getString(f.getInt(null)).trim());
			} catch (Exception e) {
				// a string the resource package does not hold
			}
		}
		names.removeAll(own);
		return names;
	}

	private static void collect(JsonElement e, Set<String> into) {
		if (e == null || e.isJsonNull()) {
			return;
		}
		if (e.isJsonArray()) {
			for (JsonElement c : (JsonArray) e) {
				if (c.isJsonPrimitive() && c.getAsJsonPrimitive().isString()) {
					addName(c.getAsString(), into);
				} else if (c.isJsonObject()) {
					collectObject(c.getAsJsonObject(), into);
				}
			}
		} else if (e.isJsonObject()) {
			collectObject(e.getAsJsonObject(), into);
		}
	}

	private static void collectObject(JsonObject o, Set<String> into) {
		for (java.util.Map.Entry<String, JsonElement> m : o.entrySet()) {
			JsonElement v = m.getValue();
			if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
				String k = m.getKey();
				if (k.equals("name") || k.equals("title") || k.equals("subTitle")) {
					addName(v.getAsString(), into);
				}
			} else if (v.isJsonObject()) {
				collectObject(v.getAsJsonObject(), into);
			} else if (v.isJsonArray()) {
				for (JsonElement c : v.getAsJsonArray()) {
					if (c.isJsonObject()) {
						collectObject(c.getAsJsonObject(), into);
					}
				}
			}
		}
	}

	private static void addName(String s, Set<String> into) {
		if (s.trim().length() >= 2) {
			into.add(s.trim());
		}
	}

	private static String readDataSet() throws Exception {
		InputStream in = StartJobTest.class.getResourceAsStream("/stubserver/data.json");
		if (in != null) {
			try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
				StringBuilder b = new StringBuilder();
				char[] buf = new char[4096];
				for (int n; (n = r.read(buf)) > 0;) {
					b.append(buf, 0, n);
				}
				return b.toString();
			}
		}
		String dir = System.getProperty("medicine.server.data", "stubs/stubserver");
		return new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8);
	}
}
