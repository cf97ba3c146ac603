/*
 * Serializable holder of a single URL, with its getter and setter.
 */
package bo;

import java.io.Serializable;

public class BannerItem implements Serializable {
	public String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
