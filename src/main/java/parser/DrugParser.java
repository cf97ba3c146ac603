package parser;

import java.util.ArrayList;
import bo.DrugInfo;

/** The recommended drugs of a class. */
public class DrugParser {
	public static ArrayList<DrugInfo> parseRecommendDrugs(String json) {
		return JsonParser.parseList(json, DrugInfo.class);
	}
}
