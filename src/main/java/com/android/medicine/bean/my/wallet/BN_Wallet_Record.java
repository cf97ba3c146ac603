/*
 * Plain record of one wallet entry: value, time and title, each kept as a string with a getter and
 * setter.
 */
package com.android.medicine.bean.my.wallet;

public class BN_Wallet_Record {
//    walletRecordValue:"交易额",
//    walletRecordTime:"交易时间",
//    walletRecordTitle:"功能标题"

	private String walletRecordValue;
	/**
	 * The time is stored as an unparsed string, so any formatting or ordering has to be done by
	 * the caller.
	 */
	private String walletRecordTime;
	private String walletRecordTitle;

	/**
	 * The value is also a string, and no numeric conversion happens here, so it must be parsed
	 * before any arithmetic.
	 */
	public String getWalletRecordValue() {
		return walletRecordValue;
	}

	public void setWalletRecordValue(String walletRecordValue) {
		this.walletRecordValue = walletRecordValue;
	}

	public String getWalletRecordTime() {
		return walletRecordTime;
	}

	public void setWalletRecordTime(String walletRecordTime) {
		this.walletRecordTime = walletRecordTime;
	}

	public String getWalletRecordTitle() {
		return walletRecordTitle;
	}

	public void setWalletRecordTitle(String walletRecordTitle) {
		this.walletRecordTitle = walletRecordTitle;
	}
}
