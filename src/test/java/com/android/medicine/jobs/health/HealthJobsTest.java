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
import android.widget.TextView;

import com.android.medicine.start.PhoneHost;
import com.qw.android.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The health group's screens and the old coupon orders, each opened as the program's callers open it, answered by the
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

	/** The health page's "more" opens the news with the user's channels as tabs and the first channel's articles. */
	@Test
	public void healthNewsShowsTheChannelsAndTheirArticles() {
		Bundle b = new Bundle();
		b.putBoolean("isShowBackButton", true);
		Activity a = HealthScreens.open(phone, "com.android.medicine.activity.healthInfo.newhealthyinfo.FG_NewHealthyInfo", false, "", b);
		String shown = phone.waitForText(HealthScreens.root(a), Arrays.asList("养生"), PhoneHost.WAIT_MS);
		String all = HealthScreens.text(phone, a);
		assertEquals(all, "养生", shown);
		assertTrue(all, all.indexOf("推荐") < all.indexOf("用药") && all.indexOf("用药") < all.indexOf("养生"));
		assertTrue("a finger can tap a channel", a.findViewById(R.id.title_indicator).getHeight() >= 48 * a.getResources().getDisplayMetrics().density);
		ListView list = (ListView) a.findViewById(R.id.lv_healthinfo);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(list)));
		assertTrue(String.valueOf(HealthScreens.rows(list)), String.valueOf(HealthScreens.rows(list)).contains("冬季预防感冒的五个习惯"));
		// the articles take the page down to the window's bottom
		android.graphics.Rect seen = new android.graphics.Rect();
		list.getGlobalVisibleRect(seen);
		assertEquals(a.getWindow().getDecorView().getHeight(), seen.bottom);
		// an article (artType 1) opens the H5 article page by its id
		phone.tapRow(list, list.getHeaderViewsCount());
		Intent article = HealthScreens.started(phone);
		assertEquals("com.android.medicine.h5.ui.activity.home.FG_WebviewPage", HealthScreens.fragmentOf(article));
		assertTrue(String.valueOf(article.getExtras()), article.getStringExtra("url")
				.startsWith(System.getProperty(PhoneHost.PROP_H5) + "/QWYH/web/message/html/message_char.html?id=ar1&contentType=1"));
		// two articles read: back on the list (redrawn in the frame after onResume), each row's read count is up by one
		assertEquals("[1200, 860]", Arrays.asList(readNum(list, 0), readNum(list, 1)).toString());
		phone.open(article);
		phone.back();
		phone.step();
		phone.tapRow(list, list.getHeaderViewsCount() + 1);
		phone.open(HealthScreens.started(phone));
		phone.back();
		phone.step();
		assertEquals("[1201, 861]", Arrays.asList(readNum(list, 0), readNum(list, 1)).toString());
		// "more channels" shows the user's channels and, by kind, the ones to add
		PhoneHost.tap(a.findViewById(R.id.ll_more_columns));
		Activity manage = HealthScreens.show(phone, HealthScreens.started(phone));
		assertEquals("[推荐, 用药, 养生]", rowsOf(manage, R.id.userGridView));
		assertEquals("[母婴]", rowsOf(manage, R.id.otherZXGridView));
		assertEquals("[高血压]", rowsOf(manage, R.id.otherDiseaseGridView));
		// leave 健康资讯 and open it again: the server kept both reads
		phone.leaveAll();
		ListView again = (ListView) HealthScreens.open(phone, "com.android.medicine.activity.healthInfo.newhealthyinfo.FG_NewHealthyInfo", false, "", b)
				.findViewById(R.id.lv_healthinfo);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(again)));
		assertEquals("[1201, 861]", Arrays.asList(readNum(again, 0), readNum(again, 1)).toString());
	}

	/** The channel manager shows the channels the server keeps for the phone when it asks again; a tap on one opens it among them. */
	@Test
	public void channelManagerShowsTheServersChannels() throws Exception {
		// a phone of its own, as the server keeps the channels by phone
		android.provider.Settings.Secure.putString(phone.application().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "channelphone");
		Bundle b = new Bundle();
		b.putBoolean("isShowBackButton", true);
		Activity a = HealthScreens.open(phone, "com.android.medicine.activity.healthInfo.newhealthyinfo.FG_NewHealthyInfo", false, "", b);
		phone.waitForText(HealthScreens.root(a), Arrays.asList("养生"), PhoneHost.WAIT_MS);
		// since then the phone's channels became 推荐 and 母婴 on the server
		java.lang.reflect.Field f = PhoneHost.class.getDeclaredField("server");
		f.setAccessible(true);
		((stubserver.StubServer) f.get(null)).getStore().object("userChannels").addProperty("channelphone", "ch1_#QZSP#_ch4");
		PhoneHost.tap(a.findViewById(R.id.ll_more_columns));
		Activity manage = HealthScreens.show(phone, HealthScreens.started(phone));
		assertTrue(rowsOf(manage, R.id.userGridView), HealthScreens.until(phone, () -> "[推荐, 母婴]".equals(rowsOf(manage, R.id.userGridView))));
		assertEquals("[用药, 养生]", rowsOf(manage, R.id.otherZXGridView));
		phone.tapRow((android.widget.AbsListView) manage.findViewById(R.id.userGridView), 1);
		assertTrue(manage.isFinishing());
		assertEquals("母婴", phone.waitForText(HealthScreens.root(a), Arrays.asList("母婴"), PhoneHost.WAIT_MS));
		assertTrue(HealthScreens.text(phone, a), !HealthScreens.text(phone, a).contains("养生"));
		// the program's channel table outlives the test: it is left empty once the phone's update is answered
		phone.runFor(1000);
		com.android.medicine.db.userchannellist.ZXUserChannelDataManager.getInstance().save(a, null, true);
	}

	/** The circle tab's health page shows the server's five health tests in its slots and its list; a slot opens its test. */
	@Test
	public void healthPageShowsTheHealthTests() {
		phone.launch();
		phone.followTo("AC_Main", PhoneHost.WAIT_MS);
		phone.showHome(PhoneHost.WAIT_MS);
		PhoneHost.tap(phone.tapTab(2, PhoneHost.WAIT_MS).getView().findViewById(R.id.tab2));
		View page = HealthScreens.fragment(phone.current(), "FG_Health_Homepage_V441").getView();
		TextView five = (TextView) page.findViewById(R.id.tv_five);
		assertTrue(HealthScreens.until(phone, () -> five.getText().length() > 0));
		assertEquals("体重指数测算", five.getText().toString());
		assertEquals("胃肠健康\n自测", ((TextView) page.findViewById(R.id.tv_four)).getText().toString());
		assertEquals("[感冒自测, 睡眠质量自测, 颈椎健康自测, 胃肠健康自测, 体重指数测算]",
				String.valueOf(HealthScreens.rows((ListView) page.findViewById(R.id.lv_health_evaluation))));
		PhoneHost.tap(page.findViewById(R.id.fx_three));
		String url = String.valueOf(HealthScreens.started(phone).getExtras());
		assertTrue(url, url.contains("/QWYH/web/self_check/html/health_test.html?id=hc3"));
	}

	/**
	 * From the launcher, 发现's tools open their screens; the health test opens the self-check list page. A hot
	 * word shows its results, and so does a suggestion, though the search answers before the 100 ms check of the text.
	 */
	@Test
	public void discoverHubOpensTheHealthTestAndTheTools() {
		phone.launch();
		phone.followTo("AC_Main", PhoneHost.WAIT_MS);
		// as the main screen's 发现 entry (type 29) opens it
		Bundle b = new Bundle();
		b.putBoolean("isShowBackButton", true);
		View a = HealthScreens.open(phone, QC + "discover.FG_Found", true, "", b).getWindow().getDecorView();
		PhoneHost.tap(a.findViewById(R.id.ll_jiankangpince));
		Intent h5 = HealthScreens.started(phone);
		assertTrue(String.valueOf(h5.getExtras()), String.valueOf(h5.getExtras()).contains(
				System.getProperty(PhoneHost.PROP_H5) + "/QWYH/web/self_check/html/list.html"));
		PhoneHost.tap(a.findViewById(R.id.ll_jiancezhibiao));
		assertEquals(QC + "healthindicator.FG_HealthIndicator_", HealthScreens.fragmentOf(HealthScreens.started(phone)));

		ArrayList<View> word = new ArrayList<View>();
		a.findViewsWithText(word, "感冒清热颗粒", View.FIND_VIEWS_WITH_TEXT);
		View hot = word.get(0);
		while (!(hot instanceof ListView)) {
			hot = (View) hot.getParent();
		}
		phone.tapRow((ListView) hot, phone.rowWith((ListView) hot, "感冒清热颗粒"));
		Activity search = phone.open(HealthScreens.started(phone));
		HealthScreens.answeredFirst(phone, search.findViewById(R.id.ll_all_data));
		assertEquals("[感冒清热颗粒]", rowsOf(search, R.id.listview_product));
		((EditText) search.findViewById(R.id.search_et)).setText("腹");
		ListView suggest = (ListView) search.findViewById(R.id.lv_associative);
		assertTrue(HealthScreens.until(phone, () -> PhoneHost.reachable(suggest)));
		phone.tapRow(suggest, phone.rowWith(suggest, "腹泻"));
		HealthScreens.answeredFirst(phone, search.findViewById(R.id.ll_all_data));
		assertEquals("[腹泻]", rowsOf(search, R.id.listview_disease));
	}

	/** The health search, as 发现 opens it. */
	private Activity openSearch() {
		Bundle b = new Bundle();
		b.putString("fromPage", "FG_Found");
		return HealthScreens.open(phone, QC + "searchNew.FG_SearchNR", true, "搜索", b);
	}

	/** Typing gives suggestions from the server; searching shows the hit card and the sections that matched. */
	@Test
	public void searchHealthContentSuggestsAndListsWhatMatches() {
		Activity a = openSearch();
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

		// a second search shows only its own sections: no product, no hit card
		et.setText("腹");
		assertTrue(HealthScreens.until(phone, () -> String.valueOf(HealthScreens.rows(suggest)).contains("腹痛")));
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertTrue(HealthScreens.until(phone, () -> a.findViewById(R.id.listview_symptom).isShown()));
		assertTrue(!a.findViewById(R.id.tv_disease_title_hit).isShown() && !a.findViewById(R.id.listview_product).isShown());
		assertTrue(a.findViewById(R.id.listview_disease).isShown());
		assertEquals("[腹痛]", rowsOf(a, R.id.listview_symptom));

		et.setText("骨折");
		// the lookup of suggestions for what was typed (none here) ends before the search key, as for a user
		phone.runFor(500);
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertTrue(HealthScreens.until(phone, () -> a.findViewById(R.id.rl_no_search_result).getVisibility() == View.VISIBLE));
		assertTrue(!a.findViewById(R.id.x_scrollveiw).isShown());
		assertTrue(phone.screenText(HealthScreens.root(a)).toString().contains("没有找到相关结果"));

		// the next search screen offers each searched keyword once in its history
		Activity again = openSearch();
		String history = rowsOf(again, R.id.listview_search_history);
		assertTrue(history, history.contains("骨折") && history.indexOf("感冒") >= 0 && history.indexOf("感冒") == history.lastIndexOf("感冒"));
	}

	/** A product that the health search finds opens its product page by the product's id. */
	@Test
	public void aFoundProductOpensItsPage() {
		Activity a = openSearch();
		EditText et = (EditText) a.findViewById(R.id.search_et);
		et.setText("感冒");
		ListView suggest = (ListView) a.findViewById(R.id.lv_associative);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(suggest)));
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ListView products = (ListView) a.findViewById(R.id.listview_product);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(products)));
		phone.tapRow(products, 0);
		String url = HealthScreens.started(phone).getStringExtra("url");
		assertTrue(url, url.endsWith("/nDrugDetail.html?id=p1"));
	}

	/**
	 * The disease classes from the server, the first one's diseases, another class on a tap, a disease opens its brief;
	 * the 疾病百科 tab lists the diseases by initial letter, 感冒 there shows its treatment rules, whose formula lists its drugs.
	 */
	@Test
	public void diseaseClassesListTheirDiseases() {
		Activity a = HealthScreens.open(phone, QC + "disease.FG_Disease", false, "疾病", null);
		ListView parents = (ListView) a.findViewById(R.id.lv_left_parent);
		ListView children = (ListView) a.findViewById(R.id.lv_right_child);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(parents)));
		assertEquals("[呼吸系统, 消化系统]", String.valueOf(HealthScreens.rows(parents)));
		assertEquals("[感冒]", String.valueOf(HealthScreens.rows(children)));
		phone.tapRow(parents, 1);
		assertEquals("[腹泻, 消化不良]", String.valueOf(HealthScreens.rows(children)));
		phone.tapRow(children, 1);
		Intent brief = HealthScreens.started(phone);
		assertEquals(QC + "disease.FG_DiseaseBrief_", HealthScreens.fragmentOf(brief));
		assertEquals("d3", brief.getStringExtra("diseaseId"));
		// its first tab lists the drugs that treat it
		Activity b = HealthScreens.show(phone, brief);
		AdapterView<?> drugs = (AdapterView<?>) b.findViewById(R.id.my_grid_view);
		assertTrue(HealthScreens.until(phone, () -> drugs.getAdapter() != null && drugs.getAdapter().getCount() > 0));
		String drugRows = rowsOf(b, R.id.my_grid_view);
		assertTrue(drugRows, drugRows.contains("复方消化酶胶囊") && !drugRows.contains("蒙脱石散"));

		phone.back();
		PhoneHost.tap(((android.view.ViewGroup) ((android.view.ViewGroup) a.findViewById(R.id.title_indicator)).getChildAt(0)).getChildAt(1));
		ListView wiki = (ListView) a.findViewById(R.id.PinnedSectionListView);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(wiki)));
		assertEquals("[F, 腹泻, G, 感冒, X, 消化不良]", String.valueOf(HealthScreens.shownRows(phone, wiki)));
		phone.tapRow(wiki, 3);
		Activity cold = HealthScreens.show(phone, HealthScreens.started(phone));
		View rules = cold.findViewById(R.id.llDdiseaseFormulaList);
		assertTrue(HealthScreens.until(phone, () -> rules.findViewById(R.id.gvTreatRuleMedicine) != null
				&& ((AdapterView<?>) rules.findViewById(R.id.gvTreatRuleMedicine)).getAdapter() != null));
		assertEquals("风寒感冒", ((TextView) rules.findViewById(R.id.tvTreatRuleTitle)).getText().toString());
		assertEquals("恶寒重、发热轻、流清涕，治宜辛温解表。", ((TextView) rules.findViewById(R.id.tvTreatRuleContent)).getText().toString());
		PhoneHost.tap(cold.findViewById(R.id.rl_diseasetreatrule));
		phone.runFor(300);
		TextView formula = (TextView) phone.row((android.widget.AbsListView) rules.findViewById(R.id.gvTreatRuleMedicine), 0).findViewById(R.id.btn);
		assertEquals("辛温解表药", formula.getText().toString());
		PhoneHost.tap(formula);
		Activity drugsOf = HealthScreens.show(phone, HealthScreens.started(phone));
		ListView formulaDrugs = (ListView) drugsOf.findViewById(R.id.product_lv);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(formulaDrugs)));
		String fd = String.valueOf(HealthScreens.rows(formulaDrugs));
		assertTrue(fd, fd.contains("感冒清热颗粒") && !fd.contains("布洛芬缓释胶囊"));
	}

	/** On a disease's page (感冒), a tap on the 病因 header unfolds the disease's cause. */
	@Test
	public void diseaseCauseHeaderUnfoldsTheCause() {
		Bundle b = new Bundle();
		b.putString("diseaseId", "d1");
		b.putString("diseaseName", "感冒");
		Activity cold = HealthScreens.open(phone, QC + "disease.FG_DiseaseDetail", true, "感冒", b);
		assertTrue(HealthScreens.until(phone, () -> PhoneHost.reachable(cold.findViewById(R.id.rl_diseaseReason))));
		PhoneHost.tap(cold.findViewById(R.id.rl_diseaseReason));
		phone.runFor(300);
		TextView cause = (TextView) cold.findViewById(R.id.disease_cause_content_tv);
		assertTrue("the cause stays folded", cause.isShown());
		assertEquals("病毒感染，受凉、疲劳诱发。", cause.getText().toString());
	}

	/** A tap on a body part of the figure lists that part's symptoms; a symptom's page shows its text and diseases. */
	@Test
	public void symptomFigureListsThePartsSymptoms() {
		Activity a = HealthScreens.open(phone, QC + "symptom.FG_Symptom", false, "症状", null);
		View chest = HealthScreens.root(a).findViewWithTag("CHEST");
		assertTrue("the figure shows no chest area", chest != null && chest.isShown());
		PhoneHost.tap(chest);
		Intent it = HealthScreens.started(phone);
		assertEquals(QC + "symptom.FG_Symptom_Human_Part_Wiki_", HealthScreens.fragmentOf(it));
		assertEquals("CHEST", it.getStringExtra("bodyCode"));
		Activity part = HealthScreens.show(phone, it);
		ListView list = (ListView) part.findViewById(R.id.PinnedSectionListView);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(list)));
		String rows = String.valueOf(HealthScreens.shownRows(phone, list));
		assertTrue(rows, rows.contains("咳嗽") && !rows.contains("头痛") && !rows.contains("腹痛"));

		// a symptom's own page (by its route): its name, text, properties and the diseases whose traits name it; one opens its page
		for (String[] spm : new String[][] { { "s1", "发热", "体温升高超过正常范围。", "感冒：多休息，多饮水。", "感冒", "d1", "disease.FG_DiseaseDetail_" },
				{ "s3", "腹痛", "腹部疼痛。", "腹泻：饮食不洁、感染。", "腹泻", "d2", "disease.FG_DiseaseBrief_" } }) {
			Bundle b = new Bundle();
			b.putString("spmCode", spm[0]);
			b.putString("spmName", spm[1]);
			Activity page = HealthScreens.open(phone, QC + "symptom.FG_SymptomDetail_Mix", true, spm[1], b);
			android.view.ViewGroup diseases = (android.view.ViewGroup) page.findViewById(R.id.ll_possible_disease);
			assertTrue(HealthScreens.until(phone, () -> diseases.getChildCount() == 1));
			assertEquals(spm[1] + spm[2], ((TextView) page.findViewById(R.id.tv_symptom_name)).getText() + "" + ((TextView) page.findViewById(R.id.tv_symptom_desc)).getText());
			String shown = HealthScreens.text(phone, page);
			assertTrue(shown, shown.contains(spm[3]) && shown.contains(spm[4]));
			// before any tap each unfolded property row shows its fold arrow, disease_up
			android.view.ViewGroup props = (android.view.ViewGroup) page.findViewById(R.id.ll_symptom_detail);
			assertEquals(2, props.getChildCount());
			for (int i = 0; i < props.getChildCount(); i++) {
				android.graphics.drawable.Drawable arrow = ((android.widget.ImageView) props.getChildAt(i).findViewById(R.id.iv_property_title)).getDrawable();
				assertTrue(spm[1] + " row " + i + " has no arrow", arrow != null && arrow.getConstantState() == page.getResources().getDrawable(R.drawable.disease_up).getConstantState());
			}
			PhoneHost.tap(diseases.getChildAt(0));
			Intent d = HealthScreens.started(phone);
			assertEquals(QC + spm[6], HealthScreens.fragmentOf(d));
			assertEquals(spm[5], d.getStringExtra("diseaseId"));
		}
	}

	/** The discover hub's brand tile lists the brands; one opens its detail by its code. */
	@Test
	public void brandsListTheFactoriesAndOpenOne() {
		Bundle b = new Bundle();
		b.putBoolean("isShowBackButton", true);
		Activity found = HealthScreens.open(phone, QC + "discover.FG_Found", true, "", b);
		PhoneHost.tap(found.findViewById(R.id.ll_pinpai));
		Activity a = HealthScreens.show(phone, HealthScreens.started(phone));
		ListView list = (ListView) a.findViewById(R.id.factory_listview);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(list)));
		String rows = String.valueOf(HealthScreens.rows(list));
		assertTrue(rows, rows.contains("北方制药有限公司") && rows.contains("康元保健品有限公司"));
		phone.tapRow(list, list.getHeaderViewsCount() + 1);
		Intent detail = HealthScreens.started(phone);
		assertEquals(QC + "factory.FG_BrandDetail_", HealthScreens.fragmentOf(detail));
		assertEquals("F2", detail.getStringExtra("code"));
		// the detail shows that brand and its products only
		Activity brand = HealthScreens.show(phone, detail);
		AdapterView<?> grid = (AdapterView<?>) brand.findViewById(R.id.gridView);
		assertTrue(HealthScreens.until(phone, () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0));
		assertEquals("东江药业股份有限公司", ((TextView) brand.findViewById(R.id.nameTv)).getText().toString());
		String products = rowsOf(brand, R.id.gridView);
		assertTrue(products, products.contains("布洛芬缓释胶囊") && products.contains("阿莫西林胶囊") && !products.contains("感冒清热颗粒"));
	}

	/** The health scheme classes from the server; one opens its scheme page. */
	@Test
	public void healthSchemeCatalogOpensAScheme() {
		Activity a = HealthScreens.open(phone, QC + "scheme.FG_HealthSchemeCatalog", true, "健康方案", null);
		ListView list = (ListView) a.findViewById(R.id.lv_healthscheme);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(list)));
		assertEquals("[感冒调理, 肠胃养护]", String.valueOf(HealthScreens.rows(list)));
		phone.tapRow(list, 1);
		Intent it = HealthScreens.started(phone);
		assertEquals(QC + "scheme.FG_HealthScheme", HealthScreens.fragmentOf(it));
		assertEquals("hs2", it.getStringExtra("id"));
		// the scheme's own drug classes and knowledge; a class lists its drugs
		Activity scheme = HealthScreens.show(phone, it);
		ListView classes = (ListView) HealthScreens.fragment(scheme, "FG_PreparedDrugCatalog").getView().findViewById(R.id.lv_prepareddrug);
		ListView knowledge = (ListView) HealthScreens.fragment(scheme, "FG_PreparedKnowledge").getView().findViewById(R.id.lv_prepareddrug);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(classes) && HealthScreens.hasRows(knowledge)));
		assertEquals("[止泻, 助消化]", String.valueOf(HealthScreens.rows(classes).subList(classes.getHeaderViewsCount(), 2 + classes.getHeaderViewsCount())));
		assertTrue(String.valueOf(HealthScreens.rows(knowledge)), String.valueOf(HealthScreens.rows(knowledge)).contains("腹泻时怎样补液？"));
		phone.tapRow(classes, classes.getHeaderViewsCount());
		Activity similar = HealthScreens.show(phone, HealthScreens.started(phone));
		ListView drugs = (ListView) similar.findViewById(R.id.lv_prepareddrug);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(drugs)));
		String rows = String.valueOf(HealthScreens.rows(drugs));
		assertTrue(rows, rows.contains("蒙脱石散") && !rows.contains("复方消化酶胶囊"));
	}

	/** The old quick-check page's search lists the products and diseases that the typed word finds, and only the sections that found any; 查看全部's product row lists its products. */
	@Test
	public void oldQuickCheckSearchListsWhatMatches() {
		Bundle b = new Bundle();
		Activity find = HealthScreens.open(phone, QC + "FG_MedicineSelfFind_", false, "", b);
		PhoneHost.tap(find.findViewById(R.id.search_rl));
		Activity a = HealthScreens.show(phone, HealthScreens.started(phone));
		((EditText) a.findViewById(R.id.search_et)).setText("感冒");
		ListView products = (ListView) a.findViewById(R.id.listview_product);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(products)));
		assertEquals("[感冒清热颗粒]", rowsOf(a, R.id.listview_product));
		assertEquals("[感冒]", rowsOf(a, R.id.listview_disease));
		// the disease row opens the keyword's disease; "查看全部" of the products lists the keyword's products
		phone.tapRow(((ListView) a.findViewById(R.id.listview_disease)), 0);
		Activity disease = HealthScreens.show(phone, HealthScreens.started(phone));
		ListView found = (ListView) disease.findViewById(R.id.disease_lv);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(found)));
		assertTrue(rowsOf(disease, R.id.disease_lv), rowsOf(disease, R.id.disease_lv).contains("感冒"));
		phone.back();
		PhoneHost.tap(a.findViewById(R.id.ll_product_title));
		Activity all = HealthScreens.show(phone, HealthScreens.started(phone));
		ListView kws = (ListView) all.findViewById(R.id.listview_search_type);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(kws)));
		String words = rowsOf(all, R.id.listview_search_type);
		assertTrue(words, words.contains("感冒清热颗粒") && !words.contains("蒙脱石散"));
		// a product row opens the keyword's product list
		phone.tapRow(kws, kws.getHeaderViewsCount());
		Activity pros = HealthScreens.show(phone, HealthScreens.started(phone));
		ListView proList = (ListView) pros.findViewById(R.id.product_lv);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(proList)));
		assertTrue(rowsOf(pros, R.id.product_lv), rowsOf(pros, R.id.product_lv).contains("感冒清热颗粒"));
		phone.back();
		phone.back();
		// a word with no disease hides the disease section, with the rows of the word before
		((EditText) a.findViewById(R.id.search_et)).setText("维生素");
		String shown = com.android.medicine.jobs.cart.ShopSession.await(phone, a.getWindow().getDecorView(), "“维生素”相关商品", "维生素C咀嚼片");
		assertTrue(shown, !shown.contains("相关疾病") && !shown.contains("感冒"));
	}

	/** 查看全部 of the old search lists each keyword of the typed word once. */
	@Test
	public void seeAllListsEachKeywordOnce() {
		Intent it = com.android.uiUtils.AC_ContainFGBase.createAnotationIntent(phone.application(), QC + "search.FG_SearchType", "");
		it.putExtra("type", 0);
		it.putExtra("keyword", "感冒");
		Activity all = HealthScreens.show(phone, it);
		ListView kws = (ListView) all.findViewById(R.id.listview_search_type);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(kws)));
		phone.runFor(1500);
		java.util.List<String> words = HealthScreens.rows(kws);
		assertEquals(String.valueOf(words), 1, words.stream().filter(w -> w.contains("感冒清热颗粒")).count());
	}

	/** 查看全部's products, new and old, typed over quickly (胶, then 胶囊), list each product of the last word once. */
	@Test
	public void seeAllTypedOverListsTheLastWordsProductsOnce() {
		for (String[] screen : new String[][] {{"searchNR.FG_SearchTypeNR", "2"}, {"search.FG_SearchType", "0"}}) {
			Intent it = com.android.uiUtils.AC_ContainFGBase.createAnotationIntent(phone.application(), QC + screen[0], "");
			it.putExtra("type", Integer.parseInt(screen[1]));
			it.putExtra("keyword", "感冒");
			Activity all = HealthScreens.show(phone, it);
			ListView kws = (ListView) all.findViewById(R.id.listview_search_type);
			assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(kws)));
			EditText et = (EditText) all.findViewById(R.id.search_et);
			et.setText("胶");
			et.append("囊");
			assertTrue(HealthScreens.until(phone, () -> String.valueOf(HealthScreens.rows(kws)).contains("胶囊")));
			phone.runFor(1500);
			java.util.List<String> words = HealthScreens.rows(kws);
			for (String name : new String[] {"布洛芬缓释胶囊", "复方消化酶胶囊", "阿莫西林胶囊"}) {
				assertEquals(screen[0] + " " + words, 1, words.stream().filter(w -> w.contains(name)).count());
			}
		}
	}

	/** The member's old coupon orders, each opening its detail; a user not logged in is told in the program's words. */
	@Test
	public void oldCouponOrdersListTheMembersOrders() throws Exception {
		HealthScreens.open(phone, "com.android.medicine.activity.my.mycouponorder.FG_MyCouponOrder", true, "", null);
		assertEquals("登录已失效，请重新登录", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		HealthScreens.signIn(phone, "13800000001");
		Activity a = HealthScreens.open(phone, "com.android.medicine.activity.my.mycouponorder.FG_MyCouponOrder", true, "", null);
		ListView list = (ListView) a.findViewById(R.id.coupon_order_lv);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(list)));
		String rows = String.valueOf(HealthScreens.rows(list));
		assertTrue(rows, rows.contains("感冒清热颗粒") && rows.contains("维生素C咀嚼片"));
		String[][] shown = { { "price_tv: 18.50元", "本单抵用优惠：3.00元" }, { "price_tv: 29.90元", "desc_content_tv: 1件" } };
		for (int i = 0; i < 2; i++) {
			phone.tapRow(list, list.getHeaderViewsCount() + i);
			Intent detail = HealthScreens.started(phone);
			assertEquals("com.android.medicine.activity.my.mycouponorder.FG_OrderDetail_", HealthScreens.fragmentOf(detail));
			String text = HealthScreens.text(phone, HealthScreens.show(phone, detail));
			assertTrue(text, text.contains(shown[i][0]) && text.contains(shown[i][1]));
		}
	}

	/** The health indicators from the server; one opens its detail page with its own url. */
	@Test
	public void healthIndicatorsOpenTheirDetail() {
		Activity a = HealthScreens.open(phone, QC + "healthindicator.FG_HealthIndicator", true, "健康指标", null);
		ListView list = (ListView) a.findViewById(R.id.listView);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(list)));
		assertEquals("[血压, 血糖]", String.valueOf(HealthScreens.rows(list)));
		assertTrue("a finger can tap an indicator", phone.row(list, 1).getHeight() >= 48 * a.getResources().getDisplayMetrics().density);
		phone.tapRow(list, 1);
		Intent detail = HealthScreens.started(phone);
		assertEquals(QC + "healthindicator.FG_HealthIndicatorDetail_", HealthScreens.fragmentOf(detail));
		assertTrue(detail.getStringExtra("url"), detail.getStringExtra("url").endsWith("/health/hp2.html"));
	}

	/** The drug classes from the server; a second-level class opens its own classes, one lists its drugs; the best sellers. */
	@Test
	public void drugClassesShowTheServersClasses() {
		Activity a = HealthScreens.open(phone, QC + "product.FG_ProductFirstClass", true, "药品", null);
		ListView first = (ListView) a.findViewById(R.id.factory_listview);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(first)));
		String all = String.valueOf(HealthScreens.rows(first));
		assertTrue(all, all.contains("感冒发烧") && all.contains("肠胃消化") && all.contains("维矿营养"));
		// a class that is not a leaf opens its second-level classes
		phone.tapRow(first, first.getHeaderViewsCount() + 1);
		Intent it = HealthScreens.started(phone);
		assertEquals("c2", it.getStringExtra("classId"));
		Activity second = HealthScreens.show(phone, it);
		ListView list = (ListView) second.findViewById(R.id.product_class_lv);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(list)));
		assertEquals("[止泻 1种分类, 助消化 1种分类]", String.valueOf(HealthScreens.rows(list)));
		PhoneHost.tap(list.getChildAt(0).findViewById(R.id.layout));
		ListView third = (ListView) list.getChildAt(0).findViewById(R.id.thirdClassDurg_listView);
		assertEquals("[急慢性腹泻]", String.valueOf(HealthScreens.rows(third)));
		PhoneHost.tap(phone.row(third, 0).findViewById(R.id.all_layout));
		Activity products = HealthScreens.show(phone, HealthScreens.started(phone));
		ListView drugs = (ListView) products.findViewById(R.id.product_lv);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(drugs)));
		String rows = String.valueOf(HealthScreens.rows(drugs));
		assertTrue(rows, rows.contains("蒙脱石散") && !rows.contains("复方消化酶胶囊"));

		PhoneHost.tap(a.findViewById(R.id.sell_well_product_rl));
		Activity sell = HealthScreens.show(phone, HealthScreens.started(phone));
		ListView best = (ListView) sell.findViewById(R.id.sell_well_product_listview);
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(best)));
		String top = String.valueOf(HealthScreens.rows(best));
		assertTrue(top, top.indexOf("维生素C咀嚼片") < top.indexOf("布洛芬缓释胶囊") && top.contains("NO.1"));
	}

	/** The read count that an article's row of the news list shows. */
	private String readNum(ListView list, int article) {
		return ((TextView) phone.row(list, list.getHeaderViewsCount() + article).findViewById(R.id.tv_read_num)).getText().toString();
	}

	private static String rowsOf(Activity a, int id) {
		return String.valueOf(HealthScreens.rows((AdapterView<?>) a.findViewById(id)));
	}

}
