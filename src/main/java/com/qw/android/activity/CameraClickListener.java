package com.qw.android.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.qw.android.util.DialogUtil;

import java.io.File;

/** Opens the camera; the photo is written to the app's qzapp folder as filename (request code 6), where ImageFileUtil reads it. */
public class CameraClickListener implements View.OnClickListener {
	private final BaseActivity activity;
	private final String filename;

	public CameraClickListener(BaseActivity activity, String filename, Context baseContext) {
		this.activity = activity;
		this.filename = filename;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
		File dir = new File(Environment.getExternalStorageDirectory(), "qzapp");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, filename)));
		activity.startActivityForResult(intent, 6);
	}
}
