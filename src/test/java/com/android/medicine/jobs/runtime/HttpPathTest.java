/*
 * Calls the program's API_ classes directly and reads their results from the EventBus through the
 * events helper; both app and events come from ServerRun. Each test issues a request and takes the
 * matching event with events.next, whose filter picks one task id when several errors may be
 * waiting. The cases covered are a search answer, the older style that posts the answer object
 * with a result code, an error status from the server, a request to a closed port that yields a
 * cached copy and a network error, and an expired token that clears the session and sends the app
 * home to log in.
 */
package com.android.medicine.jobs.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.medicine.activity.home.FG_MedicineAskData;
import com.android.medicine.api.API_Circle;
import com.android.medicine.api.API_Disease;
import com.android.medicine.api.API_My;
import com.android.medicine.api.API_Search;
import com.android.medicine.bean.HM_Token;
import com.android.medicine.bean.eventtypes.ET_BaseInfo;
import com.android.medicine.bean.eventtypes.ET_Search;
import com.android.medicine.bean.home.configs.HM_HomeNewConfig;
import com.android.medicine.bean.home.forum.ET_PostsDetail;
import com.android.medicine.bean.home.forum.HM_PostsDetail;
import com.android.medicine.bean.my.login.BN_BaseInfo;
import com.android.medicine.bean.quickCheck.disease.BN_DiseaseDetail;
import com.android.medicine.bean.quickCheck.disease.httpParams.HM_DiseaseDetail;
import com.android.medicine.bean.quickCheck.search.BN_FuzzySearchProductBody;
import com.android.medicine.bean.quickCheck.search.BN_FuzzySearchProductBodyProduct;
import com.android.medicine.bean.quickCheck.search.HM_SearchAssociate;
import com.android.medicineCommon.bean.TokenLossEventType;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.google.gson.Gson;
import com.qw.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The HTTP path of the base runtime, driven through the program's own API_ classes against the
 * server stand-in on this machine: both answer styles, and the error, no-server, token-loss and
 * cache branches that every job rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpPathTest extends ServerRun {

	@Test
	public void searchAnswerArrivesAsTheProgramsEventFilteredByTheKeyword() {
		// The answer comes back only as an event, so the next line waits on events.next while the
		// main looper runs.
		API_Search.fuzzySearchProduct(new HM_SearchAssociate("胶囊", "苏州市", 1, 10), app);

		ET_Search et = events.next(ET_Search.class);
		assertEquals(ET_Search.TASKID_FUZZYSEARCHPRODUCT, et.taskId);
		List<String> names = new ArrayList<String>();
		// Names are collected in the order the body lists them, and the assertion checks that
		// exact order.
		for (BN_FuzzySearchProductBodyProduct p : ((BN_FuzzySearchProductBody) et.httpResponse).getList()) {
			names.add(p.getProdName());
		}
		assertEquals(Arrays.asList("布洛芬缓释胶囊", "复方消化酶胶囊", "阿莫西林胶囊"), names);
	}

	@Test
	public void olderModelStyleGetsItsBodyOrTheServersRefusal() {
		HM_DiseaseDetail params = new HM_DiseaseDetail();
		params.diseaseName = "腹泻";
		// Each answer is taken before the next call is made. The string passed here comes back as
		// getEventType, which tells the two answers apart.
		API_Disease.queryDiseaseDetailByName(null, params, false, "found");
		BN_DiseaseDetail found = events.next(BN_DiseaseDetail.class);
		assertEquals("found", found.getEventType());
		assertEquals(0, found.getResultCode());
		assertEquals("腹泻", found.getBody().getName());

		params.diseaseName = "no-such-disease";
		API_Disease.queryDiseaseDetailByName(null, params, false, "missing");
		BN_DiseaseDetail missing = events.next(BN_DiseaseDetail.class);
		assertEquals("missing", missing.getEventType());
		// A refusal still arrives as the body type, not as ET_HttpError; the status sits in the
		// body and the text in getMsg.
		assertEquals(1, missing.getBody().getApiStatus());
		assertEquals("疾病不存在", missing.getMsg());
	}

	@Test
	public void serverErrorStatusArrivesAsHttpErrorWithTheTaskAndStatus() {
		// 4711 serves only as a tag: the task id passed in comes back on the error, and the filter
		// below keys on it.
		API_Circle.postDetails(app, new HM_PostsDetail("", "no-such-post", "1", 1, 10), 4711);

		ET_HttpError err = events.next(ET_HttpError.class, e -> e.taskId == 4711);
		assertEquals(1, err.errorCode);
		assertEquals("内容不存在或已删除", err.errorDescription);
		// The error carries the parsed answer too, and no posts-detail success event had arrived
		// by then.
		assertEquals(1, err.httpResponse.getApiStatus());
		assertTrue(events.all(ET_PostsDetail.class).isEmpty());
	}

	@Test
	public void noServerGives9001AndTheCachedAnswerIsDeliveredFirst() throws Exception {
		HM_HomeNewConfig params = new HM_HomeNewConfig("", "苏州市", "b101");
		// The first call succeeds and, as the second half shows, leaves a cached copy for the same
		// parameters.
		API_Search.queryOpTemplates(params, app);
		FG_MedicineAskData.ET_Config fresh = events.next(FG_MedicineAskData.ET_Config.class);
		// Serialised with Gson so that the cached answer can be compared field for field without
		// relying on equals in the beans.
		String freshJson = new Gson().toJson(fresh.httpResponse);

		// Points the base URL at a port that closedPort has just freed, so the next request fails
		// to connect.
		FinalDataBase.initURL("http://localhost:" + closedPort(), null);
		API_Search.queryOpTemplates(params, app);
		// The cached answer arrives as its own event class, ET_ConfigDB, carrying the same body as
		// the fresh answer.
		FG_MedicineAskData.ET_ConfigDB cached = events.next(FG_MedicineAskData.ET_ConfigDB.class);
		assertEquals(freshJson, new Gson().toJson(cached.httpResponse));
		// the screens tell a network error by the code their resources hold
		int networkError = Integer.parseInt(app.getString(R.string.errorcode_9001));
		// Filtered by task id, since other errors may already be waiting in the caught list.
		ET_HttpError err = events.next(ET_HttpError.class, e -> e.taskId == FG_MedicineAskData.ET_Config.TASKID_NEW_HOME_CONFIG);
		assertEquals(networkError, err.errorCode);
		assertTrue("the error tells that cached data was shown", err.isUIGetDbData);

		// the older style reports the same code without a cache
		HM_DiseaseDetail disease = new HM_DiseaseDetail();
		disease.diseaseName = "感冒";
		API_Disease.queryDiseaseDetailByName(null, disease, false, "offline");
		BN_DiseaseDetail offline = events.next(BN_DiseaseDetail.class);
		// In the older style the failure comes as the body type, with result code 3 and the
		// network code in getErrorCode.
		assertEquals(3, offline.getResultCode());
		assertEquals(networkError, offline.getErrorCode());
	}

	@Test
	public void tokenLossClearsTheSessionAndReturnsHomeToLogIn() {
		// A stale token and an address in a second preferences file are set so the checks below
		// can show that both get cleared.
		Utils_SharedPreferences session = new Utils_SharedPreferences(app, "qzspInfo");
		session.put("S_USER_TOKEN", "expired-token");
		new Utils_SharedPreferences(app, "myaddr").put("addr", "somewhere");
		// Drains the started-activity queue so that the activity read later is the one the token
		// loss starts.
		while (shadowOf(app).getNextStartedActivity() != null) {
			// drop what the start left
		}

		// This request carries the expired token, and the server answers with the token-loss
		// status.
		API_My.getBaseInfo(app, new HM_Token("expired-token"), new ET_BaseInfo(ET_BaseInfo.TASKID_GET_BASE_INFO, new BN_BaseInfo()));

		ET_HttpError err = events.next(ET_HttpError.class, e -> e.taskId == ET_BaseInfo.TASKID_GET_BASE_INFO);
		// Both the HTTP error and a separate TokenLossEventType carry the token-loss status.
		assertEquals(1001002, err.errorCode);
		assertEquals(1001002, events.next(TokenLossEventType.class).apiStatus);
		// Lets queued main-thread work run before the preferences and the started activity are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("", session.getString("S_USER_TOKEN", ""));
		assertEquals("", new Utils_SharedPreferences(app, "myaddr").getString("addr", ""));
		// The main screen must be started with both needLogin and is_back_to_home set.
		Intent home = shadowOf(app).getNextStartedActivity();
		assertNotNull("token loss starts the main screen", home);
		assertTrue(home.getComponent().getClassName().endsWith("AC_Main"));
		assertTrue(home.getBooleanExtra("needLogin", false));
		assertTrue(home.getBooleanExtra("is_back_to_home", false));
	}

	/**
	 * Binding port 0 lets the system pick a free port; closing the socket leaves that port with
	 * nothing listening.
	 */
	private static int closedPort() throws Exception {
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		return port;
	}
}
