/*
 * Opens the gallery picker once per fragment life. It turns the chosen picture into a readable
 * local path and passes it to finishWithPhoto. A missing picker app, a cancel, missing data or a
 * failed copy all finish with RESULT_CANCELED.
 */
package com.android.img;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picks a picture from the gallery, copies it to a local file and hands its path back (see
 * FG_PhotoBase).
 */
public class FG_PickPhoto extends FG_PhotoBase {

	private static final int REQUEST_PICK = 1002;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the picker was already started, and its result still arrives through
		// onActivityResult, so it is not launched again.
		if (savedInstanceState != null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		try {
			startActivityForResult(intent, REQUEST_PICK);
		} catch (ActivityNotFoundException e) {
			// No app can pick images, so the caller gets RESULT_CANCELED at once.
			finishCanceled();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_PICK) {
			return;
		}
		Uri uri = data == null ? null : data.getData();
		// The copy is tried only for RESULT_OK with a uri; otherwise path stays null and the pick
		// counts as cancelled.
		String path = resultCode == Activity.RESULT_OK && uri != null ? copyToFile(uri) : null;
		if (path != null) {
			finishWithPhoto(path);
		} else {
			finishCanceled();
		}
	}

	/**
	 * The picture as a local file: a file uri directly, else its content copied; null on failure.
	 */
	private String copyToFile(Uri uri) {
		// A file uri is used in place, with no copy.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		// Other uris are copied into the photo folder under a time-stamped name, so the crop step
		// can read the file by path.
		File out = new File(photoDir(), "pick_" + System.currentTimeMillis() + ".jpg");
		InputStream in = null;
		FileOutputStream fos = null;
		try {
			in = getActivity().getContentResolver().openInputStream(uri);
			// The resolver may give no stream; that counts as a failed copy.
			if (in == null) {
				return null;
			}
			fos = new FileOutputStream(out);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				fos.write(buffer, 0, n);
			}
			return out.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
