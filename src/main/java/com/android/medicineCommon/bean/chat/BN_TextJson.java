package com.android.medicineCommon.bean.chat;

import java.io.Serializable;

/** Content of a text chat message (contentType "TXT"). */
public class BN_TextJson implements Serializable {

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
