package bo;

import java.io.Serializable;
import java.util.List;

/** A symptom list handed between screens as one extra; screens keep it as symptoms of their own kind. */
public class SymptomList implements Serializable {

	public List<?> symptoms;
	@SuppressWarnings("unchecked")
	public <T> List<T> getSymptoms() {
		return (List<T>) symptoms;
	}
	
	public void setSymptoms(List<?> symptoms) {
		this.symptoms = symptoms;
	}
}
