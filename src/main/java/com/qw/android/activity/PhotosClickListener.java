/*
 * Closes the shared dialog and starts the system image picker, whose result returns to the
 * activity under request code 5.
 */
package com.qw.android.activity;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.qw.android.util.DialogUtil;

/** Opens the photo album (request code 5). */
public class PhotosClickListener implements View.OnClickListener {
	private final BaseActivity activity;

	/**
	 * baseContext is not kept; only the activity is used.
	 */
	public PhotosClickListener(BaseActivity activity, Context baseContext) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
		// ACTION_PICK on external images, limited to image types, opens the gallery chooser.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 5);
	}
}
