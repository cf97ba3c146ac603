/*
 * Serializable pair of a type id string and a name string, each with a plain getter and setter.
 */
package bo;

import java.io.Serializable;

public class GuideType implements Serializable {
	public String typeId;
	public String name;

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
