/*
 * Part of the stand-in for the app's own server (see StubServer): the start (domain check and
 * reserve domains, service phone, tab icons, city check, city list) and the home page (banners,
 * page templates, flash sale, notices, launch ad, popup ads and gift notice).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.Json.obj;
import static stubserver.Json.str;

final class HomeHandlers {
	private HomeHandlers() {
	}

	/** The city a request names (city, cityName or cityCode), or null. */
	static JsonObject cityOf(Store s, Req r) {
		String c = r.any("city", "cityName", "cityCode");
		for (JsonObject x : s.items("cities"))
			if (!c.isEmpty() && (c.equals(str(x, "cityCode")) || c.startsWith(str(x, "cityName").replace("市", ""))))
				return x;
		return null;
	}

	static JsonObject cityInfo(JsonObject c) {
		return obj("cityName", str(c, "cityName"), "cityCode", str(c, "cityCode"), "code", str(c, "cityCode"),
				"provinceName", str(c, "provinceName"), "letter", str(c, "letter"), "lat", str(c, "lat"), "lng", str(c, "lng"),
				"open", Json.bool(c, "open"));
	}

	/** The flash sales as rush/more lists them: the running one ("runningRush", activityStatus 2), then the coming one ("rush", 1). */
	static List<JsonObject> rushes(Store s) {
		return List.of(s.object("runningRush"), s.object("rush"));
	}

	static JsonArray rushProducts(Store s) {
		return rushProducts(s, s.object("rush"));
	}

	static JsonArray rushProducts(Store s, JsonObject rush) {
		JsonArray out = new JsonArray();
		for (JsonObject x : Json.list(rush.getAsJsonArray("products"))) {
			JsonObject p = s.find("products", "proId", str(x, "proId"));
			if (p == null)
				continue;
			JsonObject o = ShopHandlers.product(s, p);
			o.addProperty("proDrugId", str(p, "proId"));
			o.addProperty("proCostPrice", Json.num(p, "price"));
			o.addProperty("proDiscountPrice", Json.num(x, "rushPrice"));
			o.addProperty("limitQty", Json.integer(x, "limit"));
			out.add(o);
		}
		return out;
	}

	static void register(Map<String, Handler> h, Store s) {
		h.put("/api/system/checkDomainBlocked", r -> obj("domainFlag", true));
		// the reserve domain is this server itself, as the app reached it
		h.put("/api/system/getReserveDomains", r -> obj("apiDomain", r.origin(), "h5Domain", r.origin()));
		h.put("/h5/system/getServiceTel", r -> obj("list", Json.arr(str(s.data, "serviceTel"))));
		h.put("/h5/configInfo/queryIndexIcon", r -> obj("icons", s.array("icons"), "branchNameColor", "#333333",
				"locationColor", "#333333", "channelBgImgUrl", ""));
		h.put("/h5/group/queryTdGroupIds", r -> {
			JsonArray groups = new JsonArray();
			for (JsonObject g : s.items("groups"))
				groups.add(obj("branchId", str(g, "groupId"), "branchName", str(g, "groupName"), "groupId", str(g, "groupId")));
			return obj("groups", groups);
		});
		h.put("/h5/platform/cityCheck", r -> {
			JsonObject c = cityOf(s, r);
			JsonObject dflt = s.items("cities").get(0);
			boolean open = c != null && Json.bool(c, "open");
			JsonObject use = open ? c : dflt;
			List<JsonObject> bs = ShopHandlers.branchesIn(s, str(use, "cityName"));
			JsonObject flag = bs.isEmpty() ? new JsonObject() : bs.get(0);
			return obj("flag", open, "groupId", str(use, "groupId"), "defaultCityName", str(dflt, "cityName"),
					"defaultCityCode", str(dflt, "cityCode"), "defaultGroupId", str(dflt, "groupId"),
					"flagshipBranchId", str(flag, "branchId"), "flagshipBranchName", str(flag, "branchName"),
					"flagshipBranchAddress", str(flag, "address"), "flagshipBranchLat", str(flag, "lat"),
					"flagshipBranchLng", str(flag, "lng"));
		});
		h.put("/h5/platform/queryCityDic", r -> {
			JsonArray hot = new JsonArray();
			Map<String, JsonArray> byLetter = new TreeMap<>();
			for (JsonObject c : s.items("cities")) {
				if (Json.bool(c, "hot"))
					hot.add(cityInfo(c));
				byLetter.computeIfAbsent(str(c, "letter"), k -> new JsonArray()).add(cityInfo(c));
			}
			JsonArray citys = new JsonArray();
			JsonArray letters = new JsonArray();
			for (Map.Entry<String, JsonArray> e : byLetter.entrySet()) {
				citys.add(obj("letter", e.getKey(), "citys", e.getValue()));
				letters.add(e.getKey());
			}
			return obj("hotCity", hot, "citys", citys, "letters", letters);
		});
		h.put("/h5/platform/queryLastBranch", r -> {
			JsonObject m = s.member(r);
			JsonObject b = null;
			if (m != null && m.has("lastBranchId"))
				b = s.find("branches", "branchId", str(m, "lastBranchId"));
			if (b == null) {
				JsonObject c = cityOf(s, r);
				List<JsonObject> bs = ShopHandlers.branchesIn(s, c == null ? "" : str(c, "cityName"));
				b = bs.isEmpty() ? s.items("branches").get(0) : bs.get(0);
			}
			JsonObject c = s.find("cities", "cityName", str(b, "cityName"));
			return obj("branchId", str(b, "branchId"), "branchName", str(b, "branchName"), "branchAddress", str(b, "address"),
					"cityName", str(b, "cityName"), "cityCode", c == null ? "" : str(c, "cityCode"),
					"provinceName", str(b, "provinceName"), "countyName", str(b, "countyName"),
					"lat", str(b, "lat"), "lng", str(b, "lng"));
		});
		Handler banners = r -> {
			JsonObject c = cityOf(s, r);
			JsonArray list = new JsonArray();
			for (JsonObject b : s.items("banners"))
				if (str(b, "city").isEmpty() || (c != null && str(b, "city").equals(str(c, "cityName"))))
					list.add(obj("id", str(b, "id"), "name", str(b, "name"), "imgUrl", str(b, "imgUrl"), "type", Json.integer(b, "type"),
							"content", str(b, "content"), "proId", str(b, "proId"), "branchId", "", "flagShare", false));
			return obj("list", list);
		};
		h.put("/h5/platform/queryIndexBanner", banners);
		h.put("/h5/configInfo/queryIndexBanner", banners);
		h.put("/api/configInfo/queryBanner", banners);
		h.put("/h5/configInfo/queryBanner", banners);
		h.put("/h5/platform/queryIndexTemplate", r -> obj("templates", s.array("homeTemplates")));
		// the ask-and-buy home's templates: those of the branch the request names (data.json "branchTemplates")
		h.put("/h5/configInfo/queryIndexTemplate", r -> {
			JsonArray list = new JsonArray();
			for (JsonObject t : s.items("branchTemplates"))
				if (str(t, "branchId").equals(r.str("branchId")))
					list.add(t);
			return obj("templates", list);
		});
		h.put("/h5/platform/rush/index", r -> { // the home block: the running sale
			JsonObject rush = s.object("runningRush");
			return obj("activityStatus", Json.integer(rush, "activityStatus"), "timestamp", (long) Json.integer(rush, "endsInSeconds"),
					"promotionProducts", rushProducts(s, rush));
		});
		h.put("/h5/platform/rush/more", r -> {
			JsonArray list = new JsonArray();
			for (JsonObject rush : rushes(s))
				list.add(obj("activityStatus", Json.integer(rush, "activityStatus"), "timestamp", (long) Json.integer(rush, "endsInSeconds"),
						"promotionProducts", rushProducts(s, rush), "list", rushProducts(s, rush)));
			return obj("list", list);
		});
		// the older flash-sale list (BN_PanicbuyingListBody): the sale that activityId names (the running one
		// when it names none), its start (endsInSeconds from now while it has not begun) and end (endsInSeconds
		// from now while it runs), and its products with the sale's promotion id and stock
		Handler rushList = r -> {
			String activityId = r.has("activityId") && !r.str("activityId").isEmpty() ? r.str("activityId") : str(s.object("runningRush"), "activityId");
			JsonObject rush = rushes(s).stream().filter(x -> str(x, "activityId").equals(activityId)).findFirst()
					.orElseThrow(() -> new ApiError(1, "抢购活动不存在"));
			long now = System.currentTimeMillis(), ends = 1000L * Json.integer(rush, "endsInSeconds");
			long start = Json.integer(rush, "activityStatus") == 1 ? now + ends : now;
			JsonArray list = rushProducts(s, rush);
			for (JsonElement p : list) {
				p.getAsJsonObject().addProperty("promotionId", activityId);
				p.getAsJsonObject().addProperty("totalNum", Json.integer(p.getAsJsonObject(), "stock")); // none grabbed yet (currentNum 0)
			}
			return obj("activityId", activityId, "activityStatus", Json.integer(rush, "activityStatus"), "timestamp", now,
					"activityStartTime", start, "activityEndTime", start == now ? now + ends : start + 3600000L, "productList", list);
		};
		h.put("/h5/act/rush/products", rushList);
		h.put("/api/grab/activity/activityList", rushList);
		h.put("/h5/group/queryGroupCertifyImgUrls", r -> {
			JsonArray list = new JsonArray();
			for (JsonObject g : s.items("groups"))
				if (str(g, "groupId").equals(r.str("groupId")))
					list.add(obj("name", str(g, "groupName") + "药品经营许可证", "imgUrl", r.origin() + "/img/certify-" + str(g, "groupId") + ".png"));
			return obj("certifies", list);
		});
		h.put("/h5/mmall/recommendGroup", r -> {
			JsonArray groups = new JsonArray();
			for (JsonObject g : s.items("groups"))
				groups.add(g);
			return obj("groups", groups, "switchFlag", true);
		});

		h.put("/h5/mmall/advice", r -> new JsonObject());

		// the launch ad and home configs (data.json "configInfos"; an image path is served by this server)
		h.put("/api/configInfo/queryConfigInfos", r -> {
			JsonArray list = new JsonArray();
			for (JsonObject c : s.items("configInfos")) {
				JsonObject o = c.deepCopy();
				o.addProperty("imgUrl", img(r, str(c, "imgUrl")));
				list.add(o);
			}
			return obj("configInfos", list);
		});
		// whether the city is open (BN_City.open: 3 open, 1 not)
		h.put("/api/branch/search/opencity/check_new", r -> {
			JsonObject c = cityOf(s, r);
			return obj("open", c != null && Json.bool(c, "open") ? 3 : 1);
		});
		// the daily popup ads of the user's group (data.json "screenActs"; an empty groupId is every group's)
		h.put("/h5/act/getScreenActList", r -> {
			JsonArray list = new JsonArray();
			for (JsonObject a : s.items("screenActs"))
				if (str(a, "groupId").isEmpty() || str(a, "groupId").equals(r.str("groupId"))) {
					JsonObject o = a.deepCopy();
					o.addProperty("imgUrl", img(r, str(a, "imgUrl")));
					list.add(o);
				}
			return obj("screenActList", list);
		});
		// the gift package (data.json "giftNotice") that the popup tells a member of once: it joins the
		// member's packages unopened (AccountHandlers opens it)
		h.put("/h5/platform/getNoticePkg", r -> {
			JsonObject m = s.requireMember(r), g = s.object("giftNotice");
			if (m.has("giftNoticed"))
				return new JsonObject();
			String id = s.nextId("gr");
			m.addProperty("giftNoticed", id);
			AccountHandlers.mine(s, m, "giftPkgs").add(obj("recordId", id, "giftPkgId", str(g, "giftPkgId"), "giftPkgTitle", str(g, "title"),
					"giftPkgEnd", str(g, "end"), "source", 1, "status", 1, "score", str(g, "score"), "coupons", g.get("coupons").deepCopy()));
			return obj("pkgRecordId", id, "pkgScreenShowType", Json.integer(g, "showType"), "pkgScreenTitle", str(g, "title"),
					"pkgScreenTips", str(g, "tips"), "pkgScreenImgUrl", img(r, str(g, "imgUrl")));
		});
	}

	/** An image path of the data set as a URL of this server. */
	static String img(Req r, String path) {
		return path.startsWith("/") ? r.origin() + path : path;
	}
}
