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

/** Job 61: family medicine; its family members come from the server, and a member added there is kept and listed with its details. */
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

	static void dump(View v, String in) {
		String id = "";
		try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
		System.out.println("[dump]" + in + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " h=" + v.getHeight()
				+ (v instanceof android.widget.ListView ? " count=" + ((android.widget.ListView) v).getCount() : ""));
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				dump(((android.view.ViewGroup) v).getChildAt(i), in + "  ");
			}
		}
	}

	@Test
	public void addedFamilyMemberIsListedWithItsDetails() throws Exception {
		PhoneHost p = phone = new PhoneHost(System.out);
		Forum.login(p.application());
		View home = Forum.open(p, AC_ContainFGBase.createAnotationIntent(p.application(), FG_FamilyMedicine.class.getName(),
				p.application().getString(R.string.family_medicine), null));
		home.findViewById(R.id.family_drug).performClick();
		Activity members = p.open(Forum.started(p));
		View mr = members.getWindow().getDecorView();
		int selfAge = Period.between(LocalDate.parse("1990-01-01"), LocalDate.now()).getYears();
		String man = p.application().getString(R.string.free_ask_man);
		p.runFor(3000);
		dump(mr, "");
		Forum.await(p, mr, "小王", man + "," + selfAge + "岁");

		((View) mr.findViewById(R.id.btn_add_family).getParent()).performClick();
		Activity add = p.open(Forum.started(p));
		View ar = add.getWindow().getDecorView();
		((EditText) ar.findViewById(R.id.edit_name)).setText("奶奶");
		((TextView) ar.findViewById(R.id.edit_age)).setText("1950-03-15");
		((RadioGroup) ar.findViewById(R.id.rg_sex)).check(R.id.rb_woman);
		((RadioGroup) ar.findViewById(R.id.rg_drug_guomei)).check(R.id.rb_have);
		ar.findViewById(R.id.btn_submit).performClick();
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		while (!add.isFinishing() && System.currentTimeMillis() < end) {
			Forum.step();
		}
		assertTrue("the add screen stays open; toast: " + ShadowToast.getTextOfLatestToast(), add.isFinishing());

		int age = Period.between(LocalDate.parse("1950-03-15"), LocalDate.now()).getYears();
		String shown = Forum.await(p, mr, "奶奶", p.application().getString(R.string.free_ask_woman) + "," + age + "岁,"
				+ p.application().getString(R.string.free_ask_is_allergy), "小王");
		assertFalse(shown, shown.contains(p.application().getString(R.string.free_ask_is_pregnant)));
	}
}
