package model;

import java.io.Serializable;
import java.util.List;

public class DiseaseCategory implements Serializable {
	public String id;
	public String name;
	public List<Disease> diseases;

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

	public List<Disease> getDiseases() {
		return diseases;
	}

	public void setDiseases(List<Disease> diseases) {
		this.diseases = diseases;
	}
}
