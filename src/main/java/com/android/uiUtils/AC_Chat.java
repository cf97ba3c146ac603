/*
 * Builds the intents that start AC_Chat as a fragment host: createIntent keeps the class name as
 * given, createAnotationIntent appends "_" first.
 */
package com.android.uiUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Fragment host of the consultation chats; ActivityMgr.finishChatActivity finishes every open
 * instance.
 */
public class AC_Chat extends AC_ContainFGBase {

	public static Intent createIntent(Context context, String fgClassName, String title, Bundle bundle) {
		return createIntent(context, fgClassName, title, bundle, AC_Chat.class);
	}

	/**
	 * With no bundle, the fragment gets empty arguments.
	 */
	public static Intent createAnotationIntent(Context context, String fgClassName, String title) {
		return createAnotationIntent(context, fgClassName, title, null, AC_Chat.class);
	}
}
