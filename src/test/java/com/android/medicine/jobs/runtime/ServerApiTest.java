package com.android.medicine.jobs.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.medicine.api.API_Circle;
import com.android.medicine.api.API_Domain;
import com.android.medicine.api.API_HomePage;
import com.android.medicine.api.API_My;
import com.android.medicine.api.API_Search;
import com.android.medicine.bean.HM_Token;
import com.android.medicine.bean.banner.BN_BannerBody;
import com.android.medicine.bean.banner.BN_BannerBodyBanners;
import com.android.medicine.bean.banner.HM_MainHomeQueryBanner;
import com.android.medicine.bean.domain.BN_DomainReserve;
import com.android.medicine.bean.domain.ET_DomainReserve;
import com.android.medicine.bean.eventtypes.ET_Banner;
import com.android.medicine.bean.eventtypes.ET_BaseInfo;
import com.android.medicine.bean.eventtypes.ET_Search;
import com.android.medicine.bean.eventtypes.ET_ShoppingCardList;
import com.android.medicine.bean.home.forum.BN_GetTeamHotInfo_Circle;
import com.android.medicine.bean.home.forum.BN_MyAttnTeamListBody;
import com.android.medicine.bean.home.forum.ET_AttentionCircle;
import com.android.medicine.bean.home.forum.ET_MyAttenCircle;
import com.android.medicine.bean.home.forum.HM_AttentionTeam;
import com.android.medicine.bean.home.forum.HM_MyAttnTeamList;
import com.android.medicine.bean.my.gradeandscore.HM_MyGrade;
import com.android.medicine.bean.my.login.BN_BaseInfo;
import com.android.medicine.bean.my.login.BN_Login;
import com.android.medicine.bean.my.login.httpparams.HM_Login;
import com.android.medicine.bean.quickCheck.search.HM_SearchInStore;
import com.android.medicine.bean.shoppingcar.BN_CartBranch;
import com.android.medicine.bean.shoppingcar.BN_CartProduct;
import com.android.medicine.bean.shoppingcar.BN_ShoppingCardListBody;
import com.android.medicine.bean.shoppingcar.HM_SyncShoppingCard;
import com.android.medicine.utils.HttpUrl;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The server stand-in, driven through the program's own API_ classes: the start, home, search,
 * login, cart and forum calls answer from what was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest extends ServerRun {

	/** Start: the reserve domain group answers with the server as the app reached it, and the application moves to it. */
	@Test
	public void startMovesToTheReserveDomainTheServerGives() throws Exception {
		// Port 0 picks a free port; closing the socket right after leaves that port with no
		// listener, so the program's base URL points at a server that cannot answer.
		java.net.ServerSocket closed = new java.net.ServerSocket(0);
		FinalDataBase.initURL("http://localhost:" + closed.getLocalPort(), null);
		closed.close();
		API_Domain.getReserveDomains(app, FinalDataBase.DEF_API);
		BN_DomainReserve reserve = (BN_DomainReserve) events.next(ET_DomainReserve.class).httpResponse;
		assertEquals(FinalDataBase.DEF_API, reserve.getApiDomain());
		// The answer changes the base URL through work posted to the main thread; without draining
		// the looper, BASE_URL_NEW would still hold the closed port.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(FinalDataBase.DEF_API + "/api/", FinalDataBase.BASE_URL_NEW);
	}

	/** Home: the banners follow the city sent. */
	@Test
	public void homeBannersFollowTheCity() {
		API_HomePage.queryPlatFormBanner(app, new HM_MainHomeQueryBanner("苏州市"), 1);
		List<String> suzhou = bannerNames(events.next(ET_Banner.class));
		API_HomePage.queryPlatFormBanner(app, new HM_MainHomeQueryBanner("上海市"), 2);
		List<String> other = bannerNames(events.next(ET_Banner.class));
		// One banner must appear only for the first city and another for both cities. This shows
		// that the city filter removes entries instead of returning an empty list.
		assertTrue(suzhou.toString(), suzhou.contains("维C热销") && suzhou.contains("领券中心"));
		assertTrue(other.toString(), !other.contains("维C热销") && other.contains("领券中心"));
	}

	/** Search: a keyword in one pharmacy gives only that pharmacy's matching products. */
	@Test
	public void searchInAPharmacyFiltersByKeywordAndBranch() {
		API_Search.searchByName(app, new HM_SearchInStore(1, 10, "胶囊", "b101"));
		String json = new Gson().toJson(events.next(ET_Search.class).httpResponse);
		assertTrue(json, json.contains("布洛芬缓释胶囊") && json.contains("阿莫西林胶囊"));
		// a capsule that b101 does not sell, and a product of b101 that the keyword does not match
		assertFalse(json, json.contains("复方消化酶胶囊"));
		assertFalse(json, json.contains("蒙脱石散"));
	}

	/** Login: a wrong password is refused; the right one gives a token that the next call is answered for. */
	@Test
	public void loginTokenIsThenAnsweredForTheMember() {
		// The phone number is the same one that `login()` uses, so this refusal comes from the
		// password alone.
		API_My.login(new HM_Login("13800000001", "wrong", "1", ""), "bad");
		// A login answer arrives as the BN_Login bean itself, not wrapped in an ET_ event.
		BN_Login refused = events.next(BN_Login.class);
		// A refusal carries apiStatus 2, while `login()` expects 0 on success.
		assertEquals(2, refused.getBody().getApiStatus());
		assertEquals("账号或密码错误", refused.getMsg());

		String token = login();
		// The BN_BaseInfo passed in the event is the type that the answer is read into.
		API_My.getBaseInfo(app, new HM_Token(token), new ET_BaseInfo(ET_BaseInfo.TASKID_GET_BASE_INFO, new BN_BaseInfo()));
		BN_BaseInfo info = (BN_BaseInfo) events.next(ET_BaseInfo.class).httpResponse;
		assertEquals("QW1001", info.getInviteCode());
	}

	/** Cart: what a sync sends is read back by the cart query, grouped by pharmacy. */
	@Test
	public void cartSyncIsReadBack() {
		String token = login();
		// Each objId joins a product and a pharmacy, as "p4_b101". The quantities 3 and 1 should
		// come back unchanged in the row check below.
		String proJson = "{\"branchProIds\":[{\"objId\":\"p4_b101\",\"quantity\":3,\"objType\":0},{\"objId\":\"p6_b202\",\"quantity\":1,\"objType\":0}]}";
		API_Common.invokeServerInterface(API_Common.createHttpTask(app, HttpType.POST_KEY_VALUE, HttpUrl.SYNC_SHOPPING_CARD,
				new HM_SyncShoppingCard(token, proJson, ""), new ET_ShoppingCardList(1, new BN_ShoppingCardListBody())));
		// The sync answer must be taken here. Otherwise the next
		// `events.next(ET_ShoppingCardList.class)` would return it in place of the query's answer.
		events.next(ET_ShoppingCardList.class);

		API_Common.invokeServerInterface(API_Common.createHttpTask(app, HttpType.GET, HttpUrl.QUERY_SHOPPING_LIST,
				new HM_MyGrade(token), new ET_ShoppingCardList(2, new BN_ShoppingCardListBody())));
		BN_ShoppingCardListBody cart = (BN_ShoppingCardListBody) events.next(ET_ShoppingCardList.class).httpResponse;
		List<String> rows = new ArrayList<String>();
		for (BN_CartBranch b : cart.getBranchs()) {
			for (BN_CartProduct p : b.products) {
				rows.add(b.branchId + ":" + p.name + "x" + p.quantity);
			}
		}
		// Rows are built as branch:name x quantity, in the order the answer lists branches and
		// then products. So p4_b101 with quantity 3 reads "b101:蒙脱石散x3".
		assertEquals("[b101:蒙脱石散x3, b202:维生素C咀嚼片x1]", rows.toString());
	}

	/** Forum: a followed circle is listed among the member's circles until it is unfollowed. */
	@Test
	public void followedCircleIsListedUntilUnfollowed() {
		String token = login();
		API_Circle.attentionTeam(app, new HM_AttentionTeam("t2", 0, token), ET_AttentionCircle.TASKID_ATTENTION_ALLCIRCLE);
		// The follow answer is taken before the list is read, so the list query sees the change
		// and its event is not mixed up with this one.
		events.next(ET_AttentionCircle.class);
		assertTrue(myCircles(token).contains("t2"));

		// The same call with 1 in place of 0 is the unfollow.
		API_Circle.attentionTeam(app, new HM_AttentionTeam("t2", 1, token), ET_AttentionCircle.TASKID_ATTENTION_ALLCIRCLE);
		events.next(ET_AttentionCircle.class);
		assertFalse(myCircles(token).contains("t2"));
	}

	/**
	 * Logs in with the right password, asserts apiStatus 0 and returns the token. Each call is a
	 * fresh login.
	 */
	private String login() {
		API_My.login(new HM_Login("13800000001", "abc123", "1", ""), "ok");
		BN_Login ok = events.next(BN_Login.class);
		assertEquals(0, ok.getBody().getApiStatus());
		return ok.getBody().token;
	}

	/**
	 * Asks for the member's followed circles and returns their team ids in the answer's order.
	 */
	private List<String> myCircles(String token) {
		API_Circle.myAttnTeamList(app, new HM_MyAttnTeamList(token));
		BN_MyAttnTeamListBody body = (BN_MyAttnTeamListBody) events.next(ET_MyAttenCircle.class).httpResponse;
		List<String> ids = new ArrayList<String>();
		for (BN_GetTeamHotInfo_Circle c : body.getTeamList()) {
			ids.add(c.getTeamId());
		}
		return ids;
	}

	/**
	 * Reads banner names in the order of the answer's list. The cast assumes the event's response
	 * holds a BN_BannerBody.
	 */
	private static List<String> bannerNames(ET_Banner et) {
		List<String> names = new ArrayList<String>();
		for (BN_BannerBodyBanners b : ((BN_BannerBody) et.httpResponse).getList()) {
			names.add(b.getName());
		}
		return names;
	}
}
