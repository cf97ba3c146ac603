/*
 * Serializable key and value pair with a selected flag. The flag starts false, and nothing in this
 * class changes it except the setter.
 */
package bn;

import java.io.Serializable;

public class CatalogItem implements Serializable {
	public String key;
	public String value;
	public boolean selected;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
