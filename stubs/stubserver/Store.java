/*
 * Part of the stand-in for the app's own server (see StubServer): the data set (data.json) and
 * what the app sends (logins, posts, replies, cart changes, orders, addresses), kept in memory for
 * the life of the server.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class Store {
	/** Where the JSON files are looked for when they are not on the class path. */
	public static final String DATA_DIR_PROPERTY = "medicine.server.data";

	public final JsonObject data;
	private final Map<String, JsonObject> sessions = new HashMap<>();
	private final AtomicLong ids = new AtomicLong(1000);

	public Store(JsonObject data) {
		this.data = data;
	}

	/** Loads a JSON resource of this package, or the file of that name in stubs/stubserver. */
	static JsonObject load(String name) {
		InputStream in = StubServer.class.getResourceAsStream(name);
		try {
			if (in == null) {
				String dir = System.getProperty(DATA_DIR_PROPERTY);
				String[] places = { dir, "stubs/stubserver", "../stubs/stubserver" };
				for (String p : places) {
					if (p != null && new File(p, name).isFile()) {
						in = new FileInputStream(new File(p, name));
						break;
					}
				}
			}
			if (in == null)
				throw new IllegalStateException("stubserver: " + name + " not found (class path or -D"
						+ DATA_DIR_PROPERTY + ")");
			try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
				return new Gson().fromJson(r, JsonObject.class);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The named list of the data set (created empty when absent); changes are kept. */
	public JsonArray array(String name) {
		if (!data.has(name) || !data.get(name).isJsonArray())
			data.add(name, new JsonArray());
		return data.getAsJsonArray(name);
	}

	public List<JsonObject> items(String name) {
		return Json.list(array(name));
	}

	public JsonObject object(String name) {
		if (!data.has(name) || !data.get(name).isJsonObject())
			data.add(name, new JsonObject());
		return data.getAsJsonObject(name);
	}

	/** The item of the named list whose field equals id, or null. */
	public JsonObject find(String name, String field, String id) {
		if (id == null || id.isEmpty())
			return null;
		for (JsonObject o : items(name))
			if (id.equals(Json.str(o, field)))
				return o;
		return null;
	}

	/** Like find, but an unknown id answers the error status the app checks (1 by default). */
	public JsonObject need(String name, String field, String id) {
		JsonObject o = find(name, field, id);
		if (o == null)
			throw new ApiError(1, "内容不存在或已删除");
		return o;
	}

	public String nextId(String prefix) {
		return prefix + ids.incrementAndGet();
	}

	public void add(String name, JsonElement item) {
		array(name).add(item);
	}

	// ---- members and tokens -------------------------------------------------------------

	public String login(JsonObject member) {
		String token = "tk" + Long.toHexString(System.nanoTime()) + ids.incrementAndGet();
		sessions.put(token, member);
		return token;
	}

	public void logout(String token) {
		sessions.remove(token);
	}

	/** The member the request's token belongs to, or null when it has none or a bad one. */
	public JsonObject member(Req r) {
		String t = r.str("token");
		return t.isEmpty() ? null : sessions.get(t);
	}

	/** The member of the request's token; a missing, bad or expired token answers 1001002. */
	public JsonObject requireMember(Req r) {
		JsonObject m = member(r);
		if (m == null)
			throw new ApiError(ApiError.TOKEN_INVALID, "登录已失效，请重新登录");
		return m;
	}

	public JsonObject memberByMobile(String mobile) {
		return find("members", "mobile", mobile);
	}

	/** Per-member list (cart, addresses, orders, ...), kept in the member object. */
	public JsonArray memberList(JsonObject member, String name) {
		if (!member.has(name) || !member.get(name).isJsonArray())
			member.add(name, new JsonArray());
		return member.getAsJsonArray(name);
	}
}
