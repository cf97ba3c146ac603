package com.android.medicine.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.android.medicine.bean.domain.BN_DomainCheck;
import com.android.medicine.bean.domain.ET_DomainCheck;
import com.android.medicine.jobs.cart.ShopSession;
import com.android.medicine.jobs.runtime.Events;
import com.android.medicineCommon.utils.FinalDataBase;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qw.android.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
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
		// a finger uses the phone: its window is in touch mode, where a list may take the focus
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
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
			// 我的 shows the hotline that /h5/system/getServiceTel answers
			Fragment me = phone.tapTab(4, PhoneHost.WAIT_MS);
			assertNotNull("我的: " + phone.screenText(me.getView()), phone.waitForText(me.getView(), Collections.singleton("联系客服：400-800-0000"), PhoneHost.WAIT_MS));
			assertTrue("联系客服 is a finger's height", me.getView().findViewById(R.id.tv_consumer_hotline).getHeight() >= 48 * me.getResources().getDisplayMetrics().density);
			// the guest's empty cart opens at its top: 去逛逛 is on the window above its suggestions
			Fragment cart = phone.tapTab(3, PhoneHost.WAIT_MS);
			phone.waitForText(cart.getView(), Collections.singleton("阿莫西林胶囊"), PhoneHost.WAIT_MS);
			assertTrue("the empty cart opens at its top", cart.getView().findViewById(R.id.tv_button).getGlobalVisibleRect(new android.graphics.Rect()));
		} finally {
			phone.close();
		}
	}

	/**
	 * A later run counts down to the main screen. The start's domain check asks the server's
	 * default address, which here leads to the stand-in (as an HTTP proxy): it finds the domain
	 * open, and the program stays on its server.
	 */
	@Test
	public void laterRunCountsDownToTheMainScreen() {
		PhoneHost phone = new PhoneHost(System.out);
		final URI standIn = URI.create(System.getProperty(PhoneHost.PROP_API));
		ProxySelector network = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				return Collections.singletonList("localhost:18080".equals(uri.getAuthority())
						? new Proxy(Proxy.Type.HTTP, new InetSocketAddress(standIn.getHost(), standIn.getPort())) : Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException e) {
			}
		});
		Events events = new Events();
		try {
			phone.launch();
			assertTrue("the domain is open", ((BN_DomainCheck) events.next(ET_DomainCheck.class).httpResponse).isDomainFlag());
			phone.followTo("AC_Main", PhoneHost.WAIT_MS);
			assertEquals(standIn.toString(), FinalDataBase.domian_api);
			phone.leaveAll();
			phone.visited().clear();

			phone.launch();
			phone.followTo("AC_Main", PhoneHost.WAIT_MS);
			assertEquals("[FirstActivity, AC_Main]", String.valueOf(phone.visited()));
		} finally {
			ProxySelector.setDefault(network);
			events.stop();
			phone.close();
		}
	}

	/**
	 * The main screen in content mode: a member with a chosen pharmacy starts twice in 苏州市 (the second start
	 * keeps 苏州市 as the city chosen) and then in 南京市, which is not open; the main screen asks to
	 * switch city, and 切换 turns the tabs into the content mode's five, each showing its data from
	 * the stand-in.
	 */
	@Test
	public void aCityNotOpenSwitchesToTheContentModesFiveTabs() throws Exception {
		PhoneHost phone = new PhoneHost(System.out);
		try {
			JsonObject data = new JsonParser().parse(readDataSet()).getAsJsonObject();
			ShopSession.login(phone.application());
			phone.launch();
			phone.followTo("AC_Main", PhoneHost.WAIT_MS);
			phone.showHome(PhoneHost.WAIT_MS);
			// the pharmacy as picking the buying pharmacy leaves it
			phone.application().getSharedPreferences("App_pharmacy", 0).edit().putString("branchId", "b101").commit();
			phone.leaveAll();
			phone.launch();
			phone.followTo("AC_Main", PhoneHost.WAIT_MS);
			phone.runFor(1000);
			phone.leaveAll();
			System.setProperty("stub.location.city", "南京市");
			phone.launch();
			phone.followTo("AC_Main", PhoneHost.WAIT_MS);
			phone.runFor(1000);
			View dialog = null;
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d.isShowing()) {
					dialog = d.getWindow().getDecorView();
				}
			}
			assertNotNull("no question", dialog);
			assertTrue(phone.screenText(dialog).toString(), phone.screenText(dialog).toString().contains("您所在城市发生变化,是否选择切换城市?"));
			ArrayList<View> switchTo = new ArrayList<View>();
			dialog.findViewsWithText(switchTo, "切换", View.FIND_VIEWS_WITH_TEXT);
			PhoneHost.tap(switchTo.get(switchTo.size() - 1));
			phone.runFor(1000);

			// 资讯 shows at once; 圈子, 发现 and 我的 on a tap; 问药 behind the reverse button
			String[][] tabs = {{"资讯", "FG_NewHealthyInfo", first(data, "channels", "channelName")}, {"圈子", "FG_Forum", first(data, "teams", "teamName")},
					{"发现", "FG_Found", data.getAsJsonArray("hotKeys").get(0).getAsString()}, {"我的", "FG_NrMe", first(data, "members", "nickName")}};
			Fragment page = phone.mainPage();
			int[] ids = {R.id.tab_01, R.id.tab_02, R.id.tab_03, R.id.tab_04};
			for (int i = 0; i < tabs.length; i++) {
				TextView tab = (TextView) page.getView().findViewById(ids[i]);
				assertEquals(tabs[i][0], tab.getText().toString());
				if (i > 0) {
					PhoneHost.tap(tab);
				}
				Fragment shown = shownChild(page, tabs[i][1]);
				for (Fragment f : page.getChildFragmentManager().getFragments()) {
					assertFalse("the marketing home shows under " + tabs[i][0], f != null && PhoneHost.isA(f, "FG_Main") && f.isVisible());
				}
				assertEquals(tabs[i][2], phone.waitForText(shown.getView(), Collections.singleton(tabs[i][2]), PhoneHost.WAIT_MS));
			}
			PhoneHost.tap(page.getView().findViewById(R.id.iv_reverse));
			shownChild(page, "FG_Middel_Tab_Guide");
		} finally {
			System.clearProperty("stub.location.city");
			phone.close();
		}
	}

	private static String first(JsonObject data, String list, String field) {
		return data.getAsJsonArray(list).get(0).getAsJsonObject().get(field).getAsString();
	}

	/** The shown tab fragment of this class in the main page. */
	private static Fragment shownChild(Fragment page, String simpleName) {
		for (Fragment f : page.getChildFragmentManager().getFragments()) {
			if (PhoneHost.isA(f, simpleName) && f.isVisible()) {
				return f;
			}
		}
		throw new AssertionError(simpleName + " is not shown");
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
