/*
 * Serializable banner entry holding an image URL, a title and a target URL, each a public field
 * that also has a plain getter and setter.
 */
package bean;

import java.io.Serializable;

public class BannerInfo implements Serializable {
	public String imageUrl;
	public String title;
	public String url;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
