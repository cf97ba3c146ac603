package com.qw.android.xmpp.service;

/** The login loginAsync starts: it keeps a live connection instead of logging out first. */
public class CitySideBarListener extends SpanClickListener {

	public CitySideBarListener(QZAPPService service, String username, String password, String resource) {
		super(service, username, password, resource);
	}
}
