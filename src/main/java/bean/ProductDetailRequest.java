/*
 * Serializable wrapper around one product id string, with its getter and setter.
 */
package bean;

import java.io.Serializable;

public class ProductDetailRequest implements Serializable {
	public String productId;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
}
