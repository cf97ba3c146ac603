package com.android.medicine.jobs.account;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.medicine.activity.my.mypackage.FG_MyPackage;
import com.android.medicine.activity.my.newcustom.FG_NewCustom;
import com.android.medicine.jobs.cart.ShopSession;
import com.android.medicine.start.PhoneHost;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Gift packages and new-customer offers and package of a member who has just signed up. */
@RunWith(RobolectricTestRunner.class)
public class GiftPackageJobTest {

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
	public void theSignUpGiftIsListedToBeOpened() {
		Account.logInByCode(phone, Account.newMobile());
		Activity a = phone.open(AC_ContainFGBase.createIntent(phone.application(), FG_MyPackage.class.getName(),
				phone.application().getString(R.string.title_mypackage)));
		View root = a.getWindow().getDecorView();
		Account.waitFor(phone, root, "新人专享大礼包");
		Account.waitFor(phone, root, "来源:新人专享大礼包");
		org.junit.Assert.assertFalse("no blank button under the tabs", PhoneHost.reachable(a.findViewById(R.id.btn_me_ask)));
		// the 已拆开 tab, empty yet, reads as empty
		View opened = phone.open(FG_MyPackage.createIntent(phone.application(), 1)).getWindow().getDecorView();
		Account.waitFor(phone, opened, "暂无礼包记录");
		String shown = Account.text(phone, opened);
		org.junit.Assert.assertFalse(shown, shown.contains(phone.application().getString(R.string.network_error_notice)));
	}

	@Test
	public void theMembersUnopenedPackageOpensToItsPoints() throws Exception {
		Account.logInMember(phone);
		phone.launch();
		phone.followTo("AC_Main", PhoneHost.WAIT_MS);
		phone.showHome(PhoneHost.WAIT_MS);
		PhoneHost.tap(phone.tapTab(4, PhoneHost.WAIT_MS).getView().findViewById(R.id.ll_wdlb));
		Activity a = Account.follow(phone);
		View root = a.getWindow().getDecorView();
		Account.waitFor(phone, root, "银卡会员月度礼包");
		Account.waitFor(phone, root, "来源:会员卡每月赠送");
		// each tab the pager holds (the one beside slides in as the user swipes) lists only its own packages
		for (Fragment page : Account.find(a, FG_MyPackage.class).getChildFragmentManager().getFragments()) {
			String tab = page.getArguments().getString("title"), shown = Account.text(phone, page.getView());
			org.junit.Assert.assertEquals(tab + ": " + shown, "待拆开".equals(tab), shown.contains("银卡会员月度礼包"));
		}
		View open = null;
		for (View b : root.getTouchables()) {
			View row = b;
			while (row.getParent() instanceof View && !(row.getParent() instanceof android.widget.AbsListView)) {
				row = (View) row.getParent();
			}
			if (b.getId() == R.id.bt_ljck && b.isShown() && Account.text(phone, row).contains("银卡会员月度礼包")) {
				open = b;
			}
		}
		org.junit.Assert.assertNotNull("the unopened package can be opened", open);
		PhoneHost.tap(open);
		android.content.Intent detail = Account.waitForStart(phone, PhoneHost.WAIT_MS);
		org.junit.Assert.assertNotNull("opening shows the package's content", detail);
		org.junit.Assert.assertNull("one tap opens one detail", Account.waitForStart(phone, 1500));
		Activity d = phone.open(detail);
		Account.waitFor(phone, d.getWindow().getDecorView(), "20积分");
		Account.waitFor(phone, d.getWindow().getDecorView(), "1张优惠券");
		// its gift asks for the mobile it is sent to; the mobile filled in is kept and shown in its place
		Account.waitFor(phone, d.getWindow().getDecorView(), "电子体温计");
		View gift = phone.row((android.widget.AbsListView) d.findViewById(R.id.lv_gifts), 0);
		org.junit.Assert.assertEquals("立即填写", ((android.widget.TextView) gift.findViewById(R.id.tv_phone)).getText().toString());
		PhoneHost.tap(gift.findViewById(R.id.tv_phone));
		phone.runFor(300);
		View fill = org.robolectric.Shadows.shadowOf(phone.application()).getLatestPopupWindow().getContentView();
		((android.widget.EditText) fill.findViewById(R.id.et_phone)).setText("13912345678");
		PhoneHost.tap(fill.findViewById(R.id.bt_sure));
		Account.waitFor(phone, d.getWindow().getDecorView(), "13912345678");
		// two orders of 60 (the test's own calls, as the order tests place theirs) each take one of the member's two 满50减10 (his
		// own and the package's) off; 未使用 then lists neither
		for (int i = 0; i < 2; i++) {
			org.junit.Assert.assertEquals(50.0, ShopSession.call("/h5/mmall/cart/new/submit", "token=" + Account.session(phone).getString("S_USER_TOKEN", "")
					+ "&payType=1&deliveryType=1&couponId=cp1&productsJson=" + ShopSession.enc("{\"branchId\":\"b101\",\"items\":[{\"objId\":\"p4_b101\",\"objType\":1,\"quantity\":5}]}"))
					.get("payableAccounts").getAsDouble(), 0.001);
		}
		PhoneHost.tap(d.findViewById(R.id.tv_to_wdyhq));
		View coupons = Account.follow(phone).getWindow().getDecorView();
		Account.waitFor(phone, coupons, "没有更多了");
		org.junit.Assert.assertFalse("none is left unused", Account.text(phone, coupons).contains("满50减10"));
	}

	@Test
	public void newCustomerPageShowsTheNewcomerOffersWithTheirPrices() {
		Account.logInByCode(phone, Account.newMobile());
		Activity a = Account.open(phone, FG_NewCustom.class, null);
		View root = a.getWindow().getDecorView();
		Account.waitFor(phone, root, "维生素C咀嚼片");
		Account.waitFor(phone, root, "￥19.90");
		Account.waitFor(phone, root, "感冒清热颗粒");

		// the new member claims the package: its points and coupon show, and it is listed as opened
		PhoneHost.tap(a.findViewById(R.id.iv_banner));
		Activity d = phone.open(Account.waitForStart(phone, PhoneHost.WAIT_MS));
		Account.waitFor(phone, d.getWindow().getDecorView(), "30积分");
		Account.waitFor(phone, d.getWindow().getDecorView(), "1张优惠券");
		// its 优惠券 link opens the member's coupons, the package's unused among them
		PhoneHost.tap(d.findViewById(R.id.tv_to_wdyhq));
		Account.waitFor(phone, Account.follow(phone).getWindow().getDecorView(), "新人5元券");
		// 我的礼包 opened on its 已拆开 tab (as the invite page's 我的兑换 opens it) lists the opened package
		Activity mine = phone.open(FG_MyPackage.createIntent(phone.application(), 1));
		Account.waitFor(phone, mine.getWindow().getDecorView(), "来源:新人专享大礼包");
	}

	/** A new member who has chosen no pharmacy is told on the me tab that the app put the sign-up gift in the account. */
	@Test
	public void theSignUpGiftDialogNamesWhoGaveIt() {
		Account.logInByCode(phone, Account.newMobile());
		phone.launch();
		phone.followTo("AC_Main", PhoneHost.WAIT_MS);
		phone.showHome(PhoneHost.WAIT_MS);
		phone.tapTab(4, PhoneHost.WAIT_MS);
		phone.runFor(500);
		android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		org.junit.Assert.assertEquals(phone.application().getString(R.string.app_name) + "的礼包已放入您的账户",
				String.valueOf(org.robolectric.Shadows.shadowOf(d).getMessage()));
	}
}
