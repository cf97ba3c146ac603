package parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bo.HealthIndicator;
import model.FactoryItem;

import com.google.gson.Gson;

/**
 * Reads the older versions' server answers ({"result": "OK" | "FAIL", "msg": ..., "body": ...}, as
 * the requests cache them) into beans. The list is the body itself when it is an array, else the
 * body's first array among "data", "list" and "rows".
 */
public class JsonParser {
	/** The "msg" of the last answer that was not OK, "" after an OK one. */
	public static String errorMessage = "";

	/** The beans of an answer's list; empty for an answer that is not OK or not JSON. */
	public static <T> ArrayList<T> parseList(String json, Class<T> type) {
		ArrayList<T> list = new ArrayList<T>();
		JSONArray array = listOf(json);
		if (array != null) {
			Gson gson = new Gson();
			for (int i = 0; i < array.length(); i++) {
				Object item = array.opt(i);
				if (item != null) {
					list.add(gson.fromJson(item.toString(), type));
				}
			}
		}
		return list;
	}

	private static JSONArray listOf(String json) {
		if (json == null || json.trim().length() == 0) {
			return null;
		}
		try {
			Object root = new org.json.JSONTokener(json).nextValue();
			if (root instanceof JSONArray) {
				return (JSONArray) root;
			}
			if (!(root instanceof JSONObject)) {
				return null;
			}
			JSONObject answer = (JSONObject) root;
			if (answer.has("result") && !"OK".equals(answer.optString("result"))) {
				errorMessage = answer.optString("msg");
				config.ApiConfig.errorMessage = errorMessage;
				return null;
			}
			errorMessage = "";
			Object body = answer.has("body") ? answer.opt("body") : answer;
			if (body instanceof JSONArray) {
				return (JSONArray) body;
			}
			if (body instanceof JSONObject) {
				for (String key : new String[] { "data", "list", "rows" }) {
					JSONArray array = ((JSONObject) body).optJSONArray(key);
					if (array != null) {
						return array;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static ArrayList<FactoryItem> parseFactoryList(String json) {
		return parseList(json, FactoryItem.class);
	}

	public static ArrayList<HealthIndicator> parseHealthIndicators(String json) {
		return parseList(json, HealthIndicator.class);
	}
}
