/*
 * Holds a url and a name string, each read through a getter.
 */
package com.android.medicine.bean.quickCheck.healthindicator;

import java.io.Serializable;

public class BN_healthQueryHealthProgramBodyList implements Serializable {
	public String url;
	public String name;

	public String getUrl() {
		return url;
	}

	public String getName() {
		return name;
	}
}
