package com.android.uiUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Fragment host of the web view pages; the page registers itself as OnKeyDownListener to go back
 * in its history.
 */
public class AC_WebViewContainBase extends AC_ContainFGBase {

	public static Intent createIntent(Context context, String fgClassName, String title, Bundle bundle) {
		return createIntent(context, fgClassName, title, bundle, AC_WebViewContainBase.class);
	}
}
