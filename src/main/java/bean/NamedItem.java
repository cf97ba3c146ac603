package bean;

import java.io.Serializable;

/** The id and name that most of the older versions' beans carry. */
public class NamedItem implements Serializable {
	public String id;
	public String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
