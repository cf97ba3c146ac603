/*
 * Guide message extended with a like id, item and store names, and integer like and collect status
 * values.
 */
package bo;

import model.GuideMessage;

public class DrugGuideInfo extends GuideMessage {
	public String likeId;
	public String itemName;
	public String storeName;
	/**
	 * Both status fields are plain ints with no checks, and each is 0 until it is set.
	 */
	public int likeStatus;
	public int collectStatus;

	public String getLikeId() {
		return likeId;
	}

	public void setLikeId(String likeId) {
		this.likeId = likeId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public int getLikeStatus() {
		return likeStatus;
	}

	public void setLikeStatus(int likeStatus) {
		this.likeStatus = likeStatus;
	}

	public int getCollectStatus() {
		return collectStatus;
	}

	public void setCollectStatus(int collectStatus) {
		this.collectStatus = collectStatus;
	}
}
