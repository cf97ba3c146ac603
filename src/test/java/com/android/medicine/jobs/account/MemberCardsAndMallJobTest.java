/*
 * Logs in as the shared member before each test, then checks the member-card list and detail, the
 * colour of each card row, the score mall and the member-benefit pages. Points shown on screen are
 * compared with getBaseInfo read through Account.serverGet. The mall test changes the member's
 * server data: it spends 100 points on a coupon, then orders a parcel to a picked address. The
 * final check of that test relies on the spend that came before it.
 */
package com.android.medicine.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.android.medicine.activity.membercenter.FG_MemberCardList;
import com.android.medicine.activity.scoremall.FG_ScoreMall;
import com.android.medicine.bean.membercenter.BN_MemberCard;
import com.android.medicine.start.PhoneHost;
import com.qw.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Member cards, member benefits and the score mall. */
@RunWith(RobolectricTestRunner.class)
public class MemberCardsAndMallJobTest {

	private final PhoneHost phone = new PhoneHost(System.out);

	@BeforeClass
	public static void server() {
		PhoneHost.startServer();
	}

	@Before
	public void logIn() {
		// @Before runs after the class's server start and before each test, so each test begins
		// logged in with Account.MOBILE.
		Account.logInMember(phone);
	}

	@After
	public void close() {
		phone.close();
	}

	@Test
	public void cardListOpensTheDetailOfTheTappedCard() {
		Activity list = Account.open(phone, FG_MemberCardList.class, null);
		View root = list.getWindow().getDecorView();
		// waitFor returns once the text shows in the view tree, so the card list has loaded before
		// it is read.
		Account.waitFor(phone, root, "金卡");
		String shown = Account.text(phone, root);
		assertTrue(shown, shown.contains("普通会员") && shown.contains("银卡"));

		android.widget.AbsListView lv = (android.widget.AbsListView) list.findViewById(R.id.lv_cards);
		// The loop keeps the last row whose card is named 金卡, and -1 if no row is.
		int gold = -1;
		for (int i = 0; i < lv.getCount(); i++) {
			if ("金卡".equals(((com.android.medicine.bean.membercenter.BN_MemberCard) lv.getItemAtPosition(i)).getCardName())) {
				gold = i;
			}
		}
		// Tapping the row starts the card detail activity, which Account.follow returns.
		phone.tapRow(lv, gold);
		Activity detail = Account.follow(phone);
		View d = detail.getWindow().getDecorView();
		Account.waitFor(phone, d, "积分满1000升级");
		assertEquals("金卡", ((TextView) detail.findViewById(R.id.tv_card_name)).getText().toString());
	}

	/** Every card of the list is drawn in its own colour, not in that of the card bound last. */
	@Test
	public void eachCardShowsItsOwnColour() {
		Activity list = Account.open(phone, FG_MemberCardList.class, null);
		Account.waitFor(phone, list.getWindow().getDecorView(), "金卡");
		AbsListView lv = (AbsListView) list.findViewById(R.id.lv_cards);
		for (int i = 0; i < lv.getCount(); i++) {
			BN_MemberCard card = (BN_MemberCard) lv.getItemAtPosition(i);
			// row(lv, i) gives the row view at i. Its ly_card_bg background is a GradientDrawable
			// holding the colour the row was drawn with.
			GradientDrawable bg = (GradientDrawable) phone.row(lv, i).findViewById(R.id.ly_card_bg).getBackground();
			// The card name is the failure message, so a wrong row names its own card. For
			// example, card colour "#FFD700" must equal the drawable's default colour 0xFFFFD700.
			assertEquals(card.getCardName(), Color.parseColor(card.getCardColor()), bg.getColor().getDefaultColor());
		}
	}

	@Test
	public void scoreMallShowsTheMembersPointsAndExchangesAProductWithinThem() {
		// The points are read before the mall opens. Later checks are relative to this value,
		// since the coupon costs 100: 300 before gives 200 after.
		int score = Account.serverGet(phone, "/api/mbr/user/getBaseInfo").get("score").getAsInt();
		Activity mall = Account.open(phone, FG_ScoreMall.class, null);
		View root = mall.getWindow().getDecorView();
		Account.waitFor(phone, root, "保温杯");
		Account.waitFor(phone, root, "5元无门槛券");
		assertEquals(String.valueOf(score), ((TextView) mall.findViewById(R.id.tv_jifen)).getText().toString());

		// a coupon (直冲) is exchanged to the bound mobile
		android.os.Bundle b = new android.os.Bundle();
		// The bundle is reused: "mp2" opens the coupon product, and it is overwritten later with
		// "mp1" for the parcel.
		b.putString("proID", "mp2");
		Activity a = Account.open(phone, com.android.medicine.activity.scoremall.FG_ScoreMallPro_Deatile.class, b);
		TextView deal = (TextView) a.findViewById(R.id.bt_deal);
		assertEquals("立即兑换", deal.getText().toString());
		PhoneHost.tap(deal);
		phone.runFor(1500);
		View confirm = null;
		// Robolectric keeps every dialog shown so far. The loop keeps the last one still showing
		// that holds a tv_sure, which is the confirm dialog.
		for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.getWindow().getDecorView().findViewById(R.id.tv_sure) != null) {
				confirm = d.getWindow().getDecorView();
			}
		}
		org.junit.Assert.assertNotNull("the bound mobile is asked to be confirmed", confirm);
		assertEquals(Account.MOBILE, ((TextView) confirm.findViewById(R.id.tv_phone_number)).getText().toString());
		assertEquals("确定", ((TextView) confirm.findViewById(R.id.tv_sure)).getText().toString());
		PhoneHost.tap(confirm.findViewById(R.id.tv_sure));
		// Confirming starts the exchange-record list. Its intent is captured here and opened
		// below, after the success toast.
		android.content.Intent list = Account.waitForStart(phone, PhoneHost.WAIT_MS);
		assertEquals("兑换成功", Account.lastToast());
		Activity orders = phone.open(list);
		Account.waitFor(phone, orders.getWindow().getDecorView(), "5元无门槛券");
		Account.waitFor(phone, orders.getWindow().getDecorView(), "tv_status: 已领取");
		assertEquals(score - 100, Account.serverGet(phone, "/api/mbr/user/getBaseInfo").get("score").getAsInt());
		// the record opens its detail, the member still signed in; the coupon is among the member's unused ones
		android.widget.ListView records = (android.widget.ListView) orders.findViewById(R.id.list_view);
		// rowWith gives the index of the row whose text holds the string, and tapRow taps it to
		// open the record's detail.
		phone.tapRow(records, phone.rowWith(records, "5元无门槛券"));
		Account.waitFor(phone, Account.follow(phone).getWindow().getDecorView(), "tv_cz_number: " + Account.MOBILE);
		// FG_Coupon.createIntent with 0 opens the coupon list whose first page must list the
		// coupon just exchanged.
		Account.waitFor(phone, phone.open(com.android.medicine.activity.my.coupon.FG_Coupon.createIntent(phone.application(), 0)).getWindow().getDecorView(), "5元无门槛券");

		// a parcel (线下兑换) is sent to the address the member picks, which its record's detail shows
		b.putString("proID", "mp1");
		PhoneHost.tap(Account.open(phone, com.android.medicine.activity.scoremall.FG_ScoreMallPro_Deatile.class, b).findViewById(R.id.bt_deal));
		Activity submit = Account.follow(phone);
		// The address row opens the member's address list. Tapping a row there picks that address
		// for the submit page, which is then tapped again to order.
		PhoneHost.tap(submit.findViewById(R.id.ll_user_address));
		android.widget.ListView mine = (android.widget.ListView) Account.follow(phone).findViewById(R.id.addrListView);
		phone.tapRow(mine, phone.rowWith(mine, "观前街小区"));
		PhoneHost.tap(submit.findViewById(R.id.bt_deal));
		orders = phone.open(Account.waitForStart(phone, PhoneHost.WAIT_MS));
		records = (android.widget.ListView) orders.findViewById(R.id.list_view);
		phone.tapRow(records, phone.rowWith(records, "保温杯"));
		// The parcel record's detail must show the address picked in the list.
		Account.waitFor(phone, Account.follow(phone).getWindow().getDecorView(), "收货地址:江苏省苏州市姑苏区观前街小区3幢201室");

		// now a product beyond the points asks for more
		Activity dear = Account.open(phone, com.android.medicine.activity.scoremall.FG_ScoreMallPro_Deatile.class, b);
		// b still holds "mp1", so the parcel's detail opens again. After the two exchanges, its
		// button must ask for more points instead of offering the exchange.
		assertEquals("more points than the member has", "获取积分", ((TextView) dear.findViewById(R.id.bt_deal)).getText().toString());
	}

	@Test
	public void benefitsFollowTheMembersProfileAndCards() {
		// Taken before the page opens, and again after the gift shows, so the check passes even if
		// the day changes while the page loads.
		String before = birthdayText();
		Activity a = phone.open(com.android.uiUtils.AC_ContainFGBase.createIntent(phone.application(),
				com.android.medicine.activity.membercenter.memberwelfare.FG_MemberWelfare.class.getName(), "", new android.os.Bundle()));
		View root = a.getWindow().getDecorView();
		Account.waitFor(phone, root, "生日当月赠满50减10券");
		// the answer that listed the gift was made on the day before the screen opened or on the day now
		java.util.List<String> either = java.util.Arrays.asList(before, birthdayText());
		// waitForText returns non-null once any of the listed texts appears within WAIT_MS.
		org.junit.Assert.assertNotNull(either + " not shown: " + Account.text(phone, root), phone.waitForText(root, either, PhoneHost.WAIT_MS));
		// the next page: the member's profile is full, the full-profile gift of the member's card
		android.os.Bundle b = new android.os.Bundle();
		// The index extra picks the benefits page: 1 is the full-profile page, 4 the 积分加速 page.
		b.putInt("index", 1);
		root = phone.open(com.android.uiUtils.AC_ContainFGBase.createIntent(phone.application(),
				com.android.medicine.activity.membercenter.memberwelfare.FG_MemberWelfare.class.getName(), "", b)).getWindow().getDecorView();
		Account.waitFor(phone, root, "您的信息超齐全，我们将尽心为您服务");
		Account.waitFor(phone, root, "完善资料赠50积分");
		// the 积分加速 page names the cards that have it
		b.putInt("index", 4);
		a = phone.open(com.android.uiUtils.AC_ContainFGBase.createIntent(phone.application(),
				com.android.medicine.activity.membercenter.memberwelfare.FG_MemberWelfare.class.getName(), "", b));
		Account.waitFor(phone, a.getWindow().getDecorView(), "tv_flnr: 银卡、金卡奖励不同倍数的原购物奖励积分，详见积分解读");
	}

	/** What the birthday page says today for the member's birthday (1990-01-01). */
	private static String birthdayText() {
		java.time.LocalDate today = java.time.LocalDate.now();
		// The birthday this calendar year. If it is already past, the next one is a year later.
		// The day before, days is 1 and the countdown reads that. On the birthday itself, next
		// equals today, isBefore is false, days is 0 and the greeting is returned.
		java.time.LocalDate next = java.time.LocalDate.of(today.getYear(), 1, 1);
		long days = java.time.temporal.ChronoUnit.DAYS.between(today, next.isBefore(today) ? next.plusYears(1) : next);
		return days == 0 ? "祝您生日快乐" : "距离生日还有" + days + "天";
	}
}
