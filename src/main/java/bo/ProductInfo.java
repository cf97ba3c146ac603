/*
 * Carries the fields of a product on top of NamedItem: every getter returns its public field and
 * every setter assigns it, with no checks, defaults or copies. Strings and sections start null,
 * price starts at 0.0 and added starts false, so a screen that fills its views from one of these
 * must allow for any field being absent.
 */
package bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import bean.NamedItem;

/** A product of a search, a catalogue list or a product detail, with the detail's sections. */
public class ProductInfo extends NamedItem {
	public String productName;
	public String productCode;
	public String spec;
	public String norms;
	public String factory;
	public String factoryName;
	public String makePlace;
	public String makeplace;
	/**
	 * Kept apart from imagePath; neither is derived from the other here.
	 */
	public String imageId;
	public String imagePath;
	public String treatHint;
	public String knowledgeTitle;
	public String knowledgeContent;
	/**
	 * A double that reads 0.0 when never set, so an unset price cannot be told apart from a zero
	 * one.
	 */
	public double price;
	/**
	 * Starts false; only setAdded or a direct write to the public field changes it.
	 */
	public boolean added;
	/**
	 * Description sections in list order; null until setSections, which stores the caller's list
	 * itself, so later changes to that list show through here.
	 */
	public ArrayList<ProductSection> sections;

	/** One titled section of a product's description. */
	public static class ProductSection implements Serializable {
		public String title;
		public String content;
	}
	
	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getNorms() {
		return norms;
	}

	public void setNorms(String norms) {
		this.norms = norms;
	}

	public String getFactory() {
		return factory;
	}

	public void setFactory(String factory) {
		this.factory = factory;
	}

	public String getFactoryName() {
		return factoryName;
	}

	public void setFactoryName(String factoryName) {
		this.factoryName = factoryName;
	}

	public String getMakePlace() {
		return makePlace;
	}

	public void setMakePlace(String makePlace) {
		this.makePlace = makePlace;
	}

	public String getMakeplace() {
		return makeplace;
	}

	public void setMakeplace(String makeplace) {
		this.makeplace = makeplace;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getTreatHint() {
		return treatHint;
	}

	public void setTreatHint(String treatHint) {
		this.treatHint = treatHint;
	}

	public String getKnowledgeTitle() {
		return knowledgeTitle;
	}

	public void setKnowledgeTitle(String knowledgeTitle) {
		this.knowledgeTitle = knowledgeTitle;
	}

	public String getKnowledgeContent() {
		return knowledgeContent;
	}

	public void setKnowledgeContent(String knowledgeContent) {
		this.knowledgeContent = knowledgeContent;
	}

	public double getPrice() {
		return price;
	}

	/**
	 * Stores any double as given, negatives included; no rounding happens here.
	 */
	public void setPrice(double price) {
		this.price = price;
	}

	public boolean isAdded() {
		return added;
	}

	public void setAdded(boolean added) {
		this.added = added;
	}

	public ArrayList<ProductSection> getSections() {
		return sections;
	}

	public void setSections(ArrayList<ProductSection> sections) {
		this.sections = sections;
	}
}
