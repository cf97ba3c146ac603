package com.android.medicine.jobs.forum;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.medicine.activity.my.familymedicine.FG_FamilyMedicine;
import com.android.medicine.start.PhoneHost;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;

/** Family medicine; its medicines and family members come from the server, a member's row opens its medicines, a member added there is kept and listed with its details, and a chronic disease subscribed in 我的订阅 is listed there. */
@RunWith(RobolectricTestRunner.class)
public class FamilyMedicineJobTest {

	private PhoneHost phone;

	@BeforeClass
	public static void server() {
		PhoneHost.startServer();
	}

	@After
	public void close() {
		if (phone != null) {
			phone.close();
		}
	}

	@Test
	public void addedFamilyMemberIsListedWithItsDetails() throws Exception {
		PhoneHost p = phone = new PhoneHost(System.out);
		Forum.login(p.application());
		View home = Forum.open(p, AC_ContainFGBase.createAnotationIntent(p.application(), FG_FamilyMedicine.class.getName(),
				p.application().getString(R.string.family_medicine), null));
		// the medicines not yet given to a member are listed on the first page
		Forum.await(p, home, "蒙脱石散");
		PhoneHost.tap(home.findViewById(R.id.family_drug));
		Activity members = p.open(Forum.started(p));
		View mr = members.getWindow().getDecorView();
		Forum.await(p, mr, "我自己", "儿子", p.application().getString(R.string.free_ask_info_not_complete), "1种药品", "0种药品");
		// a member whose age is not known yet opens its (empty) medicine list; the other lists its medicine
		PhoneHost.tap(memberRow(mr, "儿子").findViewById(R.id.ll_all));
		Forum.await(p, Forum.open(p, Forum.started(p)), "您还没有添加用药哦");
		PhoneHost.tap(memberRow(mr, "我自己").findViewById(R.id.ll_all));
		Forum.await(p, Forum.open(p, Forum.started(p)), "布洛芬缓释胶囊");

		PhoneHost.tap(((View) mr.findViewById(R.id.btn_add_family).getParent()));
		Activity add = p.open(Forum.started(p));
		View ar = add.getWindow().getDecorView();
		((EditText) ar.findViewById(R.id.edit_name)).setText("奶奶");
		((TextView) ar.findViewById(R.id.edit_age)).setText("1950-03-15");
		((RadioGroup) ar.findViewById(R.id.rg_sex)).check(R.id.rb_woman);
		((RadioGroup) ar.findViewById(R.id.rg_drug_guomei)).check(R.id.rb_have);
		PhoneHost.tap(ar.findViewById(R.id.btn_submit));
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		while (!add.isFinishing() && System.currentTimeMillis() < end) {
			Forum.step();
		}
		assertTrue("the add screen stays open; toast: " + ShadowToast.getTextOfLatestToast(), add.isFinishing());

		int age = Period.between(LocalDate.parse("1950-03-15"), LocalDate.now()).getYears();
		String shown = Forum.await(p, mr, "奶奶", p.application().getString(R.string.free_ask_woman) + "," + age + "岁,"
				+ p.application().getString(R.string.free_ask_is_allergy), "我自己");
		assertFalse(shown, shown.contains(p.application().getString(R.string.free_ask_is_pregnant)));
		// a pregnancy checked before a change of mind on the sex (man hides its row, woman shows it again) is saved
		PhoneHost.tap(((View) mr.findViewById(R.id.btn_add_family).getParent()));
		View ar2 = p.open(Forum.started(p)).getWindow().getDecorView();
		((EditText) ar2.findViewById(R.id.edit_name)).setText("妈妈");
		((TextView) ar2.findViewById(R.id.edit_age)).setText("1990-04-10");
		RadioGroup sex = (RadioGroup) ar2.findViewById(R.id.rg_sex);
		sex.check(R.id.rb_woman);
		((RadioGroup) ar2.findViewById(R.id.rg_pregnant)).check(R.id.rb_yes);
		sex.check(R.id.rb_man);
		sex.check(R.id.rb_woman);
		PhoneHost.tap(ar2.findViewById(R.id.btn_submit));
		Forum.await(p, mr, "妈妈");
		String info = ((TextView) memberRow(mr, "妈妈").findViewById(R.id.tv_member_info)).getText().toString();
		assertTrue(info, info.contains(p.application().getString(R.string.free_ask_is_pregnant)));

		// 我的订阅 offers the chronic diseases; one subscribed there is listed among the member's subscriptions
		PhoneHost.tap(home.findViewById(R.id.ly_mysubscriptions));
		View subs = Forum.open(p, Forum.started(p));
		android.widget.ListView others = (android.widget.ListView) subs.findViewById(R.id.lv_my_qt);
		Forum.await(p, others, "高血压", "糖尿病");
		PhoneHost.tap(p.row(others, 0).findViewById(R.id.tv_dy));
		Forum.await(p, subs.findViewById(R.id.lv_my_dy), "高血压");
		assertFalse(Forum.await(p, others, "糖尿病").contains("高血压"));
	}

	/** The row of the family member list that shows this name. */
	private static View memberRow(View root, String name) {
		if (root.getId() == R.id.tv_member_nickname && name.equals(((TextView) root).getText().toString())) {
			View row = root;
			while (!(row.getParent() instanceof android.widget.AbsListView)) {
				row = (View) row.getParent();
			}
			return row;
		}
		if (root instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
				View row = memberRow(((android.view.ViewGroup) root).getChildAt(i), name);
				if (row != null) {
					return row;
				}
			}
		}
		return null;
	}
}
