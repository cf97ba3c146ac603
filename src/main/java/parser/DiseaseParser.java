/*
 * Static helpers that turn a cached server answer into a typed list by passing the bean class to
 * JsonParser.parseList. An answer that is not OK or is not JSON gives an empty list, never null.
 */
package parser;

import java.util.ArrayList;
import model.Disease;
import model.HealthInfo;
import model.Product;
import model.SpmInfo;

/** The cached lists of diseases, and of the favourites by kind. */
public class DiseaseParser {
	/**
	 * Gives the same result as parseDiseases; both read Disease beans.
	 */
	public static ArrayList<Disease> parse(String json) {
		return JsonParser.parseList(json, Disease.class);
	}

	public static ArrayList<Disease> parseDiseases(String json) {
		return JsonParser.parseList(json, Disease.class);
	}

	public static ArrayList<Product> parseProducts(String json) {
		return JsonParser.parseList(json, Product.class);
	}

	public static ArrayList<SpmInfo> parseSymptoms(String json) {
		return JsonParser.parseList(json, SpmInfo.class);
	}

	public static ArrayList<HealthInfo> parseHealthInfos(String json) {
		return JsonParser.parseList(json, HealthInfo.class);
	}
}
