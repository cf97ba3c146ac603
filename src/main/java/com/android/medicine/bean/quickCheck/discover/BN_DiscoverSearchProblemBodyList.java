/*
 * Pairs a question and an answer string with a list of BN_HighlightPosition entries.
 * getHighlightPositionList returns the stored list, which stays null until assigned.
 */
package com.android.medicine.bean.quickCheck.discover;

import java.io.Serializable;
import java.util.List;

public class BN_DiscoverSearchProblemBodyList implements Serializable {
	public String question;
	public List<BN_HighlightPosition> highlightPositionList;
	public String answer;

	public String getQuestion() {
		return question;
	}

	public List<BN_HighlightPosition> getHighlightPositionList() {
		return highlightPositionList;
	}

	public String getAnswer() {
		return answer;
	}
}
