/*
 * Serializable wrapper around a list of BodyPart entries. The list is null until it is set.
 */
package bo;

import java.io.Serializable;
import java.util.List;

public class BodyPartList implements Serializable {
	public List<BodyPart> bodyParts;

	public List<BodyPart> getBodyParts() {
		return bodyParts;
	}

	public void setBodyParts(List<BodyPart> bodyParts) {
		this.bodyParts = bodyParts;
	}
}
