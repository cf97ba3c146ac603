package com.android.medicine.jobs.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;

import com.android.medicine.activity.proclassify.FG_SortProuction;
import com.android.medicine.activity.shoppingCard.FG_ShoppingCartRoot;
import com.android.medicine.activity.shoppingCard.ShoppingcartHelper;
import com.android.medicine.db.MedicineDbManager;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_Product;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_ProductDao;
import com.android.medicine.start.PhoneHost;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import de.greenrobot.dao.AbstractDao;

/** The shopping cart and the cart store that it rests on. */
@RunWith(RobolectricTestRunner.class)
public class CartJobTest {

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

	/** A cart row saved through the program's cart helper is read back from its DAO; adding it again adds one. */
	@Test
	public void cartRowSavedThroughTheHelperIsReadBackFromItsDao() {
		Context c = org.robolectric.RuntimeEnvironment.getApplication();
		new Utils_SharedPreferences(c, "qzspInfo").put("S_USER_PASSPORTID", "cart-member");
		ShoppingcartHelper helper = ShoppingcartHelper.getShoppingCart();
		helper.addProductToShoppingcart(c, product("p3_b102", "b102", "对乙酰氨基酚片"));
		helper.addProductToShoppingcart(c, product("p3_b102", "b102", "对乙酰氨基酚片"));

		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(c).getDao(c, BN_Shoppingcart_ProductDao.class.getName());
		List<BN_Shoppingcart_Product> rows = dao.queryBuilder().where(BN_Shoppingcart_ProductDao.Properties.PassportId.eq("cart-member")).list();
		assertEquals(1, rows.size());
		BN_Shoppingcart_Product row = rows.get(0);
		assertEquals("p3_b102", row.getBranchProId());
		assertEquals("对乙酰氨基酚片", row.getProName());
		assertEquals("b102", row.getBranchId());
		assertEquals(2, (int) row.getQuantity());
		assertTrue(row.getProSelected());
		assertEquals(2, helper.queryShoppingcartProductTotalNum(c));
	}

	/** The checkout's stock check of a selected flash-sale product whose promotion has no batch size (unitNum 0) passes, not divides by zero. */
	@Test
	public void stockCheckOfARushProductWithoutBatchSizePasses() {
		Context c = org.robolectric.RuntimeEnvironment.getApplication();
		new Utils_SharedPreferences(c, "qzspInfo").put("S_USER_PASSPORTID", "flash-sale-member");
		ShoppingcartHelper helper = ShoppingcartHelper.getShoppingCart();
		BN_Shoppingcart_Product rush = product("p3_b102", "b102", "对乙酰氨基酚片");
		rush.setProType(ShoppingcartHelper.RUSH_PRO);
		rush.setProUnitNum(0);
		helper.addProductToShoppingcart(c, rush);
		assertTrue(helper.stockStatus(c));
	}

	/** The member's cart comes from the server grouped by pharmacy, its three rows on one phone screen; selecting the pharmacy prices it at the server. */
	@Test
	public void cartShowsTheMembersProductsByPharmacyAndPricesTheSelection() throws Exception {
		Fragment root = openCart("p1_b101:2", "p2_b101:1", "p4_b101:1");
		PhoneHost.tap(root.getView().findViewById(R.id.selectPharmacyLl));
		// 18.5 x 2 + 16.8 + 12.0
		ShopSession.await(phone, root.getView(), "感冒清热颗粒", "布洛芬缓释胶囊", "蒙脱石散", "￥65.8");
	}

	/**
	 * Check out the selection, confirm the order at the pharmacy with the member's coupon
	 * that the order meets best (recommended, its discount taken off), submit it; the ordered items
	 * leave the cart, which then suggests products of their efficacy. 对乙酰氨基酚片 is in the
	 * running flash sale: the cart, the preview and the order charge 3 at its 4.9, its limit, and the fourth at 6.5;
	 * after this order the member's limit is spent, and another in the cart is at 6.5.
	 */
	@Test
	public void checkoutConfirmsAndSubmitsTheOrder() throws Exception {
		Fragment cart = openCart("p3_b102:4");
		for (String coupon : new String[] {"cp2", "cp3"}) { // the member's claimed coupons, beside his cp1; 21.2 meets only cp3's 20
			ShopSession.call("/h5/coupon/pick", "token=" + token + "&couponId=" + coupon);
		}
		// nothing selected: checking out only asks for a selection
		PhoneHost.tap(cart.getView().findViewById(R.id.closeAccountTv));
		assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(phone.application()).getNextStartedActivity());

		PhoneHost.tap(cart.getView().findViewById(R.id.selectPharmacyLl));
		ShopSession.await(phone, cart.getView(), "￥21.2", "priceTv: ￥4.9", "限购3件，超出部分按原价");
		PhoneHost.tap(cart.getView().findViewById(R.id.closeAccountTv));

		Activity confirm = ShopSession.next(phone);
		assertTrue(PhoneHost.isA(ShopSession.screen(confirm), "FG_ConfirmOrder"));
		View page = confirm.getWindow().getDecorView();
		// home delivery: 21.2 + the fee of 6 - the recommended 新人5元券's 5
		ShopSession.await(phone, page, "康宁大药房(园区店)", "对乙酰氨基酚片", "￥4.9", "x3", "￥6.5", "x1", "￥21.2", "新人5元券", "-￥5.0", "¥22.2", "1张可用");
		// the buyer's message: the pay way picked there (现金) reads on what is behind it
		PhoneHost.tap(page.findViewById(R.id.ll_user_msg));
		View msg = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
		android.widget.CheckBox cash = (android.widget.CheckBox) msg.findViewById(R.id.rb_cash);
		PhoneHost.tap(cash);
		android.graphics.drawable.Drawable bg = cash.getBackground().getCurrent();
		assertTrue("no colour behind the checked pay way: " + bg, cash.isChecked() && bg instanceof android.graphics.drawable.GradientDrawable);
		int behind = ((android.graphics.drawable.GradientDrawable) bg).getColor().getDefaultColor();
		assertTrue("the checked pay way's label doesn't stand out", android.support.v4.graphics.ColorUtils.calculateContrast(cash.getCurrentTextColor(), behind) >= 3);
		PhoneHost.tap(msg.findViewById(R.id.bt_submit));
		// another of the member's addresses: the order says so and works delivery and price out again for it
		ShopSession.call("/h5/mbr/address/address/edit", "token=" + token + "&nick=" + ShopSession.enc("李女士") + "&mobile=13900000002&sex=F&city="
				+ ShopSession.enc("苏州市") + "&county=" + ShopSession.enc("工业园区") + "&village=" + ShopSession.enc("星湖花园") + "&address=" + ShopSession.enc("5幢102室"));
		PhoneHost.tap(page.findViewById(R.id.ly_address));
		Activity addresses = ShopSession.next(phone);
		android.widget.ListView list = (android.widget.ListView) addresses.findViewById(R.id.addrListView);
		phone.tapRow(list, phone.rowWith(list, "星湖花园"));
		phone.back();
		android.app.Dialog changed = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		ShopSession.await(phone, changed.getWindow().getDecorView(), "收货地址已更换，配送方式和价格将重新计算");
		PhoneHost.tap(changed.findViewById(R.id.button2));
		ShopSession.await(phone, page, "李女士", "星湖花园", "¥22.2");
		PhoneHost.tap(page.findViewById(R.id.tv_tab_one));
		ShopSession.await(phone, page, "¥16.2");
		PhoneHost.tap(page.findViewById(R.id.tv_submit));

		Activity done = ShopSession.next(phone);
		assertTrue(PhoneHost.isA(ShopSession.screen(done), "FG_SubmitOrderSuccess"));
		JsonObject order = ShopSession.call("/h5/maicromall/order/queryUserOrders", "token=" + token).getAsJsonArray("list").get(0).getAsJsonObject();
		assertEquals(16.2, order.get("finalAmount").getAsDouble(), 0.001);
		ShopSession.await(phone, done.getWindow().getDecorView(), order.get("receiveCode").getAsString());
		assertEquals(0, ShoppingcartHelper.getShoppingCart().queryShoppingcartProductTotalNum(phone.application()));
		// the emptied cart suggests a product of the same efficacy as the member's ordered ones (感冒发烧)
		Activity empty = phone.open(FG_ShoppingCartRoot.createIntent(phone.application(), 0));
		ShopSession.await(phone, empty.getWindow().getDecorView(), "阿莫西林胶囊");
		// the member has had the sale's 3 at 4.9: one more in the cart is at 6.5, with no limit line
		ShopSession.serverCart(token, "p3_b102:1");
		View again = ShopSession.screen(phone.open(FG_ShoppingCartRoot.createIntent(phone.application(), 0))).getView();
		ShopSession.await(phone, again, "购物车(1)", "对乙酰氨基酚片");
		PhoneHost.tap(again.findViewById(R.id.selectPharmacyLl));
		assertFalse(ShopSession.await(phone, again, "priceTv: ￥6.5", "totalTv: ￥6.5").contains("限购"));
	}

	/** Paying online instead keeps the coupon that the order meets best, and does not say it was chosen anew. */
	@Test
	public void anotherPayWayKeepingTheCouponSaysNothing() throws Exception {
		Fragment cart = openCart("p1_b101:3"); // 55.5 meets the member's 满50减10
		PhoneHost.tap(cart.getView().findViewById(R.id.selectPharmacyLl));
		ShopSession.await(phone, cart.getView(), "￥55.5");
		PhoneHost.tap(cart.getView().findViewById(R.id.closeAccountTv));
		View page = ShopSession.next(phone).getWindow().getDecorView();
		ShopSession.await(phone, page, "满50减10", "-￥10.0", "当面付款");
		PhoneHost.tap(page.findViewById(R.id.ll_pay_way));
		ShopSession.step();
		PhoneHost.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rl_zxzf));
		phone.runFor(2000);
		ShopSession.await(phone, page, "在线支付", "满50减10", "-￥10.0");
		assertFalse("已为您重新选择优惠券".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Tapping the pharmacy's row in the cart opens that pharmacy's detail from the server. */
	@Test
	public void pharmacyRowOfTheCartOpensThePharmacyDetail() throws Exception {
		Fragment cart = openCart("p4_b102:1");
		View row = cart.getView().findViewById(R.id.pharmacNameTv);
		while (!(row.getParent() instanceof android.widget.ExpandableListView)) { // the pharmacy's row in the list, around its name
			row = (View) row.getParent();
		}
		PhoneHost.tap(row);

		Activity detail = ShopSession.next(phone);
		assertTrue(PhoneHost.isA(ShopSession.screen(detail), "FG_PharmacyDetail_OPen"));
		ShopSession.await(phone, detail.getWindow().getDecorView(), "康宁大药房(园区店)", "星湖街88号");
	}

	/**
	 * A category banner (type 25, 感冒发烧) opens its category; a third-level entry lists only the
	 * products in it, and each sort of the menu orders them as its label says.
	 */
	@Test
	public void thirdLevelCategoryListsItsProducts() throws Exception {
		phone = new PhoneHost(System.out);
		Bundle b = new Bundle();
		b.putBoolean("isNewPage", true);
		b.putString("classifyId", "c1");
		Activity a = phone.open(AC_ContainFGBase.createAnotationIntent(phone.application(), FG_SortProuction.class.getName(), "", b));
		ShopSession.await(phone, a.getWindow().getDecorView(), "感冒用药", "中成药", "抗菌消炎", "退热镇痛", "解热镇痛药");
		android.view.ViewGroup seconds = (android.view.ViewGroup) a.findViewById(R.id.list_view);
		GridView third = null; // 退热镇痛's grid, which holds 解热镇痛药
		for (int i = 0; third == null; i++) {
			View g = seconds.getChildAt(i).findViewById(R.id.gv_three_catagory);
			third = g != null && String.valueOf(phone.screenText(g)).contains("解热镇痛药") ? (GridView) g : null;
		}
		phone.tapRow(third, 0);

		Activity list = ShopSession.next(phone);
		assertTrue(PhoneHost.isA(ShopSession.screen(list), "FG_ProductionSearchList"));
		String shown = ShopSession.await(phone, list.getWindow().getDecorView(), "布洛芬缓释胶囊", "对乙酰氨基酚片");
		assertFalse(shown, shown.contains("感冒清热颗粒") || shown.contains("阿莫西林胶囊"));
		// 价格由低到高: ￥6.50 above ￥16.80; 销量: 512 sold above 210
		sortListsFirst(list, 3, "对乙酰氨基酚片", "布洛芬缓释胶囊");
		sortListsFirst(list, 1, "布洛芬缓释胶囊", "对乙酰氨基酚片");
	}

	/** Picks this row of the list's sort menu and waits until the list shows the first product above the second. */
	private void sortListsFirst(Activity list, int row, String first, String second) {
		PhoneHost.tap(list.findViewById(R.id.ly_sort));
		phone.runFor(300);
		android.widget.ListView sorts = (android.widget.ListView) shadowOf(phone.application()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_sorts);
		assertTrue("a finger can tap a sort", phone.row(sorts, row).getHeight() >= 48 * list.getResources().getDisplayMetrics().density);
		phone.tapRow(sorts, row);
		for (long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;; ShopSession.step()) {
			String shown = String.valueOf(phone.screenText(list.getWindow().getDecorView()));
			if (shown.indexOf(first) >= 0 && shown.indexOf(second) > shown.indexOf(first)) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError(first + " above " + second + " expected; the list shows " + shown);
			}
		}
	}

	private String token;

	/** Logs in with these items in the server cart and opens the cart as the program does; nothing is selected yet. */
	private Fragment openCart(String... items) throws Exception {
		phone = new PhoneHost(System.out);
		token = ShopSession.login(phone.application());
		ShopSession.serverCart(token, items);
		Activity a = phone.open(FG_ShoppingCartRoot.createIntent(phone.application(), 0));
		Fragment root = ShopSession.screen(a);
		assertTrue(PhoneHost.isA(root, "FG_ShoppingCartRoot"));
		String branch = items[0].split("_")[1].startsWith("b101") ? "康宁大药房(观前店)" : "康宁大药房(园区店)";
		int count = 0;
		for (String it : items) {
			count += Integer.parseInt(it.split(":")[1]);
		}
		ShopSession.await(phone, root.getView(), "购物车(" + count + ")", branch, "￥0.0");
		return root;
	}

	static BN_Shoppingcart_Product product(String branchProId, String branchId, String name) {
		BN_Shoppingcart_Product p = new BN_Shoppingcart_Product();
		p.setBranchProId(branchProId);
		p.setBranchId(branchId);
		p.setBranchName("branch " + branchId);
		p.setProName(name);
		p.setProPrice("6.5");
		p.setQuantity(0);
		p.setSortNum(0);
		p.setProStock(10);
		p.setSaleStock(10);
		p.setProType(0);
		p.setProInvalidFlag(false);
		return p;
	}
}
