/*
 * Guide message extended with an image URL and a detail URL, both plain strings with getters and
 * setters.
 */
package bo;

import model.GuideMessage;

public class HealthInfoItem extends GuideMessage {
	public String imageUrl;
	public String detailUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}
}
