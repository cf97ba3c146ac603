/*
 * A dialog button that hands the stored link to whichever app handles ACTION_VIEW for it. Unlike
 * the other dialog buttons, it does not restart scanning.
 */
package com.qw.android.barcodescanner;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Opens a scanned link in the browser. */
public class OpenLinkListener implements DialogInterface.OnClickListener {
	private final CaptureActivity activity;
	private final String url;

	public OpenLinkListener(CaptureActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
