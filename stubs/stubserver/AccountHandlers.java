/*
 * Part of the stand-in for the app's own server (see StubServer): verification codes, register,
 * login (password, code, third party), the member's profile, member centre, cards, points and
 * wallet. Members come from data.json; registered members, tokens and codes live in memory.
 * A verification code is printed to the log and kept (Store: "codes"); a picture code is kept (Store: "imageCodes").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;

import static stubserver.Json.obj;
import static stubserver.Json.str;

/**
 * Holds only static members: register() puts a handler for each endpoint path into the map it is
 * given, and the helpers above it build the bodies those handlers return, mostly by reading and
 * changing the member object that the Store gives back for the request.
 */
final class AccountHandlers {
	private AccountHandlers() {
	}

	/** The last verification code sent to this mobile, or "". */
	static String code(Store s, String mobile) {
		// Each new send for the same mobile replaces the stored code, so only the most recent one
		// matches; a mobile that was never sent a code gives "".
		return str(s.object("codes"), mobile);
	}

	/** The picture code of a mobile (/h5/mbr/imageCode, FG_CheckPicCode): a new code of four digits, kept (Store: "imageCodes") and drawn in segments. */
	static java.awt.image.BufferedImage pictureCode(Store s, String mobile) {
		// The %04d padding keeps the code at four characters even for small numbers: a draw of 7
		// becomes "0007", so charAt(0) to charAt(3) below always exist.
		String code = String.format("%04d", java.util.concurrent.ThreadLocalRandom.current().nextInt(10000));
		// A new picture for the same mobile replaces the previous code, so only the last picture
		// shown can pass the check in sendCodeByImageVerify.
		s.object("imageCodes").addProperty(mobile, code);
		// segments a to g (top, top right, bottom right, bottom, bottom left, top left, middle) of each digit: x, y, width, height
		int[][] segments = { { 0, 0, 14, 3 }, { 11, 0, 3, 14 }, { 11, 14, 3, 14 }, { 0, 25, 14, 3 }, { 0, 14, 3, 14 }, { 0, 0, 3, 14 }, { 0, 13, 14, 3 } };
		// One entry per digit 0 to 9, indexed by the digit's value; bit k of an entry says whether
		// segment k of the table above is drawn for that digit.
		int[] digits = { 0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F };
		// The 96 by 40 size fits four digits: digit i starts at x = 11 + 20i, so the last one (i =
		// 3) ends at 71 + 14 = 85, and the bottom segment ends at y = 6 + 25 + 3 = 34.
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(96, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = img.createGraphics();
		g.setColor(new java.awt.Color(0xF2F2F2));
		g.fillRect(0, 0, 96, 40);
		g.setColor(new java.awt.Color(0x1A3C8C));
		// For each digit, code.charAt(i) - '0' picks its table entry, and (entry >> k & 1) tests
		// bit k; a set bit fills segment k moved right by 20 pixels per digit and down by 6. For
		// example, segment index 1 of the third digit is a 3 by 14 bar at x = 11 + 40 + 11 = 62, y
		// = 6.
		for (int i = 0; i < 4; i++)
			for (int k = 0; k < 7; k++)
				if ((digits[code.charAt(i) - '0'] >> k & 1) == 1)
					g.fillRect(11 + 20 * i + segments[k][0], 6 + segments[k][1], segments[k][2], segments[k][3]);
		// The graphics context is released once drawing ends; the image itself stays usable by the
		// caller.
		g.dispose();
		return img;
	}

	/** Whether the member's profile holds what the complete-profile screen asks: a sex (0 male, 1 female) and a birthday. */
	static boolean full(JsonObject m) {
		// Sex must be exactly "0" or "1" (an empty or other value fails), while any non-empty
		// birthday counts.
		return str(m, "sex").matches("[01]") && !str(m, "birthday").isEmpty();
	}

	static JsonObject loginBody(Store s, JsonObject m, String token, boolean reg) {
		// setPwd is true only when the member holds a password key, so members made by code login
		// or third-party login (made without one) get false.
		return obj("token", token, "passportId", str(m, "passportId"), "mobile", str(m, "mobile"),
				"nickName", str(m, "nickName"), "userName", str(m, "userName"), "avatarUrl", str(m, "headImageUrl"),
				"welcome", "欢迎回来，" + str(m, "nickName"), "inviteCode", str(m, "inviteCode"), "setPwd", m.has("password"),
				"full", full(m), "qq", false, "weChat", false, "authStatus", 0, "simple", false, "firstTPAL", false,
				"reg", reg, "claimSuccess", false);
	}

	/**
	 * Gives an empty object when the member's cardId matches no card in the data set.
	 */
	static JsonObject card(Store s, JsonObject m) {
		JsonObject c = s.find("cards", "cardId", str(m, "cardId"));
		return c == null ? new JsonObject() : cardView(c, true);
	}

	/**
	 * Marks whether the card is the member's own and always reports cardStatus 1; every card list
	 * and card detail in this class goes through it.
	 */
	static JsonObject cardView(JsonObject c, boolean mine) {
		JsonObject o = Json.copy(c);
		o.addProperty("mine", mine);
		o.addProperty("cardStatus", 1);
		return o;
	}

	/** The card a member's score earns (the highest card whose score it reaches). */
	static void upgrade(Store s, JsonObject m) {
		// Every card whose threshold the score reaches overwrites the member's card, so the last
		// qualifying card in data-set order wins. With thresholds 0, 100, 500 in that order, a
		// score of 120 ends on the second card. The result is the highest card only when cards are
		// listed by rising score, and a score that reaches no card leaves the member's card as it
		// was.
		for (JsonObject c : s.items("cards"))
			if (Json.integer(m, "score") >= Json.integer(c, "score")) {
				m.addProperty("cardId", str(c, "cardId"));
				m.addProperty("cardName", str(c, "cardName"));
				m.addProperty("level", Json.integer(c, "cardLevel"));
			}
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/**
	 * Works for any signed amount; the record keeps the change itself, while the member's score
	 * keeps the running total.
	 */
	static void addScore(JsonObject m, int score, String desc) {
		m.addProperty("score", Json.integer(m, "score") + score);
		// Reuses the member's record list when there is one; otherwise a new list is made, and it
		// is attached to the member below.
		JsonArray records = m.has("scoreRecords") ? m.getAsJsonArray("scoreRecords") : new JsonArray();
		records.add(obj("desc", desc, "title", desc, "score", score, "changeScore", score, "date", ShopHandlers.now(), "createDate", ShopHandlers.now()));
		m.add("scoreRecords", records);
	}

	static JsonObject detail(Store s, JsonObject m) {
		int open = 0, toRate = 0;
		// Open orders are the ones ShopHandlers.open accepts; orders to rate are those with
		// orderStatus 9 and appraiseStatus 1. An order can count in both.
		for (JsonObject o : Json.list(s.memberList(m, "orders"))) {
			if (ShopHandlers.open(o))
				open++;
			if (Json.integer(o, "orderStatus") == 9 && Json.integer(o, "appraiseStatus") == 1)
				toRate++;
		}
		// sign is true only when signDay is today, so it turns false again on the next day without
		// any reset. icShow masks every character that has at least three before it and four after
		// it: an 18-character number 123456789012345678 shows as 123***********5678.
		return obj("passportId", str(m, "passportId"), "mobile", str(m, "mobile"), "nickName", str(m, "nickName"),
				"userName", str(m, "userName"), "sex", str(m, "sex"), "birthday", str(m, "birthday"), "email", str(m, "email"),
				"headImageUrl", str(m, "headImageUrl"), "realName", str(m, "realName"), "score", Json.integer(m, "score"),
				"level", Json.integer(m, "level"), "cardId", str(m, "cardId"), "cardName", str(m, "cardName"),
				"balance", Json.num(m, "balance"), "inviteCode", str(m, "inviteCode"), "sign", today().equals(str(m, "signDay")),
				"unCompleteOrdCounts", open, "unEvaluateOrdCounts", toRate, "authFlag", !str(m, "icNo").isEmpty(), "icNo", str(m, "icNo"),
				"icShow", str(m, "icNo").replaceAll("(?<=.{3}).(?=.{4})", "*"), "newUser", s.memberList(m, "orders").size() == 0,
				"setPwd", m.has("password"), "full", full(m), "bindMobileFlag", true, "payPwdFlag", m.has("payPassword"),
				"readDisclaimerFlag", Json.bool(m, "readDisclaimer"), "mbrLvl", Json.integer(m, "mbrLvl"), "userType", Json.integer(m, "userType"), "groupName", str(m, "groupName"),
				"silencedFlag", Json.bool(m, "silenced"), "flagSilenced", Json.bool(m, "silenced"), "rules", new JsonArray());
	}

	/**
	 * The member's list of this name: the data set's entries of the member (by passportId, under
	 * the same top-level name) join it on first use, before what was added since.
	 */
	static JsonArray mine(Store s, JsonObject m, String name) {
		// The "seeded:" flag lives on the member, so the data-set entries join each named list at
		// most once per member. Without it, every call would add the same entries again.
		if (!m.has("seeded:" + name)) {
			m.addProperty("seeded:" + name, true);
			JsonArray all = new JsonArray();
			// Data-set entries come first and the entries the member already had follow, so items
			// added at run time keep their order after the seeded ones.
			for (JsonObject x : s.items(name))
				if (str(x, "passportId").equals(str(m, "passportId")))
					all.add(x);
			all.addAll(s.memberList(m, name));
			m.add(name, all);
		}
		return s.memberList(m, name);
	}

	/** The member's new-member package (source 8, data.json "newGMPkg"); made unopened when make is set and there is none. */
	static JsonObject newGMPkg(Store s, JsonObject m, boolean make) {
		// Finds the member's package of source 8 through mine(), so a package from the data set
		// counts as well; make=false is the pure lookup used to test whether one exists.
		for (JsonObject g : Json.list(mine(s, m, "giftPkgs")))
			if (Json.integer(g, "source") == 8)
				return g;
		if (!make)
			return null;
		JsonObject p = s.object("newGMPkg");
		// The 30L keeps the product in long arithmetic: 30 days is 2,592,000,000 ms, more than the
		// int maximum of 2,147,483,647.
		String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
		// The package starts unopened (status 1), and its coupons are a Gson deep copy of the
		// template's ids, so changes to one member's list do not reach the shared template. Its
		// score is kept as a string, as in the template.
		JsonObject g = obj("recordId", s.nextId("gr"), "giftPkgId", str(p, "giftPkgId"), "giftPkgTitle", str(p, "giftPkgTitle"),
				"giftPkgEnd", end, "source", 8, "status", 1, "score", str(p, "score"), "coupons", p.get("coupons").deepCopy());
		// The package is added through mine(), so the member's seeded list is set up before it is
		// appended.
		mine(s, m, "giftPkgs").add(g);
		return g;
	}

	/** A gift package's content (BN_PackgeInfoBody): its points, gifts (with the mobile filled for each) and coupons. */
	static JsonObject packageInfo(Store s, JsonObject g) {
		JsonArray coupons = new JsonArray();
		// Each coupon id is resolved against the data set's coupons and rendered by
		// ContentHandlers.coupon; a package without a coupons key answers an empty list.
		if (g.has("coupons"))
			for (com.google.gson.JsonElement id : g.getAsJsonArray("coupons"))
				coupons.add(ContentHandlers.coupon(s, s.need("coupons", "couponId", id.getAsString()), null));
		return obj("recordId", str(g, "recordId"), "score", str(g, "score"), "gifts", s.memberList(g, "gifts").deepCopy(), "coupons", coupons);
	}

	/** Opens the member's package (status 2): its points and each of its coupons, unused, are his; answers its content. */
	static JsonObject unpack(Store s, JsonObject m, JsonObject g, String desc) {
		// No status check is made here; each caller first makes sure the package is unopened
		// (status 1) before calling.
		g.addProperty("status", 2);
		addScore(m, Json.integer(g, "score"), desc);
		// Each id is given to the member by ContentHandlers.addCoupon, once per id listed, so an
		// id listed twice is added twice.
		for (com.google.gson.JsonElement id : s.memberList(g, "coupons"))
			ContentHandlers.addCoupon(s, m, id.getAsString());
		return packageInfo(s, g);
	}

	/** Gives the member a gift package opened: listed in 我的礼包, its points and coupons his; answers its content. */
	static JsonObject givePkg(Store s, JsonObject m, JsonObject g, String desc) {
		// A fresh record id is what queryItems, fillMobile and unpack use later to find this
		// package among the member's.
		g.addProperty("recordId", s.nextId("gr"));
		mine(s, m, "giftPkgs").add(g);
		return unpack(s, m, g, desc);
	}

	/** The members who named this member as their recommender (api/mbr/inviter). */
	static JsonArray invited(Store s, JsonObject m) {
		JsonArray invited = new JsonArray();
		// Matches members whose inviter field equals this member's mobile; the empty-mobile test
		// keeps a member with no mobile (as third-party login makes them) from matching.
		for (JsonObject x : s.items("members"))
			if (!str(m, "mobile").isEmpty() && str(m, "mobile").equals(str(x, "inviter"))) {
				// Each invited member is shown through detail(), with the day the invite was
				// recorded added as createDt.
				JsonObject d = detail(s, x);
				d.addProperty("createDt", str(x, "inviteDate"));
				invited.add(d);
			}
		return invited;
	}

	/** The package the member got from this invite activity (source 3, one exchange an activity), or null. */
	static JsonObject invitePkg(Store s, JsonObject m, String actId) {
		// Source 3 marks packages from invite activities; at most one per activity is expected,
		// because invite/unpack refuses a second exchange.
		for (JsonObject g : Json.list(mine(s, m, "giftPkgs")))
			if (Json.integer(g, "source") == 3 && str(g, "actId").equals(actId))
				return g;
		return null;
	}

	/** A benefit's items of this kind (birthday, full), the member's card's own marked. */
	static JsonArray benefitItems(Store s, JsonObject m, String kind) {
		JsonArray items = new JsonArray();
		for (JsonObject b : s.items("benefits"))
			if (str(b, "kind").equals(kind)) {
				JsonObject c = s.find("cards", "cardId", str(b, "cardId"));
				// m may be null for a guest, and then no item is marked as the member's own.
				items.add(obj("itemType", Json.integer(b, "itemType"), "itemId", str(b, "itemId"), "itemDesc", str(b, "itemDesc"),
						"mine", m != null && str(b, "cardId").equals(str(m, "cardId")), "cardName", str(c, "cardName")));
			}
		return items;
	}

	static void register(Map<String, Handler> h, Store s) {
		// One Random serves every code sent for the whole run of the server.
		Random random = new Random();
		Handler sendCode = r -> {
			String mobile = r.str("mobile");
			// Accepts only 11 digits that start with 1; anything else fails before a code is made
			// or stored.
			if (!mobile.matches("1\\d{10}"))
				throw new ApiError(1, "手机号格式不正确");
			// four digits: the code screen the app opens (FG_EnterConfirmationCode) takes four
			String code = String.format("%04d", random.nextInt(10000));
			s.object("codes").addProperty(mobile, code);
			// Nothing is sent to the phone; the log line is the only place the code can be read.
			System.out.println("[stubserver] verification code for " + mobile + ": " + code);
			return new JsonObject();
		};
		h.put("/api/mbr/code/sendVerifyCode", sendCode);
		// The voice route shares the same handler, so it stores and logs a code in the same way.
		h.put("/api/mbr/code/sendVoiceVerifyCode", sendCode);
		h.put("/h5/mbr/code/sendCodeByImageVerify", r -> {
			String picture = str(s.object("imageCodes"), r.str("mobile"));
			// An empty stored picture code fails at once, so a mobile that never fetched a picture
			// cannot get a code this way.
			if (picture.isEmpty() || !picture.equals(r.str("imageCode")))
				throw new ApiError(1, "图形验证码错误");
			// Passing the picture check hands the request to sendCode, which still checks the
			// mobile's format.
			return sendCode.handle(r);
		});
		h.put("/h5/mbr/code/switch", r -> obj("status", 0));
		// Only compares against the last code sent to the mobile; the code stays stored
		// afterwards.
		h.put("/h5/mbr/code/validVerifyCodeOnly4check", r -> {
			if (!r.str("code").equals(code(s, r.str("mobile"))))
				throw new ApiError(1, "验证码错误");
			return new JsonObject();
		});
		h.put("/api/mbr/user/registerValid", r -> {
			if (s.memberByMobile(r.str("mobile")) != null)
				throw new ApiError(1, "该手机号已注册");
			return new JsonObject();
		});
		h.put("/api/mbr/user/register", r -> {
			String mobile = r.str("mobile");
			if (s.memberByMobile(mobile) != null)
				throw new ApiError(1, "该手机号已注册");
			// The has("code") test makes a request that carries no code fail, even when no code
			// was ever stored for the mobile.
			if (!r.has("code") || !r.str("code").equals(code(s, mobile)))
				throw new ApiError(2, "验证码错误");
			String id = s.nextId("m");
			// A plain password is taken when sent; otherwise the encrypted credentials are
			// decrypted as type 1. The nickname takes the text from index 7 on, which for an
			// 11-digit mobile such as 13800001234 is "1234".
			JsonObject m = obj("passportId", id, "mobile", mobile, "password", r.has("password") ? r.str("password") : Credentials.plain(1, r.str("credentials")),
					"nickName", "用户" + mobile.substring(7), "userName", mobile, "sex", "", "birthday", "", "headImageUrl", "",
					"score", 0, "level", 1, "cardId", "card1", "cardName", "普通会员", "balance", 0, "inviteCode", "QW" + id,
					"mbrLvl", 1, "userType", 1, "groupName", "", "addresses", new JsonArray());
			s.add("members", m);
			return obj("passportId", id);
		});
		h.put("/api/mbr/user/login", r -> {
			// The account may arrive under any of three parameter names, and the password under
			// any of three others.
			JsonObject m = s.memberByMobile(r.any("mobile", "account", "userName"));
			if (m == null)
				throw new ApiError(1, "该手机号未注册");
			if (!str(m, "password").equals(r.any("password", "credentials", "pwd")))
				throw new ApiError(2, "账号或密码错误");
			// s.login gives the token that goes into the body; reg is false because login never
			// makes a member.
			return loginBody(s, m, s.login(m), false);
		});
		h.put("/api/mbr/user/validCodeLogin", r -> {
			String mobile = r.str("mobile");
			if (!r.has("code") || !r.str("code").equals(code(s, mobile)))
				throw new ApiError(1, "验证码错误");
			JsonObject m = s.memberByMobile(mobile);
			// A mobile with no member is registered on the spot, without a password, and the
			// body's reg flag tells the app a new account was made.
			boolean reg = m == null;
			if (reg) {
				m = obj("passportId", s.nextId("m"), "mobile", mobile, "nickName", "用户" + mobile.substring(7), "userName", mobile,
						"score", 0, "level", 1, "cardId", "card1", "cardName", "普通会员", "balance", 0, "mbrLvl", 1, "userType", 1);
				s.add("members", m);
			}
			return loginBody(s, m, s.login(m), reg);
		});
		h.put("/api/mbr/user/TPALogin", r -> {
			String key = r.any("openId", "openid", "uid", "thirdId");
			// An empty third-party key never looks up a member, so each such request makes a new
			// member.
			JsonObject m = key.isEmpty() ? null : s.find("members", "openId", key);
			if (m == null) {
				m = obj("passportId", s.nextId("m"), "openId", key, "mobile", "", "nickName", r.any("nickName", "nickname"),
						"headImageUrl", r.any("headImageUrl", "avatarUrl"), "score", 0, "level", 1, "cardId", "card1",
						"cardName", "普通会员", "mbrLvl", 1, "userType", 1);
				s.add("members", m);
			}
			JsonObject b = loginBody(s, m, s.login(m), false);
			// Stays true for as long as the member has no mobile, including on later logins of the
			// same third-party account.
			b.addProperty("firstTPAL", str(m, "mobile").isEmpty());
			return b;
		});
		h.put("/api/mbr/user/logout", r -> {
			s.logout(r.str("token"));
			return new JsonObject();
		});
		h.put("/api/mbr/user/tokenValid", r -> {
			s.requireMember(r);
			return new JsonObject();
		});
		h.put("/api/mbr/user/updatePassword", r -> {
			JsonObject m = s.requireMember(r);
			// The old password may come plain (oldPwd) or encrypted (oldCredentials, type 1); the
			// new one below follows the same rule.
			String oldPwd = r.has("oldPwd") ? r.str("oldPwd") : Credentials.plain(1, r.str("oldCredentials"));
			if (!str(m, "password").equals(oldPwd))
				throw new ApiError(2, "原密码错误");
			m.addProperty("password", r.has("newPwd") ? r.str("newPwd") : Credentials.plain(1, r.str("newCredentials")));
			return new JsonObject();
		});
		h.put("/api/mbr/user/resetPassword", r -> {
			JsonObject m = s.memberByMobile(r.str("mobile"));
			if (m == null)
				throw new ApiError(1, "该手机号未注册");
			if (!r.str("code").equals(code(s, r.str("mobile"))))
				throw new ApiError(2, "验证码错误");
			// Resetting needs the last code sent to the mobile but not the old password.
			m.addProperty("password", r.has("newPassword") ? r.str("newPassword") : Credentials.plain(1, r.str("credentials")));
			return new JsonObject();
		});
		h.put("/api/mbr/member/checkMobile", r -> {
			s.requireMember(r);
			if (s.memberByMobile(r.str("mobile")) != null)
				throw new ApiError(1, "该手机号已被绑定");
			return new JsonObject();
		});
		h.put("/api/mbr/member/changeMobile", r -> {
			JsonObject m = s.requireMember(r);
			String mobile = r.any("newMobile", "mobile");
			// The code must be the one sent to the new mobile. Rejecting a mobile that another
			// member already uses is left to checkMobile, a separate call.
			if (!r.str("code").equals(code(s, mobile)))
				throw new ApiError(2, "验证码错误");
			m.addProperty("mobile", mobile);
			return new JsonObject();
		});
		// One handler serves both paths, so the base info and the member detail always answer the
		// same body.
		Handler base = r -> detail(s, s.requireMember(r));
		h.put("/api/mbr/user/getBaseInfo", base);
		h.put("/h5/mbr/member/queryMemberDetail", base);
		h.put("/h5/mbr/member/saveMemberInfo", r -> {
			JsonObject m = s.requireMember(r);
			// Profile completeness is read before the fields change, so the reward below can tell
			// a first completion from a repeat.
			boolean was = full(m);
			// Only keys present in the request change; a key sent with an empty value clears that
			// field.
			for (String k : new String[] { "userName", "nickName", "headImageUrl", "sex", "email", "birthday", "realName" })
				if (r.params.containsKey(k))
					m.addProperty(k, r.str(k));
			// a profile completed for the first time earns the task's 50 points
			boolean changed = !was && full(m);
			// A member whose profile was already full earns nothing on later saves, and clearing
			// the sex or birthday and refilling it earns the 50 points again.
			if (changed)
				addScore(m, 50, "完善资料");
			JsonObject d = detail(s, m);
			d.addProperty("taskChanged", changed);
			return d;
		});
		// ID certification: the real name and the ID number (sent encrypted, type 3) are kept with the member
		h.put("/h5/mbr/user/userICAuthent", r -> {
			JsonObject m = s.requireMember(r);
			String ic = Credentials.plain(3, r.str("icEncrypt"));
			// Accepts 15 digits, or 17 digits followed by a digit or X in either case; the real
			// name is checked after trimming, and the trimmed form is what gets stored.
			if (r.str("realName").trim().isEmpty() || !ic.matches("\\d{15}|\\d{17}[\\dXx]"))
				throw new ApiError(1, "姓名或身份证号码有误");
			m.addProperty("realName", r.str("realName").trim());
			m.addProperty("icNo", ic);
			return new JsonObject();
		});
		// the member as the circles show it (BN_MyInfoBody: sex a number, -1 when unknown)
		h.put("/api/team/myInfo", r -> {
			JsonObject m = s.requireMember(r);
			// Sex is "0" or "1" turned into a number, and -1 for any other value, including empty.
			// userType and mbrLvl are sent as strings here, unlike in detail().
			return obj("groupName", str(m, "groupName"), "userType", str(m, "userType"), "mbrLvl", str(m, "mbrLvl"),
					"silencedFlag", Json.bool(m, "silenced"), "headImageUrl", str(m, "headImageUrl"), "nickName", str(m, "nickName"),
					"sex", str(m, "sex").matches("[01]") ? Integer.parseInt(str(m, "sex")) : -1);
		});
		h.put("/h5/mbr/user/userQRcode", r -> {
			JsonObject m = s.requireMember(r);
			String code = "member:" + str(m, "passportId");
			// The code is URL-encoded before going into the image URL, so the colon in "member:"
			// is sent as %3A.
			return obj("qrCode", code, "qrCodeImgUrl", r.origin() + "/img/qr.png?text=" + java.net.URLEncoder.encode(code, java.nio.charset.StandardCharsets.UTF_8),
					"code", str(m, "passportId"), "nickName", str(m, "nickName"), "headImageUrl", str(m, "headImageUrl"), "cardName", str(m, "cardName"));
		});
		h.put("/api/message/cornerMark", r -> {
			JsonObject m = s.requireMember(r);
			// The promotion count is the number of all the member's notices, read or not; the
			// other counts are always 0.
			return obj("attentionUnreadCounts", 0, "couponUnreadCounts", 0, "cousultUnreadCounts", 0,
					"promotionUnreadCounts", mine(s, m, "notices").size());
		});
		h.put("/api/mbr/inviter/check", r -> {
			JsonObject m = s.requireMember(r);
			return obj("inviter", str(m, "inviter"), "mobile", str(m, "inviter"), "flag", m.has("inviter"));
		});
		h.put("/api/mbr/inviter", r -> {
			JsonObject m = s.requireMember(r);
			// The inviter must be an existing member's mobile; the same three names are read again
			// when storing, so the stored value is the mobile that was checked.
			if (s.memberByMobile(r.any("inviter", "mobile", "inviterMobile")) == null)
				throw new ApiError(1, "推荐人不存在");
			m.addProperty("inviter", r.any("inviter", "mobile", "inviterMobile"));
			m.addProperty("inviteDate", today());
			return new JsonObject();
		});

		// notices, gifts, invitations
		h.put("/h5/notice/mbr/queryNormalNotices", r -> {
			JsonObject m = s.requireMember(r);
			JsonArray list = new JsonArray();
			// order notices (msgClass 2) are listed by /api/message/order/query
			for (JsonObject n : Json.list(mine(s, m, "notices")))
				if (Json.integer(n, "msgClass") != 2 && (!r.has("type") || str(n, "type").equals(r.str("type")))) {
					// BN_BaseMessageVo's id is a number: "n1004" is listed as 1004
					JsonObject v = Json.copy(n);
					// Only the digits of the id are kept, and the leading "0" makes an id with no
					// digits parse as 0 instead of failing on an empty string.
					v.addProperty("id", Long.parseLong("0" + str(n, "id").replaceAll("[^0-9]", "")));
					list.add(v);
				}
			return obj("messages", list, "lastTimestamp", System.currentTimeMillis());
		});
		h.put("/h5/notice/mbr/removeByType", r -> {
			JsonObject m = s.requireMember(r);
			JsonArray left = new JsonArray();
			for (JsonObject n : Json.list(mine(s, m, "notices")))
				if (r.has("type") && !str(n, "type").equals(r.str("type")))
					left.add(n);
			m.add("notices", left);
			return new JsonObject();
		});
		h.put("/h5/notice/mbr/clear", r -> {
			// Marks every notice read but removes none.
			for (JsonObject n : Json.list(mine(s, s.requireMember(r), "notices"))) {
				n.addProperty("unread", false);
				n.addProperty("unReadCount", 0);
			}
			return new JsonObject();
		});
		h.put("/h5/platform/giftPkg", r -> {
			JsonArray list = new JsonArray();
			for (JsonObject g : Json.list(mine(s, s.requireMember(r), "giftPkgs")))
				if (!r.has("status") || str(g, "status").equals(r.str("status")))
					list.add(g);
			return obj("list", list);
		});
		// the gift a member claims once after signing up (source 8: the new-member package)
		h.put("/h5/mbr/user/presentGift", r -> {
			JsonObject m = s.requireMember(r);
			// A member who already has a new-member package, opened or not, claims nothing more.
			if (newGMPkg(s, m, false) != null)
				return obj("claimSuccess", false);
			newGMPkg(s, m, true);
			return obj("claimSuccess", true);
		});
		// the new-customer page offers the package while the member has not opened it; claiming opens it once
		h.put("/h5/platform/newGM", r -> {
			// A guest (no token) gets giftPkg true, as does a member whose package is missing or
			// still unopened.
			JsonObject m = s.member(r), p = s.object("newGMPkg"), g = m == null ? null : newGMPkg(s, m, false);
			return obj("giftPkg", g == null || Json.integer(g, "status") == 1, "newGMActId", str(p, "newGMActId"),
					"giftPkgId", str(p, "giftPkgId"), "giftPkgName", str(p, "giftPkgTitle"), "unpack", false, "newGMRush", true,
					"fisrtOrderGift", false, "rush", obj("promotionProducts", HomeHandlers.rushProducts(s)));
		});
		h.put("/h5/platform/newGM/unpack", r -> {
			// make=true creates the package when there is none, so unpacking works even when
			// presentGift was never called.
			JsonObject m = s.requireMember(r), g = newGMPkg(s, m, true);
			if (Json.integer(g, "status") != 1)
				throw new ApiError(2, "礼包已拆开或已过期");
			return unpack(s, m, g, "拆开" + str(g, "giftPkgTitle"));
		});
		h.put("/h5/platform/invite/ing", r -> {
			JsonObject m = s.requireMember(r);
			// the invite activity of the data set ("inviteAct") and its reward tiers (items); the tier exchanged shows its package
			JsonObject a = s.object("inviteAct"), got = invitePkg(s, m, str(a, "actId"));
			// The tiers are deep-copied before giftPkgRecrodId is added, so the data set's
			// activity is left as it was.
			JsonArray items = a.getAsJsonArray("items").deepCopy();
			for (JsonObject t : Json.list(items))
				if (got != null && str(t, "itemId").equals(str(got, "itemId")))
					t.addProperty("giftPkgRecrodId", str(got, "recordId"));
			return obj("status", Json.integer(a, "status"), "actId", str(a, "actId"), "actTitle", str(a, "actTitle"), "actRule", str(a, "actRule"),
					"shareDesc", str(a, "shareDesc"), "refId", str(m, "inviteCode"), "unpack", got != null, "members", invited(s, m), "items", items);
		});
		// the share of 邀请好友: the running invite activity's title and words (none running: the program's own)
		h.put("/api/mbr/inviter/getInviteInfo", r -> {
			JsonObject a = s.object("inviteAct");
			// Only status 1 counts as running; any other status answers an empty object.
			return Json.integer(a, "status") == 1 ? obj("title", str(a, "actTitle"), "desc", str(a, "shareDesc"), "imgUrl", "") : new JsonObject();
		});
		// exchanging a tier whose condition the invited members reach: once an activity, its package given opened
		h.put("/h5/platform/invite/unpack", r -> {
			JsonObject m = s.requireMember(r), a = s.object("inviteAct");
			// Checks run in this order: the activity must be the data set's one, it must not have
			// been exchanged yet, and the tier must exist with enough invited members.
			if (!str(a, "actId").equals(r.str("actId")))
				throw new ApiError(1, "活动不存在");
			if (invitePkg(s, m, str(a, "actId")) != null)
				throw new ApiError(2, "本活动只能兑换一次，您已兑换过了");
			for (JsonObject t : Json.list(a.getAsJsonArray("items")))
				if (str(t, "itemId").equals(r.str("itemId"))) {
					// The condition is compared with the live count from invited(), so members
					// recorded as invited after the check are not counted.
					if (invited(s, m).size() < Json.integer(t, "condition"))
						throw new ApiError(2, "邀请人数未达到兑换条件");
					// The package takes its title, points and coupons from the tier and its end
					// from the activity; source 3 with actId is what invitePkg finds later.
					return givePkg(s, m, obj("giftPkgTitle", str(t, "giftPkgTitle"), "giftPkgEnd", str(a, "unpackEnd"),
							"source", 3, "actId", str(a, "actId"), "itemId", str(t, "itemId"), "score", str(t, "score"), "coupons", t.get("coupons")), "邀请有礼");
				}
			throw new ApiError(1, "礼包不存在");
		});
		// the short link of a shared URL: the URL is kept, so the same URL gets the same link
		h.put("/api/system/short", r -> {
			JsonArray urls = s.array("shortLinks");
			int i = 0;
			// A linear search: a URL already stored keeps its index, and a new one is appended at
			// the end.
			while (i < urls.size() && !urls.get(i).getAsString().equals(r.str("url")))
				i++;
			if (i == urls.size())
				urls.add(r.str("url"));
			// The link is the index plus one in base 36: the first URL gives "/s/1", and the 36th
			// (index 35) gives "/s/10".
			return obj("shortUrl", r.origin() + "/s/" + Integer.toString(i + 1, 36));
		});
		// a guest (the home sends it once a pharmacy is picked, token or not) has no code
		h.put("/h5/rpt/ref/getRefCode", r -> {
			JsonObject m = s.member(r);
			String code = m == null ? "" : str(m, "inviteCode");
			return obj("url", code, "wxShareUrlPrefix", "");
		});

		// member centre, cards, points
		h.put("/h5/platform/center", r -> {
			// A guest is allowed: every card shows as not the member's own, card is null, and the
			// scores are 0.
			JsonObject m = s.member(r);
			JsonArray cards = new JsonArray();
			for (JsonObject c : s.items("cards"))
				cards.add(cardView(c, m != null && str(c, "cardId").equals(str(m, "cardId"))));
			JsonArray mall = new JsonArray();
			for (JsonObject p : s.items("mallProducts"))
				mall.add(ContentHandlers.mallProduct(p, m));
			return obj("card", m == null ? null : card(s, m), "cards", cards, "score", m == null ? 0 : Json.integer(m, "score"),
					"currScore", m == null ? 0 : Json.integer(m, "score"), "sign", m != null && today().equals(str(m, "signDay")),
					"mallProducts", mall, "lottActs", s.array("lottActs").deepCopy(), "rules", s.array("depositRules").deepCopy(), "newGM", false);
		});
		h.put("/h5/mbr/score/sign", r -> {
			JsonObject m = s.requireMember(r);
			// A second sign-in on the same day changes nothing and answers status 2 with no
			// reward.
			if (today().equals(str(m, "signDay")))
				return obj("status", 2, "rewardScore", 0, "currScore", Json.integer(m, "score"));
			m.addProperty("signDay", today());
			// The points are added before upgrade() runs, so the 5 points can already move the
			// member to a higher card.
			addScore(m, 5, "每日签到");
			upgrade(s, m);
			JsonObject d = detail(s, m);
			d.addProperty("rewardScore", 5);
			d.addProperty("status", 1);
			d.addProperty("currScore", Json.integer(m, "score"));
			d.addProperty("mbrScore", Json.integer(m, "score"));
			return d;
		});
		h.put("/api/mbr/score/queryMyScoreDetail", r -> {
			JsonObject m = s.requireMember(r);
			boolean signed = today().equals(str(m, "signDay"));
			JsonArray daily = Json.arr(obj("taskKey", "SIGN", "taskName", "每日签到", "rewardScore", 5, "finish", signed,
					"finishStep", signed ? 1 : 0, "needStep", 1));
			return obj("mbrScore", Json.integer(m, "score"), "level", Json.integer(m, "level"), "dailyTasks", daily,
					"onceTasks", new JsonArray(), "monthlyTasks", new JsonArray(), "teamTasks", new JsonArray());
		});
		h.put("/api/mbr/score/queryScoreRecords", r -> {
			JsonObject m = s.requireMember(r);
			JsonArray all = m.has("scoreRecords") ? m.getAsJsonArray("scoreRecords") : new JsonArray();
			// Records are paged in the order they were added, so the oldest come first.
			return obj("list", Json.arr(Json.page(Json.list(all), r.page(), r.pageSize())));
		});
		h.put("/api/mbr/score/queryMyLevelDetail", r -> {
			JsonObject m = s.requireMember(r);
			int lvl = Json.integer(m, "level");
			// The next card is found by a cardLevel one above the member's; with level 1, score 30
			// and a level-2 card at 100, the answer is 70. When there is no next card, or the
			// score is already past it, the answer is 0.
			JsonObject next = s.find("cards", "cardLevel", String.valueOf(lvl + 1));
			return obj("level", lvl, "nextLevel", lvl + 1, "growth", Json.integer(m, "score"),
					"needGrowthValue", next == null ? 0 : Math.max(0, Json.integer(next, "score") - Json.integer(m, "score")));
		});
		h.put("/api/mbr/score/queryTaskRules", r -> obj("rules", Json.arr(obj("taskKey", "SIGN", "rewardScore", 5, "rewardGrowth", 5))));
		h.put("/h5/customer/queryPlatformCardList", r -> {
			JsonObject m = s.member(r);
			JsonArray cards = new JsonArray();
			for (JsonObject c : s.items("cards"))
				cards.add(cardView(c, m != null && str(c, "cardId").equals(str(m, "cardId"))));
			return obj("cardList", cards);
		});
		// member benefits (type 1 包邮特权, 2 优惠有礼, 3 积分加速, 4 会员折扣): the cards that carry the benefit, the member's own marked
		h.put("/h5/platform/benefit/card", r -> {
			JsonObject m = s.member(r);
			JsonArray cards = new JsonArray();
			int type = r.num("type", 0);
			// Types 1 to 4 pick the flag at index type - 1 (type 3 gives scoreSpeedFlag); any
			// other type, including the default 0, leaves the flag empty, and then every card is
			// listed.
			String flag = type >= 1 && type <= 4 ? new String[] { "shippingFree", "preferentialFlag", "scoreSpeedFlag", "discountFlag" }[type - 1] : "";
			for (JsonObject c : s.items("cards"))
				if (flag.isEmpty() || Json.bool(c, flag))
					cards.add(cardView(c, m != null && str(c, "cardId").equals(str(m, "cardId"))));
			return obj("cards", cards, "items", new JsonArray());
		});
		h.put("/h5/customer/queryCardDetails", r -> {
			JsonObject m = s.member(r);
			// Open to guests; the card's upgrade text is sent both as the single entry of
			// cardDescs and as notice.
			JsonObject c = s.need("cards", "cardId", r.str("cardId"));
			JsonObject o = cardView(c, m != null && str(c, "cardId").equals(str(m, "cardId")));
			o.add("cardDescs", Json.arr(str(c, "upgradeDesc")));
			o.addProperty("notice", str(c, "upgradeDesc"));
			return o;
		});
		h.put("/h5/mbr/member/myCard", r -> {
			JsonObject m = s.requireMember(r);
			// Without a cardId parameter the member's own card is shown.
			JsonObject c = s.need("cards", "cardId", r.has("cardId") ? r.str("cardId") : str(m, "cardId"));
			JsonObject o = cardView(c, str(c, "cardId").equals(str(m, "cardId")));
			o.add("cardDescs", Json.arr(str(c, "upgradeDesc")));
			return o;
		});
		h.put("/h5/mbr/balance/wallet", r -> {
			JsonObject m = s.requireMember(r);
			return obj("balance", Json.num(m, "balance"), "enableBalance", Json.num(m, "balance"), "unEnableBalance", 0,
					"freezeBalance", Json.num(m, "freezeBalance"), "rechargeSwitch", true, "payPwdFlag", m.has("payPassword"));
		});
		// 钱包说明's 我已阅读并同意 is kept with the member (the base info's readDisclaimerFlag)
		h.put("/h5/mbr/user/readDisclaimer", r -> {
			s.requireMember(r).addProperty("readDisclaimer", true);
			return new JsonObject();
		});
		h.put("/h5/mbr/member/setPayPasswd", r -> {
			// Sets the pay password without asking for the old one; it may arrive under any of
			// four names.
			s.requireMember(r).addProperty("payPassword", r.any("payPasswd", "passwd", "password", "newPayPasswd"));
			return new JsonObject();
		});
		h.put("/h5/mbr/member/checkPayPasswd", r -> {
			JsonObject m = s.requireMember(r);
			if (!str(m, "payPassword").equals(r.any("payPasswd", "passwd", "password")))
				throw new ApiError(1, "支付密码错误");
			return new JsonObject();
		});
		h.put("/h5/mbr/member/changePayPasswd", r -> {
			JsonObject m = s.requireMember(r);
			// The original pay password must match before the new one is stored.
			if (!str(m, "payPassword").equals(r.str("origPayPasswd")))
				throw new ApiError(1, "支付密码错误");
			m.addProperty("payPassword", r.str("newPayPasswd"));
			return new JsonObject();
		});

		// wallet top-up: the deposit rules, a top-up order of a rule, its detail and its payment
		// (an online payment of type 2 is a top-up; the pay SDK stand-ins do not pay)
		h.put("/h5/mbr/balance/getDepositRules", r -> obj("rules", s.array("depositRules").deepCopy(),
				"cardRules", s.array("depositCardRules").deepCopy()));
		h.put("/h5/platform/deposit/order/submit", r -> {
			JsonObject m = s.requireMember(r);
			JsonObject rule = s.need("depositRules", "ruleId", r.str("ruleId"));
			String id = s.nextId("cz");
			// The top-up is kept with the member, unpaid; rechargeCode is "CZ" followed by the id
			// without its first two characters.
			s.memberList(m, "recharges").add(obj("rechargeId", id, "recharge", str(rule, "deposit"), "desc", rule.get("desc"),
					"depositTitle", "充值" + str(rule, "deposit") + "元", "payType", 1, "rechargeCode", "CZ" + id.substring(2),
					"createDt", ShopHandlers.now(), "paid", false));
			return obj("data", id);
		});
		h.put("/h5/platform/deposit/order/detail", r -> {
			for (JsonObject c : Json.list(s.memberList(s.requireMember(r), "recharges")))
				if (str(c, "rechargeId").equals(r.str("rechargeId")))
					return Json.copy(c);
			throw new ApiError(1, "充值记录不存在");
		});
		// Wraps the handlers already in the map under these two paths, so this must run after the
		// order payment handlers are registered; requests without type 2 (the default is 1) go to
		// them unchanged.
		for (String path : new String[] { "/h5/pay/generateAliPayInfo", "/h5/pay/generateWXPayInfo" }) {
			Handler order = h.get(path);
			h.put(path, r -> {
				// Type 2 means a wallet top-up, and orderId then holds the rechargeId from
				// deposit/order/submit.
				if (r.num("type", 1) != 2)
					return order.handle(r);
				for (JsonObject c : Json.list(s.memberList(s.requireMember(r), "recharges")))
					if (str(c, "rechargeId").equals(r.str("orderId")))
						return obj("payInfo", path.endsWith("WXPayInfo") ? ShopHandlers.wxPayInfo(s, str(c, "rechargeCode"))
								: "recharge=" + str(c, "rechargeCode") + "&amount=" + str(c, "recharge"), "outTradeNo", str(c, "rechargeCode"));
				throw new ApiError(1, "充值记录不存在");
			});
		}

		// member benefits: the birthday gift (days to the member's birthday) and the gift for a full profile
		h.put("/h5/platform/benefit/birthday", r -> {
			JsonObject m = s.member(r);
			String birthday = str(m, "birthday");
			int interval = 0;
			// Only a birthday of the form yyyy-MM-dd (10 characters) is used. A birthday already
			// past this year moves to next year, and a birthday today gives 0; java.time maps 29
			// February to 28 February in a year that is not a leap year.
			if (birthday.length() == 10) {
				java.time.LocalDate today = java.time.LocalDate.now();
				java.time.LocalDate next = java.time.LocalDate.parse(birthday).withYear(today.getYear());
				if (next.isBefore(today))
					next = next.plusYears(1);
				interval = (int) java.time.temporal.ChronoUnit.DAYS.between(today, next);
			}
			return obj("hasBirthDay", !birthday.isEmpty(), "interval", interval, "items", benefitItems(s, m, "birthday"));
		});
		h.put("/h5/platform/benefit/full", r -> {
			JsonObject m = s.member(r);
			boolean full = m != null && full(m);
			return obj("full", full, "items", benefitItems(s, m, "full"));
		});

		// gift packages: a package's content, and opening one (its points are the member's)
		h.put("/h5/platform/giftPkg/queryItems", r -> {
			for (JsonObject g : Json.list(mine(s, s.requireMember(r), "giftPkgs")))
				if (str(g, "recordId").equals(r.any("recordId", "giftId")))
					return packageInfo(s, g);
			throw new ApiError(1, "礼包不存在");
		});
		// the mobile a gift of the member's packages is sent to (shown as its remark)
		h.put("/h5/platform/giftPkg/fillMobile", r -> {
			JsonObject m = s.requireMember(r);
			// Searches the gifts of every package the member has; the first gift with the given id
			// takes the trimmed mobile as its remark.
			for (JsonObject g : Json.list(mine(s, m, "giftPkgs")))
				for (JsonObject x : Json.list(s.memberList(g, "gifts")))
					if (str(x, "giftItemId").equals(r.str("giftItemId"))) {
						x.addProperty("remark", r.str("mobile").trim());
						return packageInfo(s, g);
					}
			throw new ApiError(1, "礼品不存在");
		});
		h.put("/h5/platform/giftPkg/unpack", r -> {
			JsonObject m = s.requireMember(r);
			for (JsonObject g : Json.list(mine(s, m, "giftPkgs")))
				if (str(g, "recordId").equals(r.str("recordId"))) {
					// Only an unopened package (status 1) may be opened; one already opened
					// answers error 2.
					if (Json.integer(g, "status") != 1)
						throw new ApiError(2, "礼包已拆开或已过期");
					return unpack(s, m, g, "拆开" + str(g, "giftPkgTitle"));
				}
			throw new ApiError(1, "礼包不存在");
		});

		// prizes won in lotteries (data.json "awards"), and the address a prize is sent to
		h.put("/h5/group/act/queryWonAwards", r -> {
			JsonObject m = s.requireMember(r);
			return obj("list", Json.arr(Json.page(Json.list(mine(s, m, "awards")), r.page(), r.pageSize())),
					"userAddress", s.memberList(m, "addresses").size() > 0);
		});
		h.put("/h5/act/ggl/postAddr", r -> {
			// the app sends the prize record's id alone
			for (JsonObject m : s.items("members"))
				for (JsonObject a : Json.list(mine(s, m, "awards")))
					if (str(a, "id").equals(r.str("wId"))) {
						a.addProperty("consignee", r.str("postNick"));
						a.addProperty("consigneeMobile", r.str("postMobile"));
						a.addProperty("consigneeAddr", r.str("postAddr"));
						a.addProperty("remark", r.str("remark"));
						return new JsonObject();
					}
			throw new ApiError(1, "奖品不存在");
		});

		// share to earn (data.json "shareActs"): the product of the share, and the gift once shared
		h.put("/h5/act/share/getDetail", r -> {
			JsonObject m = s.member(r);
			// The activity is found by actCode when one is given, otherwise by groupProId.
			JsonObject a = r.has("actCode") ? s.need("shareActs", "actCode", r.str("actCode")) : s.need("shareActs", "groupProId", r.str("groupProId"));
			JsonObject o = Json.copy(a);
			o.addProperty("participate", m != null && s.memberList(m, "shares").contains(a.get("actCode")));
			return o;
		});
		h.put("/h5/act/share/unpackGiftPkg", r -> {
			JsonObject m = s.requireMember(r);
			JsonObject a = s.need("shareActs", "actCode", r.str("actCode"));
			// Each activity's gift can be claimed once per member; the actCode is recorded in the
			// member's shares list before the package, of source 12, is given already opened.
			if (s.memberList(m, "shares").contains(a.get("actCode")))
				throw new ApiError(2, "已领取过该礼包");
			s.memberList(m, "shares").add(a.get("actCode"));
			return givePkg(s, m, obj("giftPkgTitle", "分享有礼", "giftPkgEnd", "", "source", 12, "score", str(a, "score"), "coupons", a.get("coupons")), "分享有礼");
		});
	}
}
