package com.android.medicineCommon.photochooser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.android.medicineCommon.photochooser.adapter.vo.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures chosen for a post or a question (shared by the picker and the screens), up to a
 * maximum; and taking a photo with the camera (request code 257) into a file of the app.
 */
public class PhotoChooseMgr {

	public static final int REQUEST_TAKE_PHOTO = 257;

	private static PhotoChooseMgr instance;

	private final Context context;
	private final List<ImageItem> selected = new ArrayList<ImageItem>();
	private int maxSelectSize = 9;
	private File cameraFile;

	private PhotoChooseMgr(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized PhotoChooseMgr getInstance(Context context) {
		if (instance == null) {
			instance = new PhotoChooseMgr(context);
		}
		return instance;
	}

	public void setMaxSelectSize(int max) {
		maxSelectSize = max;
	}

	public int getMaxSelectSize() {
		return maxSelectSize;
	}

	public List<ImageItem> getSeletectList() {
		return selected;
	}

	public int getSelectCount() {
		return selected.size();
	}

	public boolean isSelected(ImageItem item) {
		return selected.contains(item);
	}

	/** Adds the picture unless it is chosen already or the maximum is reached; true if it is chosen now. */
	public boolean addSelect(ImageItem item) {
		if (item == null) {
			return false;
		}
		if (selected.contains(item)) {
			return true;
		}
		if (selected.size() >= maxSelectSize) {
			return false;
		}
		item.isSelected = true;
		selected.add(item);
		return true;
	}

	public void removeSelect(ImageItem item) {
		if (item != null) {
			item.isSelected = false;
			selected.remove(item);
		}
	}

	public void clearSelect() {
		for (ImageItem item : selected) {
			item.isSelected = false;
		}
		selected.clear();
	}

	private File photoDir() {
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = new File(context.getFilesDir(), "photos");
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/** Opens the camera for a photo into a new file; the fragment gets onActivityResult(257, ...). */
	public void takePhotoViaCP(Fragment fragment) {
		cameraFile = new File(photoDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		fragment.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
	}

	/** Opens the camera from an activity (request code 257). */
	public void takePhotoViaCP(Activity activity) {
		cameraFile = new File(photoDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
	}

	/** The photo just taken, or null if the camera made none. data may be null. */
	public ImageItem getPhotoViaCP(Context context, Intent data) {
		File f = cameraFile;
		if ((f == null || !f.exists() || f.length() == 0) && data != null && data.getData() != null
				&& "file".equals(data.getData().getScheme())) {
			f = new File(data.getData().getPath());
		}
		if (f == null || !f.exists() || f.length() == 0) {
			return null;
		}
		cameraFile = null;
		return new ImageItem(null, f.getAbsolutePath(), f.getName());
	}
}
