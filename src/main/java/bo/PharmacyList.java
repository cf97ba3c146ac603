/*
 * Serializable holder of a Pharmacy list; the setter keeps the caller's list itself, not a copy.
 */
package bo;

import java.io.Serializable;
import java.util.List;
import model.Pharmacy;

public class PharmacyList implements Serializable {
	public List<Pharmacy> pharmacies;

	public List<Pharmacy> getPharmacies() {
		return pharmacies;
	}

	public void setPharmacies(List<Pharmacy> pharmacies) {
		this.pharmacies = pharmacies;
	}
}
