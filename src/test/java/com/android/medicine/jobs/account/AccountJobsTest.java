/*
 * Drives a logged-in member through account screens on a Robolectric-hosted phone and checks both
 * what the screens show and what the local server reports afterwards. The server is started once
 * per class. Each test gets its own PhoneHost, is logged in as the member before it runs, and
 * closes that phone after. Screens are reached either through the launch path and main tabs or
 * directly with Account.open. Results are read from toasts, finishing activities, view text and
 * serverGet queries. The static page helper fetches a WebView's last loaded URL, so page tests
 * check the server's answer rather than rendered content.
 */
package com.android.medicine.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.android.medicine.activity.my.set.FG_set;
import com.android.medicine.activity.my.about.FG_Feedback;
import com.android.medicine.activity.my.personinfo.FG_Need_Cert;
import com.android.medicine.activity.my.personinfo.FG_PersonInfo;
import com.android.medicine.activity.pharmacies.address.FG_ChangeAddress;
import com.android.medicine.start.PhoneHost;
import com.qw.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs of a logged-in member: profile (51), "me" hub (52), settings and logout (53), feedback (54), delivery addresses (56),
 * prize records (46), share to earn (47).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * JUnit builds a new instance for every test method, so each test drives a fresh phone that
	 * close() releases.
	 */
	private final PhoneHost phone = new PhoneHost(System.out);

	@BeforeClass
	public static void server() {
		// Static and run once, so all tests in the class share one server and see each other's
		// writes to it.
		PhoneHost.startServer();
	}

	@Before
	public void logIn() {
		Account.logInMember(phone);
	}

	@After
	public void close() {
		phone.close();
	}

	@Test
	public void meTabShowsTheMembersNameCardAndPoints() {
		// The points are read from the server before the screen loads, so the on-screen value can
		// be compared exactly.
		int score = Account.serverGet(phone, "/api/mbr/user/getBaseInfo").get("score").getAsInt();
		phone.launch();
		phone.followTo("AC_Main", PhoneHost.WAIT_MS);
		phone.showHome(PhoneHost.WAIT_MS);
		// Tab 4 is checked to be FG_AboutMe before anything else is read from it.
		Fragment me = phone.tapTab(4, PhoneHost.WAIT_MS);
		assertTrue(PhoneHost.isA(me, "FG_AboutMe"));
		Account.waitFor(phone, me.getView(), "小王");
		String shown = Account.text(phone, me.getView());
		assertTrue(shown, shown.contains("银卡"));
		// each value reads inside its own row: the card in 会员卡, the balance in 我的钱包, the orders on their way in 待收货, the points beside 积分
		assertTrue(shown, Account.text(phone, me.getView().findViewById(R.id.rl_card_leavel)).contains("tv_card_leavel: 银卡"));
		assertTrue(shown, Account.text(phone, me.getView().findViewById(R.id.rl_wallet)).contains("tv_wallet_value: ¥"));
		// The pending-orders count only has to be digits, so the test does not depend on how many
		// orders earlier tests placed.
		assertTrue(shown, Account.text(phone, me.getView().findViewById(R.id.rl_dsh)).matches("\\[待收货, tv_dsh_count: \\d+\\]"));
		// The parent of score_tv is read as a whole, which checks both the number and that the 积分
		// label sits beside it in the same row.
		assertEquals("the points read as 积分", "[score_tv: " + score + ", 积分]", Account.text(phone, (View) me.getView().findViewById(R.id.score_tv).getParent()));
		// 邀请好友 shares the running invite activity's title and words
		PhoneHost.tap(me.getView().findViewById(R.id.ll_invite));
		// The tap starts an activity rather than showing a view, so the test reads the share's
		// intent extras instead of a screen.
		android.content.Intent share = Account.waitForStart(phone, PhoneHost.WAIT_MS);
		assertNotNull("no share board", share);
		assertEquals("邀请好友 一起领好礼 / 注册时填我为推荐人，一起领好礼", share.getStringExtra("title") + " / " + share.getStringExtra("description"));
	}

	@Test
	public void logoutEndsTheSessionHereAndOnTheServer() {
		// The token is saved before logout because logout clears it from the session.
		String token = Account.session(phone).getString("S_USER_TOKEN", "");
		Activity set = Account.open(phone, FG_set.class, null);
		PhoneHost.tap(set.findViewById(R.id.turn_off_btn));
		// Gives the logout's local and server work time to finish before the session and finishing
		// state are checked.
		phone.runFor(1500);
		assertFalse(Account.session(phone).getBoolean("isLogin", false));
		assertTrue(set.isFinishing());
		// Putting the old token back means the tokenValid query below asks about the token that
		// logout should have ended; 1001002 is the status the test expects for it.
		Account.session(phone).put("S_USER_TOKEN", token);
		assertEquals(1001002, Account.serverGet(phone, "/api/mbr/user/tokenValid").get("apiStatus").getAsInt());
	}

	@Test
	public void feedbackIsSubmittedOnlyWithContent() {
		Activity a = Account.open(phone, FG_Feedback.class, null);
		Account.tapHeadText(a);
		phone.runFor(500);
		// With an empty box, the first tap only shows the ask-for-content toast and the page stays
		// open.
		assertEquals(phone.application().getString(R.string.fg_about_ask_drug_qsrfhnr), Account.lastToast());
		assertFalse(a.isFinishing());

		((EditText) a.findViewById(R.id.inputTextEt)).setText("药品分类找不到维生素");
		// Ten characters have been typed, so the counter reads 290 left.
		assertEquals("还可以输入290个字", ((TextView) a.findViewById(R.id.fontNumTv)).getText().toString());
		Account.tapHeadText(a);
		phone.runFor(1500);
		assertEquals(phone.application().getString(R.string.fg_about_ask_drug_tjcg), Account.lastToast());
		assertTrue(a.isFinishing());
	}

	@Test
	public void anEditedAddressIsKeptAndListed() {
		Bundle b = new Bundle();
		b.putInt("from", 0);
		b.putString("pageFrom", "AboutMe");
		Activity list = Account.open(phone, FG_ChangeAddress.class, b);
		Account.waitFor(phone, list.getWindow().getDecorView(), "观前街小区");

		ListView lv = (ListView) list.findViewById(R.id.addrListView);
		// ListView positions count header views first, so the header count is the position of the
		// first address row.
		int first = lv.getHeaderViewsCount();
		phone.tapRow(lv, first);
		Activity edit = Account.follow(phone);
		EditText name = (EditText) edit.findViewById(R.id.nameEt);
		assertEquals("王先生", name.getText().toString());
		name.setText("王小明");
		Account.tapHeadText(edit);
		phone.runFor(1500);

		// The list is reopened with the same bundle so the edited name must come back from
		// storage, not from the edit screen.
		Activity again = Account.open(phone, FG_ChangeAddress.class, b);
		Account.waitFor(phone, again.getWindow().getDecorView(), "王小明");
	}

	/** The profile's 我的二维码 shows the member's code, an image the server makes of it; the profile saves a checked mailbox. */
	@Test
	public void profileSavesACheckedMailbox() throws Exception {
		Activity a = Account.open(phone, FG_PersonInfo.class, null);
		assertEquals("小王", ((EditText) a.findViewById(R.id.name_et)).getText().toString());
		String shown = Account.text(phone, a.getWindow().getDecorView());
		assertTrue("the real name and ID boxes say what goes in: " + shown,
				shown.contains("真实姓名, cf_name_et: (请输入真实姓名)") && shown.contains("身份证号, cf_code_et: (请输入身份证号)"));
		PhoneHost.tap(a.findViewById(R.id.my_code_rl));
		Activity code = Account.follow(phone);
		me.xiaopan.sketch.SketchImageView img = (me.xiaopan.sketch.SketchImageView) code.findViewById(R.id.my_code_img);
		phone.settle(code.getWindow().getDecorView(), PhoneHost.WAIT_MS);
		assertTrue(String.valueOf(img.getDisplayedUri()), String.valueOf(img.getDisplayedUri()).contains("qr.png?text=member%3Am1"));
		// The served image is read over HTTP to learn its real width, which the loop below waits
		// for in the shown bitmap.
		int served = javax.imageio.ImageIO.read(new java.net.URL(img.getDisplayedUri())).getWidth();
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		// phone.step advances the scheduler until the bitmap of that width is shown or WAIT_MS
		// passes, which covers the asynchronous image load.
		while (!shows(img, served) && System.currentTimeMillis() < end) {
			phone.step();
		}
		assertTrue("the code image is not shown", shows(img, served));
		assertTrue("the code has no room: " + img.getWidth() + "x" + img.getHeight(), PhoneHost.reachable(img)
				&& img.getWidth() >= 150 * code.getResources().getDisplayMetrics().density && img.getHeight() == img.getWidth());
		phone.back();
		EditText mailbox = (EditText) a.findViewById(R.id.mailbox_et);
		mailbox.setText("wang.example.com");
		Account.tapHeadText(a);
		phone.runFor(500);
		// A mailbox without @ is refused with a toast and nothing is saved.
		assertEquals("您输入的邮箱有误", Account.lastToast());

		mailbox.setText("wang@example.com");
		Account.tapHeadText(a);
		phone.runFor(1500);
		assertEquals("保存成功", Account.lastToast());
		assertTrue(a.isFinishing());
		// The server copy is checked as well, so a local-only save would fail the test.
		assertEquals("wang@example.com", Account.serverGet(phone, "/api/mbr/user/getBaseInfo").get("email").getAsString());
	}

	/**
	 * False for a placeholder or any drawable that is not a BitmapDrawable, and false for a bitmap
	 * of another width.
	 */
	private static boolean shows(android.widget.ImageView img, int width) {
		return img.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
				&& ((android.graphics.drawable.BitmapDrawable) img.getDrawable()).getBitmap().getWidth() == width;
	}

	/** The ID certification is kept with the member: after 认证成功 a later login, which asks the server again, still shows 已认证 and the masked ID number. */
	@Test
	public void idCertificationIsKeptForTheNextLogin() {
		Activity cert = Account.open(phone, FG_Need_Cert.class, null);
		((EditText) cert.findViewById(R.id.et_cert_username)).setText("王小明");
		PhoneHost.tap(cert.findViewById(R.id.tv_cert_num));
		phone.runFor(500); // the pad slides in
		android.view.ViewGroup pad = (android.view.ViewGroup) cert.findViewById(R.id.ll_keyboard);
		for (char c : "11010519491231002X".toCharArray()) {
			// Maps each ID character to a key on a grid three keys wide: '1' to '9' become keys 0
			// to 8, X is key 9 and 0 is key 10. For example '5' is key 4, at row 1 and column 1,
			// and '0' is key 10, at row 3 and column 1.
			int key = c == 'X' ? 9 : c == '0' ? 10 : c - '1';
			PhoneHost.tap(((android.view.ViewGroup) pad.getChildAt(key / 3)).getChildAt(key % 3));
		}
		PhoneHost.tap(cert.findViewById(R.id.ok));
		phone.runFor(1500);
		assertEquals(phone.application().getString(R.string.cert_success), Account.lastToast());

		// Relaunching and logging in again makes the app ask the server afresh, so the
		// certification shown later must come from the server.
		phone.launch();
		phone.followTo("AC_Main", PhoneHost.WAIT_MS);
		phone.showHome(PhoneHost.WAIT_MS);
		Account.logInMember(phone);
		phone.runFor(1500);
		// back on the main screen, 我的 asks the member's detail again, which keeps the masked ID number for 已认证's page
		phone.back();
		View me = phone.tapTab(4, PhoneHost.WAIT_MS).getView();
		Account.waitFor(phone, me, "小王");
		// a member who has ordered sees one 邀请有礼 and no 新人专享 (ly_twocontent hidden)
		String mine = String.valueOf(phone.screenText(me));
		// Equal first and last indexes mean 邀请有礼 appears no more than once; if it is absent, both
		// are -1.
		assertEquals(mine, mine.indexOf("邀请有礼"), mine.lastIndexOf("邀请有礼"));
		assertFalse(mine, mine.contains("新人专享"));
		Activity info = Account.open(phone, FG_PersonInfo.class, null);
		assertEquals(phone.application().getString(R.string.had_cert_txt), ((TextView) info.findViewById(R.id.tv_cert_status)).getText().toString());
		PhoneHost.tap(info.findViewById(R.id.cert_rl));
		Activity had = Account.follow(phone);
		// The ID typed earlier is shown with its first three digits and the rest masked.
		assertEquals("110***************", ((TextView) had.findViewById(R.id.tv_cert_num)).getText().toString());
	}

	/** 帮助指导 and 用户协议 of 关于 load their pages, which the server answers with their words. */
	@Test
	public void helpGuideAndUserAgreementShowTheirPages() throws Exception {
		Activity about = Account.open(phone, com.android.medicine.activity.my.about.FG_AboutAskDrug.class, null);
		PhoneHost.tap(about.findViewById(R.id.help_guide_Rl));
		assertTrue(page(Account.follow(phone)).contains("帮助指导</h3><p>找药："));
		about = Account.open(phone, com.android.medicine.activity.my.about.FG_AboutAskDrug.class, null);
		PhoneHost.tap(about.findViewById(R.id.user_assignment));
		assertTrue(page(Account.follow(phone)).contains("用户协议</h3><p>一、用户注册："));
	}

	/** The page the screen's WebView loaded, as the server answers it. */
	static String page(Activity a) throws Exception {
		// Robolectric's shadow gives the URL the WebView was asked to load, since the page itself
		// is not rendered.
		String url = org.robolectric.Shadows.shadowOf((android.webkit.WebView) a.findViewById(R.id.webDataWv)).getLastLoadedUrl();
		try (java.io.InputStream in = new java.net.URL(url).openStream()) {
			// The server's answer is decoded as UTF-8 so the Chinese headings in the asserts
			// match.
			return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		}
	}

	@Test
	public void aPrizeIsSentToTheAddressTheMemberPicks() {
		Activity records = phone.open(com.android.uiUtils.AC_ContainFGBase.createIntent(phone.application(),
				com.android.medicine.activity.my.winningrecord.FG_WinningRecord.class.getName(), phone.application().getString(R.string.title_mywinningecord), null));
		android.widget.ListView list = (android.widget.ListView) records.findViewById(R.id.list_view);
		// rowWith finds the position of the row holding the text, and row returns that row's view.
		View row = phone.row(list, phone.rowWith(list, "奖品名称：保温杯"));
		PhoneHost.tap(row.findViewById(R.id.tv_address));
		Activity addresses = Account.follow(phone);
		android.widget.ListView mine = (android.widget.ListView) addresses.findViewById(R.id.addrListView);
		phone.waitForText(mine, java.util.Collections.singleton("观前街小区"), PhoneHost.WAIT_MS);
		phone.tapRow(mine, mine.getHeaderViewsCount());
		Activity post = Account.follow(phone);
		assertEquals("王先生", ((EditText) post.findViewById(R.id.nameEt)).getText().toString());
		PhoneHost.tap(post.findViewById(R.id.postBt));
		phone.runFor(1500);
		assertEquals("奖品收货地址填写成功！请保持电话畅通，方便快递联系您哦。", Account.lastToast());
		// Reads the first won award back from the server, which must now carry the picked
		// address's consignee.
		JsonObject prize = Account.serverGet(phone, "/h5/group/act/queryWonAwards").getAsJsonArray("list").get(0).getAsJsonObject();
		assertEquals("王先生", prize.get("consignee").getAsString());
	}

	@Test
	public void sharingAProductEarnsItsGiftOnce() {
		android.os.Bundle b = new android.os.Bundle();
		b.putString("actCode", "sa1");
		b.putString("groupProId", "p1_b101");
		Activity a = Account.open(phone, com.android.medicine.activity.proclassify.FG_ProShareDetaile.class, b);
		TextView deal = (TextView) a.findViewById(R.id.bt_deal);
		assertEquals("立即领取", deal.getText().toString());
		PhoneHost.tap(deal);
		Account.follow(phone);
		// The share board is the latest dialog, and the WeChat choice in it starts the gift page's
		// intent.
		PhoneHost.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat));
		android.content.Intent opened = Account.waitForStart(phone, PhoneHost.WAIT_MS);
		assertNotNull("the shared product's gift is opened", opened);
		Activity gift = phone.open(opened);
		Account.waitFor(phone, gift.getWindow().getDecorView(), "10积分");
		// The same bundle reopens the product page, and after one share its button changes from
		// 立即领取 to 立即购买.
		a = Account.open(phone, com.android.medicine.activity.proclassify.FG_ProShareDetaile.class, b);
		assertEquals("shared once, the product is bought", "立即购买", ((TextView) a.findViewById(R.id.bt_deal)).getText().toString());
	}
}
