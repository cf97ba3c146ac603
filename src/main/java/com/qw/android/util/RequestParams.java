/*
 * Plain mutable holder with one getter and one setter per field and no checks, so each value is
 * exactly what the last setter stored.
 */
package com.qw.android.util;

/**
 * 一次接口请求的地址和参数，由页面填好后交给后台任务提交。
 */
public class RequestParams {

	/**
	 * Target address of the request. It is null until setUrl is called.
	 */
	private String url;
	/**
	 * String parameters stay null when the page never sets them, so readers must expect null.
	 */
	private String passportId;
	private String mobile;
	private String phone;
	private String productId;
	private String id;
	/**
	 * The int parameters start at 0 when unset, so a reader cannot tell an unset value from an
	 * explicit 0.
	 */
	private int passportIdState;
	private int bindState;
	private int cardNoState;
	/**
	 * Paging values are stored as given. Nothing here checks that the index or the size is
	 * positive.
	 */
	private int pageIndex;
	private int pageSize;
	private int queryType;
	private int searchType;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getProductId() {
		return productId;
	}

	public String getId() {
		return id;
	}

	public int getPassportIdState() {
		return passportIdState;
	}

	public void setPassportIdState(int passportIdState) {
		this.passportIdState = passportIdState;
	}

	public int getBindState() {
		return bindState;
	}

	public void setBindState(int bindState) {
		this.bindState = bindState;
	}

	public int getCardNoState() {
		return cardNoState;
	}

	public void setCardNoState(int cardNoState) {
		this.cardNoState = cardNoState;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getQueryType() {
		return queryType;
	}

	public void setQueryType(int queryType) {
		this.queryType = queryType;
	}

	public int getSearchType() {
		return searchType;
	}

	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
}
