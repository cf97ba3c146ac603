/*
 * A serializable bean for one recommended app: its name, description, icon address and link. The
 * fields are public, so callers may read or write them directly as well as through the accessors.
 */
package model;

import java.io.Serializable;

public class RecommendApp implements Serializable {
	public String name;
	public String desc;
	public String iconUrl;
	public String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
