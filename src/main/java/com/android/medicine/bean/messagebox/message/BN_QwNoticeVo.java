/*
 * Read-only Serializable notice holding a formatted time, tags as one string, content, title and
 * an int source, each returned by its getter.
 */
package com.android.medicine.bean.messagebox.message;

import java.io.Serializable;

public class BN_QwNoticeVo implements Serializable {
	public String formatShowTime;
	public String tags;
	public String content;
	public int source;
	public String title;

	public String getFormatShowTime() {
		return formatShowTime;
	}

	public String getTags() {
		return tags;
	}

	public String getContent() {
		return content;
	}

	public int getSource() {
		return source;
	}

	public String getTitle() {
		return title;
	}
}
