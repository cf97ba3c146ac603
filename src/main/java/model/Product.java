/*
 * A serializable product holding object and product ids, a name, spec, make place, product code
 * and a treat hint. All are Strings with plain accessors.
 */
package model;

import java.io.Serializable;

public class Product implements Serializable {
	/**
	 * objId and productId are separate identifiers, and neither is derived from the other.
	 */
	public String objId;
	public String productId;
	public String name;
	public String spec;
	public String makePlace;
	public String productCode;
	public String treatHint;

	/**
	 * getMakeplace, with a lower-case p, reads the same makePlace field as getMakePlace, so either
	 * spelling gives the same value.
	 */
	public String getMakeplace() {
		return makePlace;
	}

	public String getObjId() {
		return objId;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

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

	public String getMakePlace() {
		return makePlace;
	}

	public void setMakePlace(String makePlace) {
		this.makePlace = makePlace;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getTreatHint() {
		return treatHint;
	}

	public void setTreatHint(String treatHint) {
		this.treatHint = treatHint;
	}
}
