/*
 * Part of the stand-in for the app's own server (see StubServer): coupons, health news, diseases,
 * symptoms, drug classes, discover search, health programs, common questions, the score mall,
 * product collections, feedback and file upload.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static stubserver.Json.obj;
import static stubserver.Json.str;

final class ContentHandlers {
	private ContentHandlers() {
	}

	/** A coupon as the cards and details read it; the member's (kept 1 unused, 2 used) answers status 1 or 3 (已使用). */
	static JsonObject coupon(Store s, JsonObject c, JsonObject mine) {
		String threshold = "满" + str(c, "condition") + "元可用";
		JsonObject o = obj("couponId", str(c, "couponId"), "couponTitle", str(c, "couponTitle"), "title", str(c, "couponTitle"),
				"couponValue", str(c, "couponValue"), "couponDesc", str(c, "couponDesc"), "desc", str(c, "couponDesc"),
				"couponRemark", threshold, "begin", str(c, "begin"), "end", str(c, "end"),
				"groupId", str(c, "groupId"), "groupName", str(c, "groupName"), "scope", Json.integer(c, "scope"),
				"tag", str(c, "tag"), "couponTag", str(c, "tag"), "pick", mine != null, "status", mine == null ? 0 : Json.integer(mine, "status") == 1 ? 1 : 3,
				"myCouponId", mine == null ? "" : str(mine, "myCouponId"), "couponCode", mine == null ? "" : str(mine, "myCouponId"),
				"couponHead", str(c, "couponValue") + (Json.integer(c, "scope") == 6 ? "折" : "元"), "availableProduct", c.has("classId") ? "1" : "2",
				"condition", obj("conditions", Json.num(c, "condition") > 0 ? Json.arr(threshold) : new JsonArray()),
				"branchId", mine == null ? "" : str(mine, "branchId"),
				"suitableBranchCount", ShopHandlers.branchesIn(s, "").size(), "allProduct", Json.integer(c, "scope") == 1,
				"onlySupportOnlineTrading", false, "limitLeftCounts", 1, "couponNumLimit", 1);
		return o;
	}

	/**
	 * A coupon's detail with the branches of its group (those of the request's city, or all when it has
	 * none there), nearest to the request's position first; the first is the recommended one. It is
	 * suitable when its group has a branch in that city.
	 */
	static JsonObject withBranches(Store s, JsonObject o, Req r) {
		List<JsonObject> bs = Json.filter(s.items("branches"), b -> str(b, "groupId").equals(str(o, "groupId")));
		List<JsonObject> in = Json.filter(bs, b -> ShopHandlers.branchesIn(s, r.str("city")).contains(b));
		if (!in.isEmpty())
			bs = in;
		if (!bs.isEmpty() && !ShopHandlers.distance(bs.get(0), r).isEmpty())
			bs.sort(java.util.Comparator.comparingDouble((JsonObject b) -> Double.parseDouble(ShopHandlers.distance(b, r).replace("km", ""))));
		bs.sort(java.util.Comparator.comparing((JsonObject b) -> !str(b, "branchId").equals(str(o, "branchId")))); // a used coupon's pharmacy first
		JsonArray list = new JsonArray();
		for (JsonObject b : bs)
			list.add(obj("branchId", str(b, "branchId"), "branchName", str(b, "branchName"), "type", 1, "branchLogo", "",
					"postTag", str(b, "postTag"), "distance", ShopHandlers.distance(b, r), "address", str(b, "address"),
					"stars", (int) Math.round(Json.num(b, "stars") * 2), "dummy", false, "contact", str(b, "tel"), "online", true));
		o.add("recommendBranch", list.size() == 0 ? null : list.get(0));
		o.add("suitableBranchs", list);
		o.addProperty("suitableBranchCount", list.size());
		o.addProperty("suitable", !in.isEmpty());
		return o;
	}

	/** The member's coupon of that coupon, or null (also with no member). */
	static JsonObject myCoupon(Store s, JsonObject m, String couponId) {
		if (m == null)
			return null;
		for (JsonObject x : Json.list(s.memberList(m, "coupons")))
			if (str(x, "couponId").equals(couponId))
				return x;
		return null;
	}

	/** The member's coupon of that myCouponId, or null. */
	static JsonObject myCouponById(Store s, JsonObject m, String myCouponId) {
		for (JsonObject x : Json.list(s.memberList(m, "coupons")))
			if (str(x, "myCouponId").equals(myCouponId))
				return x;
		return null;
	}

	/** Puts the coupon in the member's hands, unused (a pick, a mall exchange, an opened package); answers the member's coupon. */
	static JsonObject addCoupon(Store s, JsonObject m, String couponId) {
		s.need("coupons", "couponId", couponId);
		JsonObject mine = obj("myCouponId", s.nextId("mc"), "couponId", couponId, "status", 1);
		s.memberList(m, "coupons").add(mine);
		return mine;
	}

	/** Whether the coupon applies to the product: every product, or those of its class. */
	static boolean suits(JsonObject c, JsonObject p) {
		return str(p, "classId").startsWith(str(c, "classId"));
	}

	/** A disease's page type: "A" has a brief page, any other opens the full native detail (data.json "type", default "A"). */
	static String type(JsonObject d) {
		return d.has("type") ? str(d, "type") : "A";
	}

	static JsonObject disease(JsonObject d) {
		return obj("diseaseId", str(d, "diseaseId"), "name", str(d, "name"), "diseaseName", str(d, "name"), "cname", str(d, "name"), "type", type(d),
				"desc", str(d, "desc"), "diseaseSummarize", str(d, "desc"), "diseaseCauseTitle", "病因",
				"diseaseCauseContent", str(d, "cause"), "diseaseTraitTitle", "症状", "diseaseTraitContent", str(d, "traits"),
				"similarDiseaseTitle", "相似疾病", "similarDiseaseContent", str(d, "similar"), "goodHabitTitle", "生活习惯",
				"goodHabitContent", str(d, "advice"), "treatRuleTitle", "治疗原则", "treatRuleContent", str(d, "advice"));
	}

	/** The treatment rules of a disease (none for an unknown one). */
	static List<JsonObject> rules(Store s, String diseaseId) {
		JsonObject d = s.find("diseases", "diseaseId", diseaseId);
		return d == null ? new java.util.ArrayList<>() : Json.list(d.getAsJsonArray("rules"));
	}

	static JsonObject symptom(JsonObject p) {
		return obj("spmCode", str(p, "spmCode"), "name", str(p, "name"), "spmName", str(p, "name"), "liter", "", "usual", 1,
				"desc", str(p, "desc"), "population", str(p, "population"), "sex", str(p, "sex"));
	}

	static JsonObject article(JsonObject a) {
		return obj("msgID", str(a, "id"), "id", str(a, "id"), "adviceId", str(a, "id"), "title", str(a, "title"), "introduction", str(a, "introduction"),
				"imgURl", str(a, "imgUrl").isEmpty() ? new JsonArray() : Json.arr(str(a, "imgUrl")), "imgUrl", str(a, "imgUrl"), "iconUrl", str(a, "imgUrl"), "publishTime", str(a, "publishTime"),
				"readCount", Json.integer(a, "readNum"), "readNum", Json.integer(a, "readNum"), "pariseNum", Json.integer(a, "pariseNum"),
				"source", str(a, "source"), "contentType", 1, "showType", 1, "artType", 1, "isTop", 0, "spclID", "");
	}

	/**
	 * A mall product as the member (or a guest: m null) sees it; exchButton: 1 exchangeable, 3 out
	 * of stock, 5 too few points.
	 */
	static JsonObject mallProduct(JsonObject p, JsonObject m) {
		int button = Json.integer(p, "stock") <= 0 ? 3 : m != null && Json.integer(m, "score") < Json.integer(p, "score") ? 5 : 1;
		return obj("mallProId", str(p, "id"), "id", str(p, "id"), "title", str(p, "name"), "name", str(p, "name"),
				"score", Json.integer(p, "score"), "imgUrl", str(p, "imgUrl"), "smallImgUrl", str(p, "imgUrl"),
				"description", str(p, "desc"), "stock", Json.integer(p, "stock"), "exchangeType", Json.integer(p, "exchangeType"), "type", Json.integer(p, "type"), "status", 1,
				"exchButton", button);
	}

	/** Page of a list; the program's pageSize 0 asks for all of it. */
	static List<JsonObject> pageOf(Req r, List<JsonObject> l) {
		return r.num("pageSize", 10) <= 0 ? l : Json.page(l, r.num("currPage", r.page()), r.pageSize());
	}

	/** The device's channels (the data set's "added" ones until it sends its own order) and the channels it may add. */
	static JsonObject userChannels(Store s, Req r) {
		JsonObject saved = s.object("userChannels");
		List<String> ids = new java.util.ArrayList<>();
		if (saved.has(r.str("device")))
			for (String id : saved.get(r.str("device")).getAsString().split("_#QZSP#_"))
				ids.add(id);
		else
			for (JsonObject c : s.items("channels"))
				if (Json.bool(c, "added"))
					ids.add(str(c, "channelId"));
		JsonArray list = new JsonArray(), others = new JsonArray();
		for (String id : ids)
			list.add(channel(s.need("channels", "channelId", id), list.size() + 1));
		for (JsonObject c : s.items("channels"))
			if (!ids.contains(str(c, "channelId")))
				others.add(channel(c, 0));
		return obj("list", list, "listNoAdd", others);
	}

	static JsonObject channel(JsonObject c, int sort) {
		return obj("channelId", str(c, "channelId"), "channelID", str(c, "channelId"), "channelName", str(c, "channelName"),
				"name", str(c, "channelName"), "type", Json.integer(c, "type"), "sort", sort, "TAG", sort > 0);
	}

	/** The factories of the products, in the order they first appear, coded F1, F2, ... */
	static List<JsonObject> factories(Store s) {
		Map<String, JsonObject> seen = new java.util.LinkedHashMap<>();
		for (JsonObject p : s.items("products"))
			if (!seen.containsKey(str(p, "factory")))
				seen.put(str(p, "factory"), obj("code", "F" + (seen.size() + 1), "name", str(p, "factory"), "desc", str(p, "brand"), "imgUrl", ""));
		return new java.util.ArrayList<>(seen.values());
	}

	static void register(Map<String, Handler> h, Store s) {
		// coupons
		h.put("/h5/coupon/byGroup", r -> {
			JsonObject m = s.member(r);
			JsonArray list = new JsonArray();
			for (JsonObject c : Json.page(Json.filter(s.items("coupons"), c -> r.str("groupId").isEmpty() || str(c, "groupId").equals(r.str("groupId"))),
					r.num("currPage", r.page()), r.pageSize()))
				list.add(coupon(s, c, myCoupon(s, m, str(c, "couponId"))));
			return obj("coupons", list);
		});
		h.put("/h5/coupon/pick", r -> {
			JsonObject m = s.requireMember(r);
			JsonObject c = s.need("coupons", "couponId", r.str("couponId"));
			if (myCoupon(s, m, str(c, "couponId")) != null)
				throw new ApiError(2, "已领取过该券");
			JsonObject mine = addCoupon(s, m, str(c, "couponId"));
			return obj("myCouponId", str(mine, "myCouponId"), "status", 1, "begin", str(c, "begin"), "end", str(c, "end"));
		});
		Handler mine = r -> {
			JsonObject m = s.requireMember(r);
			JsonArray list = new JsonArray();
			boolean unused = r.path.contains("Unused");
			for (JsonObject x : Json.list(s.memberList(m, "coupons"))) {
				JsonObject c = s.find("coupons", "couponId", str(x, "couponId"));
				if (c != null && unused == (Json.integer(x, "status") == 1) && !r.path.contains("Overdue"))
					list.add(coupon(s, c, x));
			}
			return obj("coupons", Json.arr(Json.page(Json.list(list), r.page(), r.pageSize())));
		};
		h.put("/h5/coupon/queryUnusedByCustomer", mine);
		h.put("/h5/coupon/queryUsedByCustomer", mine);
		h.put("/h5/coupon/queryOverdueByCustomer", mine);
		// by couponId; by myCouponId alone: the member's coupon of that id, else the coupon of that
		// id (a coupon notice's detail sends the coupon's id so)
		Handler couponDetail = r -> {
			JsonObject m = s.member(r);
			String id = r.any("couponId", "myCouponId");
			JsonObject x = r.has("couponId") || m == null ? null : myCouponById(s, m, id);
			if (x != null)
				return withBranches(s, coupon(s, s.need("coupons", "couponId", str(x, "couponId")), x), r);
			JsonObject c = s.find("coupons", "couponId", id);
			if (c == null && m == null && !r.has("couponId"))
				throw new ApiError(ApiError.TOKEN_INVALID, "登录已失效，请重新登录");
			if (c == null)
				throw new ApiError(1, "优惠券不存在");
			return withBranches(s, coupon(s, c, myCoupon(s, m, str(c, "couponId"))), r);
		};
		h.put("/h5/paltform/coupon/getOnlineCoupon", couponDetail);
		h.put("/h5/paltform/coupon/getMyCoupon", couponDetail);
		h.put("/h5/coupon/getOnlineCoupon", couponDetail);
		h.put("/h5/coupon/getMyCoupon", couponDetail);
		// a coupon's products (of its class; all without one) at the branch, or without a branch at its group's branches
		h.put("/h5/coupon/product/suitableInBranch", r -> {
			JsonObject c = s.need("coupons", "couponId", r.str("couponId"));
			List<JsonObject> list = new java.util.ArrayList<>();
			for (JsonObject p : Json.filter(s.items("products"), p -> suits(c, p)))
				for (JsonObject b : ShopHandlers.branchesOf(s, p))
					if (r.has("branchId") ? str(b, "branchId").equals(r.str("branchId")) : str(b, "groupId").equals(str(c, "groupId"))) {
						JsonObject o = ShopHandlers.branchProduct(s, p, b, r);
						o.addProperty("productName", str(p, "name"));
						o.addProperty("productLogo", str(p, "imgUrl"));
						o.addProperty("branchProPrice", String.format("%.2f", Json.num(p, "price")));
						list.add(o);
						break;
					}
			return obj("suitableProducts", Json.arr(Json.page(list, r.page(), r.pageSize())), "suitableProductCount", list.size());
		});
		// a page of the pharmacies its detail lists for the coupon (its group's, of the request's city where it has some there)
		Handler suitableBranchs = r -> {
			JsonObject o = withBranches(s, coupon(s, s.need("coupons", "couponId", r.str("couponId")), null), r);
			return obj("suitableBranchs", Json.arr(pageOf(r, Json.list(o.getAsJsonArray("suitableBranchs")))), "suitableBranchCount", Json.integer(o, "suitableBranchCount"));
		};
		h.put("/h5/coupon/querySuitableBranchs", suitableBranchs);
		h.put("/h5/coupon/querySuitableBranchsInCity", suitableBranchs);
		h.put("/h5/coupon/querySuitableMshopBranchsInCity", suitableBranchs);
		h.put("/h5/coupon/showCode", r -> {
			JsonObject c = couponDetail.handle(r);
			return obj("code", str(c, "myCouponId"), "couponCode", str(c, "myCouponId"), "status", Json.integer(c, "status"));
		});

		// health news
		h.put("/api/message/queryUserChannel", r -> userChannels(s, r));
		h.put("/api/advice/channels", r -> { // the older news page's channels: all of them, in their order
			JsonArray list = new JsonArray();
			for (JsonObject c : s.items("channels"))
				list.add(channel(c, list.size() + 1));
			return obj("list", list);
		});
		h.put("/api/advice/read", r -> { // a read adds one to the article's kept count, which every list of it shows
			JsonObject a = s.need("articles", "id", r.str("adviceId"));
			a.addProperty("readNum", Json.integer(a, "readNum") + 1);
			return new JsonObject();
		});
		h.put("/api/message/msgList", r -> {
			String ch = r.any("channelId", "channelID", "id");
			JsonArray list = new JsonArray();
			for (JsonObject a : Json.page(Json.filter(s.items("articles"), a -> ch.isEmpty() || "ch1".equals(ch) || str(a, "channelId").equals(ch)),
					r.num("currPage", r.page()), r.pageSize()))
				list.add(article(a));
			return obj("list", list);
		});
		h.put("/h5/message/queryHotMessages", r -> {
			JsonArray list = new JsonArray();
			for (JsonObject a : s.items("articles"))
				list.add(article(a));
			return obj("list", list);
		});

		// diseases and symptoms
		h.put("/api/disease/diseaseClass", r -> {
			JsonArray list = new JsonArray();
			for (JsonObject c : s.items("diseaseClasses")) {
				JsonArray sub = new JsonArray();
				for (JsonElement id : c.getAsJsonArray("diseases")) {
					JsonObject d = s.find("diseases", "diseaseId", id.getAsString());
					if (d != null)
						sub.add(obj("diseaseId", str(d, "diseaseId"), "name", str(d, "name"), "type", type(d)));
				}
				list.add(obj("classId", str(c, "classId"), "name", str(c, "name"), "subClass", sub, "count", sub.size()));
			}
			return obj("list", list);
		});
		Handler diseaseDetail = r -> {
			JsonObject d = r.has("diseaseId") ? s.find("diseases", "diseaseId", r.str("diseaseId"))
					: s.find("diseases", "name", r.str("diseaseName"));
			if (d == null)
				throw new ApiError(1, "疾病不存在");
			return disease(d);
		};
		h.put("/api/disease/detailInfo/diseaseId", diseaseDetail);
		h.put("/api/disease/detailInfo/diseaseName", diseaseDetail);
		// every disease under the initial letter of its name (data.json "letter"), as the wiki's index reads it
		h.put("/api/disease/all", r -> {
			JsonObject data = new JsonObject();
			for (JsonObject d : s.items("diseases")) {
				String letter = str(d, "letter").isEmpty() ? "#" : str(d, "letter").substring(0, 1).toUpperCase();
				if (!data.has(letter))
					data.add(letter, new JsonArray());
				data.getAsJsonArray(letter).add(obj("diseaseId", str(d, "diseaseId"), "name", str(d, "name"), "type", type(d)));
			}
			return obj("currPage", r.page(), "data", data);
		});
		// a disease's treatment rules (data.json "rules"), a rule's formulas, and a formula's products
		h.put("/api/disease/formulaList", r -> {
			JsonArray list = new JsonArray();
			for (JsonObject x : rules(s, r.str("diseaseId")))
				list.add(obj("ruleId", str(x, "ruleId"), "ruleName", str(x, "ruleName"), "ruleDesc", str(x, "ruleDesc")));
			return obj("list", list);
		});
		h.put("/api/disease/formulaDetail", r -> {
			JsonArray list = new JsonArray();
			for (JsonObject x : rules(s, r.str("diseaseId")))
				if (str(x, "ruleId").equals(r.str("ruleId")))
					for (JsonObject f : Json.list(x.getAsJsonArray("formulas")))
						list.add(obj("formulaId", str(f, "formulaId"), "formulaName", str(f, "formulaName")));
			return obj("list", list);
		});
		h.put("/api/drug/queryDiseaseFormulaProductList", r -> {
			List<JsonObject> pros = new java.util.ArrayList<>();
			for (JsonObject x : rules(s, r.str("diseaseId")))
				for (JsonObject f : Json.list(x.getAsJsonArray("formulas")))
					if (str(f, "formulaId").equals(r.str("formulaId")))
						pros.addAll(Json.filter(s.items("products"), p -> f.getAsJsonArray("products").contains(p.get("proId"))));
			JsonArray list = new JsonArray();
			for (JsonObject p : pageOf(r, pros))
				list.add(ShopHandlers.product(s, p));
			return obj("list", list);
		});
		Handler spm = r -> {
			String body = r.any("bodyCode", "position", "body");
			JsonArray list = new JsonArray();
			for (JsonObject p : Json.filter(s.items("symptoms"), p -> body.isEmpty() || str(p, "bodyCode").equalsIgnoreCase(body)))
				list.add(symptom(p));
			return obj("list", list);
		};
		h.put("/api/spm/list", spm);
		h.put("/api/spm/byBody", spm);
		// the kind of a body part: "0" its symptoms are listed at once (FG_Symptom_Human)
		h.put("/api/spm/spmBody", r -> obj("type", "0"));
		// a symptom's page (FG_SymptomDetail_Mix): its diseases are those whose traits name it; its properties, their causes and advice
		java.util.function.Function<Req, List<JsonObject>> diseasesOf = r -> {
			String name = str(s.need("symptoms", "spmCode", r.str("spmCode")), "name");
			return Json.filter(s.items("diseases"), d -> str(d, "traits").contains(name));
		};
		h.put("/api/spm/detailInfo", r -> {
			JsonObject p = s.need("symptoms", "spmCode", r.str("spmCode"));
			List<JsonObject> diseases = diseasesOf.apply(r);
			JsonArray properties = new JsonArray();
			for (String[] row : new String[][] { { "可能病因", "cause" }, { "生活建议", "advice" } }) {
				StringBuilder c = new StringBuilder();
				for (JsonObject d : diseases)
					c.append(c.length() == 0 ? "" : "<br>").append(str(d, "name")).append("：").append(str(d, row[1]));
				properties.add(obj("title", row[0], "content", c.toString()));
			}
			return obj("name", str(p, "name"), "desc", str(p, "desc"), "properties", properties);
		});
		h.put("/api/spm/associationDisease", r -> {
			JsonArray list = new JsonArray();
			for (JsonObject d : pageOf(r, diseasesOf.apply(r)))
				list.add(disease(d));
			return obj("list", list);
		});

		// drug classes (older catalogue)
		Handler classes = r -> {
			String parent = r.str("currClassId");
			JsonArray list = new JsonArray();
			for (JsonObject c : s.items("categories")) {
				if (parent.isEmpty())
					list.add(obj("classId", str(c, "classId"), "name", str(c, "className"), "className", str(c, "className"),
							"isFinalNode", c.has("children") ? "N" : "Y"));
				else if (str(c, "classId").equals(parent))
					for (JsonObject x : Json.list(c.getAsJsonArray("children"))) {
						JsonArray leaves = new JsonArray();
						for (JsonObject l : Json.filter(s.items("drugClasses"), l -> str(l, "parent").equals(str(x, "classId"))))
							leaves.add(obj("classId", str(l, "classId"), "name", str(l, "name"), "isFinalNode", "Y"));
						list.add(obj("classId", str(x, "classId"), "name", str(x, "className"), "className", str(x, "className"),
								"isFinalNode", leaves.size() > 0 ? "N" : "Y", "size", String.valueOf(leaves.size()), "childrens", leaves));
					}
			}
			return obj("list", list);
		};
		h.put("/api/drug/queryProductClass", classes);
		h.put("/api/drug/querySecondProductClass", classes);
		h.put("/api/drug/queryProductByClass", r -> {
			String cls = r.any("classId", "currClassId");
			JsonObject leaf = s.find("drugClasses", "classId", cls);
			JsonArray list = new JsonArray();
			for (JsonObject p : Json.page(Json.filter(s.items("products"), p -> leaf == null ? str(p, "classId").startsWith(cls)
					: leaf.getAsJsonArray("products").contains(p.get("proId"))), r.num("currPage", r.page()), r.pageSize()))
				list.add(ShopHandlers.product(s, p));
			return obj("list", list);
		});
		h.put("/api/drug/queryProductByKeyword", r -> {
			JsonArray list = new JsonArray();
			for (JsonObject p : ShopHandlers.search(s, r.any("keyword", "key")))
				list.add(ShopHandlers.product(s, p));
			return obj("list", list);
		});

		// discover search
		h.put("/api/discover/searchHotWord", r -> {
			JsonArray tests = new JsonArray();
			for (JsonObject t : s.items("healthChecks"))
				tests.add(obj("testName", str(t, "title"), "id", str(t, "healthCheckId")));
			return obj("hostWord", s.array("hotKeys"), "hotTests", tests);
		});
		h.put("/api/discovery/searchAssociate", r -> {
			String k = r.any("keyword", "key");
			JsonArray list = new JsonArray();
			for (JsonObject p : ShopHandlers.search(s, k))
				list.add(obj("content", str(p, "name"), "highlightPositionList", new JsonArray(), "isShowSearchTitle", false));
			for (JsonObject d : Json.filter(s.items("diseases"), d -> Json.matches(d, k, "name")))
				list.add(obj("content", str(d, "name"), "highlightPositionList", new JsonArray(), "isShowSearchTitle", false));
			for (JsonObject p : Json.filter(s.items("symptoms"), p -> Json.matches(p, k, "name")))
				list.add(obj("content", str(p, "name"), "highlightPositionList", new JsonArray(), "isShowSearchTitle", false));
			return obj("list", list);
		});
		Handler discovery = r -> {
			String k = r.any("keyword", "key");
			JsonArray products = new JsonArray(), diseases = new JsonArray(), spms = new JsonArray(), problems = new JsonArray();
			for (JsonObject p : ShopHandlers.search(s, k)) {
				JsonObject o = ShopHandlers.product(s, p);
				o.add("ts", new JsonArray());
				o.addProperty("prodId", str(p, "proId")); // what a found product's row opens (FG_SearchNR)
				o.addProperty("prodSpec", str(p, "spec"));
				o.addProperty("prodContent", str(p, "desc"));
				o.addProperty("prodSignCode", Json.bool(p, "rx") ? "1" : "2");
				products.add(o);
			}
			for (JsonObject d : Json.filter(s.items("diseases"), d -> Json.matches(d, k, "name", "desc")))
				diseases.add(obj("diseaseId", str(d, "diseaseId"), "id", str(d, "diseaseId"), "diseaseName", str(d, "name"),
						"diseaseType", type(d), "diseaseDesc", str(d, "desc"), "ts", new JsonArray()));
			for (JsonObject p : Json.filter(s.items("symptoms"), p -> Json.matches(p, k, "name", "desc")))
				spms.add(obj("spmCode", str(p, "spmCode"), "spmId", str(p, "spmCode"), "spmName", str(p, "name"),
						"spmDesc", str(p, "desc"), "ts", new JsonArray()));
			for (JsonObject q : Json.filter(s.items("problems"), q -> Json.matches(q, k, "question", "answer")))
				problems.add(obj("id", str(q, "id"), "question", str(q, "question"), "answer", str(q, "answer"), "ts", new JsonArray(), "highlightPositionList", new JsonArray()));
			// the type of the card on top (FG_SearchNR): 1 a disease, 2 a symptom, 3 a product, 0 none; an exact name hits
			JsonObject hitD = null, hitS = null, hitP = null;
			for (com.google.gson.JsonElement e : diseases)
				if (str(e.getAsJsonObject(), "diseaseName").equals(k)) hitD = e.getAsJsonObject();
			for (com.google.gson.JsonElement e : spms)
				if (str(e.getAsJsonObject(), "spmName").equals(k)) hitS = e.getAsJsonObject();
			for (com.google.gson.JsonElement e : products)
				if (str(e.getAsJsonObject(), "prodName").equals(k)) hitP = e.getAsJsonObject();
			int hit = hitD != null ? 1 : hitS != null ? 2 : hitP != null ? 3 : 0;
			return obj("discoveryDiseaseVo", hitD, "discoverySpmVo", hitS, "discoveryProductVo", hitP, "productList", products, "productCount", products.size(), "diseaseList", diseases,
					"diseaseCount", diseases.size(), "spmList", spms, "spmCount", spms.size(), "problemList", problems,
					"problemCount", problems.size(), "hitContentType", hit, "list",
					r.path.endsWith("Product") ? products : r.path.endsWith("Disease") ? diseases : r.path.endsWith("Spm") ? spms : problems);
		};
		for (String p : new String[] { "searchDiscovery", "searchProduct", "searchDisease", "searchSpm", "searchProblem" })
			h.put("/api/discovery/" + p, discovery);

		// health tools and questions
		h.put("/api/health/healthPrograms", r -> {
			JsonArray list = new JsonArray();
			for (JsonObject p : s.items("healthPrograms"))
				list.add(obj("id", str(p, "id"), "name", str(p, "name"), "url", r.origin() + "/health/" + str(p, "id") + ".html"));
			return obj("list", list);
		});
		// brands: the factories of the products, in the order they first appear
		h.put("/api/factory/queryFactoryList", r -> obj("list", Json.arr(Json.page(factories(s), r.page(), r.pageSize()))));
		// health scheme classes
		h.put("/api/drug/queryRecommendClass", r -> {
			String parent = r.str("currClassId");
			List<JsonObject> cs = parent.isEmpty() || "-".equals(parent) ? s.items("healthSchemes")
					: Json.list(s.need("healthSchemes", "id", parent).getAsJsonArray("classes"));
			JsonArray list = new JsonArray();
			for (JsonObject c : pageOf(r, cs))
				list.add(obj("id", str(c, "id"), "name", str(c, "name"), "imgPath", ""));
			return obj("list", list);
		});
		// comments on a special topic (subject) or a news article (message): kept with their member
		for (String kind : new String[] { "subject", "message" })
			h.put("/api/" + kind + "/saveComment", r -> {
				JsonObject m = s.requireMember(r);
				if (r.str("content").isEmpty())
					throw new ApiError(1, "内容不能为空");
				s.add("comments", obj("kind", kind, "msgID", r.str("msgID"), "content", r.str("content"),
						"passportId", str(m, "passportId"), "nickName", str(m, "nickName")));
				return obj();
			});
		h.put("/api/problem/list/byModule", r -> {
			JsonArray list = new JsonArray();
			for (JsonObject q : Json.filter(s.items("problems"), q -> !r.has("moduleId") || str(q, "module").equals(r.str("moduleId"))))
				list.add(obj("classId", str(q, "id"), "question", str(q, "question"), "answer", str(q, "answer"), "teamId", ""));
			return obj("list", list);
		});
		h.put("/api/problem/detail", r -> {
			JsonObject q = s.need("problems", "id", r.any("id", "classId", "problemId"));
			return obj("list", Json.arr(obj("role", 1, "content", str(q, "question"), "imgUrl", ""),
					obj("role", 2, "content", str(q, "answer"), "imgUrl", "")));
		});

		// score mall
		h.put("/h5/mall/queryProducts", r -> {
			JsonArray list = new JsonArray();
			// the mall screen sends page=0&pageSize=0: the whole list
			int size = r.num("pageSize", 0) <= 0 ? Integer.MAX_VALUE : r.pageSize();
			for (JsonObject p : Json.page(s.items("mallProducts"), size == Integer.MAX_VALUE ? 1 : r.page(), size))
				list.add(mallProduct(p, s.member(r)));
			return obj("products", list, "cardProducts", new JsonArray());
		});
		h.put("/h5/mall/getProductById", r -> mallProduct(s.need("mallProducts", "id", r.any("mallProId", "id")), s.member(r)));
		h.put("/h5/mall/checkMobile", r -> obj("mobile", str(s.requireMember(r), "mobile")));
		h.put("/h5/mall/order/exchange", r -> {
			JsonObject m = s.requireMember(r);
			JsonObject p = s.need("mallProducts", "id", r.str("mallProId"));
			if (Json.integer(m, "score") < Json.integer(p, "score"))
				throw new ApiError(2, "积分不足");
			if (Json.integer(p, "stock") <= 0)
				throw new ApiError(3, "库存不足");
			p.addProperty("stock", Json.integer(p, "stock") - 1);
			AccountHandlers.addScore(m, -Json.integer(p, "score"), "兑换" + str(p, "name"));
			JsonObject order = mallProduct(p, m);
			order.addProperty("orderId", s.nextId("mo"));
			order.addProperty("exchangeDate", ShopHandlers.now());
			order.addProperty("chargeNo", r.str("chargeNo"));
			order.addProperty("exchangeCode", str(order, "orderId"));
			order.addProperty("orderStatus", 1);
			order.addProperty("status", Json.integer(p, "exchangeType") == 2 ? 2 : 1); // a coupon (领取) is in the bag at once; a parcel (发货) waits
			order.addProperty("drawDate", ShopHandlers.now());
			order.addProperty("drawRemark", r.str("drawRemark"));
			for (JsonObject a : Json.list(s.memberList(m, "addresses"))) // a parcel's address, as the submit page sent it
				if (str(a, "id").equals(r.str("postAddressId")))
					order.add("address", Json.copy(a));
			if (p.has("couponId"))
				addCoupon(s, m, str(p, "couponId"));
			s.memberList(m, "mallOrders").add(order);
			return obj("orderId", str(order, "orderId"), "id", str(order, "orderId"), "score", Json.integer(m, "score"));
		});
		h.put("/h5/mall/order/byCustomer", r -> obj("orders", s.memberList(s.requireMember(r), "mallOrders")));
		h.put("/h5/mall/order/byId", r -> { // the record's detail sends its drawId alone (no token)
			for (JsonObject m : s.items("members"))
				for (JsonObject o : Json.list(s.memberList(m, "mallOrders")))
					if (str(o, "orderId").equals(r.str("drawId")))
						return o;
			throw new ApiError(1, "订单不存在");
		});

		// product collections
		h.put("/h5/platform/product/getCollectBranchProduct", r -> {
			JsonObject m = s.requireMember(r);
			JsonArray list = new JsonArray();
			for (JsonElement id : s.memberList(m, "favoriteProducts")) {
				JsonObject p = s.find("products", "proId", id.getAsString());
				if (p != null)
					list.add(ShopHandlers.product(s, p));
			}
			return obj("list", list);
		});

		// feedback, upload
		h.put("/api/system/submitFeedback", r -> {
			JsonObject m = s.member(r);
			if (r.str("content").trim().isEmpty())
				throw new ApiError(1, "反馈内容不能为空");
			s.add("feedback", obj("content", r.str("content"), "contact", r.str("contact"),
					"mobile", m == null ? "" : str(m, "mobile"), "date", ShopHandlers.now()));
			return new JsonObject();
		});
		h.put("/api/system/uploadFile", r -> {
			String url = r.origin() + "/upload/" + s.nextId("f") + ".jpg";
			return obj("url", url, "body", obj("apiStatus", 0, "apiMessage", "", "url", url));
		});

		// health content: channels, drug classes, brands, schemes, disease drugs, old search, coupon orders
		h.put("/api/message/userNotAddChannel", r -> userChannels(s, r));
		h.put("/api/message/updateUserChannel", r -> {
			s.object("userChannels").addProperty(r.str("device"), r.str("list"));
			return userChannels(s, r);
		});

		h.put("/api/factory/queryFactoryDetail", r -> {
			for (JsonObject f : factories(s))
				if (str(f, "code").equals(r.str("factoryCode")))
					return obj("name", str(f, "name"), "desc", str(f, "desc") + "品牌，共" + Json.filter(s.items("products"),
							p -> str(p, "factory").equals(str(f, "name"))).size() + "种产品");
			throw new ApiError(1, "厂家不存在");
		});
		h.put("/api/factory/queryFactoryProductList", r -> {
			String name = "";
			for (JsonObject f : factories(s))
				if (str(f, "code").equals(r.str("factoryCode")))
					name = str(f, "name");
			String factory = name;
			JsonArray list = new JsonArray();
			for (JsonObject p : pageOf(r, Json.filter(s.items("products"), p -> str(p, "factory").equals(factory))))
				list.add(ShopHandlers.product(s, p));
			return obj("list", list);
		});
		h.put("/api/drug/queryRecommendProductByClass", r -> {
			JsonObject cls = null;
			for (JsonObject scheme : s.items("healthSchemes"))
				for (JsonObject c : Json.list(scheme.getAsJsonArray("classes")))
					if (str(c, "id").equals(r.str("classId")))
						cls = c;
			if (cls == null)
				throw new ApiError(1, "分类不存在");
			JsonArray ids = cls.getAsJsonArray("products"), list = new JsonArray();
			for (JsonObject p : pageOf(r, Json.filter(s.items("products"), p -> ids.contains(p.get("proId")))))
				list.add(ShopHandlers.product(s, p));
			return obj("list", list);
		});
		h.put("/api/drug/queryRecommendKnowledge", r ->
				obj("list", Json.arr(pageOf(r, Json.list(s.need("healthSchemes", "id", r.str("classId")).getAsJsonArray("knowledge"))))));
		// type 1 the drugs that treat the disease; the data set holds no health foods (2) or medical supplies (3)
		h.put("/api/drug/queryDiseaseProductList", r -> {
			String d = r.str("diseaseId");
			JsonArray list = new JsonArray();
			if ("1".equals(r.str("type")))
				for (JsonObject p : pageOf(r, Json.filter(s.items("products"), p -> p.getAsJsonArray("diseases").contains(new com.google.gson.JsonPrimitive(d)))))
					list.add(ShopHandlers.product(s, p));
			return obj("list", list);
		});
		// the old quick-check search: four groups in order, products, diseases, symptoms, pharmacies
		h.put("/api/search/keyword", r -> {
			String k = r.any("keyword", "key");
			JsonArray groups = new JsonArray();
			List<List<JsonObject>> found = java.util.Arrays.asList(ShopHandlers.search(s, k),
					Json.filter(s.items("diseases"), d -> Json.matches(d, k, "name")), Json.filter(s.items("symptoms"), p -> Json.matches(p, k, "name")),
					Json.filter(s.items("branches"), b -> Json.matches(b, k, "branchName")));
			String[][] keys = { { "proId", "name" }, { "diseaseId", "name" }, { "spmCode", "name" }, { "branchId", "branchName" } };
			for (int i = 0; i < 4; i++) {
				JsonArray kws = new JsonArray();
				for (JsonObject o : found.get(i))
					kws.add(obj("keyword", str(o, keys[i][1]), "keywordId", str(o, keys[i][0]), "type", i, "promotion", 0));
				groups.add(obj("resultCount", kws.size(), "keywords", kws));
			}
			return obj("list", groups);
		});
		// a disease keyword of that search (its keywordId is the disease's id): the disease it names
		h.put("/api/disease/byKwId", r -> {
			JsonObject d = s.find("diseases", "diseaseId", r.str("kwId"));
			return obj("list", d == null ? new JsonArray() : Json.arr(obj("diseaseId", str(d, "diseaseId"), "name", str(d, "name"), "type", type(d))));
		});
		// "查看全部" of that search: the keywords of one group (type 0 products, 1 diseases, 2 symptoms), paged
		h.put("/api/drug/getSearchKeywords", r -> {
			String k = r.str("keyword");
			int type = r.num("type", 0);
			List<JsonObject> found = type == 0 ? ShopHandlers.search(s, k)
					: Json.filter(s.items(type == 1 ? "diseases" : "symptoms"), o -> Json.matches(o, k, "name"));
			String id = type == 0 ? "proId" : type == 1 ? "diseaseId" : "spmCode";
			JsonArray list = new JsonArray();
			for (JsonObject o : pageOf(r, found))
				list.add(obj("gswId", str(o, id), "gswCname", str(o, "name"), "gswPym", "", "type", type));
			return obj("list", list, "totalRecords", found.size());
		});
		// a product keyword's row of "查看全部" (its gswId is a product's id): the products of that name, paged
		h.put("/api/drug/queryProductByKwId", r -> {
			List<JsonObject> found = ShopHandlers.search(s, str(s.need("products", "proId", r.str("kwId")), "name"));
			JsonArray list = new JsonArray();
			for (JsonObject p : pageOf(r, found))
				list.add(ShopHandlers.product(s, p));
			return obj("list", list, "pageSum", (found.size() + r.pageSize() - 1) / r.pageSize());
		});
		h.put("/api/promotion/order/query/customer", r -> {
			String me = str(s.requireMember(r), "passportId");
			List<JsonObject> orders = Json.filter(s.items("couponOrders"), o -> str(o, "passportId").equals(me));
			return obj("list", Json.arr(Json.page(orders, r.page(), r.pageSize())), "pageSum", (orders.size() + r.pageSize() - 1) / r.pageSize());
		});
		// a coupon used in store (scope 7/8): the member shows its code, the pharmacy scans it, the
		// app polls the use
		h.put("/h5/coupon/show", r -> {
			JsonObject m = s.requireMember(r);
			JsonObject x = myCouponById(s, m, r.str("myCouponId"));
			if (x == null)
				throw new ApiError(1, "优惠券不存在");
			if (Json.integer(x, "status") != 1)
				throw new ApiError(2, "该券已使用");
			return shownCode(s, x);
		});
		// the pharmacy's scan of a shown code: a coupon's, a discounted good's or a promotion's (its own system
		// calls this; the app does not); the use keeps its branch and time
		h.put("/api/coupon/order/scan", r -> {
			JsonObject b = s.need("branches", "branchId", r.str("branchId"));
			JsonObject x = shown(s, "code", r.str("code"));
			if (x == null || Json.integer(x, "status") != 1)
				throw new ApiError(1, "无效的券码");
			x.addProperty("status", 2);
			x.addProperty("branchId", str(b, "branchId"));
			x.addProperty("useTime", ShopHandlers.now());
			return new JsonObject();
		});
		// the app's poll of a shown coupon's (FG_UseCoupon) or discounted good's (FG_PreferentialCoupon) order:
		// refused until the pharmacy has scanned it, then the use
		for (String path : new String[] { "/api/coupon/order/loopcheck", "/api/order/base/loopCheck" })
			h.put(path, r -> {
				JsonObject x = used(s, "orderId", r.str("orderId"));
				JsonObject c = x.has("proDrugId") ? null : s.need("coupons", "couponId", str(x, "couponId"));
				JsonObject o = c == null ? ChatHandlers.good(s, x) : obj("proName", str(c, "couponTitle"), "desc", str(c, "couponDesc"));
				o.addProperty("orderId", str(x, "orderId"));
				o.addProperty("branchName", str(s.need("branches", "branchId", str(x, "branchId")), "branchName"));
				o.addProperty("quantity", "1");
				o.addProperty("proImgUrl", str(x, "imgUrl"));
				o.addProperty("presentType", "");
				for (String list : new String[] { "presentPromotions", "presentCoupons", "gifts" })
					o.add(list, new JsonArray());
				return o;
			});
		// the member's rating of an in-store order (FG_Evaluate: a used coupon's or discounted good's, star on the 1..10 scale)
		h.put("/api/order/base/comment", r -> {
			JsonObject m = s.requireMember(r);
			List<JsonObject> orders = new java.util.ArrayList<>(Json.list(s.memberList(m, "coupons")));
			orders.addAll(Json.filter(s.items("shippingGoods"), g -> str(g, "passportId").equals(str(m, "passportId"))));
			for (JsonObject x : orders)
				if (x.has("orderId") && str(x, "orderId").equals(r.str("orderId")))
					return ChatHandlers.rate(x, "comment", r.num("star", 0), r.str("content"));
			throw new ApiError(1, "订单不存在");
		});
	}

	/** The shown code (a member's coupon, a discounted good or a promotion's code) whose field holds the value, or null. */
	static JsonObject shown(Store s, String field, String value) {
		List<JsonObject> all = new java.util.ArrayList<>(s.items("shippingGoods"));
		for (JsonObject m : s.items("members")) {
			all.addAll(Json.list(s.memberList(m, "coupons")));
			all.addAll(Json.list(s.memberList(m, "promotionCodes")));
		}
		for (JsonObject x : all)
			if (x.has(field) && str(x, field).equals(value))
				return x;
		return null;
	}

	/** The shown code whose field holds the value, once the pharmacy has scanned it; refused before. */
	static JsonObject used(Store s, String field, String value) {
		JsonObject x = shown(s, field, value);
		if (x == null)
			throw new ApiError(1, "订单不存在");
		if (Json.integer(x, "status") != 2)
			throw new ApiError(1, "尚未使用");
		return x;
	}

	/** The in-store order of a member's coupon, discounted good or promotion code, made when it is first shown: its id and the code the pharmacy scans. */
	static JsonObject shownCode(Store s, JsonObject x) {
		if (!x.has("orderId")) {
			x.addProperty("orderId", s.nextId("co"));
			x.addProperty("code", String.valueOf(800000000000L + Math.abs(str(x, "orderId").hashCode())));
		}
		return obj("code", str(x, "code"), "orderId", str(x, "orderId"), "verifyCode", str(x, "code"));
	}
}
