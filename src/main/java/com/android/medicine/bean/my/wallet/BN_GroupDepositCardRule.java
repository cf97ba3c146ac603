/*
 * Holds a card color and a card name as Strings, plus a list of description lines that the getter
 * returns as the stored reference.
 */
package com.android.medicine.bean.my.wallet;

import java.io.Serializable;
import java.util.List;

public class BN_GroupDepositCardRule implements Serializable {
	public String cardColor;
	public String cardName;
	public List<String> desc;

	public String getCardColor() {
		return cardColor;
	}

	public String getCardName() {
		return cardName;
	}

	public List<String> getDesc() {
		return desc;
	}
}
