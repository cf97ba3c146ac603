package com.android.medicine.jobs.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.android.medicine.start.PhoneHost;
import com.qw.android.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Jobs 70, 71, 72, 74-79 of the health group, each opened as the program's callers open it, answered by the
 * server stand-in's data set (stubs/stubserver/data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class HealthJobsTest {

	private static final String QC = "com.android.medicine.activity.quickCheck.";

	@BeforeClass
	public static void server() {
		PhoneHost.startServer();
	}

	private final PhoneHost phone = new PhoneHost(System.out);

	@After
	public void close() {
		phone.close();
	}

	/** Job 70: the health page's "more" opens the news with the user's channels as tabs and the first channel's articles. */
	@Test
	public void healthNewsShowsTheChannelsAndTheirArticles() {
		Bundle b = new Bundle();
		b.putBoolean("isShowBackButton", true);
		Activity a = HealthScreens.open(phone, "com.android.medicine.activity.healthInfo.newhealthyinfo.FG_NewHealthyInfo", false, "", b);
		String shown = phone.waitForText(HealthScreens.root(a), Arrays.asList("养生"), PhoneHost.WAIT_MS);
		String all = HealthScreens.text(phone, a);
		assertEquals(all, "养生", shown);
		assertTrue(all, all.indexOf("推荐") < all.indexOf("用药") && all.indexOf("用药") < all.indexOf("养生"));
		ListView list = (ListView) a.findViewById(R.id.lv_healthinfo);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(list)));
		assertTrue(String.valueOf(HealthScreens.rows(list)), String.valueOf(HealthScreens.rows(list)).contains("冬季预防感冒的五个习惯"));
		// an article (artType 1) opens the H5 article page by its id
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent article = HealthScreens.started(phone);
		assertEquals("com.android.medicine.h5.ui.activity.home.FG_WebviewPage", HealthScreens.fragmentOf(article));
		assertTrue(String.valueOf(article.getExtras()), article.getStringExtra("url")
				.startsWith(System.getProperty(PhoneHost.PROP_H5) + "/QWYH/web/message/html/message_char.html?id=ar1&contentType=1"));
	}

	/** Job 71: the discover hub's tools open their screens; the health test opens the self-check list page. */
	@Test
	public void discoverHubOpensTheHealthTestAndTheTools() {
		Bundle b = new Bundle();
		b.putBoolean("isShowBackButton", true);
		Activity a = HealthScreens.open(phone, QC + "discover.FG_Found", true, "", b);
		a.findViewById(R.id.ll_jiankangpince).performClick();
		Intent h5 = HealthScreens.started(phone);
		assertTrue(String.valueOf(h5.getExtras()), String.valueOf(h5.getExtras()).contains(
				System.getProperty(PhoneHost.PROP_H5) + "/QWYH/web/self_check/html/list.html"));
		a.findViewById(R.id.ll_jiancezhibiao).performClick();
		assertEquals(QC + "healthindicator.FG_HealthIndicator_", HealthScreens.fragmentOf(HealthScreens.started(phone)));
	}

	/** Job 72: typing gives suggestions from the server; searching shows the hit card and the sections that matched. */
	@Test
	public void searchHealthContentSuggestsAndListsWhatMatches() {
		Bundle b = new Bundle();
		b.putString("fromPage", "FG_Found");
		Activity a = HealthScreens.open(phone, QC + "searchNew.FG_SearchNR", true, "搜索", b);
		EditText et = (EditText) a.findViewById(R.id.search_et);
		et.setText("感冒");
		ListView suggest = (ListView) a.findViewById(R.id.lv_associative);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(suggest)));
		assertEquals("[感冒清热颗粒, 感冒]", String.valueOf(HealthScreens.rows(suggest)));

		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		View hit = a.findViewById(R.id.ll_disease_hit);
		assertTrue(HealthScreens.until(phone, () -> hit.getVisibility() == View.VISIBLE));
		String all = phone.settle(HealthScreens.root(a), PhoneHost.WAIT_MS).toString();
		assertTrue(all, all.contains("tv_disease_title_hit: 感冒"));
		assertEquals("[感冒清热颗粒]", rowsOf(a, R.id.listview_product));
		assertTrue(all, a.findViewById(R.id.ll_symptom).getVisibility() == View.GONE);

		et.setText("骨折");
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertTrue(HealthScreens.until(phone, () -> a.findViewById(R.id.rl_no_search_result).getVisibility() == View.VISIBLE));

		// the next search screen offers each searched keyword once in its history
		Activity again = HealthScreens.open(phone, QC + "searchNew.FG_SearchNR", true, "搜索", b);
		String history = rowsOf(again, R.id.listview_search_history);
		assertTrue(history, history.contains("骨折") && history.indexOf("感冒") >= 0 && history.indexOf("感冒") == history.lastIndexOf("感冒"));
	}

	/** Job 74: the disease classes from the server, the first one's diseases, another class on a tap, a disease opens its brief. */
	@Test
	public void diseaseClassesListTheirDiseases() {
		Activity a = HealthScreens.open(phone, QC + "disease.FG_Disease", false, "疾病", null);
		ListView parents = (ListView) a.findViewById(R.id.lv_left_parent);
		ListView children = (ListView) a.findViewById(R.id.lv_right_child);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(parents)));
		assertEquals("[呼吸系统, 消化系统]", String.valueOf(HealthScreens.rows(parents)));
		assertEquals("[感冒]", String.valueOf(HealthScreens.rows(children)));
		parents.performItemClick(null, 1, 1);
		assertEquals("[腹泻, 消化不良]", String.valueOf(HealthScreens.rows(children)));
		children.performItemClick(null, 1, 1);
		Intent brief = HealthScreens.started(phone);
		assertEquals(QC + "disease.FG_DiseaseBrief_", HealthScreens.fragmentOf(brief));
		assertEquals("d3", brief.getStringExtra("diseaseId"));
	}

	/** Job 75: a tap on a body part of the figure lists that part's symptoms. */
	@Test
	public void symptomFigureListsThePartsSymptoms() {
		Activity a = HealthScreens.open(phone, QC + "symptom.FG_Symptom", false, "症状", null);
		View chest = HealthScreens.root(a).findViewWithTag("CHEST");
		assertTrue("the figure shows no chest area", chest != null && chest.isShown());
		chest.performClick();
		Intent it = HealthScreens.started(phone);
		assertEquals(QC + "symptom.FG_Symptom_Human_Part_Wiki_", HealthScreens.fragmentOf(it));
		assertEquals("CHEST", it.getStringExtra("bodyCode"));
		Activity part = HealthScreens.show(phone, it);
		ListView list = (ListView) part.findViewById(R.id.PinnedSectionListView);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(list)));
		String rows = String.valueOf(HealthScreens.rows(list));
		assertTrue(rows, rows.contains("咳嗽") && !rows.contains("头痛") && !rows.contains("腹痛"));
	}

	/** Job 77: the discover hub's brand tile lists the brands; one opens its detail by its code. */
	@Test
	public void brandsListTheFactoriesAndOpenOne() {
		Bundle b = new Bundle();
		b.putBoolean("isShowBackButton", true);
		Activity found = HealthScreens.open(phone, QC + "discover.FG_Found", true, "", b);
		found.findViewById(R.id.ll_pinpai).performClick();
		Activity a = HealthScreens.show(phone, HealthScreens.started(phone));
		ListView list = (ListView) a.findViewById(R.id.factory_listview);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(list)));
		String rows = String.valueOf(HealthScreens.rows(list));
		assertTrue(rows, rows.contains("北方制药有限公司") && rows.contains("康元保健品有限公司"));
		list.performItemClick(null, list.getHeaderViewsCount() + 1, 1);
		Intent detail = HealthScreens.started(phone);
		assertEquals(QC + "factory.FG_BrandDetail_", HealthScreens.fragmentOf(detail));
		assertEquals("F2", detail.getStringExtra("code"));
	}

	/** Job 79: the health scheme classes from the server; one opens its scheme page. */
	@Test
	public void healthSchemeCatalogOpensAScheme() {
		Activity a = HealthScreens.open(phone, QC + "scheme.FG_HealthSchemeCatalog", true, "健康方案", null);
		ListView list = (ListView) a.findViewById(R.id.lv_healthscheme);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(list)));
		assertEquals("[感冒调理, 肠胃养护]", String.valueOf(HealthScreens.rows(list)));
		list.performItemClick(null, 1, 1);
		Intent it = HealthScreens.started(phone);
		assertEquals(QC + "scheme.FG_HealthScheme", HealthScreens.fragmentOf(it));
		assertEquals("hs2", it.getStringExtra("id"));
	}

	/** Job 78: the health indicators from the server; one opens its detail page with its own url. */
	@Test
	public void healthIndicatorsOpenTheirDetail() {
		Activity a = HealthScreens.open(phone, QC + "healthindicator.FG_HealthIndicator", true, "健康指标", null);
		ListView list = (ListView) a.findViewById(R.id.listView);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(list)));
		assertEquals("[血压, 血糖]", String.valueOf(HealthScreens.rows(list)));
		list.performItemClick(null, 1, 1);
		Intent detail = HealthScreens.started(phone);
		assertEquals(QC + "healthindicator.FG_HealthIndicatorDetail_", HealthScreens.fragmentOf(detail));
		assertTrue(detail.getStringExtra("url"), detail.getStringExtra("url").endsWith("/health/hp2.html"));
	}

	/** Job 76: the drug classes from the server. */
	@Test
	public void drugClassesShowTheServersClasses() {
		Activity a = HealthScreens.open(phone, QC + "product.FG_ProductFirstClass", true, "药品", null);
		ListView first = (ListView) a.findViewById(R.id.factory_listview);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(first)));
		String all = String.valueOf(HealthScreens.rows(first));
		assertTrue(all, all.contains("感冒发烧") && all.contains("肠胃消化") && all.contains("维矿营养"));
		// a class that is not a leaf opens its second-level classes
		first.performItemClick(null, first.getHeaderViewsCount() + 1, 1);
		Intent it = HealthScreens.started(phone);
		assertEquals("c2", it.getStringExtra("classId"));
		Activity second = HealthScreens.show(phone, it);
		ListView list = (ListView) second.findViewById(R.id.product_class_lv);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(list)));
		String rows = String.valueOf(HealthScreens.rows(list));
		assertTrue(rows, rows.contains("止泻") && rows.contains("助消化") && !rows.contains("感冒用药"));
	}

	private static String rowsOf(Activity a, int id) {
		return String.valueOf(HealthScreens.rows((AdapterView<?>) a.findViewById(id)));
	}

}
