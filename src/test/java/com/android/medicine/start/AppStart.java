package com.android.medicine.start;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program in its host and prints what each screen shows: `mvn -B test -Dtest=AppStart`.
 * Robolectric creates the Application that the manifest names; PhoneHost plays the phone: it taps
 * the launcher icon, follows the program (first run: the guide; a later run: the launch screen's
 * countdown) to the main screen, and taps each of its five tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@BeforeClass
	public static void startServer() {
		PhoneHost.startServer();
	}

	@Test
	public void start() {
		PhoneHost phone = new PhoneHost(System.out);
		try {
			System.out.println("[phone] ----- first run -----");
			phone.launch();
			phone.followTo("AC_Main", PhoneHost.WAIT_MS);
			phone.showHome(PhoneHost.WAIT_MS);
			for (int i = 1; i < PhoneHost.TAB_IDS.length; i++) {
				phone.tapTab(i, PhoneHost.WAIT_MS);
			}
			phone.tapTab(0, PhoneHost.WAIT_MS);

			System.out.println("[phone] ----- later run: the user backs out and taps the icon again -----");
			phone.leaveAll();
			phone.launch();
			phone.followTo("AC_Main", PhoneHost.WAIT_MS);
			phone.showHome(PhoneHost.WAIT_MS);
			System.out.println("[phone] screens shown: " + phone.visited());
		} finally {
			phone.close();
		}
	}
}
