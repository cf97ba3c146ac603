package com.android.medicine.jobs.runtime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.application.MApplication;
import com.android.medicine.MedicineApplication;
import com.android.medicine.db.MedicineDbManager;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_ProductDao;
import com.android.medicine.start.PhoneHost;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.event.EventBus;

/**
 * MedicineApplication's onCreate, run by Robolectric from the manifest, goes through the SDK
 * stand-ins without an exception: each got what the program gave it, and the database opened.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@BeforeClass
	public static void server() {
		PhoneHost.startServer();
	}

	@Test
	public void onCreateRunsThroughTheStandInsAndOpensTheDatabase() {
		PhoneHost phone = new PhoneHost(System.out);
		try {
			Application app = phone.application();
			assertSame(app, MedicineApplication.getInstance());
			assertSame(app, MApplication.getContext());
			assertTrue(EventBus.getDefault().isRegistered(app));

			assertTrue(JPushInterface.getCalls().containsAll(java.util.Arrays.asList("setDebugMode:true", "init")));
			assertTrue(TalkingDataAppCpa.getEvents().toString(),
					TalkingDataAppCpa.getEvents().get(0).startsWith("init:YOUR_TALKINGDATA_APP_ID:"));
			assertArrayEquals(new String[] {"YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET"},
					PlatformConfig.getKeys(SHARE_MEDIA.WEIXIN));

			// the program's database is open, and its cart table answers a query (count throws without it)
			AbstractDao<?, ?> cart = MedicineDbManager.getInstance(app).getDao(app, BN_Shoppingcart_ProductDao.class.getName());
			assertTrue(cart.getDatabase().isOpen());
			assertTrue(cart.getDatabase().getPath(), cart.getDatabase().getPath().endsWith("medicine.sqlite"));
			cart.count();
		} finally {
			phone.close();
		}
	}
}
