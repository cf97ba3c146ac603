/*
 * Walks the XML once with a pull parser, holding the sizes from the last persons element and the
 * figure being filled. Each person start makes a figure with those sizes and appends it at once,
 * so the elements read after it fill that same figure in place. Areas, limbs and regions below a
 * person go through readArea, and bodyPart counts only as a direct child of person. newPerson and
 * newRegion let a subclass supply subtypes.
 */
package loader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import android.content.Context;
import android.util.Xml;

import model.BodyRegion;
import model.BodyView;

/**
 * Reads the symptom check's figures from an XML file of the assets: {@code <persons width height
 * btnWidth btnHeight>} holding {@code <person sex isback>} elements, each with its areas (head, neck,
 * chest, lumbar, reproduction, back, buttocks as "x,y,width,height"), its limbs (upper-limb,
 * low-limb) and its named regions ({@code <bodyPart x y name bodycode>}). A missing or broken file
 * gives the figures read before the fault.
 */
public class PeopleLoader {
	private final Context context;

	public PeopleLoader(Context context) {
		this.context = context;
	}

	public List<BodyView> load(String fileName) {
		List<BodyView> people = new ArrayList<BodyView>();
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			// The persons sizes stay in locals so each later person copies them. depth holds the
			// nesting depth of the current person element.
			int width = 0, height = 0, btnWidth = 0, btnHeight = 0, depth = 0;
			BodyView person = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// The end of a person is checked before other events are skipped, so elements
				// between one person's end and the next person's start are ignored, not added to
				// the previous figure.
				if (event == XmlPullParser.END_TAG && "person".equals(parser.getName())) {
					person = null;
				}
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				String tag = parser.getName();
				if ("persons".equals(tag)) {
					width = intAttr(parser, "width");
					height = intAttr(parser, "height");
					btnWidth = intAttr(parser, "btnWidth");
					btnHeight = intAttr(parser, "btnHeight");
				} else if ("person".equals(tag)) {
					person = newPerson();
					person.setSex(parser.getAttributeValue(null, "sex"));
					// Only the exact text "true" marks a back view; a missing attribute or "TRUE"
					// gives a front view.
					person.setIsBack("true".equals(parser.getAttributeValue(null, "isback")));
					person.setWidth(width);
					person.setHeight(height);
					person.setRegionWidth(btnWidth);
					person.setRegionHeight(btnHeight);
					person.setRegions(new ArrayList<BodyRegion>());
					depth = parser.getDepth();
					// The figure is listed before its children are read, so a parse fault partway
					// through still returns it, partly filled.
					people.add(person);
				} else if (person != null) {
					// topLevel holds only for a direct child: with person at depth 2, a bodyPart
					// at depth 3 is added and one at depth 4 is skipped.
					readArea(parser, tag, person, parser.getDepth() == depth + 1);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return people;
	}

	/** A new figure; a subclass may give a subtype. */
	protected BodyView newPerson() {
		return new BodyView();
	}

	/** A new region; a subclass may give a subtype. */
	protected BodyRegion newRegion() {
		return new BodyRegion();
	}

	private void readArea(XmlPullParser parser, String tag, BodyView person, boolean topLevel) {
		// Missing attributes become "0", so a head with only x="10" y="20" is stored as
		// "10,20,0,0"; values that are present are copied as written, unchecked.
		String area = attr(parser, "x") + "," + attr(parser, "y") + "," + attr(parser, "width") + "," + attr(parser, "height");
		if ("head".equals(tag)) {
			person.setHead(area);
		} else if ("neck".equals(tag)) {
			person.setNeck(area);
		} else if ("chest".equals(tag)) {
			person.setChest(area);
		} else if ("lumbar".equals(tag)) {
			person.setLumbar(area);
		} else if ("reproduction".equals(tag)) {
			person.setReproduction(area);
		} else if ("back".equals(tag)) {
			person.setBack(area);
		} else if ("buttocks".equals(tag)) {
			person.setButtocks(area);
		} else if ("upper-limb".equals(tag)) {
			// A second upper-limb element in the same figure replaces the first, and low-limb
			// works the same way.
			person.setUpperLimb(region(parser));
		} else if ("low-limb".equals(tag)) {
			person.setLowLimb(region(parser));
		} else if ("bodyPart".equals(tag) && topLevel) {
			person.getRegions().add(region(parser));
		}
	}

	private BodyRegion region(XmlPullParser parser) {
		BodyRegion region = newRegion();
		region.setX(intAttr(parser, "x"));
		region.setY(intAttr(parser, "y"));
		region.setWidth(intAttr(parser, "width"));
		region.setHeight(intAttr(parser, "height"));
		region.setName(parser.getAttributeValue(null, "name"));
		// The name attribute fills two fields, and bodycode below does the same.
		region.setBodyName(parser.getAttributeValue(null, "name"));
		region.setCode(parser.getAttributeValue(null, "bodycode"));
		region.setBodyCode(parser.getAttributeValue(null, "bodycode"));
		// The region keeps its element name, such as "bodyPart" or "upper-limb".
		region.setTag(parser.getName());
		return region;
	}

	private static String attr(XmlPullParser parser, String name) {
		String value = parser.getAttributeValue(null, name);
		return value != null ? value : "0";
	}

	private static int intAttr(XmlPullParser parser, String name) {
		try {
			// A value that is no integer, such as "12.5" or "", gives 0, and a missing one gives 0
			// through attr's "0".
			return Integer.parseInt(attr(parser, name).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
