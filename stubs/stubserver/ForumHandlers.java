/*
 * Part of the stand-in for the app's own server (see StubServer): the circle (forum): circles,
 * posts, replies, likes, collections, follows, experts and post search. Posts and replies the
 * app sends are added to the data set in memory and show in later lists.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static stubserver.Json.obj;
import static stubserver.Json.str;

final class ForumHandlers {
	private ForumHandlers() {
	}

	static boolean has(JsonArray a, String v) {
		for (JsonElement e : a)
			if (e.getAsString().equals(v))
				return true;
		return false;
	}

	/** Adds v to or removes it from the member's named set; returns whether it is now in. */
	static boolean toggle(Store s, JsonObject m, String set, String v, boolean on) {
		JsonArray a = s.memberList(m, set);
		JsonArray out = new JsonArray();
		for (JsonElement e : a)
			if (!e.getAsString().equals(v))
				out.add(e);
		if (on)
			out.add(v);
		m.add(set, out);
		return on;
	}

	static JsonObject team(Store s, JsonObject t, JsonObject m) {
		JsonObject o = Json.copy(t);
		int posts = 0;
		for (JsonObject p : s.items("posts"))
			if (str(p, "teamId").equals(str(t, "teamId")))
				posts++;
		o.addProperty("postCount", posts);
		o.addProperty("flagAttn", m != null && has(s.memberList(m, "teams"), str(t, "teamId")));
		o.add("imgUrlList", new JsonArray());
		o.add("expertUrlList", new JsonArray());
		return o;
	}

	static JsonArray teams(Store s, List<JsonObject> ts, JsonObject m) {
		JsonArray a = new JsonArray();
		for (JsonObject t : ts)
			a.add(team(s, t, m));
		return a;
	}

	static List<JsonObject> replies(Store s, String postId) {
		return Json.filter(s.items("replies"), x -> str(x, "postId").equals(postId));
	}

	static JsonObject post(Store s, JsonObject p, JsonObject m) {
		JsonObject o = Json.copy(p);
		JsonObject t = s.find("teams", "teamId", str(p, "teamId"));
		o.addProperty("teamName", t == null ? "" : str(t, "teamName"));
		o.addProperty("teamLogo", t == null ? "" : str(t, "teamLogo"));
		o.addProperty("replyCount", replies(s, str(p, "postId")).size());
		o.addProperty("headUrl", "");
		o.addProperty("flagTopHot", Json.bool(p, "hot"));
		o.addProperty("flagZan", m != null && has(s.memberList(m, "likes"), str(p, "postId")));
		o.addProperty("flagFavorite", m != null && has(s.memberList(m, "collections"), str(p, "postId")));
		o.addProperty("flagAttn", m != null && has(s.memberList(m, "follows"), str(p, "posterId")));
		JsonObject poster = s.find("experts", "id", str(p, "posterId"));
		o.addProperty("brandName", poster == null ? "" : str(poster, "groupName"));
		if (!o.has("postImgList"))
			o.add("postImgList", new JsonArray());
		if (!o.has("postContentList"))
			o.add("postContentList", Json.arr(obj("postContentType", 1, "postContent", str(p, "postContent"), "postContentSort", 1)));
		return o;
	}

	static JsonObject reply(Store s, JsonObject x, JsonObject m, int floor) {
		JsonObject o = Json.copy(x);
		JsonObject p = s.find("posts", "postId", str(x, "postId"));
		// replyId names the reply this one answers (replyId2 as kept), with its writer and text
		JsonObject to = s.find("replies", "replyId", str(x, "replyId2"));
		JsonObject who = s.find("members", "passportId", str(x, "replier"));
		JsonObject expert = s.find("experts", "id", str(x, "replier"));
		o.addProperty("id", str(x, "replyId"));
		o.addProperty("replyId", to == null ? "" : str(to, "replyId"));
		o.addProperty("replyUserName", to == null ? "" : str(to, "nickName"));
		o.addProperty("replyContent", to == null ? "" : str(to, "content"));
		o.addProperty("replierType", expert != null ? Json.integer(expert, "userType") : Json.integer(who, "userType"));
		o.addProperty("mbrLvl", who == null ? "" : str(who, "mbrLvl"));
		o.addProperty("brandName", expert == null ? "" : str(expert, "groupName"));
		o.addProperty("postTitle", p == null ? "" : str(p, "postTitle"));
		o.addProperty("floor", floor);
		o.addProperty("headUrl", "");
		o.addProperty("status", 1);
		o.addProperty("flagZan", m != null && has(s.memberList(m, "replyLikes"), str(x, "replyId")));
		return o;
	}

	static JsonArray posts(Store s, List<JsonObject> ps, Req r, JsonObject m) {
		List<JsonObject> l = new ArrayList<>(ps);
		Collections.reverse(l); // newest first
		JsonArray a = new JsonArray();
		for (JsonObject p : Json.page(l, r.page(), r.pageSize()))
			a.add(post(s, p, m));
		return a;
	}

	static JsonObject expert(Store s, JsonObject e, JsonObject m) {
		JsonObject o = Json.copy(e);
		int posts = 0;
		for (JsonObject p : s.items("posts"))
			if (str(p, "posterId").equals(str(e, "id")))
				posts++;
		o.addProperty("postCount", posts);
		boolean attn = m != null && has(s.memberList(m, "follows"), str(e, "id"));
		o.addProperty("attened", attn);
		o.addProperty("isAttnFlag", attn);
		return o;
	}

	static JsonArray experts(Store s, JsonObject m) {
		JsonArray a = new JsonArray();
		for (JsonObject e : s.items("experts"))
			a.add(expert(s, e, m));
		return a;
	}

	/** Title, circle and text of a post JSON the app sends (its editor's post object). */
	static JsonObject parsePost(String json) {
		JsonObject in = json == null || json.isEmpty() ? new JsonObject() : new Gson().fromJson(json, JsonObject.class);
		StringBuilder text = new StringBuilder();
		JsonArray contents = in.has("postContentList") && in.get("postContentList").isJsonArray() ? in.getAsJsonArray("postContentList") : new JsonArray();
		JsonArray imgs = new JsonArray();
		JsonArray items = new JsonArray();
		for (JsonObject c : Json.list(contents)) {
			// the editor's items (contentType, sort, imgDesc) become the server's post items
			int type = c.has("postContentType") ? Json.integer(c, "postContentType") : Json.integer(c, "contentType");
			if (type == 2)
				imgs.add(str(c, "postContent"));
			else
				text.append(str(c, "postContent"));
			items.add(obj("postContentType", type, "postContent", str(c, "postContent"), "postContentDesc",
					c.has("imgDesc") ? str(c, "imgDesc") : str(c, "postContentDesc"), "postContentSort", items.size() + 1));
		}
		contents = items;
		if (text.length() == 0)
			text.append(Json.str(in, "postContent"));
		return obj("postId", str(in, "postId"), "postTitle", Json.str(in, "postTitle"), "teamId", Json.str(in, "teamId"),
				"postContent", text.toString(), "postImgList", imgs, "postContentList", contents);
	}

	static void register(Map<String, Handler> h, Store s) {
		h.put("/api/team/getTeamHotInfo", r -> {
			JsonObject m = s.member(r);
			return obj("teamList", teams(s, Json.filter(s.items("teams"), t -> Json.bool(t, "flagRecommend")), m),
					"postInfoList", posts(s, Json.filter(s.items("posts"), p -> Json.bool(p, "hot")), r, m),
					"noticePushList", new JsonArray());
		});
		h.put("/h5/team/teamSquare", r -> {
			JsonObject m = s.member(r);
			return obj("teamList", teams(s, s.items("teams"), m), "attnTeamList", teams(s, Json.filter(s.items("teams"),
					t -> m != null && has(s.memberList(m, "teams"), str(t, "teamId"))), m));
		});
		Handler allTeams = r -> obj("teamInfoList", teams(s, s.items("teams"), s.member(r)));
		h.put("/api/team/allTeamList", allTeams);
		h.put("/h5/team/syncTeamList", allTeams);
		h.put("/h5/team/userHomepage", r -> {
			JsonObject m = s.member(r);
			JsonArray attn = teams(s, Json.filter(s.items("teams"), t -> m != null && has(s.memberList(m, "teams"), str(t, "teamId"))), m);
			JsonArray all = experts(s, m), attnExperts = new JsonArray(), notAttn = new JsonArray();
			for (JsonObject e : Json.list(all))
				(Json.bool(e, "attened") ? attnExperts : notAttn).add(e);
			return obj("teamList", teams(s, s.items("teams"), m), "attnTeamList", attn, "expertList", all,
					"attnExpertList", attnExperts, "notAttnExpertList", notAttn, "noticePushList", new JsonArray(),
					"attnCount", attn.size());
		});
		h.put("/api/team/getTeamDetailsInfo", r -> team(s, s.need("teams", "teamId", r.str("teamId")), s.member(r)));
		h.put("/api/team/getPostListInfoByTeamId", r -> {
			s.need("teams", "teamId", r.str("teamId"));
			List<JsonObject> ps = Json.filter(s.items("posts"), p -> str(p, "teamId").equals(r.str("teamId")));
			return obj("postInfoList", posts(s, ps, r, s.member(r)));
		});
		h.put("/h5/team/postDetails", r -> {
			JsonObject m = s.member(r);
			JsonObject p = s.need("posts", "postId", r.str("postId"));
			p.addProperty("readCount", Json.integer(p, "readCount") + 1);
			JsonObject o = post(s, p, m);
			List<JsonObject> rs = replies(s, str(p, "postId"));
			JsonArray list = new JsonArray();
			int floor = (r.page() - 1) * r.pageSize();
			for (JsonObject x : Json.page(rs, r.page(), r.pageSize()))
				list.add(reply(s, x, m, ++floor));
			o.add("postReplyList", list);
			return o;
		});
		h.put("/api/team/editPostCheck", r -> {
			s.requireMember(r);
			return new JsonObject();
		});
		h.put("/api/team/editPostInfo", r -> {
			JsonObject m = s.requireMember(r);
			JsonObject in = parsePost(r.str("postJson"));
			if (str(in, "postTitle").isEmpty() && str(in, "postContent").isEmpty())
				throw new ApiError(1, "帖子内容不能为空");
			JsonObject p = s.find("posts", "postId", str(in, "postId"));
			if (p == null || !str(p, "posterId").equals(str(m, "passportId"))) {
				// a new post keeps the id the app made for it (the app reloads the post by it)
				String id = str(in, "postId").isEmpty() || p != null ? s.nextId("po") : str(in, "postId");
				p = obj("postId", id, "readCount", 0, "upVoteCount", 0, "hot", false);
				s.add("posts", p);
			}
			if (s.find("teams", "teamId", str(in, "teamId")) == null)
				in.addProperty("teamId", s.items("teams").get(0).get("teamId").getAsString());
			for (String k : new String[] { "postTitle", "teamId", "postContent", "postImgList", "postContentList" })
				p.add(k, in.get(k));
			p.addProperty("posterId", str(m, "passportId"));
			p.addProperty("nickname", "1".equals(r.str("anonFlag")) || "true".equals(r.str("anonFlag")) ? "匿名用户" : str(m, "nickName"));
			p.addProperty("flagAnon", "1".equals(r.str("anonFlag")) || "true".equals(r.str("anonFlag")));
			p.addProperty("posterType", Json.integer(m, "userType"));
			p.addProperty("mbrLvl", Json.integer(m, "mbrLvl"));
			p.addProperty("postStrDate", ShopHandlers.now().substring(0, 16));
			AccountHandlers.addScore(m, 2, "发帖");
			return obj("postId", str(p, "postId"), "rewardScore", 2);
		});
		h.put("/api/team/delPostInfo", r -> {
			JsonObject m = s.requireMember(r);
			JsonObject p = s.need("posts", "postId", r.str("postId"));
			if (!str(p, "posterId").equals(str(m, "passportId")))
				throw new ApiError(1, "只能删除自己的帖子");
			JsonArray left = new JsonArray();
			for (JsonObject x : s.items("posts"))
				if (x != p)
					left.add(x);
			s.data.add("posts", left);
			return obj("postId", str(p, "postId"));
		});
		h.put("/api/team/postReply", r -> {
			JsonObject m = s.requireMember(r);
			JsonObject p = s.need("posts", "postId", r.str("postId"));
			if (r.str("content").trim().isEmpty())
				throw new ApiError(1, "回复内容不能为空");
			JsonObject x = obj("replyId", s.nextId("r"), "postId", str(p, "postId"), "replier", str(m, "passportId"),
					"nickName", str(m, "nickName"), "content", r.str("content"), "createDate", ShopHandlers.now().substring(0, 16),
					"upVoteCount", 0, "replyId2", r.str("replyId"));
			s.add("replies", x);
			AccountHandlers.addScore(m, 1, "回帖");
			return obj("rewardScore", 1, "replyId", str(x, "replyId"));
		});
		h.put("/api/team/delReply", r -> {
			JsonObject m = s.requireMember(r);
			JsonArray left = new JsonArray();
			for (JsonObject x : s.items("replies"))
				if (!(str(x, "replyId").equals(r.any("replyID", "replyId", "id")) && str(x, "replier").equals(str(m, "passportId"))))
					left.add(x);
			s.data.add("replies", left);
			return new JsonObject();
		});
		Handler vote = r -> {
			JsonObject m = s.requireMember(r);
			JsonObject p = s.need("posts", "postId", r.str("postId"));
			boolean on = r.path.endsWith("upVote");
			boolean was = has(s.memberList(m, "likes"), str(p, "postId"));
			toggle(s, m, "likes", str(p, "postId"), on);
			if (on != was)
				p.addProperty("upVoteCount", Math.max(0, Json.integer(p, "upVoteCount") + (on ? 1 : -1)));
			return obj("rewardScore", 0, "upVoteCount", Json.integer(p, "upVoteCount"));
		};
		h.put("/api/team/upVote", vote);
		h.put("/api/team/upVoteRepeal", vote);
		Handler replyVote = r -> {
			JsonObject m = s.requireMember(r);
			JsonObject x = s.need("replies", "replyId", r.any("replyId", "objId", "id"));
			boolean on = r.path.endsWith("replyUpVote");
			boolean was = has(s.memberList(m, "replyLikes"), str(x, "replyId"));
			toggle(s, m, "replyLikes", str(x, "replyId"), on);
			if (on != was)
				x.addProperty("upVoteCount", Math.max(0, Json.integer(x, "upVoteCount") + (on ? 1 : -1)));
			return obj("rewardScore", 0);
		};
		h.put("/api/team/replyUpVote", replyVote);
		h.put("/api/team/replyUpVoteRepeal", replyVote);
		h.put("/api/team/attentionTeam", r -> {
			JsonObject m = s.requireMember(r);
			JsonObject t = s.need("teams", "teamId", r.str("teamId"));
			// isAttentionTeam: 0 = follow, 1 = unfollow
			boolean on = !"1".equals(r.str("isAttentionTeam"));
			boolean was = has(s.memberList(m, "teams"), str(t, "teamId"));
			toggle(s, m, "teams", str(t, "teamId"), on);
			if (on != was)
				t.addProperty("attnCount", Json.integer(t, "attnCount") + (on ? 1 : -1));
			return obj("rewardScore", 0);
		});
		h.put("/api/team/attentionMbr", r -> {
			JsonObject m = s.requireMember(r);
			// reqBizType: 0 = follow, 1 = unfollow
			toggle(s, m, "follows", r.str("objId"), !"1".equals(r.str("reqBizType")));
			return obj("rewardScore", 0);
		});
		// a collected product goes to favoriteProducts, a post to collections
		h.put("/h5/collection/mbrCollection", r -> {
			JsonObject m = s.requireMember(r);
			String id = r.any("objID", "objId");
			if (s.find("products", "proId", id.split("_")[0]) != null) // a product, or a pharmacy's (proId_branchId)
				toggle(s, m, "favoriteProducts", id.split("_")[0], true);
			else if (s.find("articles", "id", id) != null)
				toggle(s, m, "articleCollections", id, true);
			else
				toggle(s, m, "collections", s.need("posts", "postId", id).get("postId").getAsString(), true);
			return new JsonObject();
		});
		h.put("/h5/collection/cancelCollection", r -> {
			JsonObject m = s.requireMember(r);
			toggle(s, m, "collections", r.any("objID", "objId"), false);
			toggle(s, m, "favoriteProducts", r.any("objID", "objId").split("_")[0], false);
			toggle(s, m, "articleCollections", r.any("objID", "objId"), false);
			return new JsonObject();
		});
		h.put("/h5/collection/checkCollection", r -> {
			JsonObject m = s.requireMember(r);
			String id = r.any("objID", "objId");
			// the answer's status tells (the app reads no field): 0 collected, else not
			if (!has(s.memberList(m, "collections"), id) && !has(s.memberList(m, "favoriteProducts"), id.split("_")[0]))
				throw new ApiError(1, "未收藏");
			return new JsonObject();
		});
		h.put("/api/team/getCollectionPost", r -> {
			JsonObject m = s.requireMember(r);
			List<JsonObject> ps = Json.filter(s.items("posts"), p -> has(s.memberList(m, "collections"), str(p, "postId")));
			return obj("postInfoList", posts(s, ps, r, m), "list", posts(s, ps, r, m));
		});
		h.put("/h5/team/search", r -> {
			String k = r.any("key", "keyword");
			List<JsonObject> ps = Json.filter(s.items("posts"), p -> Json.matches(p, k, "postTitle", "postContent"));
			return obj("key", k, "posts", posts(s, ps, r, s.member(r)));
		});
		Handler myPosts = r -> {
			JsonObject m = r.path.contains("/my") ? s.requireMember(r) : s.member(r);
			String who = r.path.contains("/my") ? str(m, "passportId") : r.any("mbrId", "expertId", "userId", "id");
			return obj("postInfoList", posts(s, Json.filter(s.items("posts"), p -> str(p, "posterId").equals(who)), r, m));
		};
		h.put("/api/team/myPostList", myPosts);
		h.put("/api/team/hisPostList", myPosts);
		Handler myReplies = r -> {
			JsonObject m = r.path.contains("/my") ? s.requireMember(r) : s.member(r);
			String who = r.path.contains("/my") ? str(m, "passportId") : r.any("mbrId", "expertId", "userId", "id");
			JsonArray list = new JsonArray();
			List<JsonObject> rs = Json.filter(s.items("replies"), x -> str(x, "replier").equals(who));
			Collections.reverse(rs);
			for (JsonObject x : Json.page(rs, r.page(), r.pageSize()))
				list.add(reply(s, x, m, 0));
			return obj("postReplyList", list);
		};
		h.put("/api/team/myReplyList", myReplies);
		h.put("/api/team/hisReplyList", myReplies);
		h.put("/api/team/myAttnTeamList", r -> {
			JsonObject m = s.requireMember(r);
			return obj("teamList", teams(s, Json.filter(s.items("teams"), t -> has(s.memberList(m, "teams"), str(t, "teamId"))), m));
		});
		h.put("/api/team/myAttnExpertList", r -> {
			JsonObject m = s.requireMember(r);
			JsonArray list = new JsonArray();
			for (JsonObject e : Json.list(experts(s, m)))
				if (Json.bool(e, "attened"))
					list.add(e);
			return obj("list", list, "expertList", list);
		});
		h.put("/api/team/expertInfo", r -> expert(s, s.need("experts", "id", r.any("expertId", "id")), s.member(r)));
		Handler expertList = r -> obj("list", experts(s, s.member(r)), "expertList", experts(s, s.member(r)));
		h.put("/api/team/getAllExpertInfo", expertList);
		h.put("/api/team/getExpertListInfo", expertList);
		// 专家: the member's followed experts, and the others to recommend
		h.put("/h5/team/queryNewExpertList", r -> {
			JsonArray attn = new JsonArray(), others = new JsonArray();
			for (JsonObject e : Json.list(experts(s, s.member(r))))
				(Json.bool(e, "attened") ? attn : others).add(e);
			return obj("attnExpertaList", attn, "expertList", others);
		});
		h.put("/h5/team/queryAttnTeamExpert", expertList);
		h.put("/h5/mbr/expert/queryExpertByBranchId", expertList);
		h.put("/api/team/message", r -> {
			JsonObject m = s.requireMember(r);
			// msgClass 1: replies of others to the member's posts; other kinds have no data here
			JsonArray list = new JsonArray();
			if ("1".equals(r.str("msgClass"))) {
				List<JsonObject> rs = Json.filter(s.items("replies"), x -> !str(x, "replier").equals(str(m, "passportId")));
				Collections.reverse(rs);
				for (JsonObject x : rs) {
					JsonObject p = s.find("posts", "postId", str(x, "postId"));
					if (p != null && str(p, "posterId").equals(str(m, "passportId")))
						list.add(obj("id", str(x, "replyId"), "msgClass", 1, "nickName", str(x, "nickName"), "content",
								str(x, "content"), "createDate", str(x, "createDate"), "postId", str(p, "postId"), "postTitle",
								str(p, "postTitle"), "replyId", str(x, "replyId"), "sourceContent", str(p, "postContent")));
				}
			}
			return obj("msglist", list);
		});
		// the member's private chats with experts (data.json "easychatSessions")
		h.put("/api/im/easychat/session/all", r -> {
			JsonObject m = s.requireMember(r);
			JsonArray list = new JsonArray();
			for (JsonObject c : s.items("easychatSessions"))
				if (str(c, "passportId").equals(str(m, "passportId")))
					list.add(Json.copy(c));
			return obj("sessions", list);
		});
		h.put("/api/team/queryTopPostId", r -> new JsonObject());
		// a member the data set silences ("silenced") may appeal once; the status then answers the appeal
		h.put("/h5/mbr/user/querySilenceStatus", r -> {
			JsonObject m = s.requireMember(r);
			return obj("silencedFlag", Json.bool(m, "silenced"), "appealFlag", m.has("silenceAppeal"));
		});
		h.put("/h5/mbr/user/silenceAppeal", r -> {
			JsonObject m = s.requireMember(r);
			if (!Json.bool(m, "silenced"))
				throw new ApiError(1, "您未被禁言");
			if (r.str("content").trim().isEmpty())
				throw new ApiError(2, "请填写申诉内容");
			m.add("silenceAppeal", obj("content", r.str("content").trim(), "date", ShopHandlers.now()));
			return new JsonObject();
		});
		h.put("/h5/healthCheck/list", r -> obj("list", s.array("healthChecks")));
		// the articles the member collected (资讯 of my collections), newest first
		h.put("/api/message/getCollection", r -> {
			JsonObject m = s.requireMember(r);
			List<JsonObject> l = new ArrayList<>();
			for (JsonElement id : s.memberList(m, "articleCollections")) {
				JsonObject a = s.find("articles", "id", id.getAsString());
				if (a != null)
					l.add(0, ContentHandlers.article(a));
			}
			return obj("list", Json.arr(Json.page(l, r.page(), r.pageSize())));
		});
	}
}
