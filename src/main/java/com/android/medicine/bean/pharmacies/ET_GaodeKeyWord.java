/*
 * Wraps one keyWord string, which the constructor sets and getKeyWord reads.
 */
package com.android.medicine.bean.pharmacies;

public class ET_GaodeKeyWord {
	public String keyWord;

	public ET_GaodeKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public String getKeyWord() {
		return keyWord;
	}
}
