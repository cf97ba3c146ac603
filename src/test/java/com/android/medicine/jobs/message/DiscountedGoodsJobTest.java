package com.android.medicine.jobs.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.medicine.activity.my.shippinggoods.FG_ShippingGoods;
import com.android.medicine.bean.pickcoupon.BN_CouponOrderCheck;
import com.android.medicine.jobs.cart.ShopSession;
import com.android.medicine.bean.my.shippinggoods.BN_ShippingGoodsBodyList;
import com.android.medicine.start.PhoneHost;
import com.qw.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * My discounted goods: the first tab lists the unused goods only; a good opens its
 * detail; a withdrawn (frozen) good is not opened but, once confirmed, removed.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscountedGoodsJobTest {
	PhoneHost phone;

	@BeforeClass
	public static void startServer() {
		PhoneHost.startServer();
	}

	@Before
	public void signIn() throws Exception {
		phone = new PhoneHost(System.out);
		SignIn.member(phone.application());
	}

	@After
	public void close() {
		phone.close();
	}

	static View withText(View v, String text) {
		if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = withText(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The shown page's list: the one whose rows hold the name. */
	static ListView listShowing(View root, String name) {
		View row = withText(root, name);
		View v = row;
		while (v != null && !(v instanceof ListView)) {
			v = (View) v.getParent();
		}
		return (ListView) v;
	}

	/** The names of the goods the list holds (the rows below the screen's end too). */
	static String names(ListView list) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object o = list.getAdapter().getItem(i);
			if (o instanceof BN_ShippingGoodsBodyList) {
				b.append(((BN_ShippingGoodsBodyList) o).getProName()).append(';');
			}
		}
		return b.toString();
	}

	/** The program starts from the launcher, which locates the phone. */
	void launched() {
		phone.launch();
		phone.followTo("AC_Main", PhoneHost.WAIT_MS);
		phone.runFor(2000);
	}

	@Test
	public void theUnusedGoodsAreListedAndAWithdrawnOneIsRemoved() throws Exception {
		launched();
		Activity goods = phone.open(FG_ShippingGoods.createIntent(phone.application(), 0));
		View root = goods.getWindow().getDecorView();
		assertNotNull(phone.screenText(root).toString(), phone.waitForText(root, Collections.singleton("感冒清热颗粒"), PhoneHost.WAIT_MS));
		ListView list = listShowing(root, "感冒清热颗粒");
		assertEquals("the unused goods only", "感冒清热颗粒;布洛芬缓释胶囊;", names(list));

		int row = 1; // the list's header comes first
		phone.tapRow(list, row);
		Intent detail = shadowOf(phone.application()).getNextStartedActivity();
		assertEquals("pd1", detail.getStringExtra("proDrugId"));
		assertEquals(1, detail.getIntExtra("status", 0));

		row = 2;
		phone.tapRow(list, row);
		assertEquals("a withdrawn good does not open", null, shadowOf(phone.application()).getNextStartedActivity());
		Dialog d = ShadowDialog.getLatestDialog();
		phone.runFor(300); // the window lays the dialog out
		assertNotNull(withText(d.getWindow().getDecorView(), "对不起，该优惠已下架！"));
		PhoneHost.tap(withText(d.getWindow().getDecorView(), "确定"));
		phone.runFor(1500);
		assertEquals("感冒清热颗粒;", names(list));

		// the good's detail: its offer and the branches that sell it; 适用药房 lists as many as it counts; 去使用 shows the code to scan
		Activity good = phone.open(detail);
		View shown = good.getWindow().getDecorView();
		assertNotNull(phone.screenText(shown).toString(), phone.waitForText(shown, Collections.singleton("康宁大药房(观前店)"), PhoneHost.WAIT_MS));
		assertTrue(phone.screenText(shown).toString(), phone.screenText(shown).toString().contains("立减3元") && phone.screenText(shown).toString().contains("(4)"));
		// 观前店's 4.5 stars, on the detail as on 适用药房
		assertEquals(4.5f, ((RatingBar) good.findViewById(R.id.rb_rating_score)).getRating(), 0f);
		PhoneHost.tap(good.findViewById(R.id.ll_more));
		ListView branches = (ListView) com.android.medicine.jobs.cart.ShopSession.next(phone).findViewById(R.id.product_lv);
		for (String name : new String[] {"康宁大药房(观前店)", "康宁大药房(园区店)", "沪康药房(人民广场店)", "沪康药房(徐家汇店)"}) {
			phone.rowWith(branches, name);
		}
		assertEquals(4.5f, ((RatingBar) phone.row(branches, phone.rowWith(branches, "康宁大药房(观前店)")).findViewById(R.id.rating_score)).getRating(), 0f);
		assertEquals(4, branches.getCount() - branches.getHeaderViewsCount() - branches.getFooterViewsCount());
		phone.back();
		assertTrue(phone.screenText(shown).toString(), phone.screenText(shown).contains("btn_go_use: 去使用"));
		PhoneHost.tap(good.findViewById(R.id.btn_go_use));
		Activity use = ShopSession.next(phone);
		ShopSession.await(phone, use.getWindow().getDecorView(), "验证码：8");
		// once the pharmacy has scanned the code, the use succeeds at that pharmacy; the good then reads that pharmacy and the time of its use
		ShopSession.call("/api/coupon/order/scan", "branchId=b102&code=" + ((TextView) use.findViewById(R.id.tv_code)).getText().toString().replace("验证码：", ""));
		Activity done = ShopSession.next(phone);
		assertTrue(phone.screenText(done.getWindow().getDecorView()).toString(), phone.screenText(done.getWindow().getDecorView()).toString().contains("使用成功"));
		BN_CouponOrderCheck used = (BN_CouponOrderCheck) ShopSession.screen(done).getArguments().getSerializable("orderCheck");
		assertEquals("康宁大药房(园区店) 感冒清热颗粒", used.getBranchName() + " " + used.getProName());
		// its 4 stars on the success page open its rating, which keeps them as 8
		ShopSession.tapStar((RatingBar) done.findViewById(R.id.rating_score), 4);
		Activity rate = ShopSession.next(phone);
		assertTrue(PhoneHost.isA(ShopSession.screen(rate), "FG_PreferentialEvalute"));
		((android.widget.EditText) rate.findViewById(R.id.et_evaluate)).setText("药师讲得很清楚");
		PhoneHost.tap(rate.findViewById(R.id.tv_commit));
		assertTrue(PhoneHost.isA(ShopSession.screen(ShopSession.next(phone)), "FG_ShippingGoods"));
		assertEquals(8, ShopSession.kept(used.getOrderId()).get("star").getAsInt());
		ShopSession.await(phone, phone.open(detail).getWindow().getDecorView(), "使用时间：" + java.time.LocalDate.now(), "tv_shippinggoodsbranchname: 康宁大药房(园区店)");
	}

	/**
	 * The older promotions list those of the member's city; a promotion opens its detail with its products and
	 * branches; 活动药房 lists its branches; 使用优惠券 opens the coupon of its product; a city with none says so.
	 */
	@Test
	public void thePromotionsOfTheCityOpenTheirDetail() throws Exception {
		launched();
		new com.android.medicineCommon.utils.Utils_SharedPreferences(phone.application(), "location_info").put("select_location_cityName", "苏州市");
		new com.android.medicineCommon.utils.Utils_SharedPreferences(phone.application(), "location_info").put("select_location_province", "江苏省");
		android.os.Bundle b = new android.os.Bundle();
		b.putInt(com.android.medicine.activity.home.promotion.FG_PromotionList.PromotionType, 5);
		Intent promotions = com.android.uiUtils.AC_ContainFGBase.createAnotationIntent(phone.application(),
				com.android.medicine.activity.home.promotion.FG_PromotionList.class.getName(), "", b);
		Activity a = phone.open(promotions);
		ListView list = (ListView) a.findViewById(R.id.xListView);
		int row = phone.rowWith(list, "冬季感冒药满30减5");
		assertEquals("another city's promotion is not listed", 1, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		phone.tapRow(list, row);
		View detail = com.android.medicine.jobs.cart.ShopSession.next(phone).getWindow().getDecorView();
		assertNotNull(phone.screenText(detail).toString(), phone.waitForText(detail, Collections.singleton("剩余100/100份"), PhoneHost.WAIT_MS));
		assertTrue(phone.screenText(detail).toString().contains("name_tv: 感冒清热颗粒"));
		// the city's branches that sell its products take part (and no other city's)
		assertNotNull(phone.screenText(detail).toString(), phone.waitForText(detail, Collections.singleton("康宁大药房(园区店)"), PhoneHost.WAIT_MS));
		assertFalse(phone.screenText(detail).toString().contains("沪康药房"));
		// a branch row starts with its name, no blank bars, and its promotion sign reads 促销
		assertFalse("blank bars in the branch row", PhoneHost.reachable(detail.findViewById(R.id.zengBtn)) || PhoneHost.reachable(detail.findViewById(R.id.diBtn)));
		assertTrue(phone.screenText(detail).toString(), phone.screenText(detail).contains("presentBtn: 促销"));
		assertEquals("康宁大药房(观前店)'s stars", 4.5f, ((android.widget.RatingBar) detail.findViewById(R.id.app_ratingbar)).getRating(), 0f);
		PhoneHost.tap(detail.findViewById(R.id.btn_pharmacy_num));
		View branches = com.android.medicine.jobs.cart.ShopSession.next(phone).getWindow().getDecorView();
		com.android.medicine.jobs.cart.ShopSession.await(phone, branches, "康宁大药房(观前店)", "观前街12号", "康宁大药房(园区店)");
		phone.back();
		// 使用优惠券, amount 37, 生成二维码 twice: two codes, each waiting for its own scan and then counted; a third is refused
		String first = promotionCode(detail, "已享受0次"), second = promotionCode(detail, "已享受1次");
		assertNotEquals(first, second);
		assertTrue(ShadowToast.getTextOfLatestToast(), promotionCode(detail, null) == null && "您的优惠次数已用完".equals(ShadowToast.getTextOfLatestToast()));
		// the two scanned uses count: the detail opened again has two fewer left
		phone.back();
		phone.tapRow(list, row);
		View again = ShopSession.next(phone).getWindow().getDecorView();
		assertNotNull(phone.screenText(again).toString(), phone.waitForText(again, Collections.singleton("剩余98/100份"), PhoneHost.WAIT_MS));

		new com.android.medicineCommon.utils.Utils_SharedPreferences(phone.application(), "location_info").put("select_location_cityName", "北京市");
		View none = phone.open(promotions).getWindow().getDecorView();
		com.android.medicine.jobs.cart.ShopSession.await(phone, none, "promotion_msg_tv: " + phone.application().getString(R.string.no_data));
	}

	/**
	 * 使用优惠券 on the promotion's detail (its product, price and limit shown), amount 37, 生成二维码: the code shown with the
	 * uses so far; the code waits until the pharmacy scans it, and 已享受's 确定 closes it. Null when the coupon screen refuses.
	 */
	private String promotionCode(View detail, String uses) throws Exception {
		PhoneHost.tap(detail.findViewById(R.id.btn_enjoy_promotion));
		Activity coupon = ShopSession.next(phone);
		ShopSession.await(phone, coupon.getWindow().getDecorView(), "name_tv: 感冒清热颗粒", "参考价：¥18.5", "每人限用2次");
		((TextView) coupon.findViewById(R.id.coupon_price_et)).setText("37");
		if (uses == null) { // the member's own number may not invite
			((TextView) coupon.findViewById(R.id.inviter_et)).setText(SignIn.MOBILE);
			PhoneHost.tap(coupon.findViewById(R.id.qr_code_btn));
			assertEquals("邀请人手机号不能是登录手机号", ShadowToast.getTextOfLatestToast());
			((TextView) coupon.findViewById(R.id.inviter_et)).setText("");
		}
		PhoneHost.tap(coupon.findViewById(R.id.qr_code_btn));
		if (uses == null) {
			phone.runFor(1500);
			phone.back();
			return null;
		}
		Activity qr = ShopSession.next(phone);
		ShopSession.await(phone, qr.getWindow().getDecorView(), uses, "验证码：");
		String code = ((TextView) qr.findViewById(R.id.verify_code)).getText().toString().replace("验证码：", "").replace(" ", "");
		phone.runFor(2000); // its first poll: not used yet
		assertFalse("used before the scan", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ShopSession.call("/api/coupon/order/scan", "branchId=b101&code=" + code);
		for (long end = System.currentTimeMillis() + PhoneHost.WAIT_MS; ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing(); ShopSession.step()) {
			assertTrue("no 已享受 after the scan", System.currentTimeMillis() < end);
		}
		View used = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertNotNull(withText(used, "已享受"));
		// a panel over the page (the window draws no sheet of its own), its 确定 48dp tall
		assertEquals(android.graphics.PixelFormat.TRANSPARENT, used.getBackground().getOpacity());
		assertEquals(48 * used.getResources().getDisplayMetrics().density, used.findViewById(R.id.sure_tv).getHeight(), 0f);
		PhoneHost.tap(used.findViewById(R.id.sure_tv));
		assertTrue(qr.isFinishing());
		phone.back();
		phone.back(); // the coupon screen closes with the code's RESULT_OK
		return code;
	}

	/** A best seller with several promotions (the running flash sale and the city's promotion) opens the product's promotion list. */
	@Test
	public void aBestSellerWithSeveralPromotionsOpensThemAll() {
		// the phone's located city, as the program's location fix stores it at the start
		new com.android.medicineCommon.utils.Utils_SharedPreferences(phone.application(), "location_info").put("location_cityName", "苏州市");
		Activity a = phone.open(com.android.uiUtils.AC_ContainFGBase.createAnotationIntent(phone.application(),
				com.android.medicine.activity.home.nearbypharmacy.FG_SellWellProducts.class.getName(), "商品", new android.os.Bundle()));
		ListView list = (ListView) a.findViewById(R.id.sell_well_product_listview);
		int row = phone.rowWith(list, "对乙酰氨基酚片");
		phone.tapRow(list, row);
		Activity promotions = com.android.medicine.jobs.cart.ShopSession.next(phone);
		assertTrue(PhoneHost.isA(com.android.medicine.jobs.cart.ShopSession.screen(promotions), "FG_PreferentialDrugActivity"));
		TextView count = (TextView) promotions.findViewById(R.id.tv_num);
		for (long end = System.currentTimeMillis() + PhoneHost.WAIT_MS; count.getText().length() == 0 && System.currentTimeMillis() < end; ) {
			com.android.medicine.jobs.cart.ShopSession.step();
		}
		assertEquals("2个活动", count.getText().toString());
	}
}
