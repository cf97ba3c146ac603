/*
 * Part of the stand-in for the app's own server (see StubServer): the consults with a pharmacist
 * (data.json "consults", one per member and consult id) and their messages, kept per consult:
 * a message the app sends is kept with the id it gave (UUID) and read back with the rest.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.Json.obj;
import static stubserver.Json.str;

final class ChatHandlers {
	private ChatHandlers() {
	}

	/** The member's consult of the request's consultId; an unknown one answers status 1. */
	static JsonObject consult(Store s, Req r) {
		JsonObject m = s.requireMember(r);
		for (JsonObject c : s.items("consults"))
			if (str(c, "consultId").equals(r.str("consultId")) && str(c, "passportId").equals(str(m, "passportId")))
				return c;
		throw new ApiError(1, "consult not found: " + r.str("consultId"));
	}

	static JsonArray details(JsonObject c) {
		if (!c.has("details") || !c.get("details").isJsonArray())
			c.add("details", new JsonArray());
		return c.getAsJsonArray("details");
	}

	static void register(Map<String, Handler> h, Store s) {
		h.put("/api/consult/detail/query", r -> {
			JsonObject c = consult(s, r);
			int status = Json.integer(c, "consultStatus");
			return obj("consultId", str(c, "consultId"), "branchId", str(c, "branchId"), "pharShortName", str(c, "pharShortName"),
					"pharAvatarUrl", str(c, "pharAvatarUrl"), "consultStatus", status, "consultMessage", str(c, "consultMessage"),
					"isSpred", 0, "evaluated", Json.bool(c, "evaluated"), "details", details(c).deepCopy());
		});
		h.put("/api/consult/detail/create", r -> {
			JsonObject c = consult(s, r);
			int status = Json.integer(c, "consultStatus");
			if (status == 3 || status == 4)
				throw new ApiError(1, "consult closed");
			String time = String.valueOf(System.currentTimeMillis());
			String id = r.has("UUID") ? r.str("UUID") : s.nextId("d");
			details(c).add(obj("detailId", id, "contentType", r.str("contentType"), "contentJson", r.str("content"),
					"createTime", time, "direction", 1));
			return obj("detailId", id, "createTime", time);
		});
		// the member's rating of a consult: POST rates it (star on the 1..10 scale), GET reads it back
		h.put("/api/appraise/byConsult", r -> {
			JsonObject c = consult(s, r);
			if ("POST".equals(r.method)) {
				int star = r.num("star", 0);
				if (star < 1 || star > 10)
					throw new ApiError(1, "star out of range");
				if (Json.bool(c, "evaluated"))
					throw new ApiError(2, "already rated");
				c.addProperty("evaluated", true);
				c.addProperty("star", star);
				c.addProperty("remark", r.str("remark"));
				return new JsonObject();
			}
			if (!Json.bool(c, "evaluated"))
				throw new ApiError(1, "not rated yet");
			return obj("consultTitle", str(c, "consultTitle"), "star", Json.integer(c, "star"), "remark", str(c, "remark"));
		});
		// the message box: the member's notices (data.json "messageBox", by passportId)
		h.put("/h5/notice/mbr/index", r -> {
			JsonObject m = s.requireMember(r);
			JsonArray list = new JsonArray();
			for (JsonObject n : s.items("messageBox"))
				if (str(n, "passportId").equals(str(m, "passportId")))
					list.add(n.deepCopy());
			return obj("notices", list);
		});
		h.put("/api/consult/detail/read", r -> {
			consult(s, r);
			return new JsonObject();
		});
	}
}
