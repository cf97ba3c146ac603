/*
 * A serializable bean that pairs an image's id with its address, held in public fields.
 */
package model;

import java.io.Serializable;

public class RecordImage implements Serializable {
	public String id;
	public String url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
