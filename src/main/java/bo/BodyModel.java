package bo;

import java.util.List;

import model.BodyView;

/**
 * The first version's symptom-check figure: the same data as {@link BodyView}, read through that
 * version's names. Its regions are {@link BodyPart}s ({@link br.PeopleXmlReader} makes them so).
 */
public class BodyModel extends BodyView {
	public String getGender() {
		return sex;
	}

	public boolean isBackSide() {
		return isBack;
	}

	public int getImageWidth() {
		return width;
	}

	public int getImageHeight() {
		return height;
	}

	/** The size of a part's button, in image coordinates. */
	public int getOriginWidth() {
		return regionWidth;
	}

	public int getOriginHeight() {
		return regionHeight;
	}

	@SuppressWarnings("unchecked")
	public List<BodyPart> getBodyParts() {
		return (List<BodyPart>) (List<?>) regions;
	}
}
