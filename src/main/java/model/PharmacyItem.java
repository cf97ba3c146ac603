/*
 * Wraps a Pharmacy together with a selected flag.
 */
package model;

import java.io.Serializable;

public class PharmacyItem implements Serializable {
	public Pharmacy pharmacy;
	public boolean selected;

	/**
	 * Only the flag is set here; pharmacy stays null until setPharmacy is called.
	 */
	public PharmacyItem(boolean selected) {
		this.selected = selected;
	}
	
	public Pharmacy getPharmacy() {
		return pharmacy;
	}

	public void setPharmacy(Pharmacy pharmacy) {
		this.pharmacy = pharmacy;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
