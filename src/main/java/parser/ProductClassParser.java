package parser;

import java.util.ArrayList;

import bo.DrugInfo;

/** The product classes of the catalogue (first and second level); a failed answer's message stays in {@link #errorMessage}. */
public class ProductClassParser {
	public static String errorMessage = "";

	public static ArrayList<DrugInfo> parseClasses(String json) {
		ArrayList<DrugInfo> classes = JsonParser.parseList(json, DrugInfo.class);
		errorMessage = JsonParser.errorMessage;
		return classes;
	}

	public static ArrayList<DrugInfo> parseClassList(String json) {
		return parseClasses(json);
	}
}
