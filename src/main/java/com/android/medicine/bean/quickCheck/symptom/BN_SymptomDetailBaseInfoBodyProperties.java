/*
 * Holds one title and content string pair with getters, in a Serializable holder.
 */
package com.android.medicine.bean.quickCheck.symptom;

import java.io.Serializable;

public class BN_SymptomDetailBaseInfoBodyProperties implements Serializable {
	public String content;
	public String title;

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}
}
