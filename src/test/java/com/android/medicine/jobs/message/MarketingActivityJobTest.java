package com.android.medicine.jobs.message;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.android.medicine.activity.home.nearbypharmacy.FG_ActivityDetail;
import com.android.medicine.start.PhoneHost;
import com.android.uiUtils.AC_ContainFGBase;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * A branch's marketing activity: a running activity shows its text and the products of
 * its offer; an expired one and one that no longer exists say so.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketingActivityJobTest {
	PhoneHost phone;

	@BeforeClass
	public static void startServer() {
		PhoneHost.startServer();
	}

	@Before
	public void open() {
		phone = new PhoneHost(System.out);
	}

	@After
	public void close() {
		phone.close();
	}

	/** Opens the activity as the branch's activity list does, and waits for the text. */
	void shows(String activityId, String... texts) {
		Bundle b = new Bundle();
		b.putString("activity_id", activityId);
		b.putString("group_id", "b101");
		Activity a = phone.open(AC_ContainFGBase.createAnotationIntent(phone.application(), FG_ActivityDetail.class.getName(), "活动", b));
		View root = a.getWindow().getDecorView();
		for (String text : texts) {
			assertNotNull(activityId + " shows " + text + ": " + phone.screenText(root),
					phone.waitForText(root, Collections.singleton(text), PhoneHost.WAIT_MS));
		}
	}

	@Test
	public void anActivityShowsItsOfferOrWhyNot() {
		shows("ma1", "感冒用药满30元减5元，活动期间每人限购2件", "感冒清热颗粒", "布洛芬缓释胶囊");
		shows("ma2", "对不起，该活动已过期");
		shows("ma9", "促销活动不存在或已下线");
	}
}
