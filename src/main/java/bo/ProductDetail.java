/*
 * Extends DiseaseProduct with a knowledge title, a knowledge text and a list of titled usage
 * paragraphs; every accessor reads or writes its public field directly.
 */
package bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductDetail extends DiseaseProduct {
	public String knowledgeTitle;
	public String knowledgeContent;
	/**
	 * Null until setUsages is called; the setter keeps the given list itself rather than a copy.
	 */
	public ArrayList<UsageItem> usages;

	/** One titled usage paragraph of a product. */
	public static class UsageItem implements Serializable {
		public String title;
		public String body;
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

	public ArrayList<UsageItem> getUsages() {
		return usages;
	}

	public void setUsages(ArrayList<UsageItem> usages) {
		this.usages = usages;
	}
}
