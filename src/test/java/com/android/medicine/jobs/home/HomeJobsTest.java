package com.android.medicine.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.home.certifications.FG_Certifies;
import com.android.medicine.activity.home.panicbuying.FG_PanicbuyingList;
import com.android.medicine.bean.home.groupcertify.BN_GroupCertifiesInfo;
import com.android.medicine.activity.home.preferential.FG_PreferentialDrugActivity;
import com.android.medicine.activity.proclassify.FG_SortProuction;
import com.android.medicine.activity.quickCheck.searchNew.FG_Index_Search;
import com.android.medicine.start.PhoneHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qw.android.R;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 3-13 of shared/design/jobs-main.md: the home tab and the screens it leads to. */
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

	/** Job 6: the certificates screen asks for the licences of the platform group the user is in. */
	@Test
	public void certificatesOfTheCurrentGroup() throws Exception {
		prefs("PLATEFORM_PHARMACY").edit().putString("current_groupId ", "g2").commit();
		Activity a = Screens.open(phone, FG_Certifies.class.getName(), "", null);
		final GridView grid = (GridView) a.findViewById(R.id.gv_certify);
		Screens.until(phone, "licences listed", () -> grid.getAdapter() != null);
		assertEquals(1, grid.getAdapter().getCount());
		assertTrue(((BN_GroupCertifiesInfo) grid.getAdapter().getItem(0)).getImgUrl().endsWith("certify-g2.png"));
		assertTrue(Screens.text(phone, a.getWindow().getDecorView()).contains("相关资质证书"));
	}

	/** Job 5: the flash-sale list counts down from the seconds the server gives and lists the sale's products. */
	@Test
	public void flashSaleCountsDownAndListsTheSale() throws Exception {
		Activity a = Screens.open(phone, FG_PanicbuyingList.class.getName(), "", null);
		final ListView list = (ListView) a.findViewById(R.id.lv_yqg);
		Screens.until(phone, "sale listed", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		JsonObject rush = data.getAsJsonObject("rush");
		assertEquals(rush.getAsJsonArray("products").size(), list.getAdapter().getCount());
		phone.runFor(1500);
		String shown = Screens.text(phone, a.getWindow().getDecorView());
		for (JsonElement p : rush.getAsJsonArray("products")) {
			String id = p.getAsJsonObject().get("proId").getAsString();
			assertTrue(shown, shown.contains(Screens.find(data, "products", "proId", id).get("name").getAsString()));
		}
		assertTrue(shown, shown.contains("即将开始"));
		long left = 3600 * num(a, R.id.hourTv) + 60 * num(a, R.id.minuteTv) + num(a, R.id.secondTv);
		long given = rush.get("endsInSeconds").getAsLong();
		assertTrue("countdown " + left + " of " + given, left < given && left > given - 120);
	}

	/** Job 9: a keyword typed on the search screen (opened as the home search bar opens it) lists only the products it names. */
	@Test
	public void searchByKeywordListsMatchingProducts() throws Exception {
		Bundle b = new Bundle();
		b.putString("type", "product");
		b.putBoolean("isFromMain", true);
		b.putString("fromPage", "plateform");
		Activity a = Screens.open(phone, FG_Index_Search.class.getName(), phone.application().getString(R.string.search), b);
		phone.settle(a.getWindow().getDecorView(), 3000);
		EditText et = (EditText) a.findViewById(R.id.search_et);
		et.setText("布洛芬");
		et.onEditorAction(EditorInfo.IME_ACTION_DONE);
		Activity list = Screens.openStarted(phone);
		assertTrue(PhoneHost.isA(Screens.fragment(list), "FG_ProductionSearchList"));
		String want = Screens.find(data, "products", "proId", "p2").get("name").getAsString();
		String other = Screens.find(data, "products", "proId", "p1").get("name").getAsString();
		assertEquals(want, phone.waitForText(list.getWindow().getDecorView(), Collections.singleton(want), PhoneHost.WAIT_MS));
		assertFalse(Screens.text(phone, list.getWindow().getDecorView()).contains(other));
	}

	/** Job 11: the category screen lists the server's categories; choosing one shows its own sub-categories. */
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
		first.performItemClick(null, last, last);
		phone.settle(a.getWindow().getDecorView(), 3000);
		String shown = Screens.text(phone, a.getWindow().getDecorView());
		for (JsonElement c : cats.get(last).getAsJsonObject().getAsJsonArray("children")) {
			assertTrue(shown, shown.contains(c.getAsJsonObject().get("className").getAsString()));
		}
		for (JsonElement c : cats.get(0).getAsJsonObject().getAsJsonArray("children")) {
			assertFalse(shown, shown.contains(c.getAsJsonObject().get("className").getAsString()));
		}
	}

	/** Job 13: a product's promotion page, opened with the program's own createIntent, names the product and counts its activities. */
	@Test
	public void promotionActivitiesOfAProduct() throws Exception {
		String id = data.getAsJsonObject("rush").getAsJsonArray("products").get(0).getAsJsonObject().get("proId").getAsString();
		Activity a = phone.open(FG_PreferentialDrugActivity.createIntent(phone.application(), id));
		String name = Screens.find(data, "products", "proId", id).get("name").getAsString();
		assertEquals(name, phone.waitForText(a.getWindow().getDecorView(), Collections.singleton(name), PhoneHost.WAIT_MS));
		assertEquals("1个活动", ((TextView) a.findViewById(R.id.tv_num)).getText().toString());
	}

	/** Job 12 (issue 8): a tap on a flash-sale product opens FG_Production_Detail, which shows that product and its price. */
	@Test
	public void productDetailFromTheFlashSale() throws Exception {
		Activity a = Screens.open(phone, FG_PanicbuyingList.class.getName(), "", null);
		final ListView list = (ListView) a.findViewById(R.id.lv_yqg);
		Screens.until(phone, "sale listed", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		list.performItemClick(null, 1, 1);
		Activity detail = Screens.openStarted(phone);
		assertTrue(PhoneHost.isA(Screens.fragment(detail), "FG_Production_Detail"));
		String id = data.getAsJsonObject("rush").getAsJsonArray("products").get(1).getAsJsonObject().get("proId").getAsString();
		JsonObject p = Screens.find(data, "products", "proId", id);
		String name = p.get("name").getAsString();
		assertEquals(name, phone.waitForText(detail.getWindow().getDecorView(), Collections.singleton(name), PhoneHost.WAIT_MS));
		assertEquals(String.format(java.util.Locale.ROOT, "￥%.2f", p.get("price").getAsDouble()), ((TextView) detail.findViewById(R.id.nowPriceTv)).getText().toString());
	}

	private static long num(Activity a, int id) {
		return Long.parseLong(((TextView) a.findViewById(id)).getText().toString());
	}
}
