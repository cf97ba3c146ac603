/*
 * Holds one factory name string in a package-private field, with a plain getter and setter.
 */
package com.android.medicine.bean.quickCheck.product;

public class BN_ProductFactoryData {
	String factory;

	public String getFactory() {
		return factory;
	}

	public void setFactory(String factory) {
		this.factory = factory;
	}
}
