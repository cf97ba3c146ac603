/*
 * Drives the member's wallet, a top-up payment and the pay-password pad through a PhoneHost,
 * checking screens against what the server reports. The server is started once for the class, and
 * each test starts with the member logged in and ends by closing the phone. Balances are read from
 * the server before the screens are used, so the expected text and amounts come from the same
 * source. The pay-password tests enter digits through type and typeOnly, which look up the number
 * pad's keys by their label with the recursive key search.
 */
package com.android.medicine.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.activity.my.wallet.FG_Wallet;
import com.android.medicine.activity.my.wallet.paypwd.FG_SetPayPassword;
import com.android.medicine.start.PhoneHost;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The wallet and the pay password. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

	/**
	 * JUnit makes a new instance for each test method, so every test gets its own PhoneHost.
	 */
	private final PhoneHost phone = new PhoneHost(System.out);

	@BeforeClass
	public static void server() {
		// Static under @BeforeClass, so the server starts once before the first test in the class
		// and is shared by all of them.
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
	public void walletShowsTheMembersBalance() {
		double balance = Account.serverGet(phone, "/h5/mbr/balance/wallet").get("balance").getAsDouble();
		// 我的 → 我的钱包: a member who has not agreed yet reads 钱包说明 first, then agrees
		phone.launch();
		phone.followTo("AC_Main", PhoneHost.WAIT_MS);
		phone.showHome(PhoneHost.WAIT_MS);
		// tapTab returns the shown tab's fragment, and its view holds the wallet row.
		PhoneHost.tap(phone.tapTab(4, PhoneHost.WAIT_MS).getView().findViewById(R.id.rl_wallet));
		Activity declare = Account.follow(phone);
		// Each line of the declaration is waited for on its own, so the text need not appear as
		// one string on the screen.
		for (String line : phone.application().getString(R.string.wallet_declare_text).split("\n")) {
			Account.waitFor(phone, declare.getWindow().getDecorView(), line);
		}
		TextView agree = (TextView) declare.findViewById(R.id.bt_read_and_agree);
		assertEquals("我已阅读并同意", agree.getText().toString());
		PhoneHost.tap(agree);
		// waitForStart returns the intent that the agree tap started, and open runs it as the next
		// activity.
		Activity a = phone.open(Account.waitForStart(phone, PhoneHost.WAIT_MS));
		phone.settle(a.getWindow().getDecorView(), PhoneHost.WAIT_MS);
		Account.find(a, FG_Wallet.class);
		assertEquals(String.format("%.2f", balance), ((TextView) a.findViewById(R.id.tv_wallet_value)).getText().toString());
		assertEquals("¥0.00", ((TextView) a.findViewById(R.id.tv_wallet_pre_pay_value)).getText().toString());
		// 充值说明: the card rules from the server, a page a card
		PhoneHost.tap(a.findViewById(R.id.ly_czsm));
		// Steps the phone until the rules popup exists or WAIT_MS runs out; if none appears in
		// time, the next line fails.
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		while (shadowOf(phone.application()).getLatestPopupWindow() == null && System.currentTimeMillis() < end) {
			phone.step();
		}
		View rules = shadowOf(phone.application()).getLatestPopupWindow().getContentView();
		Account.waitFor(phone, rules, "银卡");
		Account.waitFor(phone, rules, "单次充值满200元升级为银卡会员");
		// the card's page is white, not the wallet seen through it
		View card = ((android.view.ViewGroup) rules.findViewById(R.id.vp)).getChildAt(0);
		assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.ColorDrawable) card.getBackground()).getColor());

		// agreed once, 钱包 opens the wallet itself: at the next visit, and after logging out and in again
		phone.back();
		PhoneHost.tap(phone.shownTab().getView().findViewById(R.id.rl_wallet));
		Account.find(Account.follow(phone), FG_Wallet.class);
		phone.back();
		// The settings page is opened directly, and its turn_off_btn is tapped to log out before
		// logging in again.
		PhoneHost.tap(Account.open(phone, com.android.medicine.activity.my.set.FG_set.class, null).findViewById(R.id.turn_off_btn));
		phone.runFor(1500);
		phone.back();
		Account.logInMember(phone);
		phone.back();
		end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		// The agreement flag only returns to the session some time after the new login, so the
		// loop steps until it is non-empty or WAIT_MS runs out.
		while (Account.session(phone).getString("readdisclaimerflag", "").isEmpty() && System.currentTimeMillis() < end) {
			phone.step();
		}
		PhoneHost.tap(phone.shownTab().getView().findViewById(R.id.rl_wallet));
		Account.find(Account.follow(phone), FG_Wallet.class);
	}

	@Test
	public void topUpOfTheChosenAmountGoesToThePaymentWhichIsNotPaid() {
		double before = Account.serverGet(phone, "/h5/mbr/balance/wallet").get("balance").getAsDouble();
		Activity wallet = Account.open(phone, FG_Wallet.class, null);
		PhoneHost.tap(wallet.findViewById(R.id.bt_cz));
		Activity cz = Account.follow(phone);
		View root = cz.getWindow().getDecorView();
		Account.waitFor(phone, root, "赠送50积分");
		android.widget.AbsListView amounts = (android.widget.AbsListView) cz.findViewById(R.id.gv);
		// Row 1 of the amount grid is the 100 choice, as the 充值100元到账105元 line checked next shows.
		phone.tapRow(amounts, 1);
		phone.runFor(300);
		Account.waitFor(phone, root, "充值100元到账105元");

		PhoneHost.tap(cz.findViewById(R.id.bt_ljzf));
		Intent order = Account.waitForStart(phone, PhoneHost.WAIT_MS);
		assertNotNull("the top-up order opens its payment", order);
		Activity pay = phone.open(order);
		Account.waitFor(phone, pay.getWindow().getDecorView(), "需支付100元");
		PhoneHost.tap(pay.findViewById(R.id.tv_submit));
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		// Waits until the Alipay PayTask has recorded an order and a dialog is up; the last
		// recorded order must carry amount=100.
		while ((com.alipay.sdk.app.PayTask.getOrders().isEmpty() || ShadowDialog.getLatestDialog() == null) && System.currentTimeMillis() < end) {
			phone.step();
		}
		phone.runFor(500);
		assertTrue(com.alipay.sdk.app.PayTask.getOrders().get(com.alipay.sdk.app.PayTask.getOrders().size() - 1).contains("amount=100"));
		assertTrue("the unpaid payment is reported", ShadowDialog.getLatestDialog().isShowing());
		// Dismissed so that the dialog checked after the WeChat attempt is newly shown, not this
		// one left open.
		ShadowDialog.getLatestDialog().dismiss();

		// WeChat: the stand-in client answers "not paid" in the program's WXPayEntryActivity, which the top-up reports
		PhoneHost.tap(pay.findViewById(R.id.ly_wx_pay));
		PhoneHost.tap(pay.findViewById(R.id.tv_submit));
		Intent wx = Account.waitForStart(phone, PhoneHost.WAIT_MS);
		assertNotNull("WeChat is asked to pay; toast: " + Account.lastToast(), wx);
		phone.open(wx);
		phone.runFor(500);
		assertTrue("the unpaid payment is reported", ShadowDialog.getLatestDialog().isShowing()
				&& phone.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains(phone.application().getString(R.string.str_cancel_pay_warning)));
		assertEquals(before, Account.serverGet(phone, "/h5/mbr/balance/wallet").get("balance").getAsDouble(), 0.001);
	}

	@Test
	public void payPasswordIsSetTwiceAlikeThenChecked() {
		// createBundle(1) opens the pad in set mode; createBundle(2), used below, asks for the
		// current password.
		Activity set = phone.open(AC_NoActionBar.createAnotationIntent(phone.application(), FG_SetPayPassword.class.getName(),
				FG_SetPayPassword.createBundle(1)));
		type(phone, set, "123456");
		assertEquals("请再次输入支付密码", ((TextView) set.findViewById(R.id.tv_msg)).getText().toString());
		type(phone, set, "654321");
		// After a first entry of 123456, a second entry of 654321 is refused, and 完成 stays hidden.
		assertTrue("a second entry unlike the first is refused", set.findViewById(R.id.tv_wrong_password).isShown());
		assertEquals("两次密码不一致，请重新输入", ((TextView) set.findViewById(R.id.tv_wrong_password)).getText().toString());
		assertFalse(set.findViewById(R.id.btn_finish).isShown());

		// After the refusal, entry starts over: 135790 is typed as a new first entry and then
		// repeated.
		type(phone, set, "135790");
		type(phone, set, "135790");
		PhoneHost.tap(set.findViewById(R.id.btn_finish));
		phone.runFor(2000);
		assertEquals("true", Account.session(phone).getString("paypwdflag", ""));

		// changing it asks for the current one first: a wrong one is refused, the right one leads on
		Activity check = phone.open(AC_NoActionBar.createAnotationIntent(phone.application(), FG_SetPayPassword.class.getName(),
				FG_SetPayPassword.createBundle(2)));
		type(phone, check, "000000");
		// With a one-second wait and nothing started, waitForStart returns null, so the wrong
		// password leads nowhere.
		assertEquals(null, Account.waitForStart(phone, 1000));
		assertTrue("the wrong-password dialog", ShadowDialog.getLatestDialog().isShowing());
		// A luminance below 0.2 means dark text on the white dialog.
		assertTrue("its message stands out on the white dialog", android.graphics.Color.luminance(
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getCurrentTextColor()) < 0.2f);
		// Finished so that only the page opened next can answer the following taps.
		check.finish();

		Activity again = phone.open(AC_NoActionBar.createAnotationIntent(phone.application(), FG_SetPayPassword.class.getName(),
				FG_SetPayPassword.createBundle(2)));
		// typeOnly does not run the phone afterwards; waitForStart steps it and returns the intent
		// that the correct password starts.
		typeOnly(again, "135790");
		Intent next = Account.waitForStart(phone, PhoneHost.WAIT_MS);
		assertNotNull("the right password leads to the new-password page", next);
		// The checked password goes on to the new-password page as the oldpwd extra.
		assertEquals("135790", next.getExtras().getString("oldpwd"));

		// a new one, typed twice, takes its place: it is then the one the check accepts
		Activity change = phone.open(next);
		type(phone, change, "246802");
		type(phone, change, "246802");
		PhoneHost.tap(change.findViewById(R.id.btn_finish));
		phone.runFor(2000);
		Activity checkNew = phone.open(AC_NoActionBar.createAnotationIntent(phone.application(), FG_SetPayPassword.class.getName(),
				FG_SetPayPassword.createBundle(2)));
		typeOnly(checkNew, "246802");
		assertNotNull("the changed password is accepted", Account.waitForStart(phone, PhoneHost.WAIT_MS));
	}

	/** The pay password typed twice on the pad is set, and the success toast says so in words. */
	@Test
	public void payPasswordSetShowsItsSuccessInWords() {
		Activity set = phone.open(AC_NoActionBar.createAnotationIntent(phone.application(), FG_SetPayPassword.class.getName(),
				FG_SetPayPassword.createBundle(1)));
		// Five digits are one short of a full entry, so 完成 stays out of reach.
		type(phone, set, "13579");
		assertFalse("five digits show no 完成", PhoneHost.reachable(set.findViewById(R.id.btn_finish)));
		String boxes = Account.text(phone, set.findViewById(R.id.ll_input));
		assertEquals("the five digits are masked", "[pay_box1: •, pay_box2: •, pay_box3: •, pay_box4: •, pay_box5: •]", boxes);
		// The sixth digit, 0, completes the first entry as 135790, and the next six digits repeat
		// it as the second entry.
		type(phone, set, "0135790");
		PhoneHost.tap(set.findViewById(R.id.btn_finish));
		phone.runFor(500);
		java.util.ArrayList<View> words = new java.util.ArrayList<View>();
		// The toast's view is searched for the success string, so the test passes only when the
		// toast itself carries those words.
		org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewsWithText(words,
				phone.application().getString(R.string.set_password_success), View.FIND_VIEWS_WITH_TEXT);
		assertFalse("the toast has its words", words.isEmpty());
	}

	/** Taps the digits on the screen's number pad. */
	static void type(PhoneHost phone, Activity a, String digits) {
		typeOnly(a, digits);
		// Gives the pad 800 ms to react to the last digit before the caller checks the screen.
		phone.runFor(800);
	}

	private static void typeOnly(Activity a, String digits) {
		// The pad must exist on the screen; the assertion fails the test at once if it does not.
		ViewGroup pad = (ViewGroup) a.findViewById(R.id.ll_keyboard);
		assertNotNull(pad);
		for (char c : digits.toCharArray()) {
			PhoneHost.tap(key(pad, String.valueOf(c)));
		}
	}

	/**
	 * Searches depth first, in child order, and returns the first TextView whose text equals the
	 * label; it returns null when no key has that label.
	 */
	private static View key(ViewGroup g, String label) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View c = g.getChildAt(i);
			if (c instanceof TextView && label.equals(((TextView) c).getText().toString())) {
				return c;
			}
			if (c instanceof ViewGroup) {
				View in = key((ViewGroup) c, label);
				if (in != null) {
					return in;
				}
			}
		}
		return null;
	}
}
