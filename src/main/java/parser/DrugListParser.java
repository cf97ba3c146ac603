package parser;

import java.util.ArrayList;
import model.MyDrugInfo;

/** The cached list of my medicines. */
public class DrugListParser {
	public static ArrayList<MyDrugInfo> parse(String json) {
		return JsonParser.parseList(json, MyDrugInfo.class);
	}
}
