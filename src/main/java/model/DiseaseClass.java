package model;

import java.io.Serializable;
import java.util.List;

public class DiseaseClass implements Serializable {
	public String id;
	public String name;
	public List<DiseaseClass> children;
	public List<DiseaseClass> subClasses;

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
