/*
 * Part of the stand-in for the app's own server (see StubServer): the member's medicine box and
 * family members. Drugs and family members the app saves are kept per member in memory and listed
 * afterwards.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.Json.obj;
import static stubserver.Json.str;

final class CareHandlers {
	private CareHandlers() {
	}

	/** Whole years from a yyyy-MM-dd birthday to today; "" when it does not parse. */
	static String age(String birthday) {
		try {
			return String.valueOf(java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).getYears());
		} catch (RuntimeException e) {
			return "";
		}
	}

	/** A family member as the lists show it: with the count of its medicines (kept in it as "medicines"). */
	static JsonObject family(Store s, JsonObject f) {
		JsonObject o = Json.copy(f);
		o.remove("medicines");
		o.addProperty("drugCount", String.valueOf(s.memberList(f, "medicines").size()));
		return o;
	}

	/** The chronic diseases the app sends (slowIds: drug guides' attentionIds joined with "_#QZSP#_") by their names. */
	static JsonArray slowNames(Store s, Req r) {
		JsonArray names = new JsonArray();
		for (String id : r.str("slowIds").split("_#QZSP#_"))
			if (!id.isEmpty()) {
				JsonObject g = s.find("drugGuides", "attentionId", id);
				names.add(g == null ? id : str(g, "name"));
			}
		return names;
	}

	/** A family member as one member is read or saved (BN_FamilyMember1): its chronic diseases by id and name, "pregnancy". */
	static JsonObject member1(Store s, JsonObject f) {
		JsonObject o = family(s, f);
		JsonArray slow = new JsonArray();
		for (com.google.gson.JsonElement n : s.memberList(f, "slowDiseases")) {
			JsonObject g = s.find("drugGuides", "name", n.getAsString());
			slow.add(obj("slowId", g == null ? n.getAsString() : str(g, "attentionId"), "name", n.getAsString()));
		}
		o.add("slowDiseases", slow);
		o.addProperty("pregnancy", str(f, "pregnant"));
		return o;
	}

	/** Sets a family member's details from what the app sends (add or update); its age (0 without a birthday). */
	static JsonObject fill(Store s, Req r, JsonObject f) {
		String age = age(r.str("birthday"));
		for (Object[] kv : new Object[][] { { "name", r.str("name") }, { "isComplete", age.isEmpty() ? "N" : "Y" },
				{ "sex", "F".equals(r.str("sex")) ? "F" : "M" }, { "age", age.isEmpty() ? "0" : age }, { "unit", age.isEmpty() ? "" : "岁" },
				{ "pregnant", "Y".equals(r.str("pregnancy")) ? "Y" : "N" }, { "allergy", "Y".equals(r.str("allergy")) ? "Y" : "N" },
				{ "slowDiseases", slowNames(s, r) }, { "birthday", r.str("birthday") } })
			f.add((String) kv[0], Json.el(kv[1]));
		return f;
	}

	/** A medicine the member takes, from what the app sends (add or complete). */
	static JsonObject medicine(Store s, Req r, JsonObject f, String proId, String name) {
		return obj("boxId", s.nextId("fb"), "proId", proId, "productName", name, "useName", str(f, "name"),
				"useMethod", r.str("useMethod"), "perCount", r.str("perCount"), "unit", r.str("unit"),
				"intervalDay", r.num("intervalDay", 1), "drugTime", r.num("drugTime", 0), "drugTag", "", "effect", "",
				"createTime", ShopHandlers.now(), "source", "", "tag", "");
	}

	static void register(Map<String, Handler> h, Store s) {
		// a new family member joins data.json "familyMembers" (which ChatHandlers lists), with its age (0 without a birthday)
		h.put("/api/familyMedicine/addFamilyMember", r -> {
			JsonObject m = s.requireMember(r);
			if (r.str("name").trim().isEmpty())
				throw new ApiError(1, "称呼不能为空");
			JsonObject f = fill(s, r, obj("passportId", str(m, "passportId"), "memberId", s.nextId("fm"), "isSelf", "N"));
			s.add("familyMembers", f);
			return member1(s, f);
		});
		// one family member read (编辑家人; the app sends its id alone) and updated (the member's own, answered as saved)
		h.put("/api/familyMedicine/getMemberInfo", r -> member1(s, s.need("familyMembers", "memberId", r.str("memberId"))));
		h.put("/api/familyMedicine/updateFamilyMember", r -> {
			JsonObject m = s.requireMember(r), f = s.need("familyMembers", "memberId", r.str("memberId"));
			if (!str(f, "passportId").equals(str(m, "passportId")))
				throw new ApiError(1, "家人不存在");
			if (r.str("name").trim().isEmpty())
				throw new ApiError(1, "称呼不能为空");
			return member1(s, fill(s, r, f));
		});
		h.put("/api/box/list", r -> {
			JsonObject m = s.requireMember(r);
			return obj("list", s.memberList(m, "box"));
		});
		h.put("/api/box/saveOrUpdate", r -> {
			JsonObject m = s.requireMember(r);
			if (r.str("productName").trim().isEmpty() || r.str("useName").trim().isEmpty())
				throw new ApiError(1, "药品名称和使用人不能为空");
			JsonObject d = null;
			for (JsonObject x : Json.list(s.memberList(m, "box")))
				if (str(x, "boxId").equals(r.str("boxId")))
					d = x;
			if (d == null) {
				d = obj("boxId", s.nextId("b"), "createTime", ShopHandlers.now(), "source", "", "tag", "", "drugTag", "");
				s.memberList(m, "box").add(d);
			}
			for (String[] k : new String[][] { { "proId", "productId" }, { "productName", "productName" }, { "useName", "useName" },
					{ "useMethod", "useMethod" }, { "perCount", "perCount" }, { "unit", "unit" }, { "effect", "effect" } })
				d.addProperty(k[0], r.str(k[1]));
			d.addProperty("intervalDay", r.num("intervalDay", 1));
			d.addProperty("drugTime", r.num("drugTime", 0));
			return obj("boxId", str(d, "boxId"));
		});
		// family medicine: the member's medicines not yet given to anyone ("noCompleteMedicines"), each
		// family member's medicines; completing one gives it to the chosen family members
		h.put("/api/familyMedicine/into", r -> {
			s.requireMember(r);
			return new JsonObject();
		});
		h.put("/api/familyMedicine/queryNoCompleteMedicine", r -> obj("list", s.memberList(s.requireMember(r), "noCompleteMedicines")));
		h.put("/api/familyMedicine/queryMemberMedicines", r -> obj("list", s.memberList(s.need("familyMembers", "memberId", r.str("memberId")), "medicines")));
		h.put("/api/familyMedicine/addMemberMedicine", r -> {
			JsonObject m = s.requireMember(r);
			JsonObject f = s.need("familyMembers", "memberId", r.str("memberId"));
			if (!str(f, "passportId").equals(str(m, "passportId")) || r.str("proName").trim().isEmpty())
				throw new ApiError(1, "药品名称不能为空");
			s.memberList(f, "medicines").add(medicine(s, r, f, r.str("proId"), r.str("proName")));
			return new JsonObject();
		});
		h.put("/api/familyMedicine/completeMemberMedicine", r -> {
			JsonObject m = s.requireMember(r);
			JsonArray left = new JsonArray();
			JsonObject done = null;
			for (JsonObject x : Json.list(s.memberList(m, "noCompleteMedicines")))
				if (str(x, "boId").equals(r.str("boId")))
					done = x;
				else
					left.add(x);
			if (done == null)
				throw new ApiError(1, "药品不存在");
			// the app joins the chosen members' ids with "_#QZSP#_"
			for (String id : r.str("memberIds").split("_#QZSP#_|,"))
				if (!id.isEmpty()) {
					JsonObject f = s.need("familyMembers", "memberId", id);
					s.memberList(f, "medicines").add(medicine(s, r, f, str(done, "proId"), r.has("proName") ? r.str("proName") : str(done, "name")));
				}
			m.add("noCompleteMedicines", left);
			return new JsonObject();
		});
		// 我的订阅: the chronic diseases of the data set ("ncds"), the member's subscribed ones first;
		// subscribing one the member has already subscribed cancels it (the app sends the same call)
		h.put("/h5/gmNcd/queryNcdList", r -> {
			JsonArray mine = s.memberList(s.requireMember(r), "ncds"), subscribed = new JsonArray(), others = new JsonArray();
			for (JsonObject n : s.items("ncds")) {
				boolean on = ForumHandlers.has(mine, str(n, "ncdId"));
				(on ? subscribed : others).add(obj("ncdId", str(n, "ncdId"), "ncdName", str(n, "ncdName"), "subscribeFlag", on));
			}
			return obj("gmNcdList", subscribed, "ncdList", others);
		});
		h.put("/h5/gmNcd/subscribeNcd", r -> {
			JsonObject m = s.requireMember(r);
			String id = str(s.need("ncds", "ncdId", r.str("ncdId")), "ncdId");
			ForumHandlers.toggle(s, m, "ncds", id, !ForumHandlers.has(s.memberList(m, "ncds"), id));
			return new JsonObject();
		});
	}
}
