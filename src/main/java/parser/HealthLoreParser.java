package parser;

import java.util.ArrayList;
import bo.DrugInfo;

/** The health knowledge (questions and answers) of a recommended class. */
public class HealthLoreParser {
	public static ArrayList<DrugInfo> parseHealthLore(String json) {
		return JsonParser.parseList(json, DrugInfo.class);
	}
}
