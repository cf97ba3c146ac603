package com.android.uiUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

/**
 * Fragment host with a transparent window and no action bar, for guide and dialog-like pages
 * drawn over the previous screen.
 */
public class AC_Translucent extends AC_ContainFGBase {

	public static Intent createAnotationIntent(Context context, String fgClassName) {
		return createAnotationIntent(context, fgClassName, "", null, AC_Translucent.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
	}
}
