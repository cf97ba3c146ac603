/*
 * Named item for a product with a spec, a factory and a picture id string. Nothing here turns the
 * picture id into an image address.
 */
package bo;

import bean.NamedItem;

public class DiseaseProduct extends NamedItem {
	public String spec;
	public String factory;
	public String picId;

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

	public String getPicId() {
		return picId;
	}

	public void setPicId(String picId) {
		this.picId = picId;
	}
}
