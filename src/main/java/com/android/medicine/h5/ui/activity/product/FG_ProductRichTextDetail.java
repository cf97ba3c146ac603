package com.android.medicine.h5.ui.activity.product;

import android.app.Dialog;

import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicineCommon.photoview.PhotoPreview;

import java.util.List;

/**
 * 图文详情 (e.g. a gift's detail page): a web page whose pictures open full screen when the page
 * asks for it (PI_App ShowLargePic).
 */
public class FG_ProductRichTextDetail extends FG_WebviewPage {

	/**
	 * Shows the pictures full screen, starting at index. Called from the bridge, so it moves to the
	 * UI thread.
	 */
	public void showLargeImgs(final int index, final List<String> imgList) {
		if (getActivity() == null || imgList == null || imgList.isEmpty()) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int position = index < 0 || index >= imgList.size() ? 0 : index;
				Dialog dialog = new PhotoPreview(getActivity(), imgList, position);
				dialog.show();
			}
		});
	}
}
