/*
 * One score list row: a title and a creation date as text, and score as an int that reads 0 when
 * unset.
 */
package com.android.medicine.bean.my.gradeandscore;

import java.io.Serializable;

public class BN_ScoreListItem implements Serializable {
	public String title;
	public String createDate;
	public int score;

	public String getTitle() {
		return title;
	}

	public String getCreateDate() {
		return createDate;
	}

	public int getScore() {
		return score;
	}
}
