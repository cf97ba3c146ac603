package bo;

import java.io.Serializable;

public class BigClassItem implements Serializable {
	public String id;
	public String name;
	public String content;
	public String picUrl;

	public BigClassItem(String id, String name, String content) {
		this.id = id;
		this.name = name;
		this.content = content;
	}
	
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
