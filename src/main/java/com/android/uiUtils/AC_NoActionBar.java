/*
 * Starts annotated fragments in AC_NoActionBar, whose onCreate hides the action bar after the base
 * class has put the title on it.
 */
package com.android.uiUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

/**
 * Fragment host without an action bar.
 */
public class AC_NoActionBar extends AC_ContainFGBase {

	/**
	 * Without a title, an empty string is stored as the title extra.
	 */
	public static Intent createAnotationIntent(Context context, String fgClassName) {
		return createAnotationIntent(context, fgClassName, "", null, AC_NoActionBar.class);
	}

	public static Intent createAnotationIntent(Context context, String fgClassName, Bundle bundle) {
		return createAnotationIntent(context, fgClassName, "", bundle, AC_NoActionBar.class);
	}

	public static Intent createAnotationIntent(Context context, String fgClassName, String title) {
		return createAnotationIntent(context, fgClassName, title, null, AC_NoActionBar.class);
	}

	public static Intent createAnotationIntent(Context context, String fgClassName, String title, Bundle bundle) {
		return createAnotationIntent(context, fgClassName, title, bundle, AC_NoActionBar.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base sets up the layout, the title and the fragment first; hiding afterwards leaves
		// that title unseen.
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getSupportActionBar();
		// A theme without a support action bar gives null, so there is nothing to hide.
		if (actionBar != null) {
			actionBar.hide();
		}
	}
}
