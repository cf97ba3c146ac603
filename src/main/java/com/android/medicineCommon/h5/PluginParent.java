package com.android.medicineCommon.h5;

/**
 * Base of the H5 plugin constant tables (the app's PluginParams): the request numbers of page
 * jumps and callbacks between the pages and the app are declared by the subclass.
 */
public class PluginParent {

	protected PluginParent() {
	}
}
