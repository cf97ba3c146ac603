/*
 * Drives the generic H5 page and its JS bridge end to end. Each test has the program forward to an
 * H5 page, catches the started intent with HealthScreens.started, shows it and finds its DroidGap
 * fragment. It then calls the bridge's exec by reflection, as the page's script would. The answer
 * is read back as the last URL the WebView loaded. The stub server is started once per class,
 * while each test gets its own PhoneHost, closed after it, and sets its preferences or sign-in
 * before the page opens.
 */
package com.android.medicine.jobs.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.android.medicine.h5.droidplugin.DroidGap;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.start.PhoneHost;
import com.android.medicineCommon.db.DBModelDaoInfc;
import com.qw.android.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/**
 * The generic H5 page and its JS bridge, and the common Q&A, which only the bridge opens:
 * an H5 page opened through H5_PageForward; the page's call to QWJSBridgeNative.exec reaches the
 * plugin and the plugin's answer goes back into the page.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeJobsTest {

	@BeforeClass
	public static void server() {
		// Started once for the class, before any PhoneHost of a test is built.
		PhoneHost.startServer();
	}

	/**
	 * JUnit builds a new instance per test, so each test has a fresh phone, closed in close().
	 */
	private final PhoneHost phone = new PhoneHost(System.out);

	@After
	public void close() {
		phone.close();
	}

	private WebView openPage() {
		return openPage(System.getProperty(PhoneHost.PROP_H5) + "/QWYH/web/self_check/html/list.html");
	}

	/**
	 * The forward call starts an activity rather than returning one, so the intent is caught, its
	 * fragment class checked, and only then shown.
	 */
	private WebView openPage(String url) {
		H5_PageForward.h5ForwardToH5Page(phone.application(), url, "自测", 0, false);
		Intent it = HealthScreens.started(phone);
		assertEquals("com.android.medicine.h5.ui.activity.home.FG_WebviewPage", HealthScreens.fragmentOf(it));
		Activity a = HealthScreens.show(phone, it);
		DroidGap page = (DroidGap) HealthScreens.fragment(a, "FG_WebviewPage");
		assertNotNull(page);
		// Proves the page loaded exactly the URL passed, not a rewritten one.
		assertEquals(url, shadowOf(page.appView).getLastLoadedUrl());
		return page.appView;
	}

	/** What the page calls: QWJSBridgeNative.exec(service, action, callbackId, args). */
	private void pageCalls(WebView view, String service, String action, String callbackId, String args) throws Exception {
		// getJavascriptInterface returns a plain Object, so exec(String, String, String, String)
		// is looked up and invoked reflectively.
		Object bridge = shadowOf(view).getJavascriptInterface(DroidGap.JS_BRIDGE_NAME);
		assertNotNull("the page has no bridge object", bridge);
		Method exec = bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class);
		exec.invoke(bridge, service, action, callbackId, args);
		// the main looper runs what the call posted; what the program starts is left to HealthScreens.started
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void thePagesCallReachesThePluginAndItsAnswerGoesBack() throws Exception {
		phone.application().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
				.putString("S_USER_TOKEN", "tok-82").putString("mobile", "13800000001").commit();
		WebView view = openPage();

		// The plugin answers by loading a "javascript:" URL that calls QWJSBridge.callbackSuccess
		// with the same callback id, carrying the token and mobile stored in qzspInfo.
		pageCalls(view, "Token", "getToken", "cb7", "[]");
		String back = shadowOf(view).getLastLoadedUrl();
		assertTrue(back, back.startsWith("javascript:") && back.contains("QWJSBridge.callbackSuccess(\"cb7\""));
		assertTrue(back, back.contains("tok-82") && back.contains("13800000001"));

		// An unknown service still answers, through callbackError with its own callback id.
		pageCalls(view, "NoSuchPlugin", "x", "cb8", "[]");
		back = shadowOf(view).getLastLoadedUrl();
		assertTrue(back, back.contains("QWJSBridge.callbackError(\"cb8\""));
	}

	/** A page outside the app's servers calls the bridge the same way and gets no answer: no token. */
	@Test
	public void aPageOutsideTheAppsServersGetsNoAnswer() throws Exception {
		phone.application().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().putString("S_USER_TOKEN", "tok-82").commit();
		WebView view = openPage("https://www.example.com/news.html");
		pageCalls(view, "Token", "getToken", "cb7", "[]");
		// The last loaded URL is still the page itself, so no javascript answer was loaded into
		// it.
		assertEquals("https://www.example.com/news.html", shadowOf(view).getLastLoadedUrl());
	}

	/** The page asks the SQLDBManger plugin for a link; the answer names it when its answer is cached. */
	@Test
	public void sqlDbPluginFindsACachedLink() throws Exception {
		WebView view = openPage();
		// The JSON is cached under the key before the call, so the plugin finds it and names it in
		// its answer.
		DBModelDaoInfc.getInstance().saveJson(phone.application(), "h5/mmall/queryClassify", "", "{}");
		pageCalls(view, "SQLDBManger", "startSQLDBmanger", "cb5", "[\"h5/mmall/queryClassify\"]");
		// The answer escapes slashes as "\/", so they are unescaped before matching the key.
		String back = shadowOf(view).getLastLoadedUrl().replace("\\/", "/");
		assertTrue(back, back.contains("QWJSBridge.callbackSuccess(\"cb5\"") && back.contains("查询result= h5/mmall/queryClassify"));
	}

	/** SkipApp pageType 1007 opens the comment screen; the sent comment is saved and the page is told (3001). */
	@Test
	public void specialTopicCommentIsSavedAndThePageIsTold() throws Exception {
		// A server session for this member; the store is kept to read the saved comments
		// afterwards.
		stubserver.Store store = HealthScreens.signIn(phone, "13800000001");
		WebView view = openPage();
		Activity web = phone.current();
		// cb0 is the callback that later carries the 3001 notice.
		pageCalls(view, "PluginCommon", "register", "cb0", "[]");
		pageCalls(view, "SkipApp", "startSkipApp", "cb1", "[{\"title\":\"专题\",\"pageType\":1007,\"params\":{\"id\":\"sub9\",\"nMes\":\"N\"}}]");
		Intent it = HealthScreens.started(phone);
		assertEquals("com.android.medicine.activity.home.FG_SpecialTopicComment_", HealthScreens.fragmentOf(it));
		Activity a = HealthScreens.show(phone, it);
		String words = phone.screenText(a.getWindow().getDecorView()).toString();
		assertTrue(words, words.contains("发送") && words.contains("取消"));
		// an empty comment is not sent
		PhoneHost.tap(a.findViewById(R.id.tv_send));
		phone.runFor(500);
		assertEquals("请输入评论内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertTrue(store.items("comments").isEmpty() && !a.isFinishing());
		((android.widget.EditText) a.findViewById(R.id.et_special_topic_comment)).setText("讲得清楚");
		// Four characters typed leave 196, which implies a limit of 200 (200 − 4 = 196).
		assertEquals("还可以输入196个字", ((android.widget.TextView) a.findViewById(R.id.fontNumTv)).getText().toString());
		PhoneHost.tap(a.findViewById(R.id.tv_send));
		// until gives false once WAIT_MS passes, so this fails rather than hangs.
		assertTrue("the comment screen did not close", HealthScreens.until(phone, a::isFinishing));
		String saved = String.valueOf(store.items("comments"));
		// msgID comes from the params' id sub9, and passportId is the stub store's id of the
		// signed-in member.
		assertTrue(saved, saved.contains("\"kind\":\"subject\"") && saved.contains("\"msgID\":\"sub9\"")
				&& saved.contains("讲得清楚") && saved.contains("\"passportId\":\"m1\""));

		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// The finished screen's result is not routed back by itself, so it is handed to the web
		// activity under the same intent; idling then lets the plugin load its answer.
		shadowOf(web).receiveResult(it, Activity.RESULT_OK, null);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		String back = shadowOf(view).getLastLoadedUrl();
		assertTrue(back, back.contains("QWJSBridge.callbackSuccess(\"cb0\"") && back.contains("3001"));
	}

	/** The page's SkipApp call with pageType 1003 opens the questions of its module. */
	@Test
	public void skipAppOpensTheCommonQuestionsOfTheModule() throws Exception {
		WebView view = openPage();
		pageCalls(view, "SkipApp", "startSkipApp", "cb9", "[{\"title\":\"常见问题\",\"pageType\":1003,\"params\":{\"id\":\"1\"}}]");
		Intent it = HealthScreens.started(phone);
		assertEquals("com.android.medicine.activity.home.commonask.FG_NewProblemList_", HealthScreens.fragmentOf(it));
		Activity a = HealthScreens.show(phone, it);
		ListView list = (ListView) a.findViewById(R.id.lv_ask_list);
		// Waits for data rows beyond the list's header and footer views before reading them.
		assertTrue(HealthScreens.until(phone, () -> HealthScreens.hasRows(list)));
		String rows = String.valueOf(HealthScreens.rows(list));
		assertTrue(rows, rows.contains("感冒药能和抗生素一起吃吗？") && rows.contains("退烧药间隔多久？"));
		// Header count + 1 is the second data row, whose question carries classId q2.
		phone.tapRow(list, list.getHeaderViewsCount() + 1);
		Intent detail = HealthScreens.started(phone);
		assertEquals("com.android.medicine.activity.home.commonask.FG_ProblemDetail_", HealthScreens.fragmentOf(detail));
		assertEquals("q2", detail.getStringExtra("classId"));
	}
}
