/*
 * Wraps a loader.PeopleLoader, not the one in package bq, whose factory methods are overridden to
 * build BodyModel figures and BodyPart regions, then narrows its BodyView results to BodyModel.
 */
package br;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

import bo.BodyModel;
import bo.BodyPart;
import loader.PeopleLoader;
import model.BodyRegion;
import model.BodyView;

/** The old version's symptom-check figures, read by {@link PeopleLoader} as {@link BodyModel}s with {@link BodyPart}s. */
public class PeopleXmlReader {
	private final PeopleLoader loader;

	public PeopleXmlReader(Context context) {
		loader = new PeopleLoader(context) {
			@Override
			protected BodyView newPerson() {
				return new BodyModel();
			}

			@Override
			protected BodyRegion newRegion() {
				return new BodyPart();
			}
		};
	}

	public List<BodyModel> load(String fileName) {
		List<BodyModel> people = new ArrayList<BodyModel>();
		for (BodyView view : loader.load(fileName)) {
			// The cast holds only while the loader makes its figures through newPerson; any other
			// BodyView here throws ClassCastException.
			people.add((BodyModel) view);
		}
		return people;
	}

	public List<BodyModel> read(String fileName) {
		return load(fileName);
	}
}
