package parser;

import java.util.ArrayList;
import model.SpmInfo;

/** The symptom lists of the quick check. */
public class SpmParser {
	public static ArrayList<SpmInfo> parse(String json) {
		return JsonParser.parseList(json, SpmInfo.class);
	}

	public static ArrayList<SpmInfo> parseSpmList(String json) {
		return JsonParser.parseList(json, SpmInfo.class);
	}
}
