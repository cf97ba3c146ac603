/*
 * A NamedItem that can nest. Its children and subClasses are two separate lists of DiseaseClass,
 * each null until set, so a tree can be built through either one.
 */
package model;

import java.util.List;

import bean.NamedItem;

public class DiseaseClass extends NamedItem {
	public List<DiseaseClass> children;
	public List<DiseaseClass> subClasses;

	public List<DiseaseClass> getChildren() {
		return children;
	}

	public void setChildren(List<DiseaseClass> children) {
		this.children = children;
	}

	public List<DiseaseClass> getSubClasses() {
		return subClasses;
	}

	public void setSubClasses(List<DiseaseClass> subClasses) {
		this.subClasses = subClasses;
	}
}
