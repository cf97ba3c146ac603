package com.android.medicine.jobs.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.alipay.sdk.app.PayTask;
import com.android.medicine.activity.my.myinvaluate.FG_MyInvaluate;
import com.android.medicine.activity.my.myorder.FG_MyOrder;
import com.android.medicine.activity.quickCheck.searchNew.FG_Index_Search;
import com.android.medicine.bean.platformclassify.BN_GroupProduct;
import com.android.medicine.activity.my.myorder.FG_OrderDetail;
import com.android.medicine.activity.my.myorder.FG_OrderDetail_;
import com.android.medicine.activity.my.myorder.FG_PayOrder;
import com.android.medicine.activity.shoppingCard.FG_ShoppingCartRoot;
import com.android.medicine.start.PhoneHost;
import com.android.uiUtils.AC_ContainFGBase;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.qw.android.R;

/** A delivery needs an address; paying for an order; my orders and the order detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest {

	private PhoneHost phone;
	private String token;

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
		PayTask.setStubResultStatus("6001");
		if (phone != null) {
			phone.close();
		}
	}

	/**
	 * Two products found by a search go into the cart from their detail; the
	 * cart checks them out at their pharmacy, the order is confirmed for online pay, Alipay leaves
	 * it unpaid, its detail offers to pay it (去支付) and WeChat leaves it unpaid too, and my orders
	 * lists it.
	 */
	@Test
	public void searchedProductsAreOrderedPaidForAndListed() throws Exception {
		phone = new PhoneHost(System.out);
		token = ShopSession.login(phone.application());
		Bundle b = new Bundle();
		b.putString("type", "product");
		b.putBoolean("isFromMain", true);
		b.putString("fromPage", "plateform");
		Activity search = phone.open(AC_ContainFGBase.createAnotationIntent(phone.application(), FG_Index_Search.class.getName(), "", b));
		EditText box = (EditText) search.findViewById(R.id.search_et);
		box.setText("胶囊");
		box.onEditorAction(EditorInfo.IME_ACTION_DONE);
		Activity results = ShopSession.next(phone);
		ShopSession.await(phone, results.getWindow().getDecorView(), "布洛芬缓释胶囊");
		// the third result lies below the phone's window: the user scrolls the list to it
		ListView found = (ListView) results.findViewById(R.id.pro_lv);
		ShopSession.await(phone, phone.row(found, phone.rowWith(found, "阿莫西林胶囊")), "阿莫西林胶囊");
		Activity detail = null;
		for (String name : new String[] {"布洛芬缓释胶囊", "阿莫西林胶囊"}) {
			ListView list = (ListView) results.findViewById(R.id.pro_lv);
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				Object row = list.getItemAtPosition(i);
				if (row instanceof BN_GroupProduct && name.equals(((BN_GroupProduct) row).getName())) {
					phone.tapRow(list, i);
				}
			}
			detail = ShopSession.next(phone);
			ShopSession.await(phone, detail.getWindow().getDecorView(), name, "康宁大药房(观前店)");
			PhoneHost.tap(detail.findViewById(R.id.shoppingCardTv));
			assertEquals("成功添加到购物车", ShadowToast.getTextOfLatestToast());
			if (name.startsWith("布洛芬")) {
				detail.finish();
			}
		}
		PhoneHost.tap(detail.findViewById(R.id.shoppingCardFl));
		Activity cart = ShopSession.next(phone);
		View page = cart.getWindow().getDecorView();
		ShopSession.await(phone, page, "购物车(2)", "康宁大药房(观前店)", "布洛芬缓释胶囊", "阿莫西林胶囊");
		ShopSession.await(phone, page, "￥26.6"); // 16.8 + 9.8, added products come selected
		PhoneHost.tap(page.findViewById(R.id.closeAccountTv));

		Activity confirm = ShopSession.next(phone);
		page = confirm.getWindow().getDecorView();
		// home delivery comes first: 26.6 is below the pharmacy's free-delivery sum, so its fee of 5 is added
		ShopSession.await(phone, page, "康宁大药房(观前店)", "￥5.0", "¥31.6", "当面付款");
		// the goods' sum and the total, each beside its caption
		ShopSession.await(phone, (View) page.findViewById(R.id.tv_order_cost).getParent(), "商品金额", "￥26.6");
		ShopSession.await(phone, (View) page.findViewById(R.id.tv_total_cast).getParent(), "实付款", "¥31.6");
		PhoneHost.tap(page.findViewById(R.id.ll_pay_way));
		ShopSession.step();
		PhoneHost.tap(((View) find(awaitDialog("在线支付"), "在线支付").getParent()));
		ShopSession.await(phone, page, "在线支付");
		PhoneHost.tap(page.findViewById(R.id.tv_submit));

		page = ShopSession.next(phone).getWindow().getDecorView();
		ShopSession.await(phone, page, "¥31.6");
		PhoneHost.tap(page.findViewById(R.id.ll_alipay));
		PhoneHost.tap(page.findViewById(R.id.bt_topay));
		click(awaitDialog(phone.application().getString(R.string.str_cancel_pay_warning)), phone.application().getString(R.string.str_ok));
		assertTrue("the order went to the pay SDK", PayTask.getOrders().get(PayTask.getOrders().size() - 1).contains("amount=31.6"));
		Activity orderDetail = ShopSession.next(phone);
		assertTrue(PhoneHost.isA(ShopSession.screen(orderDetail), "FG_OrderDetail"));
		ShopSession.await(phone, orderDetail.getWindow().getDecorView(), phone.application().getString(R.string.str_no_pay));
		PhoneHost.tap(orderDetail.findViewById(R.id.bt_pay));
		page = ShopSession.next(phone).getWindow().getDecorView();
		ShopSession.await(phone, page, "¥31.6");
		PhoneHost.tap(page.findViewById(R.id.ll_wechat_pay));
		PhoneHost.tap(page.findViewById(R.id.bt_topay));
		ShopSession.next(phone); // the WeChat stand-in answers "not paid" in the program's WXPayEntryActivity
		awaitDialog(phone.application().getString(R.string.str_cancel_pay_warning));
		assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("异常"));

		Activity mine = phone.open(FG_MyOrder.createIntent(phone.application(), 0));
		ShopSession.await(phone, mine.getWindow().getDecorView(), "康宁大药房(观前店)", "¥31.6");
	}

	/** 老张, who has no address, submits for delivery (物流配送, 添加地址 showing) and is told 请填写收货地址; he then orders for pickup. */
	@Test
	public void deliveryWithNoAddressIsRefusedAndPickupGoesThrough() throws Exception {
		phone = new PhoneHost(System.out);
		token = ShopSession.login(phone.application(), "13800000002");
		ShopSession.serverCart(token, "p4_b102:1");
		View cart = ShopSession.screen(phone.open(FG_ShoppingCartRoot.createIntent(phone.application(), 0))).getView();
		ShopSession.await(phone, cart, "购物车(1)");
		PhoneHost.tap(cart.findViewById(R.id.selectPharmacyLl));
		ShopSession.await(phone, cart, "￥12.0");
		PhoneHost.tap(cart.findViewById(R.id.closeAccountTv));
		View page = ShopSession.next(phone).getWindow().getDecorView();
		ShopSession.await(phone, page, "物流配送", "添加地址", "¥18.0"); // 12 and the delivery fee of 6
		PhoneHost.tap(page.findViewById(R.id.tv_submit));
		click(awaitDialog(phone.application().getString(R.string.msg_address_warning)), phone.application().getString(R.string.msg_ok));
		PhoneHost.tap(page.findViewById(R.id.tv_tab_one));
		ShopSession.await(phone, page, "星湖街88号（门店地址）", "¥12.0");
		PhoneHost.tap(page.findViewById(R.id.tv_submit));
		assertTrue(PhoneHost.isA(ShopSession.screen(ShopSession.next(phone)), "FG_SubmitOrderSuccess"));
	}

	/** A success that the pay SDK reports (a test's own setting) still counts only when the server says the order is paid. */
	@Test
	public void sdkSuccessIsCheckedWithTheServerWhichSaysUnpaid() throws Exception {
		JsonObject order = placeOrder("p7_b101:1", 2);
		View page = openPayPage(order);
		ShopSession.await(phone, page, "¥36.0"); // 碳酸钙D3片's price in the running flash sale
		PayTask.setStubResultStatus("9000");
		PhoneHost.tap(page.findViewById(R.id.ll_alipay));
		PhoneHost.tap(page.findViewById(R.id.bt_topay));

		Activity detail = ShopSession.next(phone);
		assertTrue(PhoneHost.isA(ShopSession.screen(detail), "FG_OrderDetail"));
		assertEquals(phone.application().getString(R.string.pay_fail), ShadowToast.getTextOfLatestToast());
		assertFalse(orderAtServer(order).has("paid") && orderAtServer(order).get("paid").getAsBoolean());
	}

	/** Alipay chosen again after the wallet pays by Alipay (the SDK, cancelled here, asks to confirm leaving), not by the wallet. */
	@Test
	public void alipayChosenAgainAfterTheWalletPaysByAlipay() throws Exception {
		View page = openPayPage(placeOrder("p8_b101:1", 2));
		ShopSession.await(phone, page, "¥9.8", "余额：￥");
		PhoneHost.tap(page.findViewById(R.id.ll_alipay));
		PhoneHost.tap(page.findViewById(R.id.ly_qb));
		PhoneHost.tap(page.findViewById(R.id.ll_alipay));
		PhoneHost.tap(page.findViewById(R.id.bt_topay));
		awaitDialog(phone.application().getString(R.string.str_cancel_pay_warning));
	}

	/** With the pay password set, the wallet pays a ¥9.8 order: the pad takes the password, the order is paid and the balance goes down. */
	@Test
	public void walletPaysTheOrderWithThePayPassword() throws Exception {
		JsonObject order = placeOrder("p8_b101:1", 2);
		ShopSession.call("/h5/mbr/member/setPayPasswd", "token=" + token + "&payPasswd="
				+ ShopSession.enc(com.android.medicineCommon.utils.AES.CredentialsAESCryptor.getPasswordByType(2, "135790")));
		new com.android.medicineCommon.utils.Utils_SharedPreferences(phone.application(), "qzspInfo").put("paypwdflag", "true");
		double before = ShopSession.call("/h5/mbr/balance/wallet", "token=" + token).get("balance").getAsDouble();
		View page = openPayPage(order);
		ShopSession.await(phone, page, "¥9.8");
		PhoneHost.tap(page.findViewById(R.id.bt_topay));
		ShopSession.step();
		View pad = ShadowDialog.getLatestDialog().findViewById(R.id.ll_keyboard);
		for (char c : "13579".toCharArray()) {
			PhoneHost.tap(key(pad, String.valueOf(c)));
		}
		String boxes = String.valueOf(phone.screenText(ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_pay_password)));
		assertTrue("the digits typed are masked: " + boxes, boxes.endsWith("pay_box1: •, pay_box2: •, pay_box3: •, pay_box4: •, pay_box5: •]"));
		PhoneHost.tap(key(pad, "0"));
		Activity success = ShopSession.next(phone);
		assertTrue(PhoneHost.isA(ShopSession.screen(success), "FG_SubmitOrderSuccess"));
		assertTrue(orderAtServer(order).get("paid").getAsBoolean());
		assertEquals(before - 9.8, ShopSession.call("/h5/mbr/balance/wallet", "token=" + token).get("balance").getAsDouble(), 0.001);
	}

	private static View key(View v, String label) {
		java.util.ArrayList<View> found = new java.util.ArrayList<View>();
		v.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		for (View k : found) {
			if (label.equals(String.valueOf(((android.widget.TextView) k).getText()))) {
				return k;
			}
		}
		throw new AssertionError("the pad has no key " + label);
	}

	/**
	 * My orders lists the member's orders newest first, each with its pharmacy's hours (a
	 * pickup's opening hours, the earlier home delivery's delivery hours), the unpaid one its 去支付;
	 * a tap opens the order's detail from the server.
	 */
	@Test
	public void myOrdersListsTheOrderAndOpensItsDetail() throws Exception {
		JsonObject order = placeOrder("p6_b201:2", 2);
		Activity a = phone.open(FG_MyOrder.createIntent(phone.application(), 0));
		View page = a.getWindow().getDecorView();
		ShopSession.await(phone, page, "沪康药房(人民广场店)", "¥59.8", "营业时间：00:00-24:00", "bt_pay: 去支付");
		ListView list = (ListView) page.findViewById(R.id.lv_my_order);
		// the earlier home delivery lies further down the list: the user scrolls to it
		ShopSession.await(phone, phone.row(list, phone.rowWith(list, "配送时间：08:00-22:00")), "康宁大药房(观前店)", "配送时间：08:00-22:00");
		phone.tapRow(list, 1);

		Activity detail = ShopSession.next(phone);
		assertTrue(PhoneHost.isA(ShopSession.screen(detail), "FG_OrderDetail"));
		ShopSession.await(phone, detail.getWindow().getDecorView(), order.get("orderCode").getAsString(), "维生素C咀嚼片", "¥59.8");
		// each sum in its row beside its caption
		ShopSession.await(phone, (View) detail.findViewById(R.id.tv_order_cost).getParent(), "商品金额", "¥59.8");
		ShopSession.await(phone, (View) detail.findViewById(R.id.tv_shipping_rates).getParent(), "配送费", "¥0.0");
		ShopSession.await(phone, (View) detail.findViewById(R.id.tv_total_cast).getParent(), "实付款", "¥59.8");
	}

	/** A tab with no orders (老张 has none to review) reads as empty, not as a network error. */
	@Test
	public void aTabWithNoOrdersReadsAsEmpty() throws Exception {
		phone = new PhoneHost(System.out);
		token = ShopSession.login(phone.application(), "13800000002");
		View page = phone.open(FG_MyOrder.createIntent(phone.application(), 2)).getWindow().getDecorView();
		String shown = ShopSession.await(phone, page, phone.application().getString(R.string.no_data));
		assertFalse(shown, shown.contains(phone.application().getString(R.string.network_error_notice)));
	}

	/**
	 * An order sent by express (沪康药房, which ships by 顺丰速运) is tracked: once the pharmacy
	 * has sent it, its row in my orders offers 物流信息, which shows the company and the parcel's
	 * waybill; the member's earlier express order shows its own.
	 */
	@Test
	public void expressOrdersShowTheirCompanyAndWaybill() throws Exception {
		phone = new PhoneHost(System.out);
		token = ShopSession.login(phone.application());
		String json = "{\"branchId\":\"b201\",\"items\":[{\"objId\":\"p6_b201\",\"objType\":1,\"quantity\":2}]}";
		JsonObject order = ShopSession.call("/h5/mmall/cart/new/submit", "token=" + token + "&payType=1&deliveryType=3&productsJson=" + ShopSession.enc(json));
		ShopSession.call("/api/branch/order/ship", "orderId=" + order.get("orderId").getAsString());
		String waybill = orderAtServer(order).get("waybillNo").getAsString();
		Activity a = phone.open(FG_MyOrder.createIntent(phone.application(), 0));
		ListView list = (ListView) a.findViewById(R.id.lv_my_order);
		// ¥69.8: two at 29.9 and the express fee of 10; ¥39.9: the earlier one
		String[][] parcels = {{"¥69.8", waybill}, {"¥39.9", "SF1302584761"}};
		for (String[] parcel : parcels) {
			View row = phone.row(list, phone.rowWith(list, parcel[0]));
			ShopSession.await(phone, row, "物流快递", "bt_check_logistics: 物流信息");
			PhoneHost.tap(row.findViewById(R.id.bt_check_logistics));
			Activity tracking = ShopSession.next(phone);
			assertTrue(PhoneHost.isA(ShopSession.screen(tracking), "FG_LogisticsDetails"));
			ShopSession.await(phone, tracking.getWindow().getDecorView(), "expressage_name: 顺丰速运", "expressage_code: " + parcel[1]);
			phone.back();
		}
	}

	/** An order (with the member's 满50减10) is cancelled from its detail with the first reason the server offers; the detail then shows it closed. */
	@Test
	public void orderDetailCancelsTheOrderWithTheChosenReason() throws Exception {
		JsonObject order = placeOrder("p1_b102:3", 1, "cp1");
		Activity detail = phone.open(AC_ContainFGBase.createIntent(phone.application(), FG_OrderDetail_.class.getName(),
				phone.application().getString(R.string.fg_order_detail_title), FG_OrderDetail.createBundle(order.get("orderId").getAsString(), "")));
		View page = detail.getWindow().getDecorView();
		ShopSession.await(phone, page, order.get("orderCode").getAsString(), phone.application().getString(R.string.str_comminted));
		ShopSession.await(phone, page.findViewById(R.id.branch_coupon_ll), "优惠券", "-￥10.0");
		PhoneHost.tap(page.findViewById(R.id.bt_cancel_order));

		// the reasons wheel draws the server's reasons; its OK takes the one shown first
		View sure = null;
		for (long end = System.currentTimeMillis() + PhoneHost.WAIT_MS; sure == null && System.currentTimeMillis() < end; ShopSession.step()) {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d.isShowing() && d.getWindow().getDecorView().findViewById(R.id.loopView) != null) {
					sure = d.getWindow().getDecorView().findViewById(R.id.tv_sure);
				}
			}
		}
		assertTrue("no cancel reasons shown", sure != null);
		// the sheet is white, and a finger can tap its 取消 and 确定
		View sheet = (View) sure.getParent();
		assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.ColorDrawable) sheet.getBackground()).getColor());
		for (View b : new View[] {sheet.findViewById(R.id.tv_cancel), sure}) {
			assertTrue("a finger can tap " + ((android.widget.TextView) b).getText(), b.getHeight() >= 48 * b.getResources().getDisplayMetrics().density);
		}
		PhoneHost.tap(sure);
		ShopSession.await(phone, page, "已取消");
		assertEquals("不想买了", orderAtServer(order).get("cancelReason").getAsString());
	}

	/**
	 * Once the pharmacy has sent an order out, the user confirms its receipt
	 * (确认收货) in its detail, which then takes a review; my reviews then lists it.
	 */
	@Test
	public void reviewOfACompletedOrderIsListedInMyReviews() throws Exception {
		JsonObject order = placeOrder("p6_b102:1", 1);
		ShopSession.call("/api/branch/order/ship", "orderId=" + order.get("orderId").getAsString());
		Activity detail = phone.open(AC_ContainFGBase.createIntent(phone.application(), FG_OrderDetail_.class.getName(),
				phone.application().getString(R.string.fg_order_detail_title), FG_OrderDetail.createBundle(order.get("orderId").getAsString(), "")));
		ShopSession.await(phone, detail.getWindow().getDecorView(), phone.application().getString(R.string.str_untake_order), "确认收货");
		PhoneHost.tap(detail.findViewById(R.id.bt_verify));
		click(awaitDialog(phone.application().getString(R.string.msg_finished)), phone.application().getString(R.string.ok));
		View button = detail.findViewById(R.id.bt_to_comment);
		for (long end = System.currentTimeMillis() + PhoneHost.WAIT_MS; button.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end;) {
			ShopSession.step();
		}
		assertEquals("a completed order offers its review", View.VISIBLE, button.getVisibility());
		PhoneHost.tap(button);

		Activity comment = ShopSession.next(phone);
		ShopSession.await(phone, comment.getWindow().getDecorView(), phone.application().getString(R.string.evaluate_service_attitude));
		((RatingBar) comment.findViewById(R.id.rb_service_attitude)).setRating(4);
		((EditText) comment.findViewById(R.id.et_order_commnet)).setText("取药很快");
		PhoneHost.tap(comment.findViewById(R.id.bt_submit));
		for (long end = System.currentTimeMillis() + PhoneHost.WAIT_MS; !comment.isFinishing() && System.currentTimeMillis() < end;) {
			ShopSession.step();
		}
		assertTrue("the review screen closes once the review is kept", comment.isFinishing());

		Activity mine = phone.open(AC_ContainFGBase.createAnotationIntent(phone.application(), FG_MyInvaluate.class.getName(), "", null));
		ShopSession.await(phone, mine.getWindow().getDecorView(), "康宁大药房(园区店)", "取药很快");
		// the pickup order's review shows its captioned service stars, and no delivery row
		ListView reviews = (ListView) mine.findViewById(R.id.list_view);
		String row = String.valueOf(phone.screenText(phone.row(reviews, phone.rowWith(reviews, "取药很快"))));
		assertTrue(row, row.contains("服务态度") && !row.contains("配送速度"));
		assertEquals(2, orderAtServer(order).get("appraiseStatus").getAsInt());
	}

	/** Logs in and places a pickup order (payType 1 on the spot, 2 online; with the member's coupon couponId, if given) at the server (the test's own call); returns the submit answer. */
	private JsonObject placeOrder(String item, int payType, String... couponId) throws Exception {
		phone = new PhoneHost(System.out);
		token = ShopSession.login(phone.application());
		String[] x = item.split(":");
		String json = "{\"branchId\":\"" + x[0].split("_")[1] + "\",\"items\":[{\"objId\":\"" + x[0] + "\",\"objType\":1,\"quantity\":" + x[1] + "}]}";
		return ShopSession.call("/h5/mmall/cart/new/submit", "token=" + token + "&payType=" + payType + "&deliveryType=1" + (couponId.length > 0 ? "&couponId=" + couponId[0] : "") + "&productsJson=" + ShopSession.enc(json));
	}

	/** Opens the pay page with the arguments the confirm-order screen gives it. */
	private View openPayPage(JsonObject order) {
		Bundle b = new Bundle();
		b.putString("orderId", order.get("orderId").getAsString());
		b.putString("orderPrice", order.get("payableAccounts").getAsDouble() + "");
		b.putString("orderCode", order.get("orderCode").getAsString());
		b.putString("branchName", order.get("branchName").getAsString());
		b.putString("pageFrom", "confirmOrder");
		Activity a = phone.open(AC_ContainFGBase.createAnotationIntent(phone.application(), FG_PayOrder.class.getName(), "", b));
		assertTrue(PhoneHost.isA(ShopSession.screen(a), "FG_PayOrder"));
		return a.getWindow().getDecorView();
	}

	private JsonObject orderAtServer(JsonObject order) throws Exception {
		return ShopSession.call("/h5/maicromall/order/queryUserOrderDetail", "token=" + token + "&orderId=" + order.get("orderId").getAsString());
	}

	private Dialog awaitDialog(String text) {
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		while (System.currentTimeMillis() < end) {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				// screenText reads a dialog's words once the window has laid them out
				if (d.isShowing() && String.valueOf(phone.screenText(d.getWindow().getDecorView())).contains(text)) {
					return d;
				}
			}
			ShopSession.step();
		}
		throw new AssertionError("no dialog shows " + text);
	}

	private static void click(Dialog d, String label) {
		PhoneHost.tap(find(d, label));
	}

	private static View find(Dialog d, String label) {
		java.util.ArrayList<View> found = new java.util.ArrayList<View>();
		d.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (label.equals(String.valueOf(((android.widget.TextView) v).getText()).trim())) {
				return v;
			}
		}
		throw new AssertionError("the dialog has no button " + label);
	}
}
