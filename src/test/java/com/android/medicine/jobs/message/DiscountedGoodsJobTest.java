package com.android.medicine.jobs.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.my.shippinggoods.FG_ShippingGoods;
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

import java.util.Collections;

/**
 * Job 33, my discounted goods: the first tab lists the unused goods only; a good opens its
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
	public void theUnusedGoodsAreListedAndAWithdrawnOneIsRemoved() {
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
		PhoneHost.tap(good.findViewById(R.id.ll_more));
		ListView branches = (ListView) com.android.medicine.jobs.cart.ShopSession.next(phone).findViewById(R.id.product_lv);
		for (String name : new String[] {"康宁大药房(观前店)", "康宁大药房(园区店)", "沪康药房(人民广场店)", "沪康药房(徐家汇店)"}) {
			phone.rowWith(branches, name);
		}
		assertEquals(4, branches.getCount() - branches.getHeaderViewsCount() - branches.getFooterViewsCount());
		phone.back();
		assertTrue(phone.screenText(shown).toString(), phone.screenText(shown).contains("btn_go_use: 去使用"));
		PhoneHost.tap(good.findViewById(R.id.btn_go_use));
		com.android.medicine.jobs.cart.ShopSession.await(phone, com.android.medicine.jobs.cart.ShopSession.next(phone).getWindow().getDecorView(), "验证码：8");
	}

	/**
	 * Job 35: the older promotions list those of the member's city; a promotion opens its detail with its products and
	 * branches; 活动药房 lists its branches; 使用优惠券 opens the coupon of its product; a city with none says so.
	 */
	@Test
	public void thePromotionsOfTheCityOpenTheirDetail() {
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
		assertNotNull(phone.screenText(detail).toString(), phone.waitForText(detail, Collections.singleton("剩余88/100份"), PhoneHost.WAIT_MS));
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
		PhoneHost.tap(detail.findViewById(R.id.btn_enjoy_promotion));
		com.android.medicine.jobs.cart.ShopSession.await(phone, com.android.medicine.jobs.cart.ShopSession.next(phone).getWindow().getDecorView(), "name_tv: 感冒清热颗粒", "参考价：¥18.5", "每人限用2次");

		new com.android.medicineCommon.utils.Utils_SharedPreferences(phone.application(), "location_info").put("select_location_cityName", "北京市");
		View none = phone.open(promotions).getWindow().getDecorView();
		com.android.medicine.jobs.cart.ShopSession.await(phone, none, "promotion_msg_tv: " + phone.application().getString(R.string.no_data));
	}

	/** Job 13: a best seller with several promotions (the running flash sale and the city's promotion) opens the product's promotion list. */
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
