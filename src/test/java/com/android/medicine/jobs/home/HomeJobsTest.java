package com.android.medicine.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.devDownload.DL_Util;
import com.android.medicine.activity.common.barcodescanner.FG_Scan;
import com.android.medicine.activity.home.FG_Banner;
import com.android.medicine.activity.home.channel.FG_ShowChannelList;
import com.android.medicine.activity.pharmacies.FG_PharmacyContent;
import com.android.medicine.activity.pharmacies.FG_PharmacyDetail_OPen;
import com.android.medicine.activity.pharmacies.FG_PharmacyDrug;
import com.android.medicine.activity.home.panicbuying.FG_PanicbuyingList;
import com.android.medicine.activity.home.preferential.FG_Preferential;
import com.android.medicine.activity.home.preferential.FG_PreferentialDrugActivity;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.activity.proclassify.FG_SortProuction;
import com.android.medicine.activity.quickCheck.searchNew.FG_Index_Search;
import com.android.medicine.activity.selectlocation.FG_SearchLocation_Dw;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigDetail;
import com.android.medicine.bean.home.groupcertify.BN_GroupCertifiesInfo;
import com.android.medicine.bean.pharmacies.BN_LocationAddress;
import com.android.medicine.bean.pharmacies.BN_PharmacyProduct;
import com.android.medicine.jobs.cart.ShopSession;
import com.android.medicine.start.PhoneHost;
import com.android.uiUtils.AC_ContainFGBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	private PhoneHost phone;
	private JsonObject data;

	@BeforeClass
	public static void startServer() {
		PhoneHost.startServer();
	}

	@Before
	public void setUp() throws Exception {
		phone = new PhoneHost(System.out);
		data = Screens.data();
	}

	@After
	public void tearDown() {
		phone.close();
	}

	private SharedPreferences prefs(String name) {
		return phone.application().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** Launches the program and waits for its home tab (FG_Main) in the main screen. */
	private Fragment home() {
		phone.launch();
		phone.followTo("AC_Main", PhoneHost.WAIT_MS);
		Fragment home = phone.showHome(PhoneHost.WAIT_MS);
		assertTrue("home tab: " + home, PhoneHost.isA(home, "FG_Main"));
		return home;
	}

	private static Fragment child(Fragment parent, String simpleName) {
		for (Fragment f : parent.getChildFragmentManager().getFragments()) {
			if (PhoneHost.isA(f, simpleName)) {
				return f;
			}
		}
		throw new AssertionError("no " + simpleName + " in " + parent);
	}

	/**
	 * The home feed shows the config's notice and the banners of the city the phone is
	 * located in (the location stand-in reports 苏州市), and a tap on a product banner opens that
	 * product.
	 */
	@Test
	public void homeBannersOfTheCityOpenTheirTarget() throws Exception {
		// a finger uses the phone: its window is in touch mode, where a list may take the focus
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		Fragment home = home();
		// the home opens at its top: its search bar is whole on the window
		View bar = home.getView().findViewById(R.id.rl_search);
		android.graphics.Rect seen = new android.graphics.Rect();
		assertTrue("the home opens at its top", bar.getGlobalVisibleRect(seen) && seen.height() == bar.getHeight());
		// the home tile 领券 (type 4) opens the coupon centre
		final GridView tiles = (GridView) child(home, "FG_SmallModulesV10").getView().findViewById(R.id.GridView);
		Screens.until(phone, "tiles shown", () -> tiles.getAdapter() != null && tiles.getAdapter().getCount() > 0);
		int t = 0;
		while (!"领券".equals(((BN_HomeNewConfigDetail) tiles.getAdapter().getItem(t)).getTitle())) {
			t++;
		}
		phone.tapRow(tiles, t);
		assertTrue(PhoneHost.isA(Screens.fragment(Screens.openStarted(phone)), "FG_PlateformCouponCenter"));
		// the home config's notice (configIndex 3) shows in the home's ticker
		String notice = data.getAsJsonArray("configInfos").get(1).getAsJsonObject().get("title").getAsString();
		assertEquals(notice, ((TextView) home.getView().findViewById(R.id.tv_notice_content)).getText().toString());
		final FG_Banner banner = (FG_Banner) child(home, "FG_PlateformHomePageBanner");
		final Field f = FG_Banner.class.getDeclaredField("banners");
		f.setAccessible(true);
		Screens.until(phone, "banners shown", () -> f.get(banner) != null);
		List<?> shown = (List<?>) f.get(banner);
		String city = prefs("location_info").getString("location_cityName", "");
		assertFalse("the phone is located", city.isEmpty());
		List<JsonObject> want = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("banners")) {
			String c = e.getAsJsonObject().get("city").getAsString();
			if (c.isEmpty() || c.equals(city)) {
				want.add(e.getAsJsonObject());
			}
		}
		assertEquals("banners for " + city, want.size(), shown.size());
		int i = 0;
		while (want.get(i).get("type").getAsInt() != 42) {
			i++;
		}
		banner.bannerClick(i);
		Activity detail = Screens.openStarted(phone);
		String name = Screens.find(data, "products", "proId", want.get(i).get("proId").getAsString()).get("name").getAsString();
		assertEquals(name, phone.waitForText(detail.getWindow().getDecorView(), Collections.singleton(name), PhoneHost.WAIT_MS));
	}

	/**
	 * The first run downloads the launch ad that the home config names; the next launch
	 * shows it with its countdown, and a tap on it opens the main screen and the ad's page.
	 */
	@Test
	public void launchAdOfTheFirstRunShowsOnTheNextLaunch() throws Exception {
		home();
		final String url = prefs("VERSION").getString("PreUrl", "");
		assertTrue(url, url.endsWith("/img/launch-ad.png"));
		Screens.until(phone, "ad downloaded", () -> DL_Util.getURL(phone.application(), Integer.toHexString(url.hashCode())) != null);
		phone.leaveAll();
		Activity first = phone.launch();
		JsonObject ad = data.getAsJsonArray("configInfos").get(0).getAsJsonObject();
		assertEquals(ad.get("duration").getAsString() + "s", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
		SketchImageView img = (SketchImageView) first.findViewById(R.id.im_first_top);
		assertTrue(img.getDisplayedUri(), img.getDrawable() != null && img.getDisplayedUri().endsWith(".jpg"));
		PhoneHost.tap(img);
		String started = "";
		for (Intent i; (i = shadowOf(phone.application()).getNextStartedActivity()) != null;) {
			started += i.getComponent().getClassName() + i.getExtras() + "\n";
		}
		assertTrue(started, started.contains(".AC_Main"));
		assertTrue(started, started.contains(ad.get("content").getAsString()));
		assertTrue(first.isFinishing());
	}

	/**
	 * A member's main screen shows the day's popup ad and the gift the server tells of; the
	 * gift unpacks to its detail with its points, and a tap on the ad opens its target.
	 */
	@Test
	public void popupAdAndGiftPopupOpenTheirPages() throws Exception {
		ShopSession.login(phone.application());
		home();
		final Activity main = phone.current();
		Screens.until(phone, "popups shown", () -> main.findViewById(R.id.rl_tp).isShown() && main.findViewById(R.id.rl_unpack).isShown());
		JsonObject gift = data.getAsJsonObject("giftNotice");
		assertEquals(gift.get("title").getAsString(), ((TextView) main.findViewById(R.id.tv_pg_title)).getText().toString());
		PhoneHost.tap(main.findViewById(R.id.rl_unpack));
		Activity detail = Screens.openStarted(phone);
		assertFalse(main.findViewById(R.id.rl_giftpackage).isShown());
		assertTrue(PhoneHost.isA(Screens.fragment(detail), "FG_PackageDetaile"));
		String points = gift.get("score").getAsString() + "积分";
		assertEquals(points, phone.waitForText(detail.getWindow().getDecorView(), Collections.singleton(points), PhoneHost.WAIT_MS));
		PhoneHost.tap(main.findViewById(R.id.iv_tp));
		assertFalse(main.findViewById(R.id.rl_tp).isShown());
		assertTrue(PhoneHost.isA(Screens.fragment(Screens.openStarted(phone)), "FG_PlateformCouponCenter"));
	}

	/**
	 * From the home location bar the user picks the city's flagship pharmacy as the delivery
	 * location; the picker closes and the home tab shows the chosen place.
	 */
	@Test
	public void pickedLocationShowsOnHome() throws Exception {
		Fragment home = home();
		PhoneHost.tap(home.getView().findViewById(R.id.ly_change_location));
		Activity picker = Screens.openStarted(phone);
		assertTrue(PhoneHost.isA(Screens.fragment(picker), "FG_SearchLocation_Dw"));
		final TextView flagship = (TextView) picker.findViewById(R.id.zybranch_nameTv);
		Screens.until(phone, "flagship pharmacy shown", () -> flagship.getText().length() > 0);
		String city = prefs("location_info").getString("location_cityName", "");
		String branch = null;
		for (JsonElement e : data.getAsJsonArray("branches")) {
			if (branch == null && e.getAsJsonObject().get("cityName").getAsString().equals(city)) {
				branch = e.getAsJsonObject().get("branchName").getAsString();
			}
		}
		assertEquals(branch, flagship.getText().toString());
		PhoneHost.tap(picker.findViewById(R.id.ly_zy_branch));
		phone.runFor(1000);
		assertTrue(picker.isFinishing());
		TextView where = (TextView) home.getView().findViewById(R.id.tv_current_location);
		assertEquals(branch, where.getText().toString());
	}

	/** With no located city the picker says 定位失败, and a typed place name is still found (nationwide). */
	@Test
	public void pickerFindsATypedPlaceWhenLocatingFailed() throws Exception {
		Activity picker = Screens.open(phone, FG_SearchLocation_Dw.class.getName(), "", null);
		assertEquals("定位失败", ((TextView) picker.findViewById(R.id.tv_city)).getText().toString());
		((EditText) picker.findViewById(R.id.et_search)).setText("观前街");
		final ListView found = (ListView) picker.findViewById(R.id.lv_search_result);
		Screens.until(phone, "place found", () -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
		assertEquals("观前街", ((BN_LocationAddress) found.getAdapter().getItem(0)).getZoneName());
	}

	/**
	 * 进店 on a pharmacy's detail opens the "ask and buy" home of that pharmacy, not of the one
	 * picked before; its 全部商品 lists that pharmacy's products, and its templates are that
	 * pharmacy's, a tap on one opening its target.
	 */
	@Test
	public void askAndBuyHomeShowsThePharmacyTapped() throws Exception {
		prefs("App_pharmacy").edit().putString("branchId", "b102").putString("branchName", "康宁大药房(园区店)").commit();
		Bundle b = new Bundle();
		b.putString("group_id", "b101");
		Activity detail = Screens.open(phone, FG_PharmacyDetail_OPen.class.getName(), "", b);
		String name = Screens.find(data, "branches", "branchId", "b101").get("branchName").getAsString();
		phone.waitForText(detail.getWindow().getDecorView(), Collections.singleton(name), PhoneHost.WAIT_MS);
		PhoneHost.tap(detail.findViewById(R.id.pharmacyRl));
		Activity a = Screens.openStarted(phone);
		assertTrue(String.valueOf(a.getIntent().getExtras()), String.valueOf(a.getIntent().getExtras()).contains("FG_MedicineAsk"));
		final TextView branch = (TextView) a.findViewById(R.id.tv_branch_name);
		Screens.until(phone, "pharmacy named", () -> branch.getText().length() > 0);
		assertEquals(name, branch.getText().toString());
		PhoneHost.tap(a.findViewById(R.id.ly_qbsp));
		Activity drugs = Screens.openStarted(phone);
		// 布洛芬缓释胶囊 is sold at the tapped pharmacy and not at the one picked before
		String only = Screens.find(data, "products", "proId", "p2").get("name").getAsString();
		final ListView list = (ListView) drugs.findViewById(R.id.list_view);
		Screens.until(phone, "products listed", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object o = list.getAdapter().getItem(i);
			if (o instanceof BN_PharmacyProduct) {
				names.add(((BN_PharmacyProduct) o).getName());
			}
		}
		assertTrue(String.valueOf(names), names.contains(only));
		// b101's templates (专题专区 and the B4 block, whose first item names a product); 肠胃调理 is b201's
		JsonObject b4 = data.getAsJsonArray("branchTemplates").get(1).getAsJsonObject().getAsJsonArray("opTemplatePosVOs").get(0).getAsJsonObject();
		View home = a.getWindow().getDecorView();
		assertEquals(b4.get("title").getAsString(), phone.waitForText(home, Collections.singleton(b4.get("title").getAsString()), PhoneHost.WAIT_MS));
		assertTrue(Screens.text(phone, home).contains("本店热销"));
		assertFalse(Screens.text(phone, home).contains("肠胃调理"));
		// its pharmacy block: b101's package and its offer's products (b102 has neither)
		String combo = "感冒组合：感冒清热颗粒+布洛芬缓释胶囊";
		assertEquals(combo, phone.waitForText(home, Collections.singleton(combo), PhoneHost.WAIT_MS));
		String shown = Screens.text(phone, home);
		assertTrue(shown, shown.contains("节省5.3元") && shown.contains("满30减5"));
		PhoneHost.tap(a.findViewById(R.id.rl_left));
		Activity product = Screens.openStarted(phone);
		String p6 = Screens.find(data, "products", "proId", b4.get("objId").getAsString()).get("name").getAsString();
		assertEquals(p6, phone.waitForText(product.getWindow().getDecorView(), Collections.singleton(p6), PhoneHost.WAIT_MS));
	}

	/**
	 * The certificates screen shows the licences of the platform group of the city the user
	 * picked (上海市, group g2) rather than of the located one (苏州市, g1).
	 */
	@Test
	public void certificatesOfThePickedCitysGroup() throws Exception {
		// a guest who has been in a pharmacy: the home asks for its share link without a token
		prefs("App_pharmacy").edit().putString("branchId", "b101").commit();
		Fragment home = home();
		PhoneHost.tap(home.getView().findViewById(R.id.ly_change_location));
		Activity picker = Screens.openStarted(phone);
		final ListView letters = (ListView) picker.findViewById(R.id.lv_city);
		Screens.until(phone, "cities listed", () -> letters.getAdapter() != null && letters.getAdapter().getCount() > 0);
		PhoneHost.tap(picker.findViewById(R.id.tv_city));
		for (int i = 0; i < letters.getAdapter().getCount(); i++) {
			ListView cities = (ListView) letters.getAdapter().getView(i, null, letters).findViewById(R.id.lv_citys);
			for (int j = 0; j < cities.getAdapter().getCount(); j++) {
				if (Screens.text(phone, cities.getAdapter().getView(j, null, cities)).contains("上海市")) {
					phone.tapRow((ListView) phone.row(letters, i).findViewById(R.id.lv_citys), j);
				}
			}
		}
		phone.runFor(300);
		((EditText) picker.findViewById(R.id.et_search)).setText("人民广场");
		final ListView found = (ListView) picker.findViewById(R.id.lv_search_result);
		Screens.until(phone, "places found", () -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
		phone.tapRow(found, 0);
		assertTrue(picker.isFinishing());
		for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			Intent next = shadowOf(phone.application()).getNextStartedActivity();
			assertFalse("the guest is sent to login: " + next, next != null && next.getBooleanExtra("needLogin", false));
		}
		phone.back();
		phone.runFor(1500);
		PhoneHost.tap(home.getView().findViewById(R.id.tv_certify));
		Activity a = Screens.openStarted(phone);
		final GridView grid = (GridView) a.findViewById(R.id.gv_certify);
		Screens.until(phone, "licences listed", () -> grid.getAdapter() != null);
		assertEquals(1, grid.getAdapter().getCount());
		assertTrue(((BN_GroupCertifiesInfo) grid.getAdapter().getItem(0)).getImgUrl().endsWith("certify-g2.png"));
		assertTrue(Screens.text(phone, a.getWindow().getDecorView()).contains("相关资质证书"));
	}

	/**
	 * The home's flash-sale block names its products apart; its 抢购 opens the list, which shows the running
	 * sale (本期 抢购中, counting down to its end) and, on 下期, the coming one (counting down to its start), each with
	 * its products, from the seconds the server gives.
	 */
	@Test
	public void flashSaleCountsDownAndListsTheSale() throws Exception {
		View block = child(home(), "FG_Panicbuying").getView();
		final ViewGroup products = (ViewGroup) block.findViewById(R.id.hlv_production);
		Screens.until(phone, "block filled", () -> products.getChildCount() > 1);
		assertTrue("the running sale's clock shows its mark (icon1), not the coming one's", PhoneHost.reachable(block.findViewById(R.id.icon1)) && !block.findViewById(R.id.icon_pre).isShown());
		assertTrue("the two names run together", textGap(products.getChildAt(0).findViewById(R.id.tv_product_title),
				products.getChildAt(1).findViewById(R.id.tv_product_title)) >= 8 * block.getResources().getDisplayMetrics().density);
		PhoneHost.tap(block.findViewById(R.id.panicbuyingTv));
		Activity a = Screens.openStarted(phone);
		final ListView running = (ListView) a.findViewById(R.id.lv_qgz);
		Screens.until(phone, "sale listed", () -> running.getAdapter() != null && running.getAdapter().getCount() > 0);
		phone.runFor(1500);
		showsTheSale(a, data.getAsJsonObject("runningRush"), R.id.ly_time1);
		PhoneHost.tap(a.findViewById(R.id.tab2));
		phone.runFor(300);
		showsTheSale(a, data.getAsJsonObject("rush"), R.id.ly_time2);
	}

	/** The list shows this sale's products and not the other's, and its clock (hours : minutes : seconds) counts down from the sale's seconds. */
	private void showsTheSale(Activity a, JsonObject rush, int clockId) {
		String shown = Screens.text(phone, a.getWindow().getDecorView());
		for (JsonObject sale : new JsonObject[] {data.getAsJsonObject("runningRush"), data.getAsJsonObject("rush")}) {
			for (JsonElement p : sale.getAsJsonArray("products")) {
				String id = p.getAsJsonObject().get("proId").getAsString();
				assertEquals(shown, sale == rush, shown.contains(Screens.find(data, "products", "proId", id).get("name").getAsString()));
			}
		}
		String clock = String.join(" ", phone.screenText(a.findViewById(clockId))).replaceAll("\\w+: ", "");
		assertTrue(clock, clock.matches("\\d\\d : \\d\\d : \\d\\d"));
		String[] hms = clock.split(" : ");
		long left = 3600 * Long.parseLong(hms[0]) + 60 * Long.parseLong(hms[1]) + Long.parseLong(hms[2]);
		long given = rush.get("endsInSeconds").getAsLong();
		assertTrue("countdown " + left + " of " + given, left < given && left > given - 120);
	}

	/** An activity channel's list, opened with the bundle that FG_Channels gives it, shows the channel's products with their promotions. */
	@Test
	public void activityChannelListsItsProducts() throws Exception {
		JsonObject channel = data.getAsJsonArray("activityChannels").get(1).getAsJsonObject();
		Bundle b = new Bundle();
		b.putString("channelId", channel.get("channelId").getAsString());
		b.putString("title", channel.get("title").getAsString());
		b.putInt("index", 2);
		Activity a = phone.open(AC_ContainFGBase.createIntent(phone.application(), FG_ShowChannelList.class.getName(), channel.get("title").getAsString(), b));
		ListView list = (ListView) a.findViewById(R.id.xlistview_include);
		phone.rowWith(list, "维生素C咀嚼片");
		assertEquals("碳酸钙D3片's row names its flash sale", phone.rowWith(list, "碳酸钙D3片"), phone.rowWith(list, "限时抢购 ￥36.0"));
		assertFalse("the coming sale is listed as 限时抢购", phone.screenText(list).toString().contains("限时抢购 ￥19.9"));
		assertEquals(channel.getAsJsonArray("products").size(), list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
	}

	/** A channel's list, under another channel's list that is opened over it, still lists only its own products. */
	@Test
	public void channelListUnderAnotherKeepsItsOwnProducts() throws Exception {
		JsonArray channels = data.getAsJsonArray("activityChannels");
		ListView[] lists = new ListView[2];
		for (int i = 0; i < 2; i++) {
			JsonObject channel = channels.get(i).getAsJsonObject();
			Bundle b = new Bundle();
			b.putString("channelId", channel.get("channelId").getAsString());
			b.putString("title", channel.get("title").getAsString());
			b.putInt("index", i + 1);
			lists[i] = (ListView) phone.open(AC_ContainFGBase.createIntent(phone.application(), FG_ShowChannelList.class.getName(), channel.get("title").getAsString(), b)).findViewById(R.id.xlistview_include);
			String first = channel.getAsJsonArray("products").get(0).getAsString();
			phone.rowWith(lists[i], Screens.find(data, "products", "proId", first).get("name").getAsString());
		}
		ListView under = lists[0];
		assertEquals(channels.get(0).getAsJsonObject().getAsJsonArray("products").size(), under.getCount() - under.getHeaderViewsCount() - under.getFooterViewsCount());
	}

	/**
	 * A keyword typed on the search screen (opened as the home search bar opens it) lists only
	 * the products it names; a found product's 附近药房 lists the pharmacies that sell it, whose row
	 * opens that product there, for the second product opened as for the first.
	 */
	@Test
	public void searchByKeywordListsMatchingProducts() throws Exception {
		EditText et = (EditText) openSearch().findViewById(R.id.search_et);
		et.setText("胶囊");
		et.onEditorAction(EditorInfo.IME_ACTION_DONE);
		Activity list = Screens.openStarted(phone);
		assertTrue(PhoneHost.isA(Screens.fragment(list), "FG_ProductionSearchList"));
		String want = Screens.find(data, "products", "proId", "p2").get("name").getAsString();
		String other = Screens.find(data, "products", "proId", "p1").get("name").getAsString();
		assertEquals(want, phone.waitForText(list.getWindow().getDecorView(), Collections.singleton(want), PhoneHost.WAIT_MS));
		assertFalse(Screens.text(phone, list.getWindow().getDecorView()).contains(other));
		for (String id : new String[] {"p8", "p2"}) {
			String name = Screens.find(data, "products", "proId", id).get("name").getAsString();
			ListView found = (ListView) list.findViewById(R.id.pro_lv);
			phone.tapRow(found, phone.rowWith(found, name));
			Activity detail = Screens.openStarted(phone);
			assertEquals(name, phone.waitForText(detail.getWindow().getDecorView(), Collections.singleton(name), PhoneHost.WAIT_MS));
			ListView sellers = sellers(detail);
			if (id.equals("p8")) {
				// the sheet is white and its 取消 closes it
				Dialog sheet = ShadowDialog.getLatestDialog();
				View cancel = sheet.findViewById(R.id.btn_cancel);
				assertEquals(Color.WHITE, ((ColorDrawable) ((View) cancel.getParent()).getBackground()).getColor());
				assertEquals("取消", ((TextView) cancel).getText().toString());
				PhoneHost.tap(cancel);
				assertFalse("取消 closes the sheet", sheet.isShowing());
				sellers = sellers(detail);
			}
			phone.tapRow(sellers, phone.rowWith(sellers, "康宁大药房(观前店)"));
			Activity there = Screens.openStarted(phone);
			assertEquals(name, phone.waitForText(there.getWindow().getDecorView(), Collections.singleton(name), PhoneHost.WAIT_MS));
			phone.back();
			phone.back();
		}
	}

	/**
	 * A barcode that the scanner decodes (the capture screen's callback, as from the
	 * category screen's scan icon) lists the product that carries it; one that no product carries
	 * says it found nothing. In a pharmacy's search it lists the pharmacy's product, or says the
	 * pharmacy does not sell it and opens the product with the pharmacies that do. On a pharmacy's
	 * store page it lists the pharmacies that sell the product.
	 */
	@Test
	public void scannedBarcodeListsItsProduct() throws Exception {
		Bundle b = new Bundle();
		b.putString("from", "MainPlatformActivity");
		Activity a = Screens.open(phone, FG_Scan.class.getName(), phone.application().getString(R.string.fg_scan_title), b);
		JsonObject p = Screens.find(data, "products", "proId", "p3");
		((FG_Scan) Screens.fragment(a)).ScanResult(new Result(p.get("barcode").getAsString(), null, null, BarcodeFormat.EAN_13));
		Activity list = Screens.openStarted(phone);
		assertTrue(PhoneHost.isA(Screens.fragment(list), "FG_Index_Search_List_MshopScan"));
		String name = p.get("name").getAsString();
		assertEquals(name, phone.waitForText(list.getWindow().getDecorView(), Collections.singleton(name), PhoneHost.WAIT_MS));
		String other = Screens.find(data, "products", "proId", "p2").get("name").getAsString();
		assertFalse(Screens.text(phone, list.getWindow().getDecorView()).contains(other));

		// a barcode that no product carries: the list says it found nothing
		a = Screens.open(phone, FG_Scan.class.getName(), phone.application().getString(R.string.fg_scan_title), b);
		((FG_Scan) Screens.fragment(a)).ScanResult(new Result("1234567890128", null, null, BarcodeFormat.EAN_13));
		list = Screens.openStarted(phone);
		String none = phone.application().getString(R.string.mshopscan_no_product);
		assertEquals(none, phone.waitForText(list.getWindow().getDecorView(), Collections.singleton(none), PhoneHost.WAIT_MS));

		// scanned from the chat's drug search (FG_ImDrugSearch): the product alone, without the coupon form and its 生成二维码
		b.putString("from", "FG_ImDrugSearch");
		a = Screens.open(phone, FG_Scan.class.getName(), phone.application().getString(R.string.fg_scan_title), b);
		((FG_Scan) Screens.fragment(a)).ScanResult(new Result(p.get("barcode").getAsString(), null, null, BarcodeFormat.EAN_13));
		String shown = ShopSession.await(phone, Screens.openStarted(phone).getWindow().getDecorView(), "name_tv: " + name);
		assertFalse(shown, shown.contains(phone.application().getString(R.string.coupon_info_qr_code)));
		// there, a barcode that no product carries is refused with a message, and the scanner goes on
		a = Screens.open(phone, FG_Scan.class.getName(), phone.application().getString(R.string.fg_scan_title), b);
		((FG_Scan) Screens.fragment(a)).ScanResult(new Result("1234567890128", null, null, BarcodeFormat.EAN_13));
		Screens.until(phone, "unknown barcode refused", () -> "没有找到该条形码的商品".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());

		// in the chosen pharmacy's search (康宁大药房(观前店)): its product of the barcode at its price; one it does not sell, said so
		prefs("App_pharmacy").edit().putString("branchId", "b101").putString("branchCityName", "苏州市").commit();
		b.putString("from", "MainPageActivity");
		String elsewhere = phone.application().getString(R.string.current_pharmacy_no_drug);
		for (String id : new String[] {"p6", "p5"}) {
			p = Screens.find(data, "products", "proId", id);
			a = Screens.open(phone, FG_Scan.class.getName(), phone.application().getString(R.string.fg_scan_title), b);
			((FG_Scan) Screens.fragment(a)).ScanResult(new Result(p.get("barcode").getAsString(), null, null, BarcodeFormat.EAN_13));
			list = Screens.openStarted(phone);
			shown = ShopSession.await(phone, list.getWindow().getDecorView(), "name_tv: " + p.get("name").getAsString(),
					String.format("￥%.2f", p.get("price").getAsDouble()));
			assertEquals(shown, id.equals("p5"), shown.contains(elsewhere));
		}
		// that one (sold only in 上海) opens with its name and spec over the pharmacies that sell it
		phone.tapRow((ListView) list.findViewById(R.id.lv_mmall_search_list), 1);
		ShopSession.await(phone, Screens.openStarted(phone).getWindow().getDecorView(), "tv_product_name: " + p.get("name").getAsString(),
				"tv_product_spec: " + p.get("spec").getAsString(), Screens.find(data, "branches", "branchId", "b201").get("branchName").getAsString());
		// picked in 上海 (人民广场店), 碳酸钙D3片 (sold only in 苏州) opens over 观前店 with its 4.5 stars and 园区店 with 4
		phone.leaveAll();
		shadowOf(phone.application()).clearNextStartedActivities();
		prefs("App_pharmacy").edit().putString("branchId", "b201").putString("branchCityName", "上海市").commit();
		p = Screens.find(data, "products", "proId", "p7");
		a = Screens.open(phone, FG_Scan.class.getName(), phone.application().getString(R.string.fg_scan_title), b);
		((FG_Scan) Screens.fragment(a)).ScanResult(new Result(p.get("barcode").getAsString(), null, null, BarcodeFormat.EAN_13));
		list = Screens.openStarted(phone);
		ShopSession.await(phone, list.getWindow().getDecorView(), "name_tv: " + p.get("name").getAsString());
		phone.tapRow((ListView) list.findViewById(R.id.lv_mmall_search_list), 1);
		assertStars(Screens.openStarted(phone), "b101", "b102");

		// scanned on a pharmacy's store page (观前店): the pharmacies that sell the product, at its price with their stars; none for an unknown code
		Bundle store = new Bundle();
		store.putString("group_id", "b101");
		store.putInt("type", 3);
		Activity page = phone.open(AC_ContainFGBase.createIntent(phone.application(), FG_PharmacyContent.class.getName(), "", store));
		p = Screens.find(data, "products", "proId", "p3");
		for (String code : new String[] {p.get("barcode").getAsString(), "1234567890128"}) {
			PhoneHost.tap(page.findViewById(R.id.iv_scanner));
			((FG_Scan) Screens.fragment(Screens.openStarted(phone))).ScanResult(new Result(code, null, null, BarcodeFormat.EAN_13));
			Activity search = Screens.openStarted(phone);
			shown = ShopSession.await(phone, search.getWindow().getDecorView(), phone.application().getString(R.string.no_found_product));
			assertFalse(shown, shown.contains("康宁大药房(观前店)"));
			// the sellers under their heading 选择销售药房; for the unknown code, neither
			int heading = shown.indexOf("tv_hint_branch: " + phone.application().getString(R.string.select_sale_pharmacy_txt));
			assertEquals(shown, code.equals(p.get("barcode").getAsString()), heading >= 0 && heading < shown.indexOf("康宁大药房(园区店)"));
			assertEquals(shown, code.equals(p.get("barcode").getAsString()), shown.contains("pharmcy_name_text"));
			if (code.equals(p.get("barcode").getAsString())) {
				ListView sellers = (ListView) search.findViewById(R.id.lv_tuijian);
				View row = phone.row(sellers, phone.rowWith(sellers, "康宁大药房(园区店)"));
				assertTrue(Screens.text(phone, row), Screens.text(phone, row).contains("￥" + p.get("price").getAsString()));
				long stars = Math.round(Screens.find(data, "branches", "branchId", "b102").get("stars").getAsDouble() * 2);
				assertEquals(stars / 2, ((RatingBar) row.findViewById(R.id.app_ratingbar)).getRating(), 0);
			}
			phone.back();
		}
		// a product that 观前店 sells (碳酸钙D3片): its sellers 观前店 and 园区店 with their 4.5 and 4 stars
		PhoneHost.tap(page.findViewById(R.id.iv_scanner));
		((FG_Scan) Screens.fragment(Screens.openStarted(phone))).ScanResult(new Result(Screens.find(data, "products", "proId", "p7").get("barcode").getAsString(), null, null, BarcodeFormat.EAN_13));
		assertStars(Screens.openStarted(phone), "b101", "b102");
	}

	/** Each branch's seller row in the activity's lv_tuijian shows the branch's stars, halves kept. */
	private void assertStars(Activity a, String... branchIds) {
		ListView sellers = (ListView) a.findViewById(R.id.lv_tuijian);
		for (String id : branchIds) {
			JsonObject branch = Screens.find(data, "branches", "branchId", id);
			ShopSession.await(phone, a.getWindow().getDecorView(), branch.get("branchName").getAsString());
			View row = phone.row(sellers, phone.rowWith(sellers, branch.get("branchName").getAsString()));
			assertEquals(branch.get("branchName").getAsString(), branch.get("stars").getAsFloat(), ((RatingBar) row.findViewById(R.id.app_ratingbar)).getRating(), 0);
		}
	}

	/** The search with an empty field: DONE searches the word the server gives as the field's hint. */
	@Test
	public void emptySearchUsesTheServersHintWord() throws Exception {
		final EditText et = (EditText) openSearch().findViewById(R.id.search_et);
		final String word = data.getAsJsonArray("searchWords").get(0).getAsString();
		Screens.until(phone, "hint shown", () -> et.getHint() != null && word.equals(et.getHint().toString()));
		// the hot words of the same answer read apart (感冒 布洛芬 …, not 感冒布洛芬…), each as tall as a finger
		ViewGroup hot = (ViewGroup) ((View) et.getRootView()).findViewById(R.id.fixlayout_hot_search);
		float dp = hot.getResources().getDisplayMetrics().density;
		assertTrue(hot.getChildCount() > 1);
		for (int i = 1; i < hot.getChildCount(); i++) {
			TextView w = (TextView) hot.getChildAt(i).findViewById(R.id.tv_hot_search);
			assertTrue(w.getText() + " " + w.getHeight(), PhoneHost.reachable(w) && w.getHeight() >= 40 * dp
					&& textGap(hot.getChildAt(i - 1).findViewById(R.id.tv_hot_search), w) >= 8 * dp);
		}
		et.onEditorAction(EditorInfo.IME_ACTION_DONE);
		Activity list = Screens.openStarted(phone);
		assertEquals(word, ((TextView) list.findViewById(R.id.et_search)).getText().toString());
		String match = null;
		for (JsonElement p : data.getAsJsonArray("products")) {
			String name = p.getAsJsonObject().get("name").getAsString();
			if (match == null && name.contains(word)) {
				match = name;
			}
		}
		assertEquals(match, phone.waitForText(list.getWindow().getDecorView(), Collections.singleton(match), PhoneHost.WAIT_MS));
	}

	/**
	 * In a city of status 2, the chosen pharmacy's search (as its drug page opens it) for a word that the pharmacy
	 * does not sell (园区店, 布洛芬) goes on city-wide and says that the pharmacy does not have it.
	 */
	@Test
	public void pharmacySearchInAStatusTwoCitySaysThePharmacyLacksIt() throws Exception {
		prefs("App_pharmacy").edit().putString("branchId", "b102").putString("branchCityName", "苏州市").commit();
		new com.android.medicineCommon.utils.Utils_SharedPreferences(phone.application(), "location_info").put("location_status", 2);
		Bundle b = new Bundle();
		b.putString("type", "product");
		b.putBoolean("isFromMain", true);
		b.putString("fromPage", "home");
		Activity a = Screens.open(phone, FG_Index_Search.class.getName(), phone.application().getString(R.string.search), b);
		EditText et = (EditText) a.findViewById(R.id.search_et);
		et.setText("布洛芬");
		phone.runFor(500);
		et.onEditorAction(EditorInfo.IME_ACTION_DONE);
		String none = phone.application().getString(R.string.current_pharmacy_no_drug);
		assertEquals(none, phone.waitForText(a.findViewById(R.id.lv_nr), Collections.singleton(none), PhoneHost.WAIT_MS));
	}

	/** Opens the search screen as the home search bar (FG_WenYaoSearch) does. */
	private Activity openSearch() {
		Bundle b = new Bundle();
		b.putString("type", "product");
		b.putBoolean("isFromMain", true);
		b.putString("fromPage", "plateform");
		Activity a = Screens.open(phone, FG_Index_Search.class.getName(), phone.application().getString(R.string.search), b);
		phone.settle(a.getWindow().getDecorView(), 3000);
		return a;
	}

	/** The category screen lists the server's categories; choosing one shows its own sub-categories. */
	@Test
	public void categoriesShowTheChosenCategorysChildren() throws Exception {
		Bundle b = new Bundle();
		b.putBoolean("isNewPage", true);
		Activity a = Screens.open(phone, FG_SortProuction.class.getName(), "", b);
		final ListView first = (ListView) a.findViewById(R.id.categoryLv);
		Screens.until(phone, "categories listed", () -> first.getAdapter() != null && first.getAdapter().getCount() > 0);
		JsonArray cats = data.getAsJsonArray("categories");
		assertEquals(cats.size(), first.getAdapter().getCount());
		int last = cats.size() - 1;
		phone.tapRow(first, last);
		phone.settle(a.getWindow().getDecorView(), 3000);
		String shown = Screens.text(phone, a.getWindow().getDecorView());
		for (JsonElement c : cats.get(last).getAsJsonObject().getAsJsonArray("children")) {
			assertTrue(shown, shown.contains(c.getAsJsonObject().get("className").getAsString()));
		}
		for (JsonElement c : cats.get(0).getAsJsonObject().getAsJsonArray("children")) {
			assertFalse(shown, shown.contains(c.getAsJsonObject().get("className").getAsString()));
		}
	}

	/**
	 * A product's promotion page, opened with the program's own createIntent, names the product and counts its
	 * activities: 感冒清热颗粒 has the promotion of the located city, 苏州市; the flash sale it is in has not begun.
	 */
	@Test
	public void promotionActivitiesOfAProduct() throws Exception {
		new com.android.medicineCommon.utils.Utils_SharedPreferences(phone.application(), "location_info").put("location_cityName", "苏州市");
		String id = data.getAsJsonObject("rush").getAsJsonArray("products").get(1).getAsJsonObject().get("proId").getAsString();
		Activity a = phone.open(FG_PreferentialDrugActivity.createIntent(phone.application(), id));
		String name = Screens.find(data, "products", "proId", id).get("name").getAsString();
		assertEquals(name, phone.waitForText(a.getWindow().getDecorView(), Collections.singleton(name), PhoneHost.WAIT_MS));
		assertEquals("1个活动", ((TextView) a.findViewById(R.id.tv_num)).getText().toString());
	}

	/**
	 * The promotions page comes back when the phone recreates it (a turn of the screen): its title bar shows its title
	 * again, and it shows one list of products, not the old one under the new.
	 */
	@Test
	public void promotionsPageComesBackWhenRecreated() throws Exception {
		ActivityController<AC_ContainFGBase> c = Robolectric.buildActivity(AC_ContainFGBase.class, FG_Preferential.createIntent(phone.application())).setup();
		c.recreate();
		String title = phone.application().getString(R.string.prederential_title);
		assertEquals(title, phone.waitForText(c.get().getWindow().getDecorView(), Collections.singleton(title), PhoneHost.WAIT_MS));
		int lists = 0;
		for (Fragment f : Screens.fragment(c.get()).getChildFragmentManager().getFragments()) {
			lists += PhoneHost.isA(f, "FG_PreferentialList") ? 1 : 0;
		}
		assertEquals(1, lists);
		c.pause().stop().destroy();
	}

	/**
	 * A tap on a product of the running flash sale opens FG_Production_Detail, which shows
	 * that product with its sale price, its limit and the time left to the sale's end; a guest's cart row of it shows the same.
	 */
	@Test
	public void productDetailFromTheFlashSale() throws Exception {
		Activity a = Screens.open(phone, FG_PanicbuyingList.class.getName(), "", null);
		final ListView list = (ListView) a.findViewById(R.id.lv_qgz);
		Screens.until(phone, "sale listed", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		phone.tapRow(list, 0);
		Activity detail = Screens.openStarted(phone);
		assertTrue(PhoneHost.isA(Screens.fragment(detail), "FG_Production_Detail"));
		JsonObject sale = data.getAsJsonObject("runningRush").getAsJsonArray("products").get(0).getAsJsonObject();
		JsonObject p = Screens.find(data, "products", "proId", sale.get("proId").getAsString());
		String name = p.get("name").getAsString();
		assertEquals(name, phone.waitForText(detail.getWindow().getDecorView(), Collections.singleton(name), PhoneHost.WAIT_MS));
		assertEquals(String.format(java.util.Locale.ROOT, "%.2f", sale.get("rushPrice").getAsDouble()), ((TextView) detail.findViewById(R.id.priceQgTv)).getText().toString());
		assertEquals(String.format(java.util.Locale.ROOT, "￥%.2f", p.get("price").getAsDouble()), ((TextView) detail.findViewById(R.id.priceQgOldTv)).getText().toString());
		String clock = String.join(" ", phone.screenText((View) detail.findViewById(R.id.hourTv).getParent())).replaceAll("\\w+: ", "");
		assertTrue(clock, clock.matches("距结束 \\d\\d : \\d\\d : \\d\\d 每人限抢" + sale.get("limit").getAsInt() + "件"));
		// its pharmacy row names the pharmacy that sells it and how that one delivers
		String seller = ((TextView) detail.findViewById(R.id.pharmacyNameTv)).getText().toString();
		String delivers = ((TextView) detail.findViewById(R.id.sendGoodsMethodTv)).getText().toString();
		assertEquals(Screens.find(data, "branches", "branchName", seller).get("postTag").getAsString(), delivers);
		assertTrue(delivers, delivers.startsWith("送药上门"));
		// the guest's cart row of it reads the sale price and its limit
		PhoneHost.tap(detail.findViewById(R.id.shoppingCardTv));
		PhoneHost.tap(detail.findViewById(R.id.shoppingCardFl));
		View cart = Screens.openStarted(phone).getWindow().getDecorView();
		phone.waitForText(cart, Collections.singleton(name), PhoneHost.WAIT_MS);
		String row = Screens.text(phone, cart);
		assertTrue(row, row.contains("priceTv: ￥" + sale.get("rushPrice").getAsDouble()) && row.contains("限购" + sale.get("limit").getAsInt() + "件"));
		// the guest's total follows + and −
		TextView total = (TextView) cart.findViewById(R.id.totalTv);
		PhoneHost.tap(cart.findViewById(R.id.addTv));
		Screens.until(phone, "total after +", () -> total.getText().toString().equals("￥" + 2 * sale.get("rushPrice").getAsDouble()));
		PhoneHost.tap(cart.findViewById(R.id.jianTv));
		Screens.until(phone, "total after −", () -> total.getText().toString().equals("￥" + sale.get("rushPrice").getAsDouble()));
	}

	/**
	 * Two products of 观前店 show under 领券 the lines of its chain's coupons that suit them (all three
	 * of 康宁大药房 are 全场); the sheet lists them, the member's 满50减10 as held, and 领取 opens 新人5元券's detail.
	 */
	@Test
	public void productDetailShowsItsPharmacysCoupons() throws Exception {
		ShopSession.login(phone.application());
		prefs("App_pharmacy").edit().putString("branchId", "b101").putString("branchName", "康宁大药房(观前店)").commit();
		Bundle b = new Bundle();
		b.putBoolean("isNewPage", true);
		ListView drugs = (ListView) Screens.open(phone, FG_PharmacyDrug.class.getName(), "", b).findViewById(R.id.list_view);
		Activity detail = null;
		for (String name : new String[] {"感冒清热颗粒", "布洛芬缓释胶囊"}) {
			if (detail != null) {
				phone.back();
			}
			ShopSession.await(phone, drugs, name);
			PhoneHost.tap(phone.row(drugs, phone.rowWith(drugs, name)));
			detail = Screens.openStarted(phone);
			ShopSession.await(phone, detail.getWindow().getDecorView(), name, "tv_coupon1: 全场通用，满50元可用", "tv_coupon2: 新注册用户专享", "tv_coupon3: 到店出示券码即可使用");
		}
		PhoneHost.tap(detail.findViewById(R.id.ly_getcoupon));
		ListView sheet = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv);
		Screens.until(phone, "coupons listed", () -> PhoneHost.reachable(sheet));
		assertEquals("the page does not show through the sheet", Color.WHITE, ((ColorDrawable) ((View) sheet.getParent()).getBackground()).getColor());
		assertEquals(3, sheet.getCount());
		assertEquals(View.VISIBLE, phone.row(sheet, phone.rowWith(sheet, "满50减10")).findViewById(R.id.iv_ylq).getVisibility());
		PhoneHost.tap(phone.row(sheet, phone.rowWith(sheet, "新人5元券")).findViewById(R.id.tv_pick));
		assertTrue(PhoneHost.isA(Screens.fragment(Screens.openStarted(phone)), "FG_ZyCouponDetail"));
	}

	/** The product detail's error path: a product the server does not know shows the server's message instead of the pages. */
	@Test
	public void unknownProductShowsTheServersMessage() throws Exception {
		Bundle b = new Bundle();
		b.putString("groupProId", "p404");
		Activity a = Screens.open(phone, FG_Production_Detail.class.getName(), "", b);
		final View error = a.findViewById(R.id.ly_error);
		Screens.until(phone, "error shown", () -> error.getVisibility() == View.VISIBLE);
		assertEquals("商品不存在", ((TextView) a.findViewById(R.id.tv_error_msg)).getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.vp_contains).getVisibility());
	}

	/** The user taps the product's 附近药房; the sheet of its sellers shows. */
	private ListView sellers(Activity detail) throws Exception {
		PhoneHost.tap(detail.findViewById(R.id.ly_ny_yf));
		Screens.until(phone, "sellers shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.lv_suitable_branch) != null
				&& PhoneHost.reachable(ShadowDialog.getLatestDialog().findViewById(R.id.lv_suitable_branch)));
		return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_suitable_branch);
	}

	/** The blank, in px, between the end of the first word and the start of the second beside it. */
	private static float textGap(View first, View second) {
		TextView a = (TextView) first, b = (TextView) second;
		int[] pa = new int[2], pb = new int[2];
		a.getLocationInWindow(pa);
		b.getLocationInWindow(pb);
		return pb[0] + b.getTotalPaddingLeft() - (pa[0] + a.getTotalPaddingLeft() + a.getPaint().measureText(a.getText().toString()));
	}
}
