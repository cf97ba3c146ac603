/*
 * Pairs a NamedItem with a list of Disease entries. The getter returns the stored list itself,
 * which is null until set.
 */
package model;

import java.util.List;

import bean.NamedItem;

public class DiseaseCategory extends NamedItem {
	public List<Disease> diseases;

	public List<Disease> getDiseases() {
		return diseases;
	}

	public void setDiseases(List<Disease> diseases) {
		this.diseases = diseases;
	}
}
