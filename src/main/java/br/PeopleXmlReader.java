package br;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

import bo.BodyModel;
import bo.BodyPart;
import loader.PeopleLoader;
import model.BodyRegion;
import model.BodyView;

/** The old version's symptom-check figures, read from the same XML as {@link PeopleLoader} and kept in its own model. */
public class PeopleXmlReader {
	private final Context context;

	public PeopleXmlReader(Context context) {
		this.context = context;
	}

	public List<BodyModel> load(String fileName) {
		List<BodyModel> people = new ArrayList<BodyModel>();
		for (BodyView view : new PeopleLoader(context).load(fileName)) {
			BodyModel person = new BodyModel();
			person.setGender(view.getSex());
			person.setBackSide(view.isBack());
			person.setHead(view.getHead());
			person.setNeck(view.getNeck());
			person.setChest(view.getChest());
			person.setLumbar(view.getLumbar());
			person.setReproduction(view.getReproduction());
			person.setBack(view.getBack());
			person.setButtocks(view.getButtocks());
			person.setUpperLimb(view.getUpperLimb());
			person.setLowLimb(view.getLowLimb());
			person.setImageWidth(view.getWidth());
			person.setImageHeight(view.getHeight());
			person.setOriginWidth(view.getWidth());
			person.setOriginHeight(view.getHeight());
			List<BodyPart> parts = new ArrayList<BodyPart>();
			for (BodyRegion region : view.getRegions()) {
				BodyPart part = new BodyPart();
				part.setName(region.getName());
				part.setCode(region.getCode());
				part.setX(region.getX());
				part.setY(region.getY());
				part.setWidth(region.getWidth());
				part.setHeight(region.getHeight());
				parts.add(part);
			}
			person.setBodyParts(parts);
			people.add(person);
		}
		return people;
	}

	public List<BodyModel> read(String fileName) {
		return load(fileName);
	}
}
