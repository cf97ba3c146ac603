/*
 * Pairs a question with an answer and keeps an answerShow flag. Unlike the other fields,
 * answerShow has a setter, so callers can toggle it per item; it reads false until set.
 */
package com.android.medicine.bean.quickCheck.healthScheme;

import java.io.Serializable;

public class BN_PreparedKnowledgeBodyData implements Serializable {
	public String question;
	public String answer;
	public boolean answerShow;

	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}

	public boolean isAnswerShow() {
		return answerShow;
	}

	public void setAnswerShow(boolean answerShow) {
		this.answerShow = answerShow;
	}
}
