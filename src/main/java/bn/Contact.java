/*
 * Serializable contact with a name, a phone number and a sort key. Nothing here computes the sort
 * key, so it stays null until it is set.
 */
package bn;

import java.io.Serializable;

public class Contact implements Serializable {
	public String name;
	public String phone;
	public String sortKey;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}
}
