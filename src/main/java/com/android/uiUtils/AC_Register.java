/*
 * Builds the intents that start AC_Register with an annotated fragment; "_" is appended to the
 * class name, and a bundle's extras become the fragment's arguments.
 */
package com.android.uiUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Fragment host of the registration screens.
 */
public class AC_Register extends AC_ContainFGBase {

	public static Intent createAnotationIntent(Context context, String fgClassName, String title) {
		return createAnotationIntent(context, fgClassName, title, null, AC_Register.class);
	}

	public static Intent createAnotationIntent(Context context, String fgClassName, String title, Bundle bundle) {
		return createAnotationIntent(context, fgClassName, title, bundle, AC_Register.class);
	}
}
