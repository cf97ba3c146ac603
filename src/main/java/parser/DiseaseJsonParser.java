package parser;

import java.util.ArrayList;
import model.Disease;
import model.DiseaseClass;

/** The disease lists of the quick check (A to Z, and by class). */
public class DiseaseJsonParser {
	public static ArrayList<Disease> parseDiseases(String json) {
		return JsonParser.parseList(json, Disease.class);
	}

	public static ArrayList<DiseaseClass> parseDiseaseClasses(String json) {
		return JsonParser.parseList(json, DiseaseClass.class);
	}
}
