/*
 * Serializable formula with its own id, title and description. It does not extend NamedItem, so it
 * has a title where FormulaInfo has a name.
 */
package bo;

import java.io.Serializable;

public class Formula implements Serializable {
	public String id;
	public String title;
	public String description;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
