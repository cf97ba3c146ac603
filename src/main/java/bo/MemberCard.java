/*
 * Serializable member card with a card number, a card organisation, a card name, a date string and
 * a selected flag.
 */
package bo;

import java.io.Serializable;

public class MemberCard implements Serializable {
	public String cardNo;
	public String cardOrg;
	public String cardName;
	public String date;
	/**
	 * The selection state lives on the bean itself and is not transient, so it is kept when the
	 * card is serialized. It starts false.
	 */
	public boolean selected;

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardOrg() {
		return cardOrg;
	}

	public void setCardOrg(String cardOrg) {
		this.cardOrg = cardOrg;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
