/*
 * Serializable comment tied to a box product by that product's id, with text content, a URL and an
 * integer effect value.
 */
package bo;

import java.io.Serializable;

public class DrugComment implements Serializable {
	public String id;
	public String boxProductId;
	public String content;
	public String url;
	/**
	 * No range is enforced: the setter accepts any int, and the value is 0 until it is set.
	 */
	public int effect;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBoxProductId() {
		return boxProductId;
	}

	public void setBoxProductId(String boxProductId) {
		this.boxProductId = boxProductId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getEffect() {
		return effect;
	}

	public void setEffect(int effect) {
		this.effect = effect;
	}
}
