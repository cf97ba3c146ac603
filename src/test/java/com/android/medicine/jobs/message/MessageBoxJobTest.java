/*
 * Drives the message box screen through Robolectric against the local server, which is started
 * once for the class. A signed-in member sees two notice titles. Tapping the row whose data item
 * has id n1 starts the coupon-notice screen and clears the main-page red mark, and that screen's
 * rows open a coupon or a good. The test then places an order from the cart, reads the new order
 * code back from the server, and looks it up in the order-notice list. A second test blanks the
 * stored token and expects the box to finish itself.
 */
package com.android.medicine.jobs.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.android.medicine.activity.home.messagebox.FG_MessageBoxList;
import com.android.medicine.activity.home.messagebox.MessageBoxDataManager;
import com.android.medicine.activity.home.messagebox.coupon.FG_CouponNoti;
import com.android.medicine.activity.home.messagebox.order.FG_OrderNoti;
import com.android.medicine.activity.shoppingCard.FG_ShoppingCartRoot;
import com.android.medicine.jobs.cart.ShopSession;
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

import java.util.Collections;

/**
 * The message box: it lists the member's notices from the server, a notice opens its
 * screen (the coupon notices, whose notice opens its good; the order notices) and is then read;
 * without a session the box closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxJobTest {
	/**
	 * Created anew before each test and closed after it.
	 */
	PhoneHost phone;

	@BeforeClass
	public static void startServer() {
		// Runs once before any test, because SignIn.member posts to the URL held in the
		// PhoneHost.PROP_API property.
		PhoneHost.startServer();
	}

	@Before
	public void open() {
		phone = new PhoneHost(System.out);
	}

	@After
	public void close() {
		phone.close();
	}

	/**
	 * Builds the intent that both tests open: the generic fragment container hosting
	 * FG_MessageBoxList.
	 */
	Intent boxIntent() {
		return AC_ContainFGBase.createAnotationIntent(phone.application(), FG_MessageBoxList.class.getName(), "消息");
	}

	@Test
	public void theBoxListsTheNoticesAndANoticeOpensAndIsRead() throws Exception {
		// The token is kept for the cart and order calls at the end. Signing in first also stores
		// the session that the box needs.
		String token = SignIn.member(phone.application());
		Activity box = phone.open(boxIntent());
		// Waits for each title before asserting, since the list fills only after the server
		// answers; on failure the message is the screen's whole text.
		for (String title : new String[] {"优惠券到账提醒", "订单已发货"}) {
			assertNotNull(phone.screenText(box.getWindow().getDecorView()).toString(),
					phone.waitForText(box.getWindow().getDecorView(), Collections.singleton(title), PhoneHost.WAIT_MS));
		}
		// At least one notice is unread here, so the main page shows its red mark; tapping n1
		// below must clear it.
		assertTrue(MessageBoxDataManager.getInstance().displayMainPageRed());

		ListView list = (ListView) box.findViewById(R.id.listView);
		// Data index i sits at list position i + 1. If n1 is the data manager's second item, row 1
		// checks get(0), row 2 checks get(1), and the loop stops at row 2. With no n1, get
		// eventually throws IndexOutOfBoundsException.
		int row = 1; // the list's header comes first
		while (!"n1".equals(MessageBoxDataManager.getInstance().getMessageBoxDataList().get(row - 1).getId())) {
			row++;
		}
		phone.tapRow(list, row);
		// The tap only records the start request, so the intent is read from the shadow
		// application and opened by hand below.
		Intent next = shadowOf(phone.application()).getNextStartedActivity();
		// The extra carries the class name with an underscore appended, the form the container
		// starts.
		assertEquals(FG_CouponNoti.class.getName() + "_", next.getStringExtra("ac_contain_fg_class"));
		assertFalse("the coupon notice is read", MessageBoxDataManager.getInstance().displayMainPageRed());

		// the coupon notices list the member's notices; a coupon's notice opens the (member's) coupon, a good's the good
		Activity coupons = phone.open(next);
		list = (ListView) coupons.findViewById(R.id.lv_consult_pharmacist);
		// Rows are found by their text, so the test does not depend on the order in which the
		// server returns the notices.
		phone.tapRow(list, phone.rowWith(list, "您有一张满50减10的优惠券已到账"));
		ShopSession.await(phone, ShopSession.next(phone).getWindow().getDecorView(), "满50减10");
		row = phone.rowWith(list, "沪康药房8折券可领取");
		phone.tapRow(list, row);
		Activity coupon = ShopSession.next(phone);
		// The coupon screen must show the coupon's name and its validity range exactly as the
		// server sends them.
		ShopSession.await(phone, coupon.getWindow().getDecorView(), "8折券", "2026-01-01-2027-06-30");
		row = phone.rowWith(list, "感冒清热颗粒 立减3元");
		phone.tapRow(list, row);
		Activity good = ShopSession.next(phone);
		// A good's notice leads to a product screen whose intent carries the good's id in
		// proDrugId.
		assertEquals("pd1", good.getIntent().getStringExtra("proDrugId"));

		// the order notices tell the member's orders: the earlier one sent out, and one the member places from the cart
		ShopSession.serverCart(token, "p1_b101:1");
		View cart = phone.open(FG_ShoppingCartRoot.createIntent(phone.application(), 0)).getWindow().getDecorView();
		ShopSession.await(phone, cart, "购物车(1)", "康宁大药房(观前店)");
		// The total appears only once the pharmacy's line is selected, and only then is checkout
		// tapped.
		PhoneHost.tap(cart.findViewById(R.id.selectPharmacyLl));
		ShopSession.await(phone, cart, "￥18.5");
		PhoneHost.tap(cart.findViewById(R.id.closeAccountTv));
		View confirm = ShopSession.next(phone).getWindow().getDecorView();
		ShopSession.await(phone, confirm, "康宁大药房(观前店)", "￥18.5");
		PhoneHost.tap(confirm.findViewById(R.id.tv_submit));
		// Submitting on the confirm screen must land on the order success screen.
		assertTrue(PhoneHost.isA(ShopSession.screen(ShopSession.next(phone)), "FG_SubmitOrderSuccess"));
		// The order code comes from the first entry of the member's order list on the server, and
		// the order notice must quote it.
		String code = ShopSession.call("/h5/maicromall/order/queryUserOrders", "token=" + token).getAsJsonArray("list").get(0)
				.getAsJsonObject().get("orderCode").getAsString();
		Activity orders = phone.open(AC_ContainFGBase.createAnotationIntent(phone.application(), FG_OrderNoti.class.getName(), "订单通知"));
		// The row positions are not used; these calls only look the new order's notice and the
		// earlier shipped one up in the list.
		phone.rowWith((ListView) orders.findViewById(R.id.lv_consult_pharmacist), "已收到您的订单 " + code);
		phone.rowWith((ListView) orders.findViewById(R.id.lv_consult_pharmacist), "您的订单已由康宁大药房(观前店)发出");
	}

	@Test
	public void withoutASessionTheBoxCloses() {
		// Overwrites the token in the same preferences file that SignIn writes, leaving the box
		// without a session; this test never signs in.
		new Utils_SharedPreferences(phone.application(), "qzspInfo").put("S_USER_TOKEN", "");
		Activity box = phone.open(boxIntent());
		// Gives the box half a second to run its session check before the finishing flag is read.
		phone.runFor(500);
		assertTrue(box.isFinishing());
	}
}
