package com.android.medicine.jobs.account;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.forum.FG_PostsDetail;
import com.android.medicine.activity.forum.my.FG_MyCollection;
import com.android.medicine.activity.pharmacies.FG_PharmacyDetail_OPen;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.activity.quickCheck.disease.FG_DiseaseDetail;
import com.android.medicine.activity.quickCheck.symptom.FG_SymptomDetail_Mix;
import com.android.medicine.start.PhoneHost;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A product the member collects is listed under my collections, first tab 商品; a followed pharmacy under 药房; a post under the posts tab; collected news under the 资讯 tab; the older 我的收藏 lists products, symptoms, diseases and news by kind. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsJobTest {

	private final PhoneHost phone = new PhoneHost(System.out);

	@BeforeClass
	public static void server() {
		PhoneHost.startServer();
	}

	@After
	public void close() {
		phone.close();
	}

	@Test
	public void aCollectedPostIsListed() {
		Account.logInMember(phone);
		collect(phone.open(FG_PostsDetail.createIntent(phone.application(), "po3")), "宝宝腹泻经验分享", R.id.iv_collect);
		Bundle b = new Bundle();
		b.putString("proId", "p6_b101");
		collect(Account.open(phone, FG_Production_Detail.class, b), "维生素C咀嚼片", R.id.scLl);
		Bundle shop = new Bundle();
		shop.putString("group_id", "b102");
		collect(Account.open(phone, FG_PharmacyDetail_OPen.class, shop), "康宁大药房(园区店)", R.id.collectImg);
		b.putString("spmCode", "s1");
		b.putString("spmName", "发热");
		collect(Account.open(phone, FG_SymptomDetail_Mix.class, b), "发热", R.id.iv_favorite);
		b.putString("diseaseId", "d1");
		collect(Account.open(phone, FG_DiseaseDetail.class, b), "感冒", R.id.iv_favorite);

		// the older 我的收藏 (by its route) lists them by kind, 药品 first; 取消收藏 on a symptom takes it off
		android.content.Intent older = AC_ContainFGBase.createIntent(phone.application(), com.android.medicine.activity.my.collection.FG_MyCollection.class.getName(), "");
		View old = phone.open(older).getWindow().getDecorView();
		Account.waitFor(phone, old, "维生素C咀嚼片");
		ViewPager kinds = pager(old);
		for (String[] tab : new String[][] { { "2", "感冒" }, { "3", "冬季预防感冒的五个习惯" }, { "1", "发热" } }) {
			kinds.setCurrentItem(Integer.parseInt(tab[0]), false);
			Account.waitFor(phone, old, tab[1]);
		}
		uncollect(kinds, "发热");

		// the "me" tab opens the first tab, 商品, with the collected product; the user turns to the posts tab
		Activity mine = phone.open(FG_MyCollection.createIntent(phone.application(), 0));
		View root = mine.getWindow().getDecorView();
		Account.waitFor(phone, root, "商品");
		Account.waitFor(phone, root, "维生素C咀嚼片");
		ViewPager pager = pager(root);
		// a long press on the product offers 删除, which takes it off the list
		delete(pager, "维生素C咀嚼片");
		String[] tabs = phone.application().getResources().getStringArray(R.array.arrays_mycollection_tabs);
		pager.setCurrentItem(java.util.Arrays.asList(tabs).indexOf("药房"), false);
		Account.waitFor(phone, root, "康宁大药房(园区店)");
		pager.setCurrentItem(java.util.Arrays.asList(tabs).indexOf("帖子"), false);
		Account.waitFor(phone, root, "宝宝腹泻经验分享");
		// the news the member collected (on the news page) are under 资讯
		pager.setCurrentItem(java.util.Arrays.asList(tabs).indexOf("资讯"), false);
		Account.waitFor(phone, root, "冬季预防感冒的五个习惯");
		delete(pager, "冬季预防感冒的五个习惯");
		// 取消收藏 on the older 我的收藏's 资讯 takes the member's other article off
		kinds = pager(phone.open(older).getWindow().getDecorView());
		kinds.setCurrentItem(3, false);
		uncollect(kinds, "退烧药不能这样吃");

		// another member's older 我的收藏 shows none of the first one's: 疾病 is empty
		Account.logIn(phone, "13800000002", Account.PASSWORD);
		phone.runFor(1500);
		old = phone.open(older).getWindow().getDecorView();
		pager(old).setCurrentItem(2, false);
		Account.waitFor(phone, old, "暂无数据");
	}

	/** The user long-presses the shown tab's row with the text and taps 删除 in the popup; the row is gone. */
	private void delete(ViewPager pager, String shown) {
		View page = press(pager, shown);
		View popup = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
		Account.waitFor(phone, popup, "删除");
		phone.runFor(300); // the window lays the popup out
		// a panel as tall as its 删除, over the page (the window draws no sheet of its own)
		org.junit.Assert.assertEquals(android.graphics.PixelFormat.TRANSPARENT, popup.getBackground().getOpacity());
		org.junit.Assert.assertEquals(popup.findViewById(R.id.ll_delete_name).getHeight(), popup.findViewById(com.gitonway.lee.niftymodaldialogeffects.lib.R.id.parentPanel).getHeight());
		PhoneHost.tap(popup.findViewById(R.id.ll_delete_name));
		phone.runFor(1500);
		org.junit.Assert.assertFalse(shown + " is still listed", Account.text(phone, page).contains(shown));
	}

	/** In the older 我的收藏, the user long-presses the shown tab's row with the text and taps 确定: the tab is empty, and no 加载中… stays over it. */
	private void uncollect(ViewPager kinds, String shown) {
		Account.waitFor(phone, kinds, shown);
		View page = press(kinds, shown);
		PhoneHost.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.button2)); // 确定
		Account.waitFor(phone, page, "暂无数据");
		org.junit.Assert.assertFalse("加载中… stays over " + shown + "'s tab", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
	}

	/** The user long-presses the shown tab's row with the text; answers the tab's page. */
	private View press(ViewPager pager, String shown) {
		View page = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				page = pager.getChildAt(i);
			}
		}
		android.widget.ListView list = (android.widget.ListView) page.findViewById(R.id.lv_healthinfo);
		phone.row(list, phone.rowWith(list, shown)).performLongClick();
		return page;
	}

	/** Waits until the page shows its item, then taps its collect star. */
	private void collect(Activity page, String shown, int star) {
		Account.waitFor(phone, page.getWindow().getDecorView(), shown);
		PhoneHost.tap(page.findViewById(star));
		phone.runFor(1500);
	}

	private static ViewPager pager(View v) {
		if (v instanceof ViewPager) {
			return (ViewPager) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ViewPager p = pager(((ViewGroup) v).getChildAt(i));
				if (p != null) {
					return p;
				}
			}
		}
		return null;
	}
}
