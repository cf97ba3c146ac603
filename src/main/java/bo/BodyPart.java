package bo;

import model.BodyRegion;

/** The first version's name for a touch region of a figure. */
public class BodyPart extends BodyRegion {
}
