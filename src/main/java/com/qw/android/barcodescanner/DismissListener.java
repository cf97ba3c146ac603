package com.qw.android.barcodescanner;

/** "取消" on a scanned link: the link stays closed and scanning starts again. */
public class DismissListener extends OkListener {
	public DismissListener(CaptureActivity activity) {
		super(activity);
	}
}
