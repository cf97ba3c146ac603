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

	/** The member's chat with a pharmacy: by sessionId, else by branchId (made on first query). */
	static JsonObject session(Store s, Req r, boolean make) {
		JsonObject m = s.requireMember(r);
		String id = r.any("sessionId", "consultId");
		for (JsonObject c : s.items("p2pSessions"))
			if (str(c, "passportId").equals(str(m, "passportId"))
					&& ((!id.isEmpty() && !"0".equals(id)) ? str(c, "sessionId").equals(id) : str(c, "branchId").equals(r.str("branchId"))))
				return c;
		if (!make || !r.has("branchId"))
			throw new ApiError(1, "session not found");
		JsonObject b = s.need("branches", "branchId", r.str("branchId"));
		JsonObject c = obj("sessionId", 3000 + s.items("p2pSessions").size(), "passportId", str(m, "passportId"),
				"branchId", str(b, "branchId"), "branchName", str(b, "branchName"), "pharContact", str(b, "tel"), "details", new JsonArray());
		s.add("p2pSessions", c);
		return c;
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
		// the member's family (data.json "familyMembers", by passportId)
		h.put("/api/familyMedicine/queryFamilyMembers", r -> {
			JsonObject m = s.requireMember(r);
			JsonArray list = new JsonArray();
			for (JsonObject f : s.items("familyMembers"))
				if (str(f, "passportId").equals(str(m, "passportId")))
					list.add(f.deepCopy());
			return obj("list", list);
		});
		// a new consult: the question is its first message; a pharmacist takes it (status 1, waiting)
		h.put("/api/consult/create", r -> {
			JsonObject m = s.requireMember(r);
			if (r.str("title").trim().isEmpty())
				throw new ApiError(1, "question empty");
			long id = 2000 + s.items("consults").size();
			long now = System.currentTimeMillis();
			JsonObject first = obj("detailId", s.nextId("d"), "contentType", "TXT",
					"contentJson", obj("content", r.str("title")).toString(), "createTime", String.valueOf(now), "direction", 1);
			JsonObject c = obj("consultId", id, "passportId", str(m, "passportId"), "branchId", r.str("branchId"),
					"pharShortName", "值班药师", "pharAvatarUrl", "", "consultTitle", r.str("title"), "imgUrls", r.str("imgUrls"),
					"consultStatus", 1, "consultMessage", "药师即将为您解答", "evaluated", false, "details", Json.arr(first));
			s.add("consults", c);
			return obj("consultId", id, "createTime", now, "details", Json.arr(obj("createTime", now)), "pharShortName", "值班药师",
					"pharAvatarUrl", "", "pharPassport", "", "pharType", 1);
		});
		// the chat with a pharmacy: messages after point (0: the last `view` ones), send, remove
		h.put("/api/consult/p2p/detail/query", r -> {
			JsonObject c = session(s, r, true);
			long point = Long.parseLong(r.has("point") ? r.str("point") : "0");
			java.util.List<JsonObject> all = Json.list(details(c));
			java.util.List<JsonObject> after = Json.filter(all, d -> Long.parseLong(str(d, "createTime")) > point);
			int view = Math.max(1, r.num("view", 15));
			if (point == 0 && after.size() > view)
				after = after.subList(after.size() - view, after.size());
			JsonArray out = new JsonArray();
			for (JsonObject d : after)
				out.add(d.deepCopy());
			return obj("sessionId", Json.integer(c, "sessionId"), "branchId", str(c, "branchId"), "branchName", str(c, "branchName"),
					"branchLogo", "", "pharContact", str(c, "pharContact"), "details", out);
		});
		h.put("/api/consult/p2p/detail/create", r -> {
			JsonObject c = session(s, r, false);
			String time = String.valueOf(System.currentTimeMillis());
			String id = r.has("UUID") ? r.str("UUID") : s.nextId("d");
			details(c).add(obj("detailId", id, "contentType", r.str("contentType"), "contentJson", r.str("content"),
					"createTime", time, "direction", 1));
			return obj("detailId", id, "createTime", time, "sessionId", Json.integer(c, "sessionId"));
		});
		h.put("/api/consult/p2p/detail/remove", r -> {
			JsonObject c = session(s, r, false);
			JsonArray kept = new JsonArray();
			for (JsonObject d : Json.list(details(c)))
				if (!str(d, "detailId").equals(r.str("detailId")))
					kept.add(d);
			c.add("details", kept);
			return new JsonObject();
		});
		// chronic-disease drug guides (data.json "drugGuides"): the member subscribes to a guide by its
		// attention id; subscriptions are kept in the member ("guides")
		h.put("/api/drugGuide/attentions", r -> {
			JsonObject m = s.requireMember(r);
			JsonArray list = new JsonArray();
			for (JsonObject g : s.items("drugGuides")) {
				JsonObject mine = null;
				for (JsonObject x : Json.list(s.memberList(m, "guides")))
					if (str(x, "attentionId").equals(str(g, "attentionId")))
						mine = x;
				list.add(obj("attentionId", str(g, "attentionId"), "name", str(g, "name"), "desc", str(g, "desc"),
						"pushPoint", str(g, "pushPoint"), "guideId", mine == null ? "" : str(mine, "guideId")));
			}
			return obj("list", list);
		});
		h.put("/api/drugGuide/save", r -> {
			JsonObject m = s.requireMember(r);
			JsonObject g = s.need("drugGuides", "attentionId", r.str("attentionId"));
			for (JsonObject x : Json.list(s.memberList(m, "guides")))
				if (str(x, "attentionId").equals(str(g, "attentionId")))
					throw new ApiError(1, "already subscribed");
			String id = s.nextId("g");
			s.memberList(m, "guides").add(obj("guideId", id, "attentionId", str(g, "attentionId")));
			return obj("drugGuideId", id);
		});
		h.put("/api/drugGuide/delete", r -> {
			JsonObject m = s.requireMember(r);
			JsonArray kept = new JsonArray();
			boolean found = false;
			for (JsonObject x : Json.list(s.memberList(m, "guides")))
				if (str(x, "guideId").equals(r.str("drugGuideId")))
					found = true;
				else
					kept.add(x);
			if (!found)
				throw new ApiError(1, "guide not found");
			m.add("guides", kept);
			return new JsonObject();
		});
		h.put("/api/drugGuide/drugGuides", r -> {
			JsonObject m = s.requireMember(r);
			JsonArray list = new JsonArray();
			for (JsonObject x : Json.list(s.memberList(m, "guides"))) {
				JsonObject g = s.need("drugGuides", "attentionId", str(x, "attentionId"));
				list.add(obj("guideId", str(x, "guideId"), "attentionId", str(g, "attentionId"), "title", str(g, "name"),
						"content", str(g, "desc"), "passportId", str(m, "passportId"), "displayTime", "", "unReadCount", 0));
			}
			return obj("list", list);
		});
		// my discounted goods (data.json "shippingGoods", by passportId): a status's list (1 unused,
		// 2 used, 3 expired), and the removal of one
		h.put("/api/activity/promotion/my/drug", r -> {
			JsonObject m = s.requireMember(r);
			java.util.List<JsonObject> mine = Json.filter(s.items("shippingGoods"),
					g -> str(g, "passportId").equals(str(m, "passportId")) && Json.integer(g, "status") == r.num("status", 1));
			JsonArray list = new JsonArray();
			for (JsonObject g : Json.page(mine, r.page(), r.pageSize()))
				list.add(g.deepCopy());
			return obj("list", list);
		});
		h.put("/api/activity/promotion/my/deleteDrug", r -> {
			JsonObject m = s.requireMember(r);
			JsonArray kept = new JsonArray();
			for (JsonObject g : s.items("shippingGoods"))
				if (!(str(g, "passportId").equals(str(m, "passportId")) && str(g, "proDrugId").equals(r.str("proDrugId"))))
					kept.add(g);
			s.data.add("shippingGoods", kept);
			return new JsonObject();
		});
		// a branch's marketing activity (data.json "marketingActivities": status 1 running, 2 expired)
		// and the products of its offer; an unknown activity answers status 1
		h.put("/api/package/activity/detail", r -> {
			JsonObject a = s.need("marketingActivities", "packPromotionId", r.str("packPromotionId"));
			JsonObject b = s.find("branches", "branchId", str(a, "branchId"));
			return obj("title", str(a, "title"), "status", Json.integer(a, "status"), "imgUrl", "", "branchImgUrl", "",
					"packPromotionId", str(a, "packPromotionId"), "branchName", b == null ? "" : str(b, "branchName"),
					"desc", str(a, "desc"), "coupons", new JsonArray());
		});
		h.put("/api/package/activity/products", r -> {
			JsonObject a = s.need("marketingActivities", "packPromotionId", r.str("packPromotionId"));
			JsonArray list = new JsonArray();
			for (com.google.gson.JsonElement id : a.getAsJsonArray("products")) {
				JsonObject p = s.need("products", "proId", id.getAsString());
				list.add(obj("proId", str(p, "proId"), "promotionId", str(a, "packPromotionId"), "imgUrl", "", "proName", str(p, "name"),
						"spec", str(p, "spec"), "label", str(a, "label")));
			}
			return obj("list", Json.arr(Json.page(Json.list(list), r.page(), r.pageSize())));
		});
		h.put("/api/consult/detail/read", r -> {
			consult(s, r);
			return new JsonObject();
		});

		// the pharmacist ends a consult (the pharmacist's own system calls this; the app does not):
		// the chat then offers its rating
		h.put("/api/consult/pharmacist/close", r -> {
			for (JsonObject c : s.items("consults"))
				if (str(c, "consultId").equals(r.str("consultId"))) {
					c.addProperty("consultStatus", 4);
					c.addProperty("consultMessage", "本次咨询已结束");
					return new JsonObject();
				}
			throw new ApiError(1, "consult not found: " + r.str("consultId"));
		});
	}
}
