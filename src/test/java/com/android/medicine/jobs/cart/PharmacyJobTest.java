package com.android.medicine.jobs.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.medicine.activity.home.nearbypharmacy.FG_PharmacyList;
import com.android.medicine.activity.my.coupon.FG_CouponDetail;
import com.android.medicine.activity.home.FG_MedicineAsk;
import com.android.medicine.activity.pharmacies.FG_PharmacyContent;
import com.android.medicine.activity.pharmacies.BN_XYLocation;
import com.android.medicine.activity.pharmacies.FG_PharmacyDrug;
import com.android.medicine.activity.pharmacies.pharmacy400.FG_NearbyPharmacy;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigDetail;
import com.android.medicine.bean.pickcoupon.BN_CouponOrderCheck;
import com.android.medicine.start.PhoneHost;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/** The pharmacy micro-store, the older pharmacy detail, picking the buying pharmacy and the older nearby list. */
@RunWith(RobolectricTestRunner.class)
public class PharmacyJobTest {

	private PhoneHost phone;

	@BeforeClass
	public static void startServer() {
		PhoneHost.startServer();
	}

	@Before
	public void freshBus() throws Exception {
		ShopSession.freshBus();
	}

	@After
	public void close() {
		if (phone != null) {
			phone.close();
		}
	}

	/**
	 * A pharmacy's micro-store opens from a pharmacy row with its notice and its home (package,
	 * offers, best sellers, classes), another pharmacy's store with that one's home, not the chosen
	 * pharmacy's, which it leaves whole; searching the store finds only its own products that match.
	 */
	@Test
	public void microStoreSearchFindsTheStoresMatchingProducts() {
		phone = new PhoneHost(System.out);
		Utils_SharedPreferences chosen = new Utils_SharedPreferences(phone.application(), "App_pharmacy");
		chosen.put("branchId", "b101");
		chosen.put("branchName", "康宁大药房(观前店)");
		phone.launch();
		phone.followTo("AC_Main", PhoneHost.WAIT_MS);
		View main = phone.showHome(PhoneHost.WAIT_MS).getView();
		Bundle other = new Bundle();
		other.putString("group_id", "b201");
		other.putString("title", "沪康药房(人民广场店)");
		other.putInt("type", 3);
		Activity otherStore = phone.open(AC_ContainFGBase.createIntent(phone.application(), FG_PharmacyContent.class.getName(), "", other));
		String home = ShopSession.await(phone, otherStore.findViewById(R.id.myScrollView), "packageDescTv: 肠胃组合：蒙脱石散+复方消化酶胶囊");
		assertFalse(home, home.contains("感冒组合"));
		phone.back();
		// the chosen pharmacy stays whole: 找药 shows 观前店's name over its products
		ArrayList<View> tile = new ArrayList<View>();
		main.findViewsWithText(tile, "找药", View.FIND_VIEWS_WITH_TEXT);
		View modules = tile.get(0);
		while (!(modules instanceof GridView)) {
			modules = (View) modules.getParent();
		}
		phone.tapRow((GridView) modules, ((GridView) modules).getPositionForView(tile.get(0)));
		ShopSession.await(phone, ShopSession.next(phone).findViewById(R.id.nameTv), "康宁大药房(观前店)");
		phone.back();
		Bundle b = new Bundle();
		b.putString("group_id", "b101");
		b.putString("title", "康宁大药房(观前店)");
		b.putInt("type", 3);
		Activity store = phone.open(AC_ContainFGBase.createIntent(phone.application(), FG_PharmacyContent.class.getName(), "", b));
		// the store's notice bar shows the pharmacy's notice; its home its package, offers, best sellers and classes
		ShopSession.await(phone, store.getWindow().getDecorView(), "康宁大药房(观前店)", "本店执业药师8:00-22:00在岗");
		ShopSession.await(phone, store.findViewById(R.id.myScrollView), "packageDescTv: 感冒组合：感冒清热颗粒+布洛芬缓释胶囊", "shengTv: 节省5.3元",
				"promotionIv1: 满30减5", "recommendNameTv1: 维生素C咀嚼片", "commonProducTtitieTv: 维矿营养");
		PhoneHost.tap(store.findViewById(R.id.searchRl));

		Activity search = ShopSession.next(phone);
		assertTrue(PhoneHost.isA(ShopSession.screen(search), "FG_Mmall_Search"));
		EditText box = (EditText) search.findViewById(R.id.search_et);
		box.setText("胶囊");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		String shown = ShopSession.await(phone, search.getWindow().getDecorView(), "布洛芬缓释胶囊", "阿莫西林胶囊");
		// sold only at other pharmacies, or not matching
		assertFalse(shown, shown.contains("复方消化酶胶囊"));
		assertFalse(shown, shown.contains("感冒清热颗粒"));
	}

	/** The chosen pharmacy's drugs (home tile 找药) list by category; a category shows the pharmacy's products in it, and one goes into the cart. */
	@Test
	public void microStoreCategoryShowsThePharmacysProductsInIt() throws Exception {
		phone = new PhoneHost(System.out);
		String token = ShopSession.login(phone.application());
		Utils_SharedPreferences chosen = new Utils_SharedPreferences(phone.application(), "App_pharmacy");
		chosen.put("branchId", "b101");
		chosen.put("branchName", "康宁大药房(观前店)");
		Bundle b = new Bundle();
		b.putBoolean("isNewPage", true);
		Activity a = phone.open(AC_ContainFGBase.createAnotationIntent(phone.application(), FG_PharmacyDrug.class.getName(), "", b));
		View page = a.getWindow().getDecorView();
		// the first category is shown at once
		ShopSession.await(phone, page, "感冒发烧", "肠胃消化", "感冒清热颗粒", "布洛芬缓释胶囊");
		ListView categories = (ListView) a.findViewById(R.id.categoryLv);
		phone.tapRow(categories, 1);
		ShopSession.step();
		ListView drugs = (ListView) a.findViewById(R.id.list_view);
		String shown = ShopSession.await(phone, drugs, "蒙脱石散");
		assertFalse(shown, shown.contains("感冒清热颗粒") || shown.contains("复方消化酶胶囊"));
		PhoneHost.tap(drugs.getChildAt(drugs.getHeaderViewsCount()).findViewById(R.id.shoppingCarIv));
		// the cart is synced to the member's cart at the server
		for (long end = System.currentTimeMillis() + PhoneHost.WAIT_MS; !serverCart(token).contains("蒙脱石散") && System.currentTimeMillis() < end;) {
			ShopSession.step();
		}
		assertTrue(serverCart(token), serverCart(token).contains("\"branchProId\":\"p4_b101\""));
	}

	/** A kept category this pharmacy does not have falls back to the first category and shows its products. */
	@Test
	public void microStoreWithAnUnknownKeptCategoryShowsTheFirstCategorysProducts() throws Exception {
		phone = new PhoneHost(System.out);
		ShopSession.login(phone.application());
		Utils_SharedPreferences chosen = new Utils_SharedPreferences(phone.application(), "App_pharmacy");
		chosen.put("branchId", "b101");
		chosen.put("branchName", "康宁大药房(观前店)");
		chosen.put("branchCategoryId", "gone");
		Bundle b = new Bundle();
		b.putBoolean("isNewPage", true);
		Activity a = phone.open(AC_ContainFGBase.createAnotationIntent(phone.application(), FG_PharmacyDrug.class.getName(), "", b));
		ShopSession.await(phone, a.getWindow().getDecorView(), "感冒清热颗粒", "布洛芬缓释胶囊");
	}

	/** The micro-store, once the user leaves it, leaves none of its lists on the event bus to hold the closed screen. */
	@Test
	public void leftMicroStoreLeavesNoListOnTheBus() throws Exception {
		phone = new PhoneHost(System.out);
		new Utils_SharedPreferences(phone.application(), "App_pharmacy").put("branchId", "b101");
		Bundle b = new Bundle();
		b.putBoolean("isNewPage", true);
		Activity a = phone.open(AC_ContainFGBase.createAnotationIntent(phone.application(), FG_PharmacyDrug.class.getName(), "", b));
		ShopSession.await(phone, a.getWindow().getDecorView(), "感冒清热颗粒");
		phone.back();
		assertFalse("a list of the closed store is still on the bus", EventBus.getDefault().hasSubscriberForEvent(BN_XYLocation.class));
	}

	/**
	 * An in-store coupon's detail lists its products; its 立即使用 shows its code; once the pharmacy has
	 * scanned it, the use succeeds; its 4 stars on the success page open its rating (FG_Evaluate), which keeps them as 8.
	 */
	@Test
	public void inStoreCouponShowsItsCodeUntilThePharmacyScansIt() throws Exception {
		phone = new PhoneHost(System.out);
		String token = ShopSession.login(phone.application());
		String mine = ShopSession.call("/h5/coupon/pick", "token=" + token + "&couponId=cp4").get("myCouponId").getAsString();
		Bundle b = new Bundle();
		b.putString("mycouponid", mine);
		Activity detail = phone.open(AC_ContainFGBase.createAnotationIntent(phone.application(), FG_CouponDetail.class.getName(), "优惠券详情", b));
		// its products: those of its group's pharmacies
		ShopSession.await(phone, detail.getWindow().getDecorView(), "入会有礼", "感冒清热颗粒");
		PhoneHost.tap(detail.findViewById(R.id.btn_go_use));

		Activity use = ShopSession.next(phone);
		assertTrue(PhoneHost.isA(ShopSession.screen(use), "FG_UseCoupon"));
		TextView code = (TextView) use.findViewById(R.id.tv_code);
		ShopSession.await(phone, code, "8");
		phone.runFor(500);
		assertFalse("used before the scan", shadowOf(phone.application()).peekNextStartedActivity() != null);
		ShopSession.call("/api/coupon/order/scan", "branchId=b101&code=" + code.getText());
		Activity done = ShopSession.next(phone);
		assertTrue(PhoneHost.isA(ShopSession.screen(done), "FG_UseSuccess"));
		assertTrue(phone.screenText(done.getWindow().getDecorView()).toString().contains("使用成功"));
		BN_CouponOrderCheck used = (BN_CouponOrderCheck) ShopSession.screen(done).getArguments().getSerializable("orderCheck");
		ShopSession.tapStar((RatingBar) done.findViewById(R.id.rating_score), 4);
		Activity rate = ShopSession.next(phone);
		assertTrue(PhoneHost.isA(ShopSession.screen(rate), "FG_Evaluate"));
		((EditText) rate.findViewById(R.id.et_evaluate)).setText("药师讲得很清楚");
		PhoneHost.tap(rate.findViewById(R.id.tv_commit));
		assertTrue("提交 goes on to my coupons", PhoneHost.isA(ShopSession.screen(ShopSession.next(phone)), "FG_Coupon"));
		assertEquals("4 stars kept as 8", 8, ShopSession.kept(used.getOrderId()).get("star").getAsInt());
	}

	/** The chosen pharmacy's ask-and-buy home (as its detail's 咨询 opens it) chats online with that pharmacy; what is sent reaches it. */
	@Test
	public void onlineConsultOfThePharmacyReachesItsChat() throws Exception {
		phone = new PhoneHost(System.out);
		String token = ShopSession.login(phone.application());
		Utils_SharedPreferences chosen = new Utils_SharedPreferences(phone.application(), "App_pharmacy");
		chosen.put("branchId", "b102");
		chosen.put("branchName", "康宁大药房(园区店)");
		Activity home = phone.open(AC_Chat.createAnotationIntent(phone.application(), FG_MedicineAsk.class.getName(), ""));
		ShopSession.await(phone, home.getWindow().getDecorView(), "康宁大药房(园区店)");
		PhoneHost.tap(home.findViewById(R.id.ly_zxzx));

		Activity chat = ShopSession.next(phone);
		assertSentToThePharmacy(chat, token, "布洛芬一天吃几次");
	}

	/** Sends the text in the chat with 康宁大药房(园区店) and waits until the server holds it. */
	private void assertSentToThePharmacy(Activity chat, String token, String text) throws Exception {
		ShopSession.await(phone, chat.getWindow().getDecorView(), "欢迎咨询康宁大药房(园区店)");
		((EditText) chat.findViewById(R.id.common_chat_edit)).setText(text);
		PhoneHost.tap(chat.findViewById(R.id.common_chat_send));
		String sent = "";
		for (long end = System.currentTimeMillis() + PhoneHost.WAIT_MS; !sent.contains(text) && System.currentTimeMillis() < end; ShopSession.step()) {
			sent = ShopSession.call("/api/consult/p2p/detail/query", "token=" + token + "&branchId=b102").toString();
		}
		assertTrue(sent, sent.contains(text));
	}

	/** The older nearby list (opened as the H5 "skip" plugin opens it) has no promoted pharmacies here, so it shows all pharmacies of the user's city with their distance from the user, under the user's address; a list opened for another city before leaves none of its rows. */
	@Test
	public void nearbyListShowsThePharmaciesOfTheUsersCity() {
		ListView list = openNearbyList("上海市", "31.1940", "121.4370");
		String shown = ShopSession.await(phone, list, "addrTv: 徐汇区漕溪北路", "沪康药房(人民广场店)", "沪康药房(徐家汇店)", "5.7KM", "0.0KM");
		assertFalse(shown, shown.contains("康宁大药房"));
		phone.leaveAll();
		list = openNearbyList("苏州市", "31.3110", "120.6220");
		shown = ShopSession.await(phone, list, "addrTv: 姑苏区观前街", "康宁大药房(观前店)", "康宁大药房(园区店)");
		assertFalse(shown, shown.contains("沪康药房"));
	}

	/** A row of the nearby list opens the older pharmacy detail, which shows the branch the server gives for its id and its group's coupons (a discount one in 折). */
	@Test
	public void nearbyRowOpensTheOlderPharmacyDetail() {
		ListView list = openNearbyList("上海市", "31.1940", "121.4370");
		ShopSession.await(phone, list, "沪康药房(徐家汇店)");
		assertTrue("a finger moves the stars", ((android.widget.RatingBar) phone.row(list, phone.rowWith(list, "沪康药房(徐家汇店)")).findViewById(R.id.app_ratingbar)).isIndicator());
		for (int i = 0; i < list.getChildCount(); i++) {
			if (String.valueOf(phone.screenText(list.getChildAt(i))).contains("沪康药房(徐家汇店)")) {
				PhoneHost.tap(list.getChildAt(i));
				break;
			}
		}
		Activity detail = ShopSession.next(phone);
		assertTrue(PhoneHost.isA(ShopSession.screen(detail), "FG_PharmacyDetail"));
		String shown = ShopSession.await(phone, detail.getWindow().getDecorView(), "沪康药房(徐家汇店)", "上海市上海市漕溪北路39号", "valueTv: 8折");
		assertFalse(shown, shown.contains("8折元"));
	}

	private static String serverCart(String token) throws Exception {
		return ShopSession.call("/h5/mmall/cart/new/getPlatFormCartInfo", "token=" + token).toString();
	}

	private ListView openNearbyList(String city, String lat, String lng) {
		if (phone == null) {
			phone = new PhoneHost(System.out);
		}
		// the user's position, as the location keeps it: the city, the point and its address
		Utils_SharedPreferences loc = new Utils_SharedPreferences(phone.application(), "location_info");
		loc.put("location_cityName", city);
		loc.put("location_lat", lat);
		loc.put("location_lng", lng);
		loc.put("location_desc", "上海市".equals(city) ? "徐汇区漕溪北路" : "姑苏区观前街");
		Bundle b = new Bundle();
		b.putString("from", "drugDetail");
		Activity a = phone.open(AC_ContainFGBase.createAnotationIntent(phone.application(), FG_PharmacyList.class.getName(),
				phone.application().getString(R.string.fg_medicineask_near_pharmacies), b));
		return (ListView) a.findViewById(R.id.pharmacy_refresh_list_view);
	}

	/**
	 * On the next start in the same served city with no pharmacy chosen, the program asks
	 * for one (closed, it asks again on the start after); its button lists the city's pharmacies
	 * nearest first, and the one picked becomes the buying pharmacy, whose pharmacist the home tile
	 * 问药师 then asks (the pharmacist chat by its home route).
	 */
	@Test
	public void theSecondStartAsksForAPharmacyAndThePickOneIsAsked() throws Exception {
		phone = new PhoneHost(System.out);
		String token = ShopSession.login(phone.application());
		phone.launch();
		phone.followTo("AC_Main", PhoneHost.WAIT_MS);
		phone.runFor(1000);
		assertTrue("no prompt on the first start", shownDialogs().isEmpty());
		phone.leaveAll();
		phone.launch();
		phone.followTo("AC_Main", PhoneHost.WAIT_MS);
		phone.runFor(1000);
		List<Dialog> prompts = shownDialogs();
		assertEquals(1, prompts.size());
		// its panel draws nothing (no black slab): its button and close icon stand over the dimmed page
		assertEquals(0, prompts.get(0).findViewById(com.gitonway.lee.niftymodaldialogeffects.lib.R.id.parentPanel).getBackground().getAlpha());
		PhoneHost.tap(prompts.get(0).findViewById(R.id.close_view));
		assertTrue("the prompt stays open", shownDialogs().isEmpty());
		phone.leaveAll();
		phone.launch();
		phone.followTo("AC_Main", PhoneHost.WAIT_MS);
		phone.runFor(1000);
		prompts = shownDialogs();
		assertEquals(1, prompts.size());
		Button choose = (Button) prompts.get(0).findViewById(R.id.select_pharmacy_btn);
		assertEquals("请选择药房", choose.getText().toString());
		PhoneHost.tap(choose);

		Activity a = ShopSession.next(phone);
		assertTrue(PhoneHost.isA(ShopSession.screen(a), "FG_NearbyPharmacy"));
		ListView list = (ListView) a.findViewById(R.id.nearbyPharmacyListView);
		String shown = ShopSession.await(phone, list, "康宁大药房(观前店)", "康宁大药房(园区店)");
		assertTrue(shown, shown.indexOf("康宁大药房(观前店)") < shown.indexOf("康宁大药房(园区店)"));
		assertFalse(shown, shown.contains("沪康药房"));
		phone.tapRow(list, 1);
		ShopSession.step();
		Utils_SharedPreferences chosen = new Utils_SharedPreferences(phone.application(), "App_pharmacy");
		assertEquals("b102", chosen.getString("branchId", ""));
		assertTrue(a.isFinishing());

		GridView tiles = (GridView) phone.back().findViewById(R.id.GridView);
		for (long end = System.currentTimeMillis() + PhoneHost.WAIT_MS; tile(tiles, "问药师") < 0;) {
			assertTrue("no 问药师 tile", System.currentTimeMillis() < end);
			ShopSession.step();
		}
		phone.tapRow(tiles, tile(tiles, "问药师"));
		assertSentToThePharmacy(ShopSession.next(phone), token, "孩子发烧38度吃什么药");
	}

	private static List<Dialog> shownDialogs() {
		List<Dialog> shown = new ArrayList<Dialog>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing()) {
				shown.add(d);
			}
		}
		return shown;
	}

	/** The position of the home channel tile with this title, or -1. */
	private static int tile(GridView tiles, String title) {
		for (int i = 0; i < tiles.getCount(); i++) {
			if (title.equals(((BN_HomeNewConfigDetail) tiles.getItemAtPosition(i)).getTitle())) {
				return i;
			}
		}
		return -1;
	}
}
