/*
 * Wraps a list of regions; the list is null until set and is held by reference, not copied.
 */
package model;

import java.io.Serializable;
import java.util.List;

public class BodyPartList implements Serializable {
	public List<BodyRegion> bodyParts;

	public List<BodyRegion> getBodyParts() {
		return bodyParts;
	}

	public void setBodyParts(List<BodyRegion> bodyParts) {
		this.bodyParts = bodyParts;
	}
}
