/*
 * Reads an XML asset into a list of Person objects with a pull parser, handling start and end tags
 * in one loop. Sizes from the persons element are copied into each person opened after it. Each
 * person collects bodyPart elements, comma-joined region strings and optional upper and lower limb
 * groups. The limb field works as a mode flag: between a limb's start and end tags, bodyPart
 * elements read a size instead of a name and code, and they go to the limb's list. A person is
 * added to the result only when its end tag is reached.
 */
package com.android.medicine.utils;

import android.content.Context;

import com.android.medicine.activity.quickCheck.disease.BodyPart;
import com.android.medicine.activity.quickCheck.disease.Person;
import com.android.medicine.activity.quickCheck.disease.UpperOrLowLimb;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class PeopleXMLParser {
	/**
	 * A null namespace makes getAttributeValue match attributes by name without checking the
	 * namespace.
	 */
	private static final String ns = null;
	/**
	 * Non-null only between an upper-limb or low-limb start tag and its end tag; it decides which
	 * fields a bodyPart reads and which list it joins.
	 */
	private String limb = null;
	private Context context;
	public PeopleXMLParser(Context context) {
		this.context=context;
	}
	/**
	 * Returns the persons completed before parsing stopped. If the asset cannot be opened or any
	 * exception occurs, the trace is printed and the partial list is returned, which is empty if
	 * the failure came first.
	 */
	public List<Person> parse(String xmlPath) {
		int btnWidth = 0;
		int btnHeight = 0;
		float width = 0;
		float height = 0;
		List<Person> psonList = new ArrayList<Person>();
		UpperOrLowLimb upperLimb = null;
		UpperOrLowLimb lowLimb = null;
		List<BodyPart> limbParts = null;
		List<BodyPart> bodyParts = null;
		Person person = null;
		BodyPart bodyPart = null;
		XmlPullParser xmlParse = null;
		InputStream stream = null;
		// Cleared so a limb left open by an earlier call on this instance does not route this
		// call's bodyParts into a limb list.
		limb = null;
		try {
			xmlParse = XmlPullParserFactory.newInstance().newPullParser();
		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
		}
		try {
			stream = context.getResources().getAssets().open(xmlPath);
			xmlParse.setInput(stream, "utf-8");
			int evnType = xmlParse.getEventType();
			while (evnType != XmlPullParser.END_DOCUMENT) {
				switch (evnType) {
				case XmlPullParser.START_TAG:
					String tag = xmlParse.getName();
					System.out.println("tag is " + tag);
					if (tag.equals("persons")) {
						System.out.println("persons");
						// These sizes are read once and copied into every person that follows, so
						// persons must come before its person elements; a person parsed earlier
						// gets zeros.
						width = Float.parseFloat(xmlParse.getAttributeValue(ns, "width"));
						height = Float.parseFloat(xmlParse.getAttributeValue(ns, "height"));
						btnWidth = Integer.parseInt(xmlParse.getAttributeValue(ns, "btnWidth"));
						btnHeight = Integer.parseInt(xmlParse.getAttributeValue(ns, "btnHeight"));
					} else if (tag.equals("person")) {
						String isBack = xmlParse.getAttributeValue(ns, "isback");
						String sex = xmlParse.getAttributeValue(ns, "sex");
						bodyParts = new ArrayList<BodyPart>();
						person = new Person();
						// Any value other than the exact text "true" gives false, and a missing
						// isback attribute throws, which ends the parse.
						person.setBack(isBack.equals("true"));
						person.setSex(sex);
						person.setWidth(width);
						person.setHeight(height);
						person.setBtnWidth(btnWidth);
						person.setBtnHeight(btnHeight);
					} else if (tag.equals("bodyPart")) {
						bodyPart = new BodyPart();
						bodyPart.setX(Integer.parseInt(xmlParse.getAttributeValue(ns, "x")));
						bodyPart.setY(Integer.parseInt(xmlParse.getAttributeValue(ns, "y")));
						// Inside a limb a part gets a size, and outside one it gets a name and
						// code; the other pair of fields is left unset.
						if (limb != null) {
							bodyPart.setWidth(Integer.parseInt(xmlParse.getAttributeValue(ns, "width")));
							bodyPart.setHeight(Integer.parseInt(xmlParse.getAttributeValue(ns, "height")));
						} else {
							bodyPart.setPartName(xmlParse.getAttributeValue(ns, "name"));
							bodyPart.setBodyCode(xmlParse.getAttributeValue(ns, "bodycode"));
						}

					} else if (tag.equals("back")) {
						// Each region is stored as "x,y,width,height,bodycode"; for example, 10,
						// 20, 30, 40 and B1 give "10,20,30,40,B1". A missing attribute appears as
						// the text "null".
						person.setBack(xmlParse.getAttributeValue(ns, "x") + ","
								+ xmlParse.getAttributeValue(ns, "y") + "," + xmlParse.getAttributeValue(ns, "width")
								+ "," + xmlParse.getAttributeValue(ns, "height") + ","
								+ xmlParse.getAttributeValue(ns, "bodycode"));
					} else if (tag.equals("head")) {
						person.setHead(xmlParse.getAttributeValue(ns, "x") + ","
								+ xmlParse.getAttributeValue(ns, "y") + "," + xmlParse.getAttributeValue(ns, "width")
								+ "," + xmlParse.getAttributeValue(ns, "height") + ","
								+ xmlParse.getAttributeValue(ns, "bodycode"));
					} else if (tag.equals("neck")) {
						person.setNeck(xmlParse.getAttributeValue(ns, "x") + ","
								+ xmlParse.getAttributeValue(ns, "y") + "," + xmlParse.getAttributeValue(ns, "width")
								+ "," + xmlParse.getAttributeValue(ns, "height") + ","
								+ xmlParse.getAttributeValue(ns, "bodycode"));
					} else if (tag.equals("chest")) {
						person.setChest(xmlParse.getAttributeValue(ns, "x") + ","
								+ xmlParse.getAttributeValue(ns, "y") + "," + xmlParse.getAttributeValue(ns, "width")
								+ "," + xmlParse.getAttributeValue(ns, "height") + ","
								+ xmlParse.getAttributeValue(ns, "bodycode"));
					} else if (tag.equals("lumbar")) {
						person.setLumbar(xmlParse.getAttributeValue(ns, "x") + ","
								+ xmlParse.getAttributeValue(ns, "y") + "," + xmlParse.getAttributeValue(ns, "width")
								+ "," + xmlParse.getAttributeValue(ns, "height") + ","
								+ xmlParse.getAttributeValue(ns, "bodycode"));
					} else if (tag.equals("reproduction")) {
						person.setReproduction(xmlParse.getAttributeValue(ns, "x") + ","
								+ xmlParse.getAttributeValue(ns, "y") + "," + xmlParse.getAttributeValue(ns, "width")
								+ "," + xmlParse.getAttributeValue(ns, "height") + ","
								+ xmlParse.getAttributeValue(ns, "bodycode"));
					} else if (tag.equals("buttocks")) {
						person.setButtocks(xmlParse.getAttributeValue(ns, "x") + ","
								+ xmlParse.getAttributeValue(ns, "y") + "," + xmlParse.getAttributeValue(ns, "width")
								+ "," + xmlParse.getAttributeValue(ns, "height") + ","
								+ xmlParse.getAttributeValue(ns, "bodycode"));
					} else if (tag.equals("upper-limb")) {
						// Starts limb mode with a fresh list, so a second upper-limb element in
						// the same person replaces the first one's parts.
						limb = "upper-limb";
						limbParts = new ArrayList<BodyPart>();
						upperLimb = new UpperOrLowLimb();
						upperLimb.setX(Integer.parseInt(xmlParse.getAttributeValue(ns, "x")));
						upperLimb.setY(Integer.parseInt(xmlParse.getAttributeValue(ns, "y")));
						upperLimb.setWidth(Integer.parseInt(xmlParse.getAttributeValue(ns, "width")));
						upperLimb.setHeight(Integer.parseInt(xmlParse.getAttributeValue(ns, "height")));
						upperLimb.setBodyCode(xmlParse.getAttributeValue(ns, "bodycode"));

					} else if (tag.equals("low-limb")) {
						limb = "low-limb";
						limbParts = new ArrayList<BodyPart>();
						lowLimb = new UpperOrLowLimb();
						lowLimb.setX(Integer.parseInt(xmlParse.getAttributeValue(ns, "x")));
						lowLimb.setY(Integer.parseInt(xmlParse.getAttributeValue(ns, "y")));
						lowLimb.setWidth(Integer.parseInt(xmlParse.getAttributeValue(ns, "width")));
						lowLimb.setHeight(Integer.parseInt(xmlParse.getAttributeValue(ns, "height")));
						lowLimb.setBodyCode(xmlParse.getAttributeValue(ns, "bodycode"));
					}

					break;

				case XmlPullParser.END_TAG:
					// The finished person gets the list of bodyParts made outside limbs, and only
					// now does it enter the result.
					if (xmlParse.getName().equals("person")) {
						person.setBodyParts(bodyParts);
						psonList.add(person);
						System.out.println("person");
					} else if (xmlParse.getName().equals("bodyPart")) {
						// Uses the same flag as the start tag, so each part lands in the list that
						// matches the fields it was given.
						if(limb!=null){
							limbParts.add(bodyPart);
						}else {
							bodyParts.add(bodyPart);
						}
					} else if (xmlParse.getName().equals("upper-limb")) {
						upperLimb.setBodyParts(limbParts);
						person.setUpperLimb(upperLimb);
						// Clearing the flag sends later bodyPart elements back to the person's own
						// list. The flag is an instance field and is reset at the start of each
						// parse call.
						limb = null;
						limbParts = null;

					} else if (xmlParse.getName().equals("low-limb")) {
						lowLimb.setBodyParts(limbParts);
						person.setLowLimb(lowLimb);
						limb = null;
						limbParts = null;

					}

					break;
				}
				evnType = xmlParse.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Returned whether or not parsing reached the end of the document.
		return psonList;
	}

}
