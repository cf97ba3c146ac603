package com.android.medicine.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.android.medicine.activity.my.commend.FG_MyCommend;
import com.android.medicine.activity.my.invitation.FG_InviteForGift;
import com.android.medicine.jobs.cart.ShopSession;
import com.android.medicine.start.PhoneHost;
import com.qw.android.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My recommender and invite friends: a new member names the member who recommended the app; the invite page tells who has ordered. */
@RunWith(RobolectricTestRunner.class)
public class RecommenderJobTest {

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
	public void recommenderMustBeAnotherExistingMember() {
		String me = Account.logInByCode(phone, Account.newMobile());
		Activity a = Account.open(phone, FG_MyCommend.class, null);
		EditText input = (EditText) a.findViewById(R.id.edit_input_commend_phone);

		input.setText(me);
		Account.tapHeadText(a);
		phone.runFor(300);
		assertEquals(phone.application().getString(R.string.fg_mycommend_phone_num_not_same), Account.lastToast());

		input.setText("13700000000".equals(me) ? "13700000009" : "13700000000");
		Account.tapHeadText(a);
		phone.runFor(1000);
		assertEquals("推荐人不存在", Account.lastToast());

		input.setText(Account.MOBILE);
		Account.tapHeadText(a);
		phone.runFor(1500);
		String shown = ((TextView) a.findViewById(R.id.commend_phone_tv)).getText().toString();
		assertTrue(shown, shown.endsWith(Account.MOBILE));
		assertTrue(a.findViewById(R.id.my_commend_Ll).isShown());
	}

	@Test
	public void theRecommenderSeesTheInvitedMemberOnTheInvitePage() throws Exception {
		// three new members name the member; the last then orders (the test's own call, as the order tests place theirs)
		String[] invitees = new String[3];
		for (int i = 0; i < 3; i++) {
			invitees[i] = Account.logInByCode(phone, Account.newMobile());
			Activity a = Account.open(phone, FG_MyCommend.class, null);
			((EditText) a.findViewById(R.id.edit_input_commend_phone)).setText(Account.MOBILE);
			Account.tapHeadText(a);
			phone.runFor(1500);
		}
		ShopSession.call("/h5/mmall/cart/new/submit", "token=" + Account.session(phone).getString("S_USER_TOKEN", "")
				+ "&payType=1&deliveryType=1&productsJson=" + ShopSession.enc("{\"branchId\":\"b101\",\"items\":[{\"objId\":\"p7_b101\",\"objType\":1,\"quantity\":1}]}"));

		Account.logInMember(phone);
		Activity invite = Account.open(phone, FG_InviteForGift.class, null);
		android.widget.ListView members = (android.widget.ListView) invite.findViewById(R.id.lv_invite_member);
		assertTrue(phone.screenText(phone.row(members, phone.rowWith(members, "用户" + invitees[0].substring(7)))).contains("tv_buy_status: TA还未下单"));
		assertTrue(phone.screenText(phone.row(members, phone.rowWith(members, "用户" + invitees[2].substring(7)))).contains("tv_buy_status: TA已下单"));
		int count = Integer.parseInt(((TextView) invite.findViewById(R.id.tv_member_count)).getText().toString());
		assertTrue(count >= 3);

		// the reward tiers: the invitees meet both; the invitation is shared
		android.widget.ListView tiers = (android.widget.ListView) invite.findViewById(R.id.lv_gift);
		int row = phone.rowWith(tiers, "邀请3位好友礼包");
		assertTrue(phone.screenText(tiers.getAdapter().getView(row, null, tiers)).contains("tv_deal: 立即兑换"));
		phone.rowWith(tiers, "邀请1位好友礼包");

		// 立即兑换 on that tier, confirmed, shows the package got (its points); back on the page the tier reads 立即查看
		PhoneHost.tap(phone.row(tiers, row).findViewById(R.id.tv_deal));
		phone.runFor(300);
		PhoneHost.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.button2));
		Activity got = phone.open(Account.waitForStart(phone, PhoneHost.WAIT_MS));
		assertEquals("50积分", ((TextView) got.findViewById(R.id.tv_jf)).getText().toString());
		phone.back();
		phone.rowWith(tiers, "tv_deal: 立即查看");
		// the tiers left after the activity's one exchange are drawn grey, apart from an active 立即兑换, and a tap on one opens nothing
		TextView grey = (TextView) phone.row(tiers, phone.rowWith(tiers, "邀请1位好友礼包")).findViewById(R.id.tv_deal);
		int spent = ((android.graphics.drawable.GradientDrawable) grey.getBackground().getCurrent()).getColor().getDefaultColor();
		assertTrue(Integer.toHexString(spent), android.graphics.Color.red(spent) == android.graphics.Color.blue(spent) && android.graphics.Color.green(spent) == android.graphics.Color.blue(spent));
		android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		PhoneHost.tap(grey);
		assertEquals(null, Account.waitForStart(phone, 1000));
		assertTrue("no confirm", shown == org.robolectric.shadows.ShadowDialog.getLatestDialog());
		PhoneHost.tap(invite.findViewById(R.id.tv_ljyq));
		phone.open(Account.waitForStart(phone, PhoneHost.WAIT_MS));
		phone.runFor(1000);
		// the share board offers no Weibo (the one platform that takes the short link) for an invitation: WeChat shares its link
		PhoneHost.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat));
		java.util.List<com.umeng.socialize.ShareAction> shared = com.umeng.socialize.ShareAction.getShared();
		String link = shared.get(shared.size() - 1).getTargetUrl();
		assertTrue(link, link.matches("http://[^/]+/web/invite_friend/html/newInvite\\.html\\?refId=\\w+"));
	}

	/** Once named, the recommender's number shows after its label when the page opens again. */
	@Test
	public void theNamedRecommenderShowsWithItsLabel() {
		Account.logInByCode(phone, Account.newMobile());
		Activity a = Account.open(phone, FG_MyCommend.class, null);
		((EditText) a.findViewById(R.id.edit_input_commend_phone)).setText(Account.MOBILE);
		Account.tapHeadText(a);
		phone.runFor(1500);
		Activity again = Account.open(phone, FG_MyCommend.class, null);
		Account.waitFor(phone, again.getWindow().getDecorView(), "推荐人手机号：" + Account.MOBILE);
		assertEquals("推荐人手机号：" + Account.MOBILE, ((TextView) again.findViewById(R.id.commend_phone_tv)).getText().toString());
	}
}
