/*
 * Serializable name with a sort key. The key is not derived from the name here and stays null
 * until it is set.
 */
package bo;

import java.io.Serializable;

public class Friend implements Serializable {
	public String name;
	public String sortKey;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}
}
