/*
 * Part of the stand-in for the app's own server (see StubServer): small JSON helpers and the
 * "conform" step that fills an answer up to the shape of its response bean.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Json {
	private Json() {
	}

	/** obj("a", 1, "b", "x", "c", someJsonElement, ...) */
	public static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < kv.length; i += 2)
			o.add(String.valueOf(kv[i]), el(kv[i + 1]));
		return o;
	}

	public static JsonArray arr(Collection<? extends JsonElement> items) {
		JsonArray a = new JsonArray();
		for (JsonElement e : items)
			a.add(e);
		return a;
	}

	public static JsonArray arr(Object... items) {
		JsonArray a = new JsonArray();
		for (Object o : items)
			a.add(el(o));
		return a;
	}

	public static JsonElement el(Object v) {
		if (v == null)
			return JsonNull.INSTANCE;
		if (v instanceof JsonElement)
			return (JsonElement) v;
		if (v instanceof Number)
			return new JsonPrimitive((Number) v);
		if (v instanceof Boolean)
			return new JsonPrimitive((Boolean) v);
		if (v instanceof Collection) {
			JsonArray a = new JsonArray();
			for (Object o : (Collection<?>) v)
				a.add(el(o));
			return a;
		}
		return new JsonPrimitive(String.valueOf(v));
	}

	public static String str(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	public static double num(JsonObject o, String k) {
		try {
			return Double.parseDouble(str(o, k));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static int integer(JsonObject o, String k) {
		return (int) num(o, k);
	}

	public static boolean bool(JsonObject o, String k) {
		return "true".equals(str(o, k));
	}

	public static List<JsonObject> list(JsonArray a) {
		List<JsonObject> l = new ArrayList<>();
		if (a != null)
			for (JsonElement e : a)
				if (e.isJsonObject())
					l.add(e.getAsJsonObject());
		return l;
	}

	public static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> p) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject o : l)
			if (p.test(o))
				out.add(o);
		return out;
	}

	/** Items of page `page` (from 1) of `size` items. */
	public static <T> List<T> page(List<T> l, int page, int size) {
		int from = Math.max(0, (page - 1) * size);
		if (from >= l.size())
			return new ArrayList<>();
		return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
	}

	/** A deep copy (through text, so it works on every Gson 2.x). */
	public static JsonObject copy(JsonObject o) {
		return new com.google.gson.Gson().fromJson(o.toString(), JsonObject.class);
	}

	/** True when the keyword is empty or any of the named fields contains it. */
	public static boolean matches(JsonObject o, String keyword, String... fields) {
		if (keyword == null || keyword.trim().isEmpty())
			return true;
		String k = keyword.trim().toLowerCase();
		for (String f : fields)
			if (str(o, f).toLowerCase().contains(k))
				return true;
		return false;
	}

	/**
	 * Fills `data` up to the shape of `template`: a missing field takes the template's empty
	 * value (lists empty, objects filled recursively); the items of a list are filled with the
	 * template's first item. Fields not in the template stay as they are, and so does an object
	 * that the answer gives as null (the answer has none, e.g. no recommended coupon).
	 */
	public static JsonObject conform(JsonObject template, JsonObject data) {
		for (Map.Entry<String, JsonElement> e : template.entrySet()) {
			String k = e.getKey();
			JsonElement t = e.getValue();
			JsonElement d = data.get(k);
			if (d != null && d.isJsonNull() && t.isJsonObject()) {
				continue;
			} else if (d == null || d.isJsonNull()) {
				if (t.isJsonArray())
					data.add(k, new JsonArray());
				else if (t.isJsonObject())
					data.add(k, conform(t.getAsJsonObject(), new JsonObject()));
				else if (!t.isJsonNull())
					data.add(k, t);
			} else if (t.isJsonArray() != d.isJsonArray() || t.isJsonObject() != d.isJsonObject()
					|| (t.isJsonPrimitive() && !d.isJsonPrimitive())) {
				// the bean has another kind of value under this name: give it its empty value
				data.add(k, t.isJsonArray() ? new JsonArray()
						: t.isJsonObject() ? conform(t.getAsJsonObject(), new JsonObject()) : t);
			} else if (t.isJsonPrimitive() && t.getAsJsonPrimitive().isNumber() && !isNumber(d)) {
				data.add(k, t);
			} else if (t.isJsonPrimitive() && t.getAsJsonPrimitive().isBoolean() && !isBool(d)) {
				data.add(k, new JsonPrimitive("1".equals(d.getAsString()) || "true".equals(d.getAsString())));
			} else if (t.isJsonObject() && d.isJsonObject()) {
				conform(t.getAsJsonObject(), d.getAsJsonObject());
			} else if (t.isJsonArray() && d.isJsonArray() && t.getAsJsonArray().size() > 0
					&& !t.getAsJsonArray().get(0).isJsonNull()) {
				// items of another kind than the bean's item type are left out
				JsonElement item = t.getAsJsonArray().get(0);
				JsonArray kept = new JsonArray();
				for (JsonElement x : d.getAsJsonArray()) {
					if (item.isJsonObject() && x.isJsonObject())
						kept.add(conform(item.getAsJsonObject(), x.getAsJsonObject()));
					else if (item.isJsonPrimitive() && x.isJsonPrimitive())
						kept.add(x);
					else if (item.isJsonArray() && x.isJsonArray())
						kept.add(x);
				}
				data.add(k, kept);
			}
		}
		return data;
	}

	private static boolean isNumber(JsonElement d) {
		if (d.getAsJsonPrimitive().isNumber())
			return true;
		try {
			Double.parseDouble(d.getAsString());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private static boolean isBool(JsonElement d) {
		return d.getAsJsonPrimitive().isBoolean();
	}
}
