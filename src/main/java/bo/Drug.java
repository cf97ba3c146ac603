/*
 * Serializable drug entry with a keyword, name, type and product info, all strings that are null
 * until set.
 */
package bo;

import java.io.Serializable;

public class Drug implements Serializable {
	public String keyword;
	public String name;
	public String type;
	/**
	 * Product info is a single string, so any structure inside it is left to the code that reads
	 * it.
	 */
	public String productInfo;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getProductInfo() {
		return productInfo;
	}

	public void setProductInfo(String productInfo) {
		this.productInfo = productInfo;
	}
}
