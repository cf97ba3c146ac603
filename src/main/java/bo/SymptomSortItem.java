/*
 * Serializable pairing of a name with its sort letters; both start null, and the accessors read
 * and write the public fields directly.
 */
package bo;

import java.io.Serializable;

public class SymptomSortItem implements Serializable {
	public String name;
	public String sortLetters;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
