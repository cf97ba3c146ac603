/*
 * Part of the stand-in for the app's own server (see StubServer): the member's medicine box and
 * family members. Drugs and family members the app saves are kept per member in memory and listed
 * afterwards.
 */
package stubserver;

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

	static void register(Map<String, Handler> h, Store s) {
		// a new family member joins data.json "familyMembers" (which ChatHandlers lists), with its age
		h.put("/api/familyMedicine/addFamilyMember", r -> {
			JsonObject m = s.requireMember(r);
			if (r.str("name").trim().isEmpty())
				throw new ApiError(1, "称呼不能为空");
			String age = age(r.str("birthday"));
			JsonObject f = obj("passportId", str(m, "passportId"), "memberId", s.nextId("fm"), "name", r.str("name"), "isSelf", "N",
					"isComplete", age.isEmpty() ? "N" : "Y", "sex", "F".equals(r.str("sex")) ? "F" : "M", "age", age, "unit",
					age.isEmpty() ? "" : "岁", "pregnant", "Y".equals(r.str("pregnancy")) ? "Y" : "N", "allergy",
					"Y".equals(r.str("allergy")) ? "Y" : "N", "slowDiseases", new com.google.gson.JsonArray(), "birthday", r.str("birthday"));
			s.add("familyMembers", f);
			return Json.copy(f);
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
	}
}
