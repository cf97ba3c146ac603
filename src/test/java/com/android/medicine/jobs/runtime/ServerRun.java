package com.android.medicine.jobs.runtime;

import android.app.Application;

import com.android.medicine.start.PhoneHost;
import com.android.medicineCommon.utils.FinalDataBase;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/** The started program and the event recorder that the runtime tests call its API_ classes through. */
public abstract class ServerRun {

	protected PhoneHost phone;
	protected Events events;
	protected Application app;

	@BeforeClass
	public static void server() {
		PhoneHost.startServer();
	}

	@Before
	public void setUp() {
		phone = new PhoneHost(System.out);
		app = phone.application();
		phone.runFor(300);
		events = new Events();
	}

	@After
	public void tearDown() {
		// a test may move the base URLs (a closed port, a reserve domain)
		FinalDataBase.initURL(FinalDataBase.DEF_API, FinalDataBase.DEF_H5);
		events.stop();
		phone.close();
	}
}
