/*
 * Describes one disease search result with diseaseName, id, diseaseType and diseaseDesc strings.
 * All are public and read through getters that contain no logic.
 */
package com.android.medicine.bean.quickCheck.discover;

import java.io.Serializable;

public class BN_DiscoverSearchDiseaseBodyList implements Serializable {
	public String diseaseName;
	public String id;
	public String diseaseType;
	public String diseaseDesc;

	public String getDiseaseName() {
		return diseaseName;
	}

	public String getId() {
		return id;
	}

	public String getDiseaseType() {
		return diseaseType;
	}

	public String getDiseaseDesc() {
		return diseaseDesc;
	}
}
