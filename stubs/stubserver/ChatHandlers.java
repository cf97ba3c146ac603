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
		throw new ApiError(1, "咨询不存在");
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
			throw new ApiError(1, "会话不存在");
		JsonObject b = s.need("branches", "branchId", r.str("branchId"));
		JsonObject c = obj("sessionId", 3000 + s.items("p2pSessions").size(), "passportId", str(m, "passportId"),
				"branchId", str(b, "branchId"), "branchName", str(b, "branchName"), "pharContact", str(b, "tel"), "details", new JsonArray());
		s.add("p2pSessions", c);
		return c;
	}

	/** The member's chat with an expert: by sessionId, else by recipientId (made when make is set). */
	static JsonObject easySession(Store s, Req r, boolean make) {
		JsonObject m = s.requireMember(r);
		String id = r.str("sessionId");
		boolean byId = !id.isEmpty() && !"0".equals(id);
		for (JsonObject c : s.items("easychatSessions"))
			if (str(c, "passportId").equals(str(m, "passportId"))
					&& (byId ? str(c, "sessionId").equals(id) : str(c, "recipientId").equals(r.str("recipientId"))))
				return c;
		if (byId)
			throw new ApiError(1, "会话不存在");
		if (!make)
			return null;
		JsonObject e = s.need("experts", "id", r.str("recipientId"));
		JsonObject c = obj("passportId", str(m, "passportId"), "sessionId", 1 + s.items("easychatSessions").size(),
				"recipientId", str(e, "id"), "nickName", str(e, "nickName"), "headImg", str(e, "headImageUrl"),
				"groupName", str(e, "groupName"), "respond", "", "respondDate", 0, "readFlag", true, "userType", Json.integer(e, "userType"));
		s.add("easychatSessions", c);
		return c;
	}

	/** A chat's messages after the request's point (0: the last `view` ones). */
	static java.util.List<JsonObject> since(JsonObject chat, Req r) {
		long point = Long.parseLong(r.has("point") ? r.str("point") : "0");
		java.util.List<JsonObject> after = Json.filter(Json.list(details(chat)), d -> Long.parseLong(str(d, "createTime")) > point);
		int view = Math.max(1, r.num("view", 15));
		return point == 0 && after.size() > view ? after.subList(after.size() - view, after.size()) : after;
	}

	/** Adds the member's message of the request to a chat; the answer names it, its time and the session. */
	static JsonObject send(Store s, JsonObject chat, Req r) {
		String time = String.valueOf(System.currentTimeMillis());
		String id = r.has("UUID") ? r.str("UUID") : s.nextId("d");
		details(chat).add(obj("detailId", id, "contentType", r.str("contentType"), "contentJson", r.str("content"),
				"createTime", time, "direction", 1));
		return obj("detailId", id, "createTime", time, "sessionId", Json.integer(chat, "sessionId"));
	}

	/** A discounted good as its detail and its use show it: with its product's id and words and its offer's title. */
	static JsonObject good(Store s, JsonObject g) {
		JsonObject p = s.need("products", "proId", str(g, "pid")), o = g.deepCopy();
		o.addProperty("proId", str(p, "proId"));
		o.addProperty("promotionTitle", str(g, "proName") + " " + str(g, "label"));
		o.addProperty("desc", str(p, "desc"));
		return o;
	}

	/** The member's codes of the promotion that a pharmacy has scanned. */
	static int uses(Store s, JsonObject m, JsonObject p) {
		return Json.filter(Json.list(s.memberList(m, "promotionCodes")),
				x -> str(x, "promotionId").equals(str(p, "id")) && Json.integer(x, "status") == 2).size();
	}

	/** The branches of a promotion's city that sell one of its products. */
	static java.util.List<JsonObject> promotionBranches(Store s, JsonObject p) {
		return Json.filter(ShopHandlers.branchesIn(s, str(p, "cityName")), b -> {
			for (com.google.gson.JsonElement id : p.getAsJsonArray("products"))
				if (ShopHandlers.branchesOf(s, s.need("products", "proId", id.getAsString())).contains(b))
					return true;
			return false;
		});
	}

	/** The branches that sell a discounted good's product (BranchVo: stars on a ten-point scale, the distance from the request's position). */
	static JsonArray goodBranches(Store s, JsonObject p, Req r) {
		JsonArray branches = new JsonArray();
		for (JsonObject b : ShopHandlers.branchesOf(s, p))
			branches.add(obj("branchId", str(b, "branchId"), "branchName", str(b, "branchName"), "address", str(b, "address"),
					"star", (int) Math.round(Json.num(b, "stars") * 2), "distance", ShopHandlers.distance(b, r)));
		return branches;
	}

	/** Rates x once (star on the 1..10 scale), keeping the star and the words; flag marks it rated. */
	static JsonObject rate(JsonObject x, String flag, int star, String remark) {
		if (star < 1 || star > 10)
			throw new ApiError(1, "请选择评价星级");
		if (Json.bool(x, flag))
			throw new ApiError(2, "您已评价过了");
		x.addProperty(flag, true);
		x.addProperty("star", star);
		x.addProperty("remark", remark);
		return new JsonObject();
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
				throw new ApiError(1, "咨询已结束");
			String time = String.valueOf(System.currentTimeMillis());
			String id = r.has("UUID") ? r.str("UUID") : s.nextId("d");
			details(c).add(obj("detailId", id, "contentType", r.str("contentType"), "contentJson", r.str("content"),
					"createTime", time, "direction", 1));
			return obj("detailId", id, "createTime", time);
		});
		// the member's rating of a consult: POST rates it (star on the 1..10 scale), GET reads it back
		h.put("/api/appraise/byConsult", r -> {
			JsonObject c = consult(s, r);
			if ("POST".equals(r.method))
				return rate(c, "evaluated", r.num("star", 0), r.str("remark"));
			if (!Json.bool(c, "evaluated"))
				throw new ApiError(1, "还没有评价");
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
					list.add(CareHandlers.family(s, f));
			return obj("list", list);
		});
		// a new consult: the question is its first message; a pharmacist takes it (status 1, waiting)
		h.put("/api/consult/create", r -> {
			JsonObject m = s.requireMember(r);
			if (r.str("title").trim().isEmpty())
				throw new ApiError(1, "请输入您的问题");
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
			JsonArray out = new JsonArray();
			for (JsonObject d : since(c, r))
				out.add(d.deepCopy());
			return obj("sessionId", Json.integer(c, "sessionId"), "branchId", str(c, "branchId"), "branchName", str(c, "branchName"),
					"branchLogo", "", "pharContact", str(c, "pharContact"), "details", out);
		});
		h.put("/api/consult/p2p/detail/create", r -> {
			return send(s, session(s, r, false), r);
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
					throw new ApiError(1, "您已订阅过了");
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
				throw new ApiError(1, "用药指导不存在");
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
		// a subscribed guide's messages (data.json "drugGuideMsgs" of its attention), and the member's
		// likes of them (objType 2; the liked ids are kept in the member, "likedGuideMsgs")
		h.put("/api/drugGuide/msgLogs", r -> {
			JsonObject m = s.requireMember(r);
			JsonObject mine = null;
			for (JsonObject x : Json.list(s.memberList(m, "guides")))
				if (str(x, "guideId").equals(r.str("guideId")) || str(x, "attentionId").equals(r.str("attentionId")))
					mine = x;
			if (mine == null)
				throw new ApiError(1, "用药指导不存在");
			String attention = str(mine, "attentionId");
			JsonArray list = new JsonArray();
			for (JsonObject g : Json.page(Json.filter(s.items("drugGuideMsgs"), g -> str(g, "attentionId").equals(attention)), r.page(), r.pageSize()))
				list.add(obj("msgId", str(g, "msgId"), "title", str(g, "title"), "content", str(g, "content"), "sendTime", str(g, "sendTime"),
						"likeNumber", Json.integer(g, "likeNumber"), "likeStatus", ForumHandlers.has(s.memberList(m, "likedGuideMsgs"), str(g, "msgId")) ? 1 : 0));
			return obj("list", list);
		});
		for (String path : new String[] { "/api/favorite/likeCountsPlus", "/api/favorite/likeCountsDecrease" })
			h.put(path, r -> {
				JsonArray liked = s.memberList(s.requireMember(r), "likedGuideMsgs");
				JsonObject g = s.need("drugGuideMsgs", "msgId", r.str("objId"));
				boolean plus = path.endsWith("Plus");
				if (plus == ForumHandlers.has(liked, str(g, "msgId")))
					throw new ApiError(1, plus ? "已喜欢" : "未喜欢");
				if (plus)
					liked.add(str(g, "msgId"));
				else
					liked.remove(new com.google.gson.JsonPrimitive(str(g, "msgId")));
				g.addProperty("likeNumber", Json.integer(g, "likeNumber") + (plus ? 1 : -1));
				return new JsonObject();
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
		// the chats with an expert: messages after point (0: the last `view` ones); a message to a new
		// recipient starts the session
		h.put("/api/im/easychat/detail/query", r -> {
			JsonObject c = easySession(s, r, false);
			if (c == null)
				return obj("sessionId", 0, "details", new JsonArray());
			c.addProperty("readFlag", true);
			return obj("sessionId", Json.integer(c, "sessionId"), "details", Json.arr(since(c, r)));
		});
		h.put("/api/im/easychat/detail/create", r -> {
			JsonObject c = easySession(s, r, true);
			JsonObject answer = send(s, c, r);
			c.addProperty("respondDate", Long.parseLong(str(answer, "createTime")));
			// the chat list shows the last text sent
			com.google.gson.JsonElement sent = "TXT".equals(r.str("contentType")) ? com.google.gson.JsonParser.parseString(r.str("content")) : null;
			if (sent != null && sent.isJsonObject())
				c.addProperty("respond", str(sent.getAsJsonObject(), "content"));
			return answer;
		});

		// the member's consults as notices: the open and closed ones, and the expired ones (status 3)
		for (String path : new String[] { "/api/consult/notice/query", "/api/consult/217/customer/expired" })
			h.put(path, r -> {
				JsonObject m = s.requireMember(r);
				boolean expired = path.endsWith("expired");
				JsonArray list = new JsonArray();
				for (JsonObject c : s.items("consults"))
					if (str(c, "passportId").equals(str(m, "passportId")) && expired == (Json.integer(c, "consultStatus") == 3)) {
						java.util.List<JsonObject> ds = Json.list(details(c));
						JsonObject last = ds.isEmpty() ? null : ds.get(ds.size() - 1);
						String title = str(c, "consultTitle").isEmpty() ? str(c, "consultMessage") : str(c, "consultTitle");
						String time = last == null ? "0" : str(last, "createTime");
						list.add(obj("consultId", Json.integer(c, "consultId"), "branchId", str(c, "branchId"),
								"branchName", str(s.find("branches", "branchId", str(c, "branchId")), "branchName"),
								"pharShortName", str(c, "pharShortName"), "pharPassport", "", "consultTitle", title,
								"consultShowTitle", last == null ? title : com.google.gson.JsonParser.parseString(str(last, "contentJson")).getAsJsonObject().get("content").getAsString(),
								"consultFormatShowTime", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(Long.parseLong(time))),
								"consultLatestTime", Long.parseLong(time), "consultStatus", Json.integer(c, "consultStatus"), "isSpred", 0,
								"unreadCounts", 0, "systemUnreadCounts", 0));
					}
				return obj("consults", list, "lastTimestamp", String.valueOf(System.currentTimeMillis()));
			});
		// the health guide chat of the message box (data.json "healthNotices", by passportId)
		h.put("/h5/notice/mbr/queryQwNotices", r -> {
			JsonObject m = s.requireMember(r);
			JsonArray list = new JsonArray();
			for (JsonObject n : s.items("healthNotices"))
				if (str(n, "passportId").equals(str(m, "passportId")))
					list.add(n.deepCopy());
			return obj("notices", list, "lastTimestamp", System.currentTimeMillis());
		});
		// order notices (msgClass 2): one for each of the member's orders, newest first, telling
		// where the order stands (its status, see ShopHandlers)
		h.put("/api/message/order/query", r -> {
			JsonObject m = s.requireMember(r);
			JsonArray list = new JsonArray();
			java.util.List<JsonObject> orders = Json.list(s.memberList(m, "orders"));
			java.util.Collections.reverse(orders);
			for (JsonObject o : orders) {
				String code = str(o, "orderCode"), branch = str(o, "branchName");
				String[] n = { "订单已提交", branch + "已收到您的订单 " + code };
				switch (Json.integer(o, "orderStatus")) {
				case 10: n = new String[] { "订单待支付", "您的订单 " + code + " 尚未支付" }; break;
				case 2: n = new String[] { "订单已支付", branch + "正在为您备货，订单 " + code }; break;
				case 3: n = new String[] { "订单已发货", "您的订单已由" + branch + "发出，订单 " + code }; break;
				case 6: n = new String[] { "订单待取货", "您的订单 " + code + " 已备好，请到" + branch + "取货" }; break;
				case 8: n = new String[] { "订单已取消", "您的订单 " + code + " 已取消" }; break;
				case 9: n = new String[] { "订单已完成", "您的订单 " + code + " 已完成，欢迎评价" }; break;
				}
				long id = Long.parseLong("0" + str(o, "orderId").replaceAll("[^0-9]", ""));
				list.add(obj("id", id, "messageId", id, "orderId", str(o, "orderId"), "title", n[0], "content", n[1],
						"showTime", str(o, "create").substring(5, 16), "unreadCounts", 0));
			}
			return obj("messages", list, "lastTimestamp", System.currentTimeMillis());
		});
		// a discounted good's detail: its product and the branches that sell it (a used one: where it was used, and when)
		h.put("/api/activity/promotion/my/drugDetail", r -> {
			JsonObject g = s.need("shippingGoods", "proDrugId", r.str("proDrugId"));
			JsonObject p = s.need("products", "proId", str(g, "pid"));
			JsonArray branches = goodBranches(s, p, r);
			if (g.has("branchId")) // a used good: the pharmacy that took it (使用药房)
				branches = Json.arr(Json.filter(Json.list(branches), b -> str(b, "branchId").equals(str(g, "branchId"))));
			JsonObject o = good(s, g);
			o.addProperty("branchCount", String.valueOf(branches.size()));
			o.add("branchVoList", branches);
			return o;
		});
		// 适用药房 of a discounted good: the branches that sell its product (pid), as its detail counts them
		h.put("/api/activity/promotion/drug/branch", r -> obj("branchVoList", goodBranches(s, s.need("products", "proId", r.str("pid")), r)));
		// 去使用 of an unused discounted good: its in-store order and the code the pharmacy scans
		h.put("/h5/order/activity/create", r -> {
			JsonObject m = s.requireMember(r);
			for (JsonObject g : s.items("shippingGoods"))
				if (str(g, "passportId").equals(str(m, "passportId")) && str(g, "proDrugId").equals(r.str("proDrugId"))) {
					if (Json.integer(g, "status") != 1 || Json.bool(g, "frozen"))
						throw new ApiError(2, "该优惠已不能使用");
					return ContentHandlers.shownCode(s, g);
				}
			throw new ApiError(1, "优惠商品不存在");
		});
		// promotions of the city (older promotions list) and a promotion's detail
		for (String kind : new String[] { "newCommonPromotion", "newSlowPromotion" })
			h.put("/api/promotion/query/" + kind, r -> {
				java.util.List<JsonObject> all = Json.filter(s.items("promotions"), p -> r.str("city").isEmpty() || str(p, "cityName").equals(r.str("city")));
				JsonArray list = new JsonArray();
				for (JsonObject p : Json.page(all, r.page(), r.pageSize()))
					list.add(obj("id", str(p, "id"), "title", str(p, "title"), "desc", str(p, "desc"), "imgUrl", str(p, "imgUrl"),
							"status", Json.integer(p, "status"), "pushStatus", Json.integer(p, "pushStatus")));
				return obj("list", list);
			});
		h.put("/api/promotion/query", r -> {
			JsonObject p = s.need("promotions", "id", r.str("promotion")).deepCopy();
			JsonArray products = new JsonArray();
			for (com.google.gson.JsonElement id : p.getAsJsonArray("products")) {
				JsonObject x = s.need("products", "proId", id.getAsString());
				products.add(obj("proId", str(x, "proId"), "imgUrl", "", "name", str(x, "name"), "spec", str(x, "spec"), "factory", str(x, "factory")));
			}
			p.add("products", products);
			// 剩余N/M份: the pharmacies' scanned uses of the promotion's codes, of every member
			int used = 0;
			for (JsonObject m : s.items("members"))
				used += uses(s, m, p);
			p.addProperty("statTotal", used);
			return p;
		});
		// 使用优惠券 of a promotion (FG_ScanDrugWithCoupon): its product with its price, its words and the member's
		// limit; status -1 once it has ended (status 3), else 0
		h.put("/api/promotion/2qrcode", r -> {
			JsonObject p = s.need("promotions", "id", r.str("promotionId")), x = s.need("products", "proId", r.str("proId"));
			return obj("status", Json.integer(p, "status") == 3 ? -1 : 0, "id", str(p, "id"), "promotionId", str(p, "id"),
					"proId", str(x, "proId"), "proName", str(x, "name"), "imgUrl", str(x, "imgUrl"), "spec", str(x, "spec"),
					"factory", str(x, "factory"), "label", str(p, "title"), "desc", str(p, "desc"), "price", Json.num(x, "price"),
					"limitPersonTimes", Json.integer(p, "limitPersonTimes"));
		});
		// 生成二维码 of a promotion's coupon (FG_ScanDrugWithCoupon): a new code of the member's for the promotion,
		// with the member's uses of it so far; refused once they reach its limit per person
		h.put("/api/215/promotion/buildPromotion", r -> {
			JsonObject m = s.requireMember(r), p = s.need("promotions", "id", r.str("promotion"));
			int views = uses(s, m, p);
			if (Json.integer(p, "limitPersonTimes") > 0 && views >= Json.integer(p, "limitPersonTimes"))
				throw new ApiError(2, "您的优惠次数已用完");
			JsonObject x = obj("promotionId", str(p, "id"), "proId", r.str("pro"), "price", r.str("price"),
					"quantity", r.str("quantity"), "inviter", r.str("inviter"), "status", 1);
			s.memberList(m, "promotionCodes").add(x);
			return obj("code", str(ContentHandlers.shownCode(s, x), "code"), "views", views);
		});
		// FG_QrCode's poll of a promotion's code: refused until the pharmacy has scanned it
		h.put("/api/215/promotion/check", r -> {
			ContentHandlers.used(s, "code", r.str("code"));
			return new JsonObject();
		});
		// a promotion's branches (of the request's city), and a branch's (or its group's) promotions
		h.put("/api/promotion/queryPromotionBranches", r -> {
			JsonObject p = s.need("promotions", "id", r.str("promotionId"));
			java.util.List<JsonObject> bs = Json.filter(promotionBranches(s, p), b -> ShopHandlers.branchesIn(s, r.str("cityName")).contains(b));
			if (bs.isEmpty() && r.page() == 1)
				throw new ApiError(1, "本城市暂无药房参加该活动");
			JsonArray list = new JsonArray();
			for (JsonObject b : Json.page(bs, r.page(), r.pageSize())) {
				JsonObject o = ShopHandlers.lbsBranch(s, b, r);
				o.addProperty("promotionSign", 1);
				list.add(o);
			}
			return obj("list", list, "dataStatus", 0, "pageSum", (bs.size() + r.pageSize() - 1) / r.pageSize());
		});
		// the branches of 参与门店 (FG_PromotionBranch): name, address and logo of each branch of the promotion
		h.put("/api/promotion/query/branch", r -> {
			java.util.List<JsonObject> bs = promotionBranches(s, s.need("promotions", "id", r.str("promotion")));
			JsonArray list = new JsonArray();
			for (JsonObject b : Json.page(bs, r.page(), r.pageSize()))
				list.add(obj("name", str(b, "branchName"), "addr", str(b, "address"), "url", str(b, "logo")));
			return obj("list", list);
		});
		h.put("/api/branch/info/branchPromotion", r -> {
			String id = r.str("branchId");
			java.util.List<JsonObject> ps = Json.filter(s.items("promotions"), p -> Json.filter(promotionBranches(s, p),
					b -> str(b, "branchId").equals(id) || str(b, "groupId").equals(id)).size() > 0);
			JsonArray list = new JsonArray();
			for (JsonObject p : Json.page(ps, r.page(), r.pageSize()))
				list.add(obj("id", str(p, "id"), "title", str(p, "title"), "desc", str(p, "desc"), "imgUrl", str(p, "imgUrl")));
			return obj("list", list, "pageSum", (ps.size() + r.pageSize() - 1) / r.pageSize());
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
			throw new ApiError(1, "咨询不存在");
		});
	}
}
