/*
 * A text watcher for the chat input that acts only after each edit, toggling the activity's send
 * button.
 */
package com.qw.android.xmpp.chat;

import android.text.Editable;
import android.text.TextWatcher;

/** The send button is enabled only while there is text. */
public class CityItemClickListener implements TextWatcher {
	private final ChatActivity activity;

	public CityItemClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The text is trimmed, so input of only spaces leaves the button disabled.
		activity.sendButton.setEnabled(s.toString().trim().length() > 0);
	}
}
