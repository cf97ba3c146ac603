/*
 * Plain serializable record of one search keyword row; its public fields are mirrored by getters
 * and setters, which the generated DAO uses to bind and read each column.
 */
package com.android.medicine.db.selectKeyword;

import java.io.Serializable;

public class BN_SearchKeywordBodyKeyword implements Serializable {
	public Long id;
	public String keyword;
	public String keywordId;
	public Integer promotion;
	public Integer type;

	public BN_SearchKeywordBodyKeyword() {
	}

	/**
	 * Leaves id null, so an insert through the DAO binds no key and SQLite assigns the next
	 * autoincrement row id, which the DAO then writes back here.
	 */
	public BN_SearchKeywordBodyKeyword(String keyword, String keywordId, Integer promotion, Integer type) {
		this.keyword = keyword;
		this.keywordId = keywordId;
		this.promotion = promotion;
		this.type = type;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getKeywordId() {
		return keywordId;
	}

	public void setKeywordId(String keywordId) {
		this.keywordId = keywordId;
	}

	public Integer getPromotion() {
		return promotion;
	}

	public void setPromotion(Integer promotion) {
		this.promotion = promotion;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
