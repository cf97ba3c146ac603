/*
 * Part of the stand-in for the app's own server (see StubServer): one request, its path and its
 * parameters (query string and form body, key = the HM_ field name the app sends).
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class Req {
	public final String method;
	public final String path;
	public final String host;
	public final Map<String, String> params = new LinkedHashMap<>();

	Req(String method, String path, String host) {
		this.method = method;
		this.path = path;
		this.host = host;
	}

	/** The parameter, or "" when absent. */
	public String str(String key) {
		String v = params.get(key);
		return v == null ? "" : v;
	}

	/** The first of the given keys that is present and not empty, or "". */
	public String any(String... keys) {
		for (String k : keys)
			if (!str(k).isEmpty())
				return str(k);
		return "";
	}

	public int num(String key, int def) {
		try {
			return Integer.parseInt(str(key).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public double dbl(String key, double def) {
		try {
			return Double.parseDouble(str(key).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public boolean has(String key) {
		return !str(key).isEmpty();
	}

	public int page() {
		return Math.max(1, num("page", num("currPage", 1)));
	}

	public int pageSize() {
		return Math.max(1, num("pageSize", num("size", 10)));
	}

	/** Scheme and host the app used to reach this server (for URLs in answers). */
	public String origin() {
		return "http://" + (host == null ? "localhost" : host);
	}

	@Override
	public String toString() {
		return method + " " + path + " " + params;
	}
}
