/*
 * Drives the coupon screens against a local server that startServer starts once for the class;
 * each test gets a fresh PhoneHost and signs in itself, as the member or as another account, or
 * stays signed out. Checks read screenText, which lists views as id and text pairs, so the
 * expected strings pair a view's id with its text. A claim is followed through its toast or
 * success dialog into the coupon lists. Spending goes through a direct ShopSession.call to the
 * cart submit path, and the pharmacy lists are reached through the dialogs and the intents each
 * tap starts.
 */
package com.android.medicine.jobs.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.medicine.activity.home.pickcoupon.FG_PickCouponDetail_;
import com.android.medicine.activity.home.pickcoupon.FG_PickCouponWithOpenService;
import com.android.medicine.activity.home.pickcoupon.FG_PlateformCouponCenter;
import com.android.medicine.activity.home.pickcoupon.FG_ZyCouponDetail;
import com.android.medicine.activity.my.coupon.FG_Coupon;
import com.android.medicine.jobs.cart.ShopSession;
import com.android.medicine.start.PhoneHost;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/**
 * The coupon centre lists the coupons on offer, each card with its amount and
 * what it applies to, and opens a coupon's detail (with its conditions); the detail claims it (once),
 * and one away from its chain's pharmacies offers them;
 * my coupons then list it and no coupon not claimed; spent, it is under 已使用 with the pharmacy it was spent at.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponJobTest {
	PhoneHost phone;

	@BeforeClass
	public static void startServer() {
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
	 * Callers treat a null result as the text never showing within WAIT_MS.
	 */
	String waitFor(Activity a, String text) {
		return phone.waitForText(a.getWindow().getDecorView(), Collections.singleton(text), PhoneHost.WAIT_MS);
	}

	@Test
	public void theCouponCentreListsTheOffersAndOpensOne() throws Exception {
		SignIn.member(phone.application());
		Activity centre = phone.open(AC_ContainFGBase.createAnotationIntent(phone.application(),
				FG_PlateformCouponCenter.class.getName(), ""));
		for (String title : Arrays.asList("满50减10", "8折券", "新人5元券")) {
			assertNotNull(title + " in " + phone.screenText(centre.getWindow().getDecorView()), waitFor(centre, title));
		}
		// each card shows its amount and what it applies to
		String shown = phone.screenText(centre.getWindow().getDecorView()).toString();
		// Both cards must show the amount, the kind, the title and the scope in that order within
		// each card's text.
		assertTrue(shown, shown.contains("tv_left01: 8折, tv_left02: 品类, tv_right01: 8折券, tv_right02: 部分商品适用")
				&& shown.contains("tv_left01: 10元, tv_left02: 通用, tv_right01: 满50减10, tv_right02: 全场商品通用"));
		ListView list = (ListView) centre.findViewById(R.id.list_view);
		// Row 1 of the list has to be the coupon whose id is cp2, so this depends on the order of
		// the server's coupon data.
		phone.tapRow(list, 1);
		Intent detail = shadowOf(phone.application()).getNextStartedActivity();
		assertEquals("cp2", detail.getStringExtra("couponId"));
		// Checked by prefix, since the extra only has to start with the hosting fragment's class
		// name.
		assertTrue(detail.getStringExtra("ac_contain_fg_class").startsWith(FG_ZyCouponDetail.class.getName()));
	}

	@Test
	public void aClaimedCouponIsClaimedOnceAndListedInMyCoupons() throws Exception {
		String token = SignIn.member(phone.application());
		Activity detail = phone.open(FG_ZyCouponDetail.createIntent(phone.application(), "cp3", "pickCoupon", ""));
		assertNotNull(phone.screenText(detail.getWindow().getDecorView()).toString(), waitFor(detail, "新人5元券"));
		String shown = phone.screenText(detail.getWindow().getDecorView()).toString();
		assertTrue(shown, shown.contains("tv_left01: 5元") && shown.contains("tv_right02: 全场商品通用") && shown.contains("使用条件：满20元可用"));
		PhoneHost.tap(detail.findViewById(R.id.btn_pick_coupon));
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		// Polls the latest toast instead of reading it once, because the success toast only
		// appears after the server answers the claim; String.valueOf turns a missing toast into
		// "null".
		while (!"恭喜您领取成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && System.currentTimeMillis() < end) {
			phone.step();
		}
		assertEquals("恭喜您领取成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
		// Gives the claim time to finish before my coupons are opened.
		phone.runFor(1500);

		// Index 0 opens the list of unused coupons; index 1 is used further down for 已使用.
		Activity mine = phone.open(FG_Coupon.createIntent(phone.application(), 0));
		assertNotNull(phone.screenText(mine.getWindow().getDecorView()).toString(), waitFor(mine, "新人5元券"));
		assertTrue("an unclaimed coupon is not mine", !phone.screenText(mine.getWindow().getDecorView()).toString().contains("8折券"));
		assertTrue(phone.screenText(mine.getWindow().getDecorView()).toString().contains("tv_left01: 5元, tv_left02: 新人, tv_right01: 新人5元券, tv_right02: 全场商品通用"));
		// an order at 康宁大药房(园区店) spends it (the test's own call, as the order tests place theirs): its detail under 已使用 shows that pharmacy, and no 去使用
		ShopSession.call("/h5/mmall/cart/new/submit", "token=" + token + "&payType=1&deliveryType=1&couponId=cp3&productsJson="
				+ ShopSession.enc("{\"branchId\":\"b102\",\"items\":[{\"objId\":\"p1_b102\",\"objType\":1,\"quantity\":2}]}"));
		mine = phone.open(FG_Coupon.createIntent(phone.application(), 1));
		ListView used = null;
		// Picks the page whose "index" argument is 1; if none matches, used stays null and tapRow
		// fails.
		for (android.support.v4.app.Fragment page : ShopSession.screen(mine).getChildFragmentManager().getFragments()) {
			used = page.getArguments().getInt("index") == 1 ? (ListView) page.getView().findViewById(R.id.lv_healthinfo) : used;
		}
		phone.tapRow(used, phone.rowWith(used, "新人5元券"));
		Activity spent = phone.open(shadowOf(phone.application()).getNextStartedActivity());
		assertNotNull(phone.screenText(spent.getWindow().getDecorView()).toString(), waitFor(spent, "康宁大药房(园区店)"));
		shown = phone.screenText(spent.getWindow().getDecorView()).toString();
		// A spent coupon's detail names the pharmacy where it was used and offers no 去使用.
		assertTrue(shown, shown.contains("使用药房, pharmacyNameTv_ysy: 康宁大药房(园区店)") && !shown.contains("去使用"));
	}

	/** A coupon's detail recommends its group's pharmacy and lists the coupon's products there (入会有礼: all of them; 8折券: its class's). */
	@Test
	public void couponDetailShowsItsPharmacyAndItsProductsThere() {
		Activity detail = phone.open(FG_ZyCouponDetail.createIntent(phone.application(), "cp4", "pickCoupon", ""));
		assertNotNull(phone.screenText(detail.getWindow().getDecorView()).toString(), waitFor(detail, "name_tv: 阿莫西林胶囊"));
		String shown = phone.screenText(detail.getWindow().getDecorView()).toString();
		assertTrue(shown, shown.contains("入会有礼") && shown.contains("pharmacyNameTv: 康宁大药房(观前店)") && shown.contains("name_tv: 感冒清热颗粒"));
		// Leaves the first detail so the second one's text is not mixed with it.
		phone.leaveAll();
		detail = phone.open(FG_ZyCouponDetail.createIntent(phone.application(), "cp2", "pickCoupon", ""));
		assertNotNull(phone.screenText(detail.getWindow().getDecorView()).toString(), waitFor(detail, "name_tv: 维生素C咀嚼片"));
		shown = phone.screenText(detail.getWindow().getDecorView()).toString();
		assertTrue(shown, shown.contains("pharmacyNameTv: 沪康药房(人民广场店)") && !shown.contains("感冒清热颗粒"));
	}

	/**
	 * A coupon's detail from a coupon notice (as FG_CouponNoti opens it), the chosen pharmacy in 苏州市: 5元无门槛券's chain has
	 * none there, so it is claimed from 查找适用药房's sheet; the success box is white, and its 去使用 offers the chain's pharmacies.
	 */
	@Test
	public void aNoticesCouponClaimedAwayFromItsChainOffersItsPharmacies() throws Exception {
		// A second account, so claims made here do not show up in the member's coupon lists.
		ShopSession.login(phone.application(), "13800000002"); // not the member whose coupons the other cases list
		// Saved before the detail opens, so the detail looks for pharmacies in this city and finds
		// none of the coupon's chain there.
		phone.application().getSharedPreferences("App_pharmacy", 0).edit().putString("branchCityName", "苏州市").commit();
		Bundle b = new Bundle();
		b.putString("couponId", "cp5");
		Activity detail = phone.open(AC_ContainFGBase.createIntent(phone.application(), FG_PickCouponDetail_.class.getName(), "", b));
		assertNotNull(waitFor(detail, "暂无适用药房"));
		PhoneHost.tap(detail.findViewById(R.id.btn_pick_other_branch));
		ShopSession.await(phone, ShadowDialog.getLatestDialog().findViewById(R.id.lv_suitable_branch), "沪康药房(人民广场店)");
		PhoneHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_other_coupon));
		View use = null;
		// Scans every shown dialog on each step until a showing one holds the success view; if
		// several match, the last one found is kept.
		for (long end = System.currentTimeMillis() + PhoneHost.WAIT_MS; use == null && System.currentTimeMillis() < end; phone.step()) {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				use = d.isShowing() && d.findViewById(R.id.tv_pick_success_use) != null ? d.findViewById(R.id.tv_pick_success_use) : use;
			}
		}
		assertNotNull("no success box", use);
		// The cast requires the success box's background to be a plain ColorDrawable; any other
		// drawable fails the test here.
		assertEquals(Color.WHITE, ((ColorDrawable) ((View) use.getParent()).getBackground()).getColor());
		// 48 is converted to pixels by the screen density, e.g. a density of 1.5 needs a height of
		// at least 72 pixels.
		assertTrue("a finger can tap 去使用", use.getHeight() >= 48 * use.getResources().getDisplayMetrics().density);
		PhoneHost.tap(use);
		Activity choose = phone.open(shadowOf(phone.application()).getNextStartedActivity());
		// The chooser must list both of the chain's pharmacies, and the check below makes sure no
		// pharmacy of the other chain appears.
		String listed = ShopSession.await(phone, choose.findViewById(R.id.lv_pharmacylist), "沪康药房(人民广场店)", "沪康药房(徐家汇店)");
		assertTrue(listed, !listed.contains("康宁大药房"));
	}

	/** A coupon's pharmacies that fit on one page end its lists of them, the detail's sheet and the chooser: 没有更多了, no 查看更多. */
	@Test
	public void aCouponsPharmaciesOnOnePageEndTheirLists() throws Exception {
		ShopSession.login(phone.application(), "13800000002");
		phone.application().getSharedPreferences("App_pharmacy", 0).edit().putString("branchCityName", "苏州市").commit();
		// The list footer's no-more text, which both lists must end with when all their pharmacies
		// fit on one page.
		String end = phone.application().getString(R.string.common_xlistview_footer_hint_nomore);
		Bundle b = new Bundle();
		b.putString("couponId", "cp5");
		Activity detail = phone.open(AC_ContainFGBase.createIntent(phone.application(), FG_PickCouponDetail_.class.getName(), "", b));
		assertNotNull(waitFor(detail, "暂无适用药房"));
		PhoneHost.tap(detail.findViewById(R.id.btn_pick_other_branch));
		String sheet = ShopSession.await(phone, ShadowDialog.getLatestDialog().findViewById(R.id.lv_suitable_branch), "沪康药房(人民广场店)");
		assertTrue(sheet, sheet.contains(end));
		// The chooser is opened directly with the same coupon bundle rather than through the
		// success dialog.
		Activity choose = phone.open(AC_ContainFGBase.createAnotationIntent(phone.application(), FG_PickCouponWithOpenService.class.getName(), "", b));
		String listed = ShopSession.await(phone, choose.findViewById(R.id.lv_pharmacylist), "沪康药房(人民广场店)", "沪康药房(徐家汇店)");
		assertTrue(listed, listed.contains(end));
	}

	@Test
	public void claimingWhenSignedOutAsksForTheLogin() {
		// No one is signed in for this test, so claiming has to send the user to the login.
		Activity detail = phone.open(FG_ZyCouponDetail.createIntent(phone.application(), "cp1", "pickCoupon", ""));
		assertNotNull(phone.screenText(detail.getWindow().getDecorView()).toString(), waitFor(detail, "满50减10"));
		// Clears earlier starts so the next started intent can only come from the tap below.
		shadowOf(phone.application()).clearNextStartedActivities();
		PhoneHost.tap(detail.findViewById(R.id.btn_pick_coupon));
		Intent next = shadowOf(phone.application()).getNextStartedActivity();
		assertNotNull("the login opens", next);
		assertTrue(String.valueOf(next.getExtras()), String.valueOf(next.getExtras()).contains("FG_Login"));
		// No toast at all, since the claim is never sent to the server while signed out.
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
