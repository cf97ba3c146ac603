/*
 * Named item that adds a free-text description to the inherited id and name.
 */
package bean;

public class FormulaInfo extends NamedItem {
	public String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
