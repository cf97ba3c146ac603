/*
 * Builds a list of Contact objects by streaming an asset file through an XmlPullParser, one
 * contact per matching start tag, in document order. A read or parse failure is printed and ends
 * the scan, and the method still returns the contacts gathered before it, so callers get a
 * possibly short list but never null.
 */
package bq;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import android.content.Context;
import android.util.Xml;

import bn.Contact;

/** Reads the contacts of an XML file of the assets: every element with a "name" (and maybe a "phone") attribute. */
public class PeopleLoader {
	private final Context context;

	public PeopleLoader(Context context) {
		this.context = context;
	}

	public List<Contact> load(String fileName) {
		List<Contact> contacts = new ArrayList<Contact>();
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getAttributeValue(null, "name") != null) {
					Contact contact = new Contact();
					contact.setName(parser.getAttributeValue(null, "name"));
					contact.setPhone(parser.getAttributeValue(null, "phone"));
					// Contacts sort by their plain name; no other key is derived.
					contact.setSortKey(contact.getName());
					contacts.add(contact);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} finally {
			// The stream stays null if opening the asset failed, so only an opened stream is
			// closed.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return contacts;
	}
}
