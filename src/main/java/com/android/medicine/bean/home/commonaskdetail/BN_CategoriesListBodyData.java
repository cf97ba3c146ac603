/*
 * Serializable question-and-answer entry with a boxed id, class and team ids, an image URL, a
 * question and an answer. Every field has both a getter and a setter.
 */
package com.android.medicine.bean.home.commonaskdetail;

import java.io.Serializable;

public class BN_CategoriesListBodyData implements Serializable {
	/**
	 * id is a boxed Long, so it stays null until assigned.
	 */
	public Long id;
	public String classId;
	public String teamId;
	/**
	 * The field is spelled imgUr, and its accessors getImgUr and setImgUr follow that spelling.
	 */
	public String imgUr;
	public String question;
	public String answer;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public String getImgUr() {
		return imgUr;
	}

	public void setImgUr(String imgUr) {
		this.imgUr = imgUr;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
