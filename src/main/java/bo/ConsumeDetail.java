/*
 * Serializable line of a consumption record, holding a product name, spec, factory, product code,
 * store name and an integer quantity. All the strings are null until set.
 */
package bo;

import java.io.Serializable;

public class ConsumeDetail implements Serializable {
	public String name;
	public String spec;
	public String factory;
	public String productCode;
	public String storeName;
	/**
	 * Whole-unit count that defaults to 0 until it is set. No range is checked, so a negative
	 * value is accepted.
	 */
	public int quantity;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getFactory() {
		return factory;
	}

	public void setFactory(String factory) {
		this.factory = factory;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
}
