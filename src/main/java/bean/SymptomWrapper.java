/*
 * Serializable wrapper around one list of SpmInfo entries. The list is null until it is set.
 */
package bean;

import java.io.Serializable;
import java.util.List;
import model.SpmInfo;

public class SymptomWrapper implements Serializable {
	public List<SpmInfo> symptoms;

	public List<SpmInfo> getSymptoms() {
		return symptoms;
	}

	public void setSymptoms(List<SpmInfo> symptoms) {
		this.symptoms = symptoms;
	}
}
