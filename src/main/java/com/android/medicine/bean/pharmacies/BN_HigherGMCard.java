/*
 * Serializable card description with color, name, right, get text and id strings plus a received
 * flag, each read through getters.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;

public class BN_HigherGMCard implements Serializable {
	public String cardColor;
	public String cardName;
	public String cardRight;
	public String cardGet;
	/**
	 * received defaults to false and has no setter, so it changes only by direct field assignment.
	 */
	public boolean received;
	public String cardId;

	public String getCardColor() {
		return cardColor;
	}

	public String getCardName() {
		return cardName;
	}

	public String getCardRight() {
		return cardRight;
	}

	public String getCardGet() {
		return cardGet;
	}

	public boolean isReceived() {
		return received;
	}

	public String getCardId() {
		return cardId;
	}
}
