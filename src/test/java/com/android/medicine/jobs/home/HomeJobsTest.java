package com.android.medicine.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.home.certifications.FG_Certifies;
import com.android.medicine.activity.home.panicbuying.FG_PanicbuyingList;
import com.android.medicine.bean.home.groupcertify.BN_GroupCertifiesInfo;
import com.android.medicine.start.PhoneHost;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qw.android.R;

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
		System.out.println("[tA] list children " + list.getChildCount() + " h=" + list.getHeight());
		Screens.dump(a.getWindow().getDecorView(), "");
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

	/** Job 12 (issue 8): a tap on a flash-sale product opens FG_Production_Detail, which shows that product. */
	@Test
	public void productDetailFromTheFlashSale() throws Exception {
		Activity a = Screens.open(phone, FG_PanicbuyingList.class.getName(), "", null);
		final ListView list = (ListView) a.findViewById(R.id.lv_yqg);
		Screens.until(phone, "sale listed", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		list.performItemClick(null, 1, 1);
		Activity detail = Screens.openStarted(phone);
		String id = data.getAsJsonObject("rush").getAsJsonArray("products").get(1).getAsJsonObject().get("proId").getAsString();
		JsonObject p = Screens.find(data, "products", "proId", id);
		String name = p.get("name").getAsString();
		phone.settle(detail.getWindow().getDecorView(), 8000);
		View d = detail.getWindow().getDecorView();
		System.out.println("[tA] layoutRequested " + d.isLayoutRequested() + " " + detail.findViewById(R.id.fy_content).isLayoutRequested() + " " + detail.findViewById(R.id.vp_contains).isLayoutRequested());
		d.measure(View.MeasureSpec.makeMeasureSpec(d.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(d.getHeight(), View.MeasureSpec.EXACTLY));
		d.layout(0, 0, d.getWidth(), d.getHeight());
		phone.runFor(1000);
		Screens.dump(detail.getWindow().getDecorView(), "");
		Object fg = Screens.fragment(detail);
		System.out.println("[tA] fg " + fg);
		java.lang.reflect.Field bf = com.android.medicine.activity.proclassify.FG_Production_Detail.class.getDeclaredField("body");
		bf.setAccessible(true);
		android.support.v4.view.ViewPager vp = (android.support.v4.view.ViewPager) detail.findViewById(R.id.vp_contains);
		System.out.println("[tA] vp " + vp.getAdapter() + " children " + vp.getChildCount() + " kids " + ((android.support.v4.app.Fragment) fg).getChildFragmentManager().getFragments());
		System.out.println("[tA] body " + bf.get(fg) + " intent " + detail.getIntent().getExtras());
		assertEquals(name, phone.waitForText(detail.getWindow().getDecorView(), java.util.Collections.singleton(name), PhoneHost.WAIT_MS));
		phone.printScreen(detail);
	}

	private static long num(Activity a, int id) {
		return Long.parseLong(((TextView) a.findViewById(id)).getText().toString());
	}
}
