/*
 * Part of the stand-in for the app's own server (see StubServer): search, catalogue, product
 * detail, pharmacies, cart, orders and delivery addresses. Products, branches and cities come from
 * data.json; the cart, orders and addresses the app sends are kept per member in memory.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Json.obj;
import static stubserver.Json.str;

final class ShopHandlers {
	private ShopHandlers() {
	}

	// ---- views of the data set in the field names of the app's beans ------------------------

	/** A product in the union of the field names its beans use (Gson ignores the others). */
	static JsonObject product(Store s, JsonObject p) {
		String id = str(p, "proId");
		double price = Json.num(p, "price");
		JsonObject o = obj("proId", id, "groupProId", id, "id", id, "qwProId", id, "code", id, "productCode", id,
				"qwProCode", id, "barcode", str(p, "barcode"), "barCode", str(p, "barcode"),
				"name", str(p, "name"), "proName", str(p, "name"), "prodName", str(p, "name"),
				"spec", str(p, "spec"), "factory", str(p, "factory"), "prodFactoryName", str(p, "factory"),
				"brand", str(p, "brand"), "proSubTitle", str(p, "factory"), "price", price,
				"showPrice", String.format("%.2f", price), "marketPrice", Json.num(p, "marketPrice"),
				"imgUrl", str(p, "imgUrl"), "prodImg", str(p, "imgUrl"), "imgUrls", Json.arr(str(p, "imgUrl")),
				"desc", str(p, "desc"), "content", str(p, "name"), "usage", str(p, "usage"),
				"stock", Json.integer(p, "stock"), "saleStock", Json.integer(p, "stock"),
				"sales", Json.integer(p, "sales"), "classId", str(p, "classId"),
				"rxDrug", Json.bool(p, "rx"), "tags", actTags(p), "tag", firstTag(p));
		return o;
	}

	/** The product's tags as the beans read them: objects (BN_ProductActTag tag/type). */
	private static JsonArray actTags(JsonObject p) {
		JsonArray out = new JsonArray();
		JsonArray t = p.getAsJsonArray("tags");
		if (t != null)
			for (JsonElement e : t)
				out.add(obj("tag", e.getAsString(), "type", 0));
		return out;
	}

	private static String firstTag(JsonObject p) {
		JsonArray t = p.getAsJsonArray("tags");
		return t == null || t.size() == 0 ? "" : t.get(0).getAsString();
	}

	/** A branch in the union of the field names of the pharmacy beans. */
	static JsonObject branch(Store s, JsonObject b, Req r) {
		JsonObject g = s.find("groups", "groupId", str(b, "groupId"));
		String id = str(b, "branchId");
		return obj("branchId", id, "id", id, "branchName", str(b, "branchName"), "name", str(b, "branchName"),
				"shortName", str(b, "branchName"), "groupId", str(b, "groupId"),
				"groupName", g == null ? "" : str(g, "groupName"), "groupLogo", "", "branchLogo", "", "logo", "",
				"cityName", str(b, "cityName"), "city", str(b, "cityName"), "provinceName", str(b, "provinceName"),
				"province", str(b, "provinceName"), "countyName", str(b, "countyName"),
				"address", str(b, "address"), "branchAddress", str(b, "address"), "addr", str(b, "address"),
				"lat", str(b, "lat"), "lng", str(b, "lng"), "latitude", str(b, "lat"), "longitude", str(b, "lng"),
				"tel", str(b, "tel"), "branchMobile", str(b, "tel"), "stars", Json.num(b, "stars"),
				"star", Json.num(b, "stars") >= 4.5, "postTag", str(b, "postTag"), "type", 1,
				"supportOnlineTrading", true, "workStart", str(b, "workStart"), "workEnd", str(b, "workEnd"),
				"distance", distance(b, r), "active", true);
	}

	/** Distance from the request's position (latitude/longitude or lat/lng params), in km. */
	static String distance(JsonObject b, Req r) {
		double lat = r.dbl("latitude", r.dbl("lat", Double.NaN)), lng = r.dbl("longitude", r.dbl("lng", Double.NaN));
		if (Double.isNaN(lat) || Double.isNaN(lng))
			return "";
		double dy = (Json.num(b, "lat") - lat) * 111.0, dx = (Json.num(b, "lng") - lng) * 111.0 * Math.cos(Math.toRadians(lat));
		return String.format("%.1fkm", Math.sqrt(dx * dx + dy * dy));
	}

	static String branchProId(String proId, String branchId) {
		return proId + "_" + branchId;
	}

	/** A product as sold by one branch (branchProId = proId_branchId). */
	static JsonObject branchProduct(Store s, JsonObject p, JsonObject b, Req r) {
		JsonObject o = product(s, p);
		for (Map.Entry<String, JsonElement> e : branch(s, b, r).entrySet())
			if (!o.has(e.getKey()) || e.getKey().startsWith("branch"))
				o.add(e.getKey(), e.getValue());
		o.addProperty("branchProId", branchProId(str(p, "proId"), str(b, "branchId")));
		o.addProperty("id", str(o, "branchProId"));
		return o;
	}

	static List<JsonObject> branchesOf(Store s, JsonObject p) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement id : p.getAsJsonArray("branches")) {
			JsonObject b = s.find("branches", "branchId", id.getAsString());
			if (b != null)
				out.add(b);
		}
		return out;
	}

	/** The products that carry the barcode. */
	static List<JsonObject> withBarcode(Store s, String code) {
		return Json.filter(s.items("products"), p -> str(p, "barcode").equals(code));
	}

	/** The branches that sell the product: those of the request's city, or all of them where none of the city does. */
	static List<JsonObject> sellersOf(Store s, JsonObject p, Req r) {
		List<JsonObject> in = Json.filter(branchesOf(s, p), b -> r.str("city").isEmpty()
				|| str(b, "cityName").startsWith(r.str("city")) || r.str("city").startsWith(str(b, "cityName")));
		return in.isEmpty() ? branchesOf(s, p) : in;
	}

	/** A seller's row of the product (its price there; the branch's stars on the ten-point scale, which the rows halve). */
	static JsonObject sellerRow(Store s, JsonObject p, JsonObject b, Req r) {
		JsonObject o = branchProduct(s, p, b, r);
		o.addProperty("stars", (int) Math.round(Json.num(b, "stars") * 2));
		return o;
	}

	/** Products whose name, factory, brand or barcode contains the keyword. */
	static List<JsonObject> search(Store s, String keyword) {
		return Json.filter(s.items("products"), p -> Json.matches(p, keyword, "name", "factory", "brand", "barcode"));
	}

	/** The product a request names by one of its id params (proId, groupProId, code, id, barcode). */
	static JsonObject productOf(Store s, Req r) {
		String id = r.any("proId", "groupProId", "productId", "code", "id", "branchProId", "barcode", "barCode");
		if (id.contains("_"))
			id = id.substring(0, id.indexOf('_'));
		JsonObject p = s.find("products", "proId", id);
		if (p == null)
			p = s.find("products", "barcode", id);
		if (p == null)
			throw new ApiError(1, "商品不存在");
		return p;
	}

	static List<JsonObject> branchesIn(Store s, String city) {
		List<JsonObject> all = s.items("branches");
		if (city == null || city.isEmpty())
			return all;
		return Json.filter(all, b -> str(b, "cityName").startsWith(city) || city.startsWith(str(b, "cityName")));
	}

	/** A branch in the older pharmacy bean's shape (BN_Pharmacy: int active, isStar, ten-point mshopStar, accountId). */
	static JsonObject lbsBranch(Store s, JsonObject b, Req r) {
		JsonObject o = branch(s, b, r);
		o.addProperty("active", 1);
		o.addProperty("isStar", Json.num(b, "stars") >= 4.5 ? "Y" : "N");
		o.addProperty("isTopStar", "N");
		o.addProperty("mshopStar", (int) Math.round(Json.num(b, "stars") * 2));
		o.addProperty("accountId", str(b, "branchId")); // the branch's own account, which rates it and takes its chats
		String d = distance(b, r);
		o.addProperty("distanceVal", d.isEmpty() ? -1 : Double.parseDouble(d.replace("km", "").replace(",", ".")));
		o.addProperty("intro", "");
		o.add("tags", new JsonArray());
		return o;
	}

	private static JsonArray branchArray(Store s, List<JsonObject> bs, Req r) {
		JsonArray a = new JsonArray();
		for (JsonObject b : Json.page(bs, r.page(), r.pageSize()))
			a.add(branch(s, b, r));
		return a;
	}

	// ---- cart ---------------------------------------------------------------------------------

	/** Cart items {objId, objType, quantity, sort} of a JSON sent by the app ({"items":[...]}). */
	static List<JsonObject> items(String json) {
		if (json == null || json.trim().isEmpty())
			return new ArrayList<>();
		JsonElement e = new Gson().fromJson(json, JsonElement.class);
		if (e.isJsonObject()) {
			JsonObject o = e.getAsJsonObject();
			e = o.has("items") ? o.get("items") : o.has("branchProIds") ? o.get("branchProIds") : new JsonArray();
		}
		List<JsonObject> out = new ArrayList<>();
		if (e.isJsonArray())
			for (JsonElement x : e.getAsJsonArray())
				if (x.isJsonObject()) {
					JsonObject it = x.getAsJsonObject();
					if (!it.has("objId") && it.has("branchProId"))
						it.add("objId", it.get("branchProId"));
					out.add(it);
				} else if (x.isJsonArray()) {
					out.addAll(items(x.toString()));
				}
		return out;
	}

	/** The running flash sale's entry of the product (its rushPrice and limit), or null. */
	static JsonObject rushOf(Store s, String proId) {
		for (JsonObject x : Json.list(s.object("runningRush").getAsJsonArray("products")))
			if (str(x, "proId").equals(proId))
				return x;
		return null;
	}

	/**
	 * What is left to the member (null: a guest) of the running flash sale's limit on the product: its limit less the
	 * units the member's orders of this round, not closed, hold at its price (their lines' rushId); 0 out of the sale.
	 */
	static int rushLeft(Store s, JsonObject m, String proId) {
		JsonObject x = rushOf(s, proId);
		int left = x == null ? 0 : Json.integer(x, "limit");
		for (JsonObject o : m == null ? new ArrayList<JsonObject>() : Json.list(s.memberList(m, "orders")))
			for (JsonObject l : Json.integer(o, "orderStatus") == 8 ? new ArrayList<JsonObject>() : Json.list(o.getAsJsonArray("microMallOrderDetailVOs")))
				if (str(l, "productCode").equals(proId) && str(l, "rushId").equals(str(s.object("runningRush"), "activityId")))
					left -= Json.integer(l, "proAmount");
		return Math.max(0, left);
	}

	/** What q of the product cost the member: the running flash sale's price up to what is left of its limit, the product's price beyond. */
	static double charged(Store s, JsonObject m, JsonObject p, int q) {
		JsonObject x = rushOf(s, str(p, "proId"));
		int atRush = Math.min(q, rushLeft(s, m, str(p, "proId")));
		return atRush * Json.num(x, "rushPrice") + (q - atRush) * Json.num(p, "price");
	}

	/**
	 * The cart answer: items grouped by branch, products in the cart product field names. A product
	 * in the running flash sale carries its sale price and what is left to the member of its limit (cartRush*);
	 * for the preview and the order (charge) its line is at the sale price up to that, and the rest a line at its price.
	 */
	static JsonObject cartBody(Store s, JsonObject m, List<JsonObject> cart, Req r, boolean charge) {
		Map<String, JsonObject> byBranch = new LinkedHashMap<>();
		for (JsonObject it : cart) {
			String[] ids = str(it, "objId").split("_");
			if (ids.length != 2)
				continue;
			JsonObject p = s.find("products", "proId", ids[0]), b = s.find("branches", "branchId", ids[1]);
			if (p == null || b == null)
				continue;
			JsonObject group = byBranch.get(ids[1]);
			if (group == null) {
				JsonObject bv = branch(s, b, r);
				group = obj("branchId", ids[1], "branchName", str(b, "branchName"), "groupName", str(bv, "groupName"),
						"supportOnlineTrading", true, "products", new JsonArray(), "combos", new JsonArray(), "cartRedemptions", new JsonArray());
				byBranch.put(ids[1], group);
			}
			JsonObject cp = branchProduct(s, p, b, r);
			int q = Math.max(1, Json.integer(it, "quantity"));
			cp.addProperty("quantity", q);
			cp.addProperty("proPrice", Json.num(p, "price"));
			cp.addProperty("sortNum", Json.integer(it, "sort"));
			cp.addProperty("sort", Json.integer(it, "sort"));
			cp.addProperty("proSelected", true);
			cp.addProperty("choose", true);
			cp.addProperty("limitQty", 0);
			cp.addProperty("proStock", Json.integer(p, "stock"));
			cp.addProperty("proType", 1);
			group.getAsJsonArray("products").add(cp);
			JsonObject x = rushOf(s, ids[0]);
			int limit = rushLeft(s, m, ids[0]);
			if (limit == 0)
				continue;
			cp.addProperty("cartRushFlag", true);
			cp.addProperty("cartRushPrice", Json.num(x, "rushPrice"));
			cp.addProperty("cartRushLimitDesc", "限购" + limit + "件，超出部分按原价");
			if (charge && q > limit) {
				JsonObject rest = cp.deepCopy();
				rest.addProperty("quantity", q - limit);
				rest.addProperty("cartRushFlag", false);
				group.getAsJsonArray("products").add(rest);
			}
			if (charge) {
				cp.addProperty("price", Json.num(x, "rushPrice"));
				cp.addProperty("quantity", Math.min(q, limit));
				cp.addProperty("rushId", str(s.object("runningRush"), "activityId"));
			}
		}
		return obj("branchs", Json.arr(byBranch.values()), "reserveBranchs", new JsonArray());
	}

	static double total(Store s, JsonObject m, List<JsonObject> items) {
		double sum = 0;
		for (JsonObject it : items) {
			JsonObject p = s.find("products", "proId", str(it, "objId").split("_")[0]);
			if (p != null)
				sum += charged(s, m, p, Math.max(1, Json.integer(it, "quantity")));
		}
		return Math.round(sum * 100) / 100.0;
	}

	/** Items of a check JSON ({branchId, items} or a list of them). */
	static List<JsonObject> checked(String json) {
		List<JsonObject> out = new ArrayList<>();
		if (json == null || json.trim().isEmpty())
			return out;
		JsonElement e = new Gson().fromJson(json, JsonElement.class);
		JsonArray groups = e.isJsonArray() ? e.getAsJsonArray() : Json.arr(e);
		for (JsonElement g : groups)
			if (g.isJsonObject())
				out.addAll(items(g.toString()));
		return out;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	// ---- orders -------------------------------------------------------------------------------

	static JsonObject orderView(Store s, JsonObject o) {
		JsonObject v = Json.copy(o);
		v.addProperty("createStr", str(o, "create"));
		// the pharmacy's hours: its opening hours (pickup) are its delivery hours too
		JsonObject b = s.find("branches", "branchId", str(o, "branchId"));
		v.addProperty("deliver", Json.integer(o, "deliverType"));
		v.addProperty("workStart", str(b, "workStart"));
		v.addProperty("workEnd", str(b, "workEnd"));
		v.addProperty("deliverStart", str(b, "workStart"));
		v.addProperty("deliverEnd", str(b, "workEnd"));
		v.addProperty("deliverLast", Json.integer(o, "deliverType") == 3 ? arrival(o) : str(b, "workEnd"));
		if (Json.integer(o, "orderStatus") == 10)
			v.addProperty("paySeconds", paySeconds(o));
		return v;
	}

	/** The day an express parcel arrives by: four days after the order. */
	static String arrival(JsonObject o) {
		try {
			Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(o, "create"));
			return new SimpleDateFormat("yyyy-MM-dd").format(new Date(d.getTime() + 4 * 24 * 3600 * 1000L));
		} catch (java.text.ParseException e) {
			return "";
		}
	}

	/** Seconds left of the 30 minutes an online order has to be paid in, from its creation. */
	static long paySeconds(JsonObject o) {
		try {
			long age = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(o, "create")).getTime()) / 1000;
			return Math.max(0, 30 * 60 - age);
		} catch (java.text.ParseException e) {
			return 0;
		}
	}

	/** Open orders: not closed (8) nor done (9); 10 awaits its online payment. */
	static boolean open(JsonObject o) {
		return Json.integer(o, "orderStatus") < 8 || Json.integer(o, "orderStatus") == 10;
	}

	/**
	 * The member's unused coupons as an order of these items at this branch meets them: newCoupons
	 * (usable, each with its discount), disableCoupons (each with the reason), recommendCoupon (the
	 * biggest discount) and chosen (the usable one that couponId names, or null).
	 */
	static JsonObject orderCoupons(Store s, JsonObject m, JsonObject b, List<JsonObject> items, String couponId) {
		JsonArray usable = new JsonArray(), disabled = new JsonArray();
		JsonObject best = null, chosen = null;
		for (JsonObject mine : Json.list(s.memberList(m, "coupons"))) {
			JsonObject c = s.find("coupons", "couponId", str(mine, "couponId"));
			if (c == null || Json.integer(mine, "status") != 1)
				continue;
			// the sum it applies to: every product, or those of its class (a class coupon)
			double base = 0;
			for (JsonObject it : items) {
				JsonObject p = s.find("products", "proId", str(it, "objId").split("_")[0]);
				if (p != null && str(p, "classId").startsWith(str(c, "classId")))
					base += charged(s, m, p, Math.max(1, Json.integer(it, "quantity")));
			}
			String value = str(c, "couponValue");
			// a discount coupon (scope 6) takes its value in tenths off the sum, the others their value in yuan
			double off = Json.integer(c, "scope") == 6 ? base * (1 - Double.parseDouble(value) / 10) : Math.min(base, Json.num(c, "couponValue"));
			String reason = !str(c, "groupId").equals(str(b, "groupId")) ? "仅限" + str(c, "groupName") + "使用"
					: Json.integer(c, "scope") >= 7 ? "仅限到店使用" : base == 0 ? str(c, "couponDesc")
					: base < Json.num(c, "condition") ? "订单金额未满" + str(c, "condition") + "元" : "";
			JsonObject v = ContentHandlers.coupon(s, c, mine);
			if (!reason.isEmpty()) {
				v.addProperty("reason", reason);
				disabled.add(v);
				continue;
			}
			v.addProperty("discount", Math.round(off * 100) / 100.0);
			usable.add(v);
			if (best == null || Json.num(v, "discount") > Json.num(best, "discount"))
				best = v;
			if (str(c, "couponId").equals(couponId))
				chosen = v;
		}
		return obj("newCoupons", usable, "disableCoupons", disabled, "recommendCoupon", best, "chosen", chosen);
	}

	/**
	 * The WeChat pay request of a trade (an order's or a top-up's code) as the JSON text WeixinPay
	 * reads: the merchant of the data set ("wxPay"), a prepay id of the trade, a nonce, the time and
	 * a sign over them.
	 */
	static String wxPayInfo(Store s, String tradeNo) {
		JsonObject mch = s.object("wxPay");
		JsonObject o = obj("appid", str(mch, "appid"), "partnerid", str(mch, "partnerid"), "prepayid", "wx" + tradeNo,
				"noncestr", Integer.toHexString(tradeNo.hashCode()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
				"packagevalue", "Sign=WXPay");
		o.addProperty("sign", Integer.toHexString(o.toString().hashCode()).toUpperCase());
		return o.toString();
	}

	static double discount(JsonObject coupons) {
		JsonElement c = coupons.get("chosen");
		return c != null && c.isJsonObject() ? Json.num(c.getAsJsonObject(), "discount") : 0;
	}

	static JsonObject newOrder(Store s, JsonObject member, List<JsonObject> items, Req r) {
		JsonObject body = cartBody(s, member, items, r, true);
		JsonArray branchs = body.getAsJsonArray("branchs");
		if (branchs.size() == 0)
			throw new ApiError(1, "没有可下单的商品");
		JsonObject g = branchs.get(0).getAsJsonObject();
		JsonObject b = s.find("branches", "branchId", str(g, "branchId"));
		JsonArray lines = new JsonArray();
		double amount = 0;
		for (JsonObject cp : Json.list(g.getAsJsonArray("products"))) {
			lines.add(obj("branchProId", str(cp, "branchProId"), "productCode", str(cp, "proId"), "proName", str(cp, "name"),
					"spec", str(cp, "spec"), "imgUrl", "", "price", Json.num(cp, "price"), "proAmount", Json.integer(cp, "quantity"), "rushId", str(cp, "rushId")));
			amount += Json.num(cp, "price") * Json.integer(cp, "quantity");
		}
		amount = Math.round(amount * 100) / 100.0;
		int deliveryType = r.num("deliveryType", 1);
		double fee = fee(b, deliveryType, amount);
		JsonObject coupons = orderCoupons(s, member, b, items, r.str("couponId"));
		double off = discount(coupons);
		double total = Math.round((amount + fee - off) * 100) / 100.0;
		JsonObject address = null;
		for (JsonObject a : Json.list(s.memberList(member, "addresses")))
			if (str(a, "id").equals(r.str("postAddressId")) || (address == null && Json.bool(a, "flagDefault")))
				address = a;
		// a delivery (2 home, 3 express) needs an address: the app then shows its msg_address_warning
		if (deliveryType != 1 && address == null)
			throw new ApiError(2019009, "请填写收货地址");
		String id = s.nextId("o");
		// the chosen coupon (the member's unused one that the order was offered) is used by this order
		if (off > 0) {
			JsonObject used = ContentHandlers.myCouponById(s, member, str(coupons.getAsJsonObject("chosen"), "myCouponId"));
			used.addProperty("status", 2);
			used.addProperty("orderId", id);
			used.addProperty("branchId", str(b, "branchId"));
		}
		// an online order (payType 2) waits for its payment (10)
		JsonObject o = obj("orderId", id, "orderCode", "QW" + id.substring(1) + "2026", "orderStatus", r.num("payType", 1) == 2 ? 10 : 1,
				"branchId", str(b, "branchId"), "branchName", str(b, "branchName"), "branchAddr", str(b, "address"),
				"branchMobile", str(b, "tel"), "branchLat", str(b, "lat"), "branchLot", str(b, "lng"),
				"serviceTel", str(s.data, "serviceTel"), "workStart", str(b, "workStart"), "workEnd", str(b, "workEnd"),
				"deliverType", deliveryType, "deliveryType", deliveryType, "payType", r.num("payType", 1),
				"proAmount", amount, "deliverAmount", fee, "finalAmount", total, "payableAccounts", total,
				"discountAmount", off, "couponDiscountAccounts", off > 0 ? "-￥" + off : "",
				"create", now(), "receiveCode", String.valueOf(100000 + Math.abs(id.hashCode()) % 900000),
				"receiver", address == null ? "" : str(address, "nick"),
				"receiverTel", address == null ? str(member, "mobile") : str(address, "mobile"),
				"receiveAddr", address == null ? "" : str(address, "cityName") + str(address, "countyName") + str(address, "village") + str(address, "address"),
				"microMallOrderDetailVOs", lines, "appraiseStatus", 0);
		s.memberList(member, "orders").add(o);
		return o;
	}

	/** The branch's fee for home delivery (type 2) below its free-delivery sum, and for express (type 3). */
	static double fee(JsonObject b, int deliveryType, double amount) {
		if (deliveryType == 3)
			return Json.num(b, "expressFee");
		return deliveryType == 2 && amount < Json.num(b, "freeDeliveryAbove") ? Json.num(b, "deliveryFee") : 0;
	}

	/** The express delivery (type 3) of a branch that sends by express (data.json "express", its company). */
	static JsonObject expressType(JsonObject b) {
		return obj("type", 3, "title", "物流快递", "tip", "", "timeSliceTip", "由" + str(b, "express") + "发货", "manTip", "", "available", true);
	}

	/** A product's promotions: the running flash sale, if it is in it, and the promotions of the city that hold it. */
	static JsonArray promotionsOf(Store s, JsonObject p, String city) {
		JsonArray promotions = new JsonArray();
		JsonObject rush = rushOf(s, str(p, "proId"));
		if (rush != null)
			promotions.add(obj("activityType", 1, "actvityName", "限时抢购 ￥" + Json.num(rush, "rushPrice"), "pid", "rush-" + str(p, "proId")));
		for (JsonObject x : s.items("promotions"))
			if (!city.isEmpty() && str(x, "cityName").equals(city) && x.getAsJsonArray("products").contains(new JsonPrimitive(str(p, "proId"))))
				promotions.add(obj("activityType", 2, "actvityName", str(x, "title"), "pid", str(x, "id")));
		return promotions;
	}

	/** A product as the promotion lists show it (BN_PreferentialListItem), with its promotions (a row with several opens them all). */
	static JsonObject promotedProduct(Store s, JsonObject p, String city) {
		JsonArray promotions = promotionsOf(s, p, city);
		return obj("proId", str(p, "proId"), "proName", str(p, "name"), "spec", str(p, "spec"),
				"factoryName", str(p, "factory"), "imgUrl", str(p, "imgUrl"), "promotionList", promotions,
				"isHavePromotion", promotions.size() > 0, "multiPromotion", promotions.size() > 1);
	}

	/** The member's set of an objType's favourites; products (1) and articles (5) are those the other 我的收藏 lists too. */
	static String favoriteSet(String type) {
		return type.equals("7") ? "favoriteBranches" : type.equals("1") ? "favoriteProducts" : type.equals("5") ? "articleCollections" : "favorites" + type;
	}

	/** Lists the member's favourites of an objType (items of the data set's list, found by key) page by page. */
	private static void favorites(Map<String, Handler> h, Store s, String path, String type, String items, String key,
			java.util.function.Function<JsonObject, JsonObject> view) {
		h.put("/api/favorite/" + path, r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonElement id : s.memberList(s.requireMember(r), favoriteSet(type))) {
				JsonObject o = s.find(items, key, id.getAsString());
				if (o != null)
					l.add(0, view.apply(o));
			}
			return obj("list", Json.arr(Json.page(l, r.page(), r.pageSize())), "pageSum", (l.size() + r.pageSize() - 1) / r.pageSize());
		});
	}

	static JsonObject orderOf(Store s, JsonObject member, String orderId) {
		for (JsonObject o : Json.list(s.memberList(member, "orders")))
			if (str(o, "orderId").equals(orderId))
				return o;
		throw new ApiError(1, "订单不存在");
	}

	/** The member whose order this is, for the paths that the app asks with the order id alone (no token). */
	static JsonObject ownerOf(Store s, String orderId) {
		for (JsonObject m : s.items("members"))
			for (JsonObject o : Json.list(s.memberList(m, "orders")))
				if (str(o, "orderId").equals(orderId))
					return m;
		throw new ApiError(1, "订单不存在");
	}

	static JsonObject appraise(JsonObject m, JsonObject o) {
		return obj("nick", str(m, "nickName"), "branchName", str(o, "branchName"), "remark", str(o, "appraise"),
				"stars", Json.integer(o, "stars"), "serviceStars", Json.integer(o, "serviceStars"), "deliverStars", Json.integer(o, "deliverStars"),
				"date", str(o, "appraiseDate"), "groupReplay", "");
	}

	/** The category id by which the pharmacy home pages pick their favourable products (优惠商品). */
	static final String FAVOURABLE_CATEGORY = "39d14193ea1448758bfcadd055e42d7b";

	/**
	 * A pharmacy's home: its best sellers (recommend, four), its favourable products (those of its
	 * running offers and of the running flash sale, each with its offer as a tag) as the favourable category,
	 * and its products by top class (categorys), the classes it sells (categories).
	 */
	static JsonObject branchHome(Store s, JsonObject b, Req r) {
		List<JsonObject> sold = Json.filter(s.items("products"), p -> branchesOf(s, p).contains(b));
		sold.sort(Comparator.comparingDouble((JsonObject p) -> -Json.num(p, "sales")));
		JsonArray recommend = new JsonArray(), favourable = new JsonArray(), categorys = new JsonArray(), categories = new JsonArray();
		for (JsonObject p : sold.subList(0, Math.min(4, sold.size())))
			recommend.add(branchProduct(s, p, b, r));
		Map<String, String> offers = new LinkedHashMap<>();
		for (JsonObject a : s.items("marketingActivities"))
			if (str(a, "branchId").equals(str(b, "branchId")) && Json.integer(a, "status") == 1)
				for (JsonElement id : a.getAsJsonArray("products"))
					offers.putIfAbsent(id.getAsString(), str(a, "label"));
		for (JsonObject x : Json.list(s.object("runningRush").getAsJsonArray("products")))
			offers.putIfAbsent(str(x, "proId"), "抢购价" + Json.num(x, "rushPrice"));
		for (Map.Entry<String, String> e : offers.entrySet()) {
			JsonObject p = s.find("products", "proId", e.getKey());
			if (p != null && sold.contains(p)) {
				JsonObject o = branchProduct(s, p, b, r);
				o.add("tags", Json.arr(obj("tag", e.getValue(), "type", 1)));
				favourable.add(o);
			}
		}
		if (favourable.size() > 0)
			categorys.add(obj("categoryId", FAVOURABLE_CATEGORY, "categoryName", "优惠商品", "products", favourable));
		for (JsonObject c : s.items("categories")) {
			JsonArray products = new JsonArray();
			for (JsonObject p : sold)
				if (str(p, "classId").startsWith(str(c, "classId")))
					products.add(branchProduct(s, p, b, r));
			if (products.size() == 0)
				continue;
			categorys.add(obj("categoryId", str(c, "classId"), "categoryName", str(c, "className"), "products", products));
			categories.add(obj("classID", str(c, "classId"), "className", str(c, "className"), "classType", 1));
		}
		return obj("recommend", recommend, "categorys", categorys, "categories", categories);
	}

	/** A pharmacy's packages (data.json "combos"): their products, price and what they save on the products' prices. */
	static JsonArray combos(Store s, JsonObject b, Req r) {
		JsonArray list = new JsonArray();
		for (JsonObject c : s.items("combos")) {
			if (!str(c, "branchId").equals(str(b, "branchId")))
				continue;
			JsonArray drugs = new JsonArray();
			double sum = 0;
			for (JsonObject x : Json.list(c.getAsJsonArray("products"))) {
				JsonObject p = s.need("products", "proId", str(x, "proId"));
				int count = Math.max(1, Json.integer(x, "count"));
				sum += Json.num(p, "price") * count;
				drugs.add(obj("name", str(p, "name"), "spec", str(p, "spec"), "imgUrl", str(p, "imgUrl"), "count", count,
						"price", String.format("%.2f", Json.num(p, "price")), "branchProId", branchProId(str(p, "proId"), str(b, "branchId")),
						"packageId", str(c, "packageId"), "stock", Json.integer(p, "stock"), "rxDrug", Json.bool(p, "rx")));
			}
			list.add(obj("packageId", str(c, "packageId"), "branchId", str(b, "branchId"), "desc", str(c, "desc"), "quantity", 1,
					"price", Json.num(c, "price"), "reduce", Math.round((sum - Json.num(c, "price")) * 100) / 100.0, "druglist", drugs));
		}
		return list;
	}

	/** A branch's reviews: earlier customers' (data.json "appraises") and those of the members' orders. */
	static List<JsonObject> appraisesOf(Store s, String branchId) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject a : s.items("appraises"))
			if (str(a, "branchId").equals(branchId))
				list.add(appraise(a, a));
		for (JsonObject m : s.items("members"))
			for (JsonObject o : Json.list(s.memberList(m, "orders")))
				if (Json.integer(o, "appraiseStatus") == 2 && str(o, "branchId").equals(branchId))
					list.add(appraise(m, o));
		return list;
	}

	// ---- handlers -----------------------------------------------------------------------------

	static void register(Map<String, Handler> h, Store s) {
		// search
		Handler associate = r -> {
			JsonArray list = new JsonArray();
			String k = r.any("keyword", "key");
			for (JsonObject p : search(s, k))
				list.add(obj("content", str(p, "name"), "highlightPositionList", new JsonArray(), "isShowSearchTitle", false));
			return obj("list", list);
		};
		h.put("/api/indexSearch/searchAssociate", associate);
		h.put("/api/indexSearch/fuzzySearchProduct", r -> {
			JsonArray list = new JsonArray();
			for (JsonObject p : Json.page(search(s, r.any("keyword", "key")), r.page(), r.pageSize()))
				list.add(product(s, p));
			return obj("list", list);
		});
		h.put("/h5/indexSearch/search/byName", r -> {
			String k = r.any("keyword", "key"), branchId = r.str("branchId");
			List<JsonObject> ps = Json.filter(search(s, k), p -> branchId.isEmpty() || p.getAsJsonArray("branches").toString().contains("\"" + branchId + "\""));
			JsonArray list = new JsonArray();
			JsonObject b = s.find("branches", "branchId", branchId);
			for (JsonObject p : Json.page(ps, r.page(), r.pageSize()))
				list.add(b == null ? product(s, p) : branchProduct(s, p, b, r));
			return obj("products", list);
		});
		h.put("/h5/mmall/product/onSaleBranchs", r -> {
			JsonObject p = productOf(s, r);
			JsonArray list = new JsonArray();
			for (JsonObject b : Json.page(sellersOf(s, p, r), r.page(), r.pageSize()))
				list.add(sellerRow(s, p, b, r));
			return obj("branchs", list);
		});
		// the product a scanned code's result detail (FG_Index_Search_Result_Detail) names: its name, spec and pictures
		h.put("/h5/mmall/product/byCode", r -> product(s, productOf(s, r)));
		h.put("/h5/mmall/search", r -> {
			String k = r.any("key", "keyword", "barcode");
			JsonObject b = s.find("branches", "branchId", r.str("branchId"));
			JsonArray products = new JsonArray(), branchs = new JsonArray();
			for (JsonObject p : search(s, k))
				if (b == null || branchesOf(s, p).contains(b))
					products.add(b == null ? product(s, p) : branchProduct(s, p, b, r));
			// a scan (barcode): the pharmacies that sell its product, each at its price
			for (JsonObject p : withBarcode(s, r.str("barcode")))
				for (JsonObject x : sellersOf(s, p, r))
					branchs.add(sellerRow(s, p, x, r));
			return obj("products", products, "branchs", branchs);
		});
		h.put("/h5/search/queryHotKey", r -> {
			JsonArray keys = new JsonArray();
			for (JsonElement k : s.array("hotKeys"))
				keys.add(obj("key", k.getAsString(), "keyword", k.getAsString(), "content", k.getAsString()));
			return obj("keys", keys);
		});
		h.put("/api/configInfo/searchWord", r -> {
			JsonArray words = new JsonArray();
			for (JsonElement k : s.array("searchWords"))
				words.add(obj("word", k.getAsString(), "content", k.getAsString(), "keyword", k.getAsString()));
			// The search screen shows the hint and searches it when the field is left empty: a word.
			String hint = s.array("searchWords").size() == 0 ? "" : s.array("searchWords").get(0).getAsString();
			return obj("searchWords", words, "homeHintMsg", "搜索药品、症状", "searchHintMsg", hint);
		});

		// catalogue
		h.put("/h5/platform/product/queryClassify", r -> obj("list", s.array("categories")));
		h.put("/h5/platform/product/querySecondClassify", r -> {
			JsonObject c = s.need("categories", "classId", r.str("classId"));
			return obj("list", c.get("children"));
		});
		h.put("/h5/platform/product/search", r -> {
			String classId = r.str("classId");
			List<JsonObject> ps = Json.filter(search(s, r.any("keyword", "key")),
					p -> classId.isEmpty() || str(p, "classId").startsWith(classId));
			int sort = r.num("sort", 0);
			if (sort == 2 || sort == 3) // the menu's position: by price, down or up
				ps.sort(Comparator.comparingDouble((JsonObject p) -> Json.num(p, "price") * (sort == 3 ? 1 : -1)));
			else if (sort == 1) // by sales
				ps.sort(Comparator.comparingDouble((JsonObject p) -> -Json.num(p, "sales")));
			JsonArray list = new JsonArray();
			for (JsonObject p : Json.page(ps, r.page(), r.pageSize()))
				list.add(product(s, p));
			return obj("list", list);
		});
		Handler detail = r -> {
			JsonObject p = productOf(s, r);
			JsonObject b = s.find("branches", "branchId", r.str("branchId"));
			if (b == null && r.str("branchProId").contains("_"))
				b = s.find("branches", "branchId", r.str("branchProId").split("_")[1]);
			// The detail names the pharmacy that sells it: the one asked for, else one in the city, else
			// the first; its id is that pharmacy's product id (what the cart takes).
			JsonObject seller = b;
			for (JsonObject x : branchesOf(s, p))
				if (seller == null && str(x, "cityName").equals(r.str("city")))
					seller = x;
			if (seller == null && !branchesOf(s, p).isEmpty())
				seller = branchesOf(s, p).get(0);
			JsonObject o = seller == null ? product(s, p) : branchProduct(s, p, seller, r);
			JsonObject member = s.member(r);
			o.addProperty("collect", member != null && ForumHandlers.has(s.memberList(member, "favoriteProducts"), str(p, "proId")));
			o.addProperty("branchCount", branchesOf(s, p).size());
			// in a running flash sale: its sale price, the limit per member and the seconds until the sale ends
			JsonObject x = rushOf(s, str(p, "proId"));
			if (x != null)
				for (Map.Entry<String, JsonElement> e : obj("rushFlag", true, "rushPrice", Json.num(x, "rushPrice"),
						"rushLimit", Json.integer(x, "limit"), "rushTimestamp", Json.integer(s.object("runningRush"), "endsInSeconds")).entrySet())
					o.add(e.getKey(), e.getValue());
			if (seller != null)
				o.add("branch", branch(s, seller, r));
			// the coupons of the seller's chain that apply to it (ContentHandlers.suits), with the member's holding
			JsonArray coupons = new JsonArray();
			for (JsonObject c : s.items("coupons"))
				if (seller != null && str(c, "groupId").equals(str(seller, "groupId")) && ContentHandlers.suits(c, p))
					coupons.add(ContentHandlers.coupon(s, c, ContentHandlers.myCoupon(s, member, str(c, "couponId"))));
			o.add("coupons", coupons);
			// The detail bean has the instructions (详情 page).
			o.add("instructions", obj("title", str(p, "name"), "content", str(p, "desc") + "<br/>" + str(p, "usage")));
			return o;
		};
		h.put("/h5/platform/product/byId", detail);
		h.put("/h5/mmall/product/byId", detail);
		Handler byBarcode = r -> {
			String code = r.any("barcode", "barCode", "code", "key");
			JsonArray list = new JsonArray();
			for (JsonObject p : withBarcode(s, code))
				list.add(product(s, p));
			return obj("list", list);
		};
		h.put("/h5/platform/search/byBarcode", byBarcode);
		// the scanner (FG_Scan) reads no match as a non-zero status: an unknown barcode is refused
		h.put("/api/drug/queryProductByBarCode", r -> {
			JsonObject o = byBarcode.handle(r);
			if (o.getAsJsonArray("list").size() == 0)
				throw new ApiError(1, "没有找到该条形码的商品");
			return o;
		});
		// a pharmacy's scan (FG_Index_Search_List_MshopScan, key the barcode): the branch's product, or without
		// branchProId the product of one it does not sell (the screen then says 当前药房暂无此商品 and looks for its sellers)
		h.put("/h5/indexSearch/search/byBarcode", r -> {
			JsonObject b = s.find("branches", "branchId", r.str("branchId"));
			JsonArray products = new JsonArray();
			for (JsonObject p : withBarcode(s, r.any("key", "barcode", "barCode")))
				products.add(b != null && branchesOf(s, p).contains(b) ? branchProduct(s, p, b, r) : product(s, p));
			return obj("products", products);
		});

		// pharmacies
		Handler branchs = r -> {
			List<JsonObject> bs = Json.filter(branchesIn(s, r.any("city", "cityName")),
					b -> Json.matches(b, r.any("key", "keyword"), "branchName", "address"));
			if (!distance(bs.isEmpty() ? new JsonObject() : bs.get(0), r).isEmpty()) // nearest first
				bs.sort(Comparator.comparingDouble((JsonObject b) -> Double.parseDouble(distance(b, r).replace("km", ""))));
			return obj("branchs", branchArray(s, bs, r));
		};
		h.put("/h5/mmall/branchs", branchs);
		h.put("/h5/mmall/branchs/search", branchs);
		h.put("/h5/mmall/chainBranchs", r -> obj("branchs", branchArray(s, Json.filter(s.items("branches"),
				b -> r.str("groupId").isEmpty() || str(b, "groupId").equals(r.str("groupId"))), r)));
		h.put("/h5/branch/lbs", r -> {
			List<JsonObject> bs = branchesIn(s, r.any("city", "cityName"));
			JsonArray list = new JsonArray();
			for (JsonObject b : Json.page(bs, r.page(), r.pageSize()))
				list.add(lbsBranch(s, b, r));
			return obj("list", list, "dataStatus", 0, "pageSum", (bs.size() + r.pageSize() - 1) / r.pageSize());
		});
		// pharmacies with promotions near the user: the data set has none, and dataStatus 1 says so
		h.put("/api/branch/promotion/lbs", r -> obj("list", new JsonArray(), "dataStatus", 1, "pageSum", 0));
		Handler myBranches = r -> {
			JsonObject m = s.requireMember(r);
			List<JsonObject> bs = new ArrayList<>();
			for (JsonElement id : s.memberList(m, "favoriteBranches")) {
				JsonObject b = s.find("branches", "branchId", id.getAsString());
				if (b != null)
					bs.add(b);
			}
			JsonArray list = branchArray(s, bs, r);
			for (JsonElement o : list) // stars on the ten-point scale that the rows' rating bar halves
				o.getAsJsonObject().addProperty("stars", (int) Math.round(Json.num(o.getAsJsonObject(), "stars") * 2));
			return obj("branchs", list);
		};
		h.put("/h5/mbr/favorite/queryMyBranchs", myBranches);
		// my collections' 药房 tab
		h.put("/h5/mbr/favorite/queryMyPlatformBranchs", myBranches);
		Handler branchDetail = r -> {
			JsonObject b = s.need("branches", "branchId", r.any("branchId", "id"));
			JsonObject o = branch(s, b, r);
			// delivery tips by method (BN_PostTip), stars on a ten-point scale (an int in the beans)
			String man = "满" + Json.integer(b, "freeDeliveryAbove") + "元免配送费";
			String hours = str(b, "workStart") + "-" + str(b, "workEnd");
			o.add("postTips", Json.arr(obj("title", "到店取货", "timeSliceTip", hours, "feeTip", "", "manTip", ""),
					obj("title", "送货上门", "timeSliceTip", hours, "feeTip", "配送费" + Json.integer(b, "deliveryFee") + "元", "manTip", man)));
			if (b.has("express"))
				o.getAsJsonArray("postTips").add(obj("title", "物流快递", "timeSliceTip", str(expressType(b), "timeSliceTip"),
						"feeTip", "快递费" + Json.integer(b, "expressFee") + "元", "manTip", ""));
			o.addProperty("stars", (int) Math.round(Json.num(b, "stars") * 2));
			o.addProperty("virtual", false);
			o.add("links", new JsonArray());
			// its latest review (none: no 药房评价)
			JsonObject latest = null;
			for (JsonObject a : appraisesOf(s, str(b, "branchId")))
				if (latest == null || str(a, "date").compareTo(str(latest, "date")) > 0)
					latest = a;
			o.add("appraise", latest);
			return o;
		};
		// the older pharmacy detail (BN_Pharmacy): the branch that groupId names
		h.put("/api/branch/search/byGroupId", r -> lbsBranch(s, s.need("branches", "branchId", r.any("groupId", "branchId")), r));
		h.put("/h5/branch/openMicroMallBranch", branchDetail);
		h.put("/h5/branch/openNormal", branchDetail);
		h.put("/h5/branch/openSociety", branchDetail);
		h.put("/h5/mmall/queryClassify", r -> {
			JsonArray list = new JsonArray();
			for (JsonObject c : s.items("categories"))
				list.add(obj("classID", str(c, "classId"), "classId", str(c, "classId"), "className", str(c, "className"), "classType", 1));
			return obj("list", list);
		});
		// the pharmacy's notice (data.json "notice" of the branch; none: no notice bar)
		h.put("/h5/mmall/queryNotice", r -> obj("content", str(s.find("branches", "branchId", r.str("branchId")), "notice")));
		h.put("/h5/mmall/queryProductByclassifyID", r -> {
			JsonObject b = s.need("branches", "branchId", r.str("branchId"));
			String classId = r.any("classifyId", "classId", "classID");
			JsonArray list = new JsonArray();
			for (JsonObject p : Json.page(Json.filter(s.items("products"), p -> branchesOf(s, p).contains(b)
					&& (classId.isEmpty() || str(p, "classId").startsWith(classId))), r.page(), r.pageSize()))
				list.add(branchProduct(s, p, b, r));
			return obj("list", list);
		});

		// cart
		h.put("/h5/mmall/cart/new/getPlatFormCartInfo", r -> {
			JsonObject m = s.requireMember(r);
			return cartBody(s, m, Json.list(s.memberList(m, "cart")), r, false);
		});
		h.put("/h5/mmall/cart/new/syncPlatform", r -> {
			JsonObject m = s.requireMember(r);
			List<JsonObject> items = items(r.str("proJson"));
			m.add("cart", Json.arr(items));
			return cartBody(s, m, items, r, false);
		});
		h.put("/h5/mmall/cart/new/getPayableAccounts", r -> obj("payableAccounts", total(s, s.member(r), checked(r.str("productsJson")))));
		h.put("/h5/mmall/cart/new/check", r -> {
			s.requireMember(r);
			for (JsonObject it : checked(r.any("productsJson", "checkJson", "proJson")))
				if (s.find("products", "proId", str(it, "objId").split("_")[0]) == null)
					throw new ApiError(2, "商品已下架");
			return new JsonObject();
		});
		h.put("/h5/mmall/cart/new/preview", r -> {
			JsonObject m = s.requireMember(r);
			List<JsonObject> items = checked(r.str("productsJson"));
			JsonObject body = cartBody(s, m, items, r, true);
			double amount = total(s, m, items);
			JsonObject address = null;
			for (JsonObject a : Json.list(s.memberList(m, "addresses")))
				if (address == null || str(a, "id").equals(r.str("postAddressId")))
					address = a;
			JsonArray groups = body.getAsJsonArray("branchs");
			JsonObject b = groups.size() == 0 ? null : s.find("branches", "branchId", str(groups.get(0).getAsJsonObject(), "branchId"));
			String hours = b == null ? "" : str(b, "workStart") + "-" + str(b, "workEnd");
			String man = b == null ? "" : "满" + Json.integer(b, "freeDeliveryAbove") + "元免配送费";
			JsonArray deliveryTypes = Json.arr(obj("type", 1, "title", "到店自提", "tip", "", "timeSliceTip", hours, "manTip", "", "available", true),
					obj("type", 2, "title", "送货上门", "tip", "", "timeSliceTip", hours, "manTip", man, "available", true));
			if (b != null && b.has("express"))
				deliveryTypes.add(expressType(b));
			JsonArray payTypes = Json.arr(obj("type", 1, "payType", 1, "title", "当面付款", "available", true),
					obj("type", 2, "payType", 2, "title", "在线支付", "available", true));
			double fee = b == null ? 0 : fee(b, r.num("deliveryType", 1), amount);
			JsonObject coupons = b == null ? obj("chosen", null) : orderCoupons(s, m, b, items, r.str("couponId"));
			for (String k : new String[] {"newCoupons", "disableCoupons", "recommendCoupon"})
				body.add(k, coupons.get(k));
			double off = discount(coupons);
			body.addProperty("discountAccounts", off);
			body.addProperty("couponDiscountAccounts", off > 0 ? "-￥" + off : "");
			body.addProperty("accounts", amount);
			body.addProperty("deliveryFee", fee);
			body.addProperty("payableAccounts", Math.round((amount + fee - off) * 100) / 100.0);
			if (b != null)
				for (String[] f : new String[][] {{"provinceName", "provinceName"}, {"cityName", "cityName"}, {"countyName", "countyName"},
						{"branchAddress", "address"}, {"lat", "lat"}, {"lng", "lng"}})
					body.addProperty(f[0], str(b, f[1]));
			body.add("address", address);
			body.add("deliveryTypes", deliveryTypes);
			// the types the app asks for (1, 2 or 3 where the branch sends by express; 0 or none: the first)
			int asked = r.num("deliveryType", 1);
			body.add("selectedDeliveryType", deliveryTypes.get(asked >= 2 && asked <= deliveryTypes.size() ? asked - 1 : 0));
			body.add("payTypes", payTypes);
			body.add("selectedPayType", payTypes.get(r.num("payType", 1) == 2 ? 1 : 0));
			return body;
		});
		// the empty cart's suggestions among the branch's products (all without one): those of the top class (efficacy) of
		// the member's ordered products, not ordered; the others as the fallback list
		h.put("/h5/mmall/cart/new/queryEfficacyProByOrder", r -> {
			JsonObject m = s.member(r);
			List<String> ordered = new ArrayList<>(), efficacy = new ArrayList<>();
			for (JsonObject o : m == null ? new ArrayList<JsonObject>() : Json.list(s.memberList(m, "orders")))
				for (JsonObject it : Json.list(o.getAsJsonArray("microMallOrderDetailVOs"))) {
					JsonObject p = s.find("products", "proId", str(it, "productCode"));
					ordered.add(str(it, "productCode"));
					if (p != null)
						efficacy.add(str(p, "classId").substring(0, 2));
				}
			JsonArray same = new JsonArray(), others = new JsonArray();
			for (JsonObject p : Json.filter(s.items("products"), p -> !r.has("branchId") || p.getAsJsonArray("branches").contains(new com.google.gson.JsonPrimitive(r.str("branchId")))))
				if (!ordered.contains(str(p, "proId")))
					(efficacy.contains(str(p, "classId").substring(0, 2)) ? same : others).add(product(s, p));
			return obj("efficacyProductList", same, "categoryProList", others);
		});
		h.put("/h5/mmall/cart/new/submit", r -> {
			JsonObject m = s.requireMember(r);
			List<JsonObject> items = checked(r.str("productsJson"));
			JsonObject o = newOrder(s, m, items, r);
			// ordered items leave the cart
			JsonArray left = new JsonArray();
			for (JsonObject it : Json.list(s.memberList(m, "cart"))) {
				boolean ordered = false;
				for (JsonObject x : items)
					ordered |= str(x, "objId").equals(str(it, "objId"));
				if (!ordered)
					left.add(it);
			}
			m.add("cart", left);
			return obj("orderId", str(o, "orderId"), "orderCode", str(o, "orderCode"), "branchName", str(o, "branchName"),
					"payableAccounts", Json.num(o, "finalAmount"), "deliveryType", Json.integer(o, "deliveryType"),
					"confirmCode", str(o, "receiveCode"), "hasMobile", true, "reserve", false);
		});

		// orders
		h.put("/h5/maicromall/order/queryUserOrders", r -> {
			int status = r.num("status", 0);
			List<JsonObject> os = Json.filter(Json.list(s.memberList(s.requireMember(r), "orders")),
					o -> status == 0 || (status == 1 && open(o))
							|| (status == 2 && Json.integer(o, "orderStatus") == 9 && Json.integer(o, "appraiseStatus") == 1));
			java.util.Collections.reverse(os);
			JsonArray list = new JsonArray();
			for (JsonObject o : Json.page(os, r.page(), r.pageSize()))
				list.add(orderView(s, o));
			return obj("list", list);
		});
		Handler orderDetail = r -> {
			JsonObject m = s.requireMember(r);
			for (JsonObject o : Json.list(s.memberList(m, "orders")))
				if (str(o, "orderId").equals(r.str("orderId"))) {
					if (r.path.endsWith("operateUserOrder") && r.num("operate", 2) == 1) {
						o.addProperty("orderStatus", 9); // 1 receipt confirmed: done, to be reviewed
						o.addProperty("appraiseStatus", 1);
					} else if (r.path.endsWith("operateUserOrder") && (r.num("operate", 2) != 5 || paySeconds(o) == 0)) {
						o.addProperty("orderStatus", 8); // 2 cancel, 3 delete, 5 pay time over: the order is closed
						if (r.has("cancelReason"))
							o.addProperty("cancelReason", r.str("cancelReason"));
					}
					return orderView(s, o);
				}
			throw new ApiError(1, "订单不存在");
		};
		h.put("/h5/maicromall/order/queryReasons4Cancel", r -> obj("list", Json.arr("不想买了", "信息填写错误，重新下单", "其他原因")));
		h.put("/h5/maicromall/order/queryUserOrderDetail", orderDetail);
		h.put("/h5/maicromall/order/operateUserOrder", orderDetail);
		h.put("/h5/maicromall/order/getOrderResult", r -> {
			// the app asks with the order id alone (no token): any member's order
			JsonObject o = orderOf(s, ownerOf(s, r.str("orderId")), r.str("orderId"));
			return obj("orderId", str(o, "orderId"), "orderCode", str(o, "orderCode"), "branchName", str(o, "branchName"),
					"payableAccounts", Json.num(o, "finalAmount"), "deliveryType", Json.integer(o, "deliveryType"),
					"confirmCode", str(o, "receiveCode"), "hasMobile", true);
		});
		h.put("/h5/branch/appraise", r -> {
			JsonObject m = s.requireMember(r);
			for (JsonObject o : Json.list(s.memberList(m, "orders")))
				if (str(o, "orderId").equals(r.str("orderId"))) {
					o.addProperty("appraiseStatus", 2);
					o.addProperty("appraise", r.any("remark", "content"));
					// service and delivery on the 1..10 scale the app sends
					o.addProperty("serviceStars", r.num("serviceStar", 10));
					o.addProperty("deliverStars", r.num("deliveryStar", 10));
					o.addProperty("stars", (r.num("serviceStar", 10) + r.num("deliveryStar", 10)) / 2);
					o.addProperty("appraiseDate", now());
				}
			return new JsonObject();
		});

		// payment: online payment goes through the pay SDKs (their stand-ins do not pay), so an
		// order counts as paid only when the wallet paid it
		Handler payInfo = r -> {
			JsonObject o = orderOf(s, s.requireMember(r), r.str("orderId"));
			return obj("payInfo", r.path.endsWith("WXPayInfo") ? wxPayInfo(s, str(o, "orderCode"))
					: "order=" + str(o, "orderCode") + "&amount=" + Json.num(o, "finalAmount"),
					"outTradeNo", str(o, "orderCode"), "content", str(o, "branchName"), "balance", 0);
		};
		h.put("/h5/pay/generateAliPayInfo", payInfo);
		h.put("/h5/pay/generateWXPayInfo", payInfo);
		Handler payResult = r -> {
			// the app asks with the trade number alone (no token): any member's order
			String id = r.any("orderId", "outTradeNo");
			for (JsonObject m : s.items("members"))
				for (JsonObject o : Json.list(s.memberList(m, "orders")))
					if (str(o, "orderId").equals(id) || str(o, "orderCode").equals(id))
						return obj("result", Json.bool(o, "paid") ? 3 : 4);
			throw new ApiError(1, "订单不存在");
		};
		h.put("/h5/pay/getAliPayResult", payResult);
		h.put("/h5/pay/getWXPayResult", payResult);
		h.put("/h5/pay/byWallet", r -> {
			// the app pays with the order id and the pay password alone (HM_H5PayPwd, no token):
			// the member is the one whose order it is
			JsonObject m = ownerOf(s, r.str("orderId"));
			JsonObject o = orderOf(s, m, r.str("orderId"));
			if (m.has("payPassword") && !str(m, "payPassword").equals(r.str("payPasswd")))
				throw new ApiError(2, "支付密码错误");
			if (Json.bool(o, "paid"))
				throw new ApiError(3, "订单已支付");
			if (Json.num(m, "balance") < Json.num(o, "finalAmount"))
				throw new ApiError(4, "余额不足");
			m.addProperty("balance", Math.round((Json.num(m, "balance") - Json.num(o, "finalAmount")) * 100) / 100.0);
			o.addProperty("paid", true);
			o.addProperty("payType", 3);
			o.addProperty("orderStatus", 2);
			return new JsonObject();
		});

		// reviews of branches
		h.put("/h5/branch/appraise/byCustomer", r -> obj("appraises", Json.arr(appraisesOf(s, r.str("branchId")))));
		h.put("/h5/branch/appraise/mine", r -> {
			JsonObject m = s.requireMember(r);
			JsonArray list = new JsonArray();
			for (JsonObject o : Json.list(s.memberList(m, "orders")))
				if (Json.integer(o, "appraiseStatus") == 2)
					list.add(appraise(m, o));
			return obj("list", list);
		});
		h.put("/h5/branch/index/new", r -> {
			// A pharmacy's home (FG_PharmacyHomepage, FG_PharmacyHomepageV430): the branch asked for, whether the member
			// follows it, and its products, classes and packages (branchHome, combos).
			JsonObject b = s.find("branches", "branchId", r.str("branchId"));
			if (b == null)
				throw new ApiError(1, "药房不存在");
			JsonObject g = s.find("groups", "groupId", str(b, "groupId"));
			JsonObject m = s.member(r);
			JsonObject home = branchHome(s, b, r);
			return obj("branchId", str(b, "branchId"), "name", str(b, "branchName"), "cityName", str(b, "cityName"),
					"lat", str(b, "lat"), "lng", str(b, "lng"), "online", true, "teamId", "", "groupId", str(b, "groupId"),
					"groupName", g == null ? "" : str(g, "groupName"), "hasExpert", false, "logo", "",
					"collectBranchFlag", m != null && ForumHandlers.has(s.memberList(m, "favoriteBranches"), str(b, "branchId")),
					"recommend", home.get("recommend"), "categories", home.get("categories"), "categorys", home.get("categorys"),
					"combos", combos(s, b, r));
		});
		// the 套餐 of a pharmacy's drug list: its packages (data.json "combos")
		h.put("/h5/mmall/queryDiscountPackage", r -> obj("list", combos(s, s.need("branches", "branchId", r.str("branchId")), r)));
		// A product's promotions (FG_PreferentialDrugActivity): the running flash sale and the city's promotions that hold it.
		h.put("/api/activity/channelProductDetail", r -> promotedProduct(s, productOf(s, r), r.str("city")));
		// an activity channel's products (FG_ChannelList; data.json "activityChannels"), each with its promotions
		h.put("/api/activity/channelProductList", r -> {
			JsonArray ids = s.need("activityChannels", "channelId", r.str("channelId")).getAsJsonArray("products"), list = new JsonArray();
			for (JsonObject p : Json.page(Json.filter(s.items("products"), p -> ids.contains(new JsonPrimitive(str(p, "proId")))), r.page(), r.pageSize()))
				list.add(promotedProduct(s, p, r.str("city")));
			return obj("productList", list);
		});
		h.put("/api/drug/sellWellProducts", r -> {
			List<JsonObject> ps = new ArrayList<>(s.items("products"));
			ps.sort(Comparator.comparingDouble((JsonObject p) -> -Json.num(p, "sales")));
			JsonArray list = new JsonArray();
			for (JsonObject p : Json.page(ps, r.num("currPage", r.page()), r.pageSize())) {
				JsonObject o = product(s, p); // a row opens the product's promotion list when it has several
				JsonArray promotions = promotionsOf(s, p, r.str("city"));
				o.addProperty("multiPromotion", promotions.size() > 1);
				o.addProperty("promotionId", promotions.size() == 0 ? "" : str(promotions.get(0).getAsJsonObject(), "pid"));
				list.add(o);
			}
			return obj("list", list, "pageSum", (ps.size() + r.pageSize() - 1) / r.pageSize());
		});

		// delivery addresses
		Handler addresses = r -> {
			JsonArray all = s.memberList(s.requireMember(r), "addresses");
			return obj("address", all, "disabledAddress", new JsonArray());
		};
		h.put("/h5/mbr/address/addresses", addresses);
		h.put("/h5/mbr/address/queryValidAddresses", addresses);
		h.put("/h5/mbr/address/byId", r -> {
			for (JsonObject a : Json.list(s.memberList(s.requireMember(r), "addresses")))
				if (str(a, "id").equals(r.str("id")))
					return Json.copy(a);
			throw new ApiError(1, "地址不存在");
		});
		h.put("/h5/mbr/address/address/edit", r -> {
			JsonObject m = s.requireMember(r);
			JsonArray all = s.memberList(m, "addresses");
			JsonObject a = null;
			for (JsonObject x : Json.list(all))
				if (str(x, "id").equals(r.str("id")))
					a = x;
			if (a == null) {
				a = obj("id", s.nextId("a"));
				all.add(a);
			}
			boolean dflt = "true".equals(r.str("flagDefault")) || "1".equals(r.str("flagDefault")) || all.size() == 1;
			if (dflt)
				for (JsonObject x : Json.list(all))
					x.addProperty("flagDefault", false);
			JsonObject city = s.find("cities", "cityName", r.str("city"));
			a.addProperty("nick", r.str("nick"));
			a.addProperty("mobile", r.str("mobile"));
			a.addProperty("sex", r.str("sex"));
			a.addProperty("provinceName", city == null ? "" : str(city, "provinceName"));
			a.addProperty("cityName", r.str("city"));
			a.addProperty("countyName", r.str("county"));
			a.addProperty("village", r.str("village"));
			a.addProperty("address", r.str("address"));
			a.addProperty("lat", r.str("latitude"));
			a.addProperty("lng", r.str("longitude"));
			a.addProperty("flagDefault", dflt);
			return Json.copy(a);
		});
		h.put("/h5/mbr/address/address/remove", r -> {
			JsonObject m = s.requireMember(r);
			JsonArray left = new JsonArray();
			boolean found = false;
			for (JsonObject x : Json.list(s.memberList(m, "addresses")))
				if (str(x, "id").equals(r.str("id")))
					found = true;
				else
					left.add(x);
			if (!found)
				throw new ApiError(1, "地址不存在");
			m.add("addresses", left);
			return new JsonObject();
		});

		// a pharmacy's licences, coupons, follow, reports, activities and promotion products
		h.put("/h5/branch/queryBranchCertifies", r -> {
			String id = str(s.need("branches", "branchId", r.str("branchId")), "branchId");
			JsonArray list = new JsonArray();
			for (int i = 0; i < s.array("branchCertifies").size(); i++)
				list.add(obj("imgUrl", HomeHandlers.img(r, "/img/certify-" + id + "-" + i + ".png")));
			return obj("branchCertifiesList", list);
		});
		Handler branchCoupons = r -> {
			JsonObject b = s.need("branches", "branchId", r.any("branchId", "groupId")), m = s.member(r);
			JsonArray list = new JsonArray();
			for (JsonObject c : Json.page(Json.filter(s.items("coupons"), c -> str(c, "groupId").equals(str(b, "groupId"))), r.num("currPage", r.page()), r.pageSize())) {
				JsonObject mine = ContentHandlers.myCoupon(s, m, str(c, "couponId")), v = ContentHandlers.coupon(s, c, mine);
				if (mine != null)
					v.addProperty("status", 2); // the centre's list: 2 已领取 (IV_PickCoupon)
				list.add(v);
			}
			return obj("coupons", list, "list", list);
		};
		h.put("/h5/coupon/byBranch4New", branchCoupons);
		h.put("/api/branch/coupons", branchCoupons);
		// objType 7 a branch, 3 a disease, 6 a symptom, 8 a promotion, 1 a product, 5 an article, others as sent, kept per objType (favoriteSet);
		// method 1 asks (result 1 followed, 0 not), 2 follows (result 2), 3 unfollows (result 4)
		h.put("/api/favorite/collect", r -> {
			JsonObject m = s.requireMember(r);
			String type = r.str("objType"), id = r.str("objId");
			if (type.equals("7"))
				s.need("branches", "branchId", id);
			else if (type.equals("3"))
				s.need("diseases", "diseaseId", id);
			else if (type.equals("6"))
				s.need("symptoms", "spmCode", id);
			else if (type.equals("8"))
				s.need("promotions", "id", id);
			JsonArray fav = s.memberList(m, favoriteSet(type));
			boolean followed = ForumHandlers.has(fav, id);
			if (r.str("method").equals("1"))
				return obj("result", followed ? "1" : "0");
			if (r.str("method").equals("2") && !followed)
				fav.add(id);
			if (r.str("method").equals("3"))
				fav.remove(new com.google.gson.JsonPrimitive(id));
			return obj("result", r.str("method").equals("2") ? "2" : "4");
		});
		// the older 我的收藏's tabs (FG_MyCollectionPage): what the member collected of each objType, newest first
		favorites(h, s, "productCollects", "1", "products", "proId", p -> product(s, p));
		favorites(h, s, "spmCollects", "6", "symptoms", "spmCode", ContentHandlers::symptom);
		favorites(h, s, "diseaseCollects", "3", "diseases", "diseaseId", ContentHandlers::disease);
		favorites(h, s, "adviceCollects", "5", "articles", "id", ContentHandlers::article);
		// the reasons to report a pharmacy (objType 1 normal, 2 society, 3 micro-mall)
		h.put("/api/complaint/queryReasons", r -> {
			JsonArray list = new JsonArray();
			for (JsonElement c : s.array("complaintReasons"))
				list.add(obj("content", c.getAsString(), "selected", false));
			return obj("list", list);
		});
		// objType 4 reports a post (PostService), the others a pharmacy
		h.put("/api/complaint/complaint", r -> {
			JsonObject m = s.requireMember(r);
			if (r.num("objType", 1) == 4)
				s.need("posts", "postId", r.str("objId"));
			else
				s.need("branches", "branchId", r.str("objId"));
			if (r.str("reason").isEmpty())
				throw new ApiError(1, "请选择举报类型");
			s.memberList(m, "complaints").add(obj("objId", r.str("objId"), "objType", r.num("objType", 1), "reason", r.str("reason"),
					"reasonRemark", r.str("reasonRemark")));
			return new JsonObject();
		});
		// a branch's activity ticker: its own notices (type 1, data.json "branchActivities") and its running offers (type 2)
		h.put("/api/branch/activities", r -> {
			JsonArray list = new JsonArray();
			for (JsonObject a : s.items("branchActivities"))
				if (str(a, "branchId").equals(r.str("branchId")) && Json.integer(a, "expired") == 0)
					list.add(obj("actityType", 1, "activityId", str(a, "activityId"), "title", str(a, "title")));
			for (JsonObject a : s.items("marketingActivities"))
				if (str(a, "branchId").equals(r.str("branchId")) && Json.integer(a, "status") == 1)
					list.add(obj("actityType", 2, "activityId", str(a, "packPromotionId"), "title", str(a, "title")));
			return obj("list", list);
		});
		h.put("/api/activity/getActivity", r -> {
			JsonObject a = s.find("branchActivities", "activityId", r.str("activityId"));
			if (a == null)
				throw new ApiError(1, "活动不存在");
			return obj("activityId", str(a, "activityId"), "title", str(a, "title"), "content", str(a, "content"), "imgUrl", "",
					"imgs", new JsonArray(), "deleted", 0, "expired", Json.integer(a, "expired"), "publishTime", str(a, "publishTime"),
					"source", Json.integer(a, "source"));
		});
		// the products of the branch's running offers, with the offer as their promotion
		h.put("/api/act/product/byBranch", r -> {
			List<JsonObject> pros = new ArrayList<>();
			for (JsonObject a : s.items("marketingActivities"))
				if (str(a, "branchId").equals(r.str("branchId")) && Json.integer(a, "status") == 1)
					for (JsonElement id : a.getAsJsonArray("products")) {
						JsonObject p = s.need("products", "proId", id.getAsString());
						pros.add(obj("proId", str(p, "proId"), "proName", str(p, "name"), "spec", str(p, "spec"), "factoryName", str(p, "factory"),
								"imgUrl", "", "isHavePromotion", true, "multiPromotion", false, "promotionShowCount", 1,
								"promotionDesc", Json.arr(str(a, "label")), "promotionList",
								Json.arr(obj("activityType", 2, "actvityName", str(a, "label"), "pid", str(a, "packPromotionId")))));
					}
			return obj("pros", Json.arr(Json.page(pros, r.num("currPage", r.page()), r.pageSize())));
		});
		// the pharmacy sends the order out (its own system calls this; the app does not): a home or
		// express delivery is then on its way (3), a pickup ready to be taken (6); the member confirms receipt
		h.put("/api/branch/order/ship", r -> {
			for (JsonObject m : s.items("members"))
				for (JsonObject o : Json.list(s.memberList(m, "orders")))
					if (str(o, "orderId").equals(r.str("orderId")) && Json.integer(o, "orderStatus") <= 2) {
						o.addProperty("orderStatus", Json.integer(o, "deliverType") == 1 ? 6 : 3);
						if (Json.integer(o, "deliverType") == 3) { // an express parcel: the branch's company and its waybill
							o.addProperty("expressCompany", str(s.find("branches", "branchId", str(o, "branchId")), "express"));
							o.addProperty("waybillNo", "SF" + (1000000000L + Math.abs((long) str(o, "orderCode").hashCode())));
						}
						return new JsonObject();
					}
			throw new ApiError(1, "订单不存在或不能发货");
		});
		// the pharmacy hands the order over (its own system calls this; the app does not): completed
		h.put("/api/branch/order/complete", r -> {
			for (JsonObject m : s.items("members"))
				for (JsonObject o : Json.list(s.memberList(m, "orders")))
					if (str(o, "orderId").equals(r.str("orderId")) && Json.integer(o, "orderStatus") < 8) {
						o.addProperty("orderStatus", 9);
						o.addProperty("appraiseStatus", 1); // 1: to be reviewed, 2: reviewed (the app's order beans)
						return new JsonObject();
					}
			throw new ApiError(1, "订单不存在或已关闭");
		});
	}
}
