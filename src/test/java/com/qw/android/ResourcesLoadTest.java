package com.qw.android;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The build's resource package and manifest reach Robolectric: the error codes that the HTTP layer parses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesLoadTest {

	@Test
	public void errorCodesResolveFromTheResourcePackage() {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals("com.qw.android", app.getPackageName());
		assertEquals(9001, Integer.parseInt(app.getString(R.string.errorcode_9001)));
		assertEquals(9002, Integer.parseInt(app.getString(R.string.errorcode_9002)));
	}
}
