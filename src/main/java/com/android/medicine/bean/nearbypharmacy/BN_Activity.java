/*
 * Holds a title, content and publish time as text, source as an int, and a list of
 * BN_ActivityImgs. The list getter returns the stored reference, or null.
 */
package com.android.medicine.bean.nearbypharmacy;

import java.io.Serializable;
import java.util.List;

public class BN_Activity implements Serializable {
	public String title;
	public String content;
	public String publishTime;
	public int source;
	public List<BN_ActivityImgs> imgs;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public int getSource() {
		return source;
	}

	public List<BN_ActivityImgs> getImgs() {
		return imgs;
	}
}
