/*
 * Named item that adds a content text and an image URL to the inherited id and name.
 */
package bo;

import bean.NamedItem;

public class Factory extends NamedItem {
	public String content;
	public String imageUrl;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
