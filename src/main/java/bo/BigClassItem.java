/*
 * Named item whose id, name and content are fixed when it is built, plus a settable picture URL.
 */
package bo;

import bean.NamedItem;

public class BigClassItem extends NamedItem {
	public String content;
	public String picUrl;

	/**
	 * Content has no setter, so this constructor is the only place in the class that sets it.
	 * picUrl stays null until it is set.
	 */
	public BigClassItem(String id, String name, String content) {
		this.id = id;
		this.name = name;
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
