package com.android.uiUtils;

import android.support.v4.app.Fragment;

import com.qw.android.BuildConfig;

/**
 * Base fragment (support-v4).
 */
public class FG_Base extends Fragment {

	/**
	 * Version name of the app, sent as the "version" parameter of some H5 pages.
	 */
	public static String versionNane = BuildConfig.VERSION_NAME;

	public void finishActivity() {
		if (getActivity() != null) {
			getActivity().finish();
		}
	}
}
