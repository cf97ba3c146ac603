package parser;

import java.util.ArrayList;
import model.GuideMessage;

/** The cached guide messages of the subscribed diseases. */
public class HealthInfoParser {
	public static ArrayList<GuideMessage> parse(String json) {
		return JsonParser.parseList(json, GuideMessage.class);
	}
}
