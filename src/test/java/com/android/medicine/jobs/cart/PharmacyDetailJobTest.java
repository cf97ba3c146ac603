package com.android.medicine.jobs.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.home.nearbypharmacy.FG_PharmacyDetail;
import com.android.medicine.activity.home.nearbypharmacy.FG_ReportPharmacy;
import com.android.medicine.activity.pharmacies.FG_PharmacyDetail_Noopen;
import com.android.medicine.activity.pharmacies.FG_PharmacyDetail_OPen;
import com.android.medicine.bean.home.promotion.BN_PreferentialListItem;
import com.android.medicine.start.PhoneHost;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** What a pharmacy's detail pages show and do; a branch's marketing activity from the older detail's activity ticker. */
@RunWith(RobolectricTestRunner.class)
public class PharmacyDetailJobTest {

	private PhoneHost phone;

	private static StubServer server;

	/**
	 * The class's own stand-in: the old detail asks the server before it listens (onResume), which
	 * a phone's network never outruns; opening a screen holds the stand-in's data until it is resumed.
	 */
	@BeforeClass
	public static void server() {
		server = StubServer.start(0);
		System.setProperty(PhoneHost.PROP_API, server.getBaseUrl());
		System.setProperty(PhoneHost.PROP_H5, server.getBaseUrl());
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	@Before
	public void open() throws Exception {
		ShopSession.freshBus();
		phone = new PhoneHost(System.out);
		phone.runFor(300);
	}

	@After
	public void close() {
		phone.close();
	}

	private Activity detail(Class<?> fg) {
		return detail(fg, "b101", "康宁大药房(观前店)");
	}

	private Activity detail(Class<?> fg, String branchId, String name) {
		Bundle b = new Bundle();
		b.putString("group_id", branchId);
		Activity a;
		synchronized (server.getStore()) {
			a = phone.open(AC_ContainFGBase.createAnotationIntent(phone.application(), fg.getName(), "", b));
		}
		ShopSession.await(phone, a.getWindow().getDecorView(), name);
		return a;
	}

	/** The user taps the card of this title in the detail's coupon list; the coupon's detail opens and shows it. */
	private Activity coupon(Activity detail, String title) {
		ListView coupons = (ListView) detail.findViewById(R.id.hListView);
		ShopSession.await(phone, coupons, title);
		phone.tapRow(coupons, phone.rowWith(coupons, title));
		Activity a = ShopSession.next(phone);
		ShopSession.await(phone, a.getWindow().getDecorView(), title);
		return a;
	}

	private void awaitToast(String text) {
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		while (!text.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
			ShopSession.step();
		}
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	/** A member sees the pharmacy's latest review, follows the pharmacy, sees its licences, and reports it for a reason from the server's list. */
	@Test
	public void memberFollowsSeesLicencesAndReportsAPharmacy() throws Exception {
		ShopSession.login(phone.application());
		Activity detail = detail(FG_PharmacyDetail_OPen.class);
		ShopSession.await(phone, detail.getWindow().getDecorView(), "evaluateRl: 药房评价", "tv_user_name: 苏州的小李", "tv_time: 2026-11-20", "tv_pjnr: 药师讲解很耐心，送药也快");
		PhoneHost.tap(detail.findViewById(R.id.collectImg));
		awaitToast("关注成功");
		// 我的药房 lists it with its 4.5 stars
		ListView mine = (ListView) phone.open(AC_ContainFGBase.createAnotationIntent(phone.application(),
				com.android.medicine.activity.my.attentionpharmacy.FG_MyAttentionPharmacy.class.getName(), "", null)).findViewById(R.id.list_view);
		android.widget.RatingBar stars = (android.widget.RatingBar) phone.row(mine, phone.rowWith(mine, "康宁大药房(观前店)")).findViewById(R.id.app_ratingbar);
		assertEquals(4.5f, stars.getRating(), 0f);
		assertTrue("a finger moves the stars", stars.isIndicator());
		phone.back();

		PhoneHost.tap(detail.findViewById(R.id.ly_ckzzzm));
		final GridView licences = (GridView) ShopSession.next(phone).findViewById(R.id.gv);
		await("licences listed", () -> licences.getAdapter() != null);
		assertEquals(3, licences.getAdapter().getCount());

		PhoneHost.tap(detail.findViewById(R.id.reportRl));
		Activity report = ShopSession.next(phone);
		final ListView reasons = (ListView) report.findViewById(R.id.report_type_listview);
		await("reasons listed", () -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 4);
		phone.tapRow(reasons, 1);
		PhoneHost.tap(report.findViewById(R.id.ui_head_custom_text));
		awaitToast("提交成功");
		assertTrue(report.isFinishing());
	}

	/** A report that the network loses is told as such, and no 加载中 stays over the report screen. */
	@Test
	public void aReportTheNetworkLosesLeavesNoSpinner() throws Exception {
		ShopSession.login(phone.application());
		Bundle b = new Bundle();
		b.putString("group_id", "b101");
		Activity report = phone.open(AC_ContainFGBase.createAnotationIntent(phone.application(), FG_ReportPharmacy.class.getName(), "", b));
		final ListView reasons = (ListView) report.findViewById(R.id.report_type_listview);
		await("reasons listed", () -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 4);
		phone.tapRow(reasons, 1);
		String api = FinalDataBase.domian_api, h5 = FinalDataBase.domian_h5;
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		FinalDataBase.initURL("http://localhost:" + closed.getLocalPort(), null);
		try {
			PhoneHost.tap(report.findViewById(R.id.ui_head_custom_text));
			awaitToast(phone.application().getString(R.string.network_error));
		} finally {
			FinalDataBase.initURL(api, h5);
		}
		assertFalse("加载中 stays over the report", ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * A coupon's detail from the pharmacy's detail, the chosen pharmacy in 苏州市: a card of 观前店's coupons opens its detail, drawn whole with
	 * its condition and 领取, which claims it once; one of a chain with no pharmacy there reads 暂无适用药房,
	 * and its 查找适用药房 lists that chain's pharmacies (text measured as drawn).
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPharmacysCouponIsClaimedWhereItsChainIs() throws Exception {
		ShopSession.login(phone.application());
		phone.application().getSharedPreferences("App_pharmacy", 0).edit().putString("branchCityName", "苏州市").commit();
		// the phone located at 苏州 (as the launcher keeps a location)
		phone.application().getSharedPreferences("location_info", 0).edit().putString("location_lat", "31.3042").putString("location_lng", "120.6170").commit();
		Activity coupon = coupon(detail(FG_PharmacyDetail_Noopen.class), "新人5元券");
		ShopSession.await(phone, coupon.getWindow().getDecorView(), "使用条件：满20元可用", "btn_pick_coupon: 领取");
		assertEquals(View.GONE, coupon.findViewById(R.id.ll_no_suitable_detail_bottom).getVisibility());
		PhoneHost.tap(coupon.findViewById(R.id.btn_pick_coupon));
		ShopSession.await(phone, ShopSession.next(phone).getWindow().getDecorView(), "领取成功");
		phone.back();
		PhoneHost.tap(coupon.findViewById(R.id.btn_pick_coupon));
		awaitToast("已领取过该券");
		phone.leaveAll();
		coupon = coupon(detail(FG_PharmacyDetail_Noopen.class, "b201", "沪康药房(人民广场店)"), "5元无门槛券");
		assertEquals(View.GONE, coupon.findViewById(R.id.btn_pick_coupon).getVisibility());
		assertTrue(coupon.findViewById(R.id.ll_no_suitable_detail_bottom).isShown() && coupon.findViewById(R.id.btn_pick_other_branch).isEnabled());
		// 查找适用药房 lists its chain's pharmacies, each whole with its distance, and the sheet's 领取 claims it
		PhoneHost.tap(coupon.findViewById(R.id.btn_pick_other_branch));
		View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.lv_suitable_branch);
		String listed = ShopSession.await(phone, sheet, "沪康药房(人民广场店)", "tv_address: 西藏中路168号", "沪康药房(徐家汇店)", "tv_distance: 78.7km");
		assertFalse(listed, listed.contains("康宁大药房"));
		assertEquals("a pharmacy's name stands on one line", 1, ((TextView) sheet.findViewById(R.id.tv_suitable_group_name)).getLineCount());
		assertTrue(PhoneHost.reachable(sheet.findViewById(R.id.tv_distance)));
		PhoneHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_other_coupon));
		ShopSession.await(phone, ShopSession.next(phone).getWindow().getDecorView(), "领取成功");
	}

	/** The older detail shows the pharmacy's coupons and promotion products; 更多评价 lists its customers' reviews. */
	@Test
	public void olderDetailShowsCouponsPromotionsAndReviews() throws Exception {
		Activity detail = detail(FG_PharmacyDetail.class);
		final AdapterView<?> coupons = (AdapterView<?>) detail.findViewById(R.id.hListView);
		// the group's three coupons (cp1, cp3 and the in-store cp4)
		await("coupons listed", () -> coupons.getAdapter() != null && coupons.getAdapter().getCount() == 3);
		final AdapterView<?> promoted = (AdapterView<?>) detail.findViewById(R.id.promotionProductLv);
		await("promotion products listed", () -> promoted.getAdapter() != null && promoted.getAdapter().getCount() > 0);
		BN_PreferentialListItem first = (BN_PreferentialListItem) promoted.getAdapter().getItem(0);
		assertEquals("感冒清热颗粒 满30减5", first.getProName() + " " + first.getPromotionDesc()[0]);
		assertEquals(2, promoted.getAdapter().getCount());
		PhoneHost.tap(detail.findViewById(R.id.evaluate_more_btn));
		Activity reviews = ShopSession.next(phone);
		ShopSession.await(phone, reviews.getWindow().getDecorView(), "药师讲解很耐心，送药也快", "药品齐全，价格公道");
		// a review's stars, on the detail and on the list, only show
		AdapterView<?> shown = (AdapterView<?>) detail.findViewById(R.id.evaluate_listview);
		assertTrue("a finger moves the stars", ((android.widget.RatingBar) shown.getChildAt(0).findViewById(R.id.rating_score)).isIndicator()
				&& ((android.widget.RatingBar) reviews.findViewById(R.id.rating_score)).isIndicator());
	}

	/** A starred pharmacy's name on the older detail ends with the star's picture, not its tag. */
	@Test
	public void olderDetailShowsTheStarOfAStarredPharmacy() throws Exception {
		Activity detail = detail(FG_PharmacyDetail.class);
		CharSequence name = ((android.widget.TextView) detail.findViewById(R.id.name_tv)).getText();
		assertTrue(name.toString(), name.toString().endsWith("[pharmacy_star]") && name instanceof android.text.Spanned);
		android.text.style.ImageSpan[] star = ((android.text.Spanned) name).getSpans(0, name.length(), android.text.style.ImageSpan.class);
		assertEquals(1, star.length);
		assertEquals(name.length() - "[pharmacy_star]".length(), ((android.text.Spanned) name).getSpanStart(star[0]));
	}

	/** The older detail's activity ticker names the branch's notice; a tap opens it with its text. */
	@Test
	public void activityTickerOpensTheBranchsNotice() throws Exception {
		Activity detail = detail(FG_PharmacyDetail.class);
		View ticker = detail.findViewById(R.id.text_switcher);
		ShopSession.await(phone, ticker, "会员日全场9折");
		PhoneHost.tap(ticker);
		Activity notice = ShopSession.next(phone);
		assertTrue(PhoneHost.isA(ShopSession.screen(notice), "FG_MyMarketing"));
		ShopSession.await(phone, notice.getWindow().getDecorView(), "会员日全场9折", "每月8日会员到店购药全场9折，处方药除外");
	}

	private void await(String what, java.util.concurrent.Callable<Boolean> cond) throws Exception {
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		while (!Boolean.TRUE.equals(cond.call())) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("never happened: " + what);
			}
			ShopSession.step();
		}
	}
}
