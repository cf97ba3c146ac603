package com.android.medicine.jobs.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.forum.FG_AllCircle;
import com.android.medicine.activity.forum.FG_CircleDetails;
import com.android.medicine.activity.forum.FG_DraftBox;
import com.android.medicine.activity.forum.FG_Post;
import com.android.medicine.activity.forum.FG_PostSearch;
import com.android.medicine.activity.forum.FG_PostsDetail;
import com.android.medicine.activity.forum.FG_SpecialistHomePage;
import com.android.medicine.activity.forum.FG_V4CircleDetail;
import com.android.medicine.activity.forum.FG_V4SpecialList;
import com.android.medicine.activity.forum.my.FG_MyAttenSpecialist;
import com.android.medicine.activity.forum.my.FG_MyAttentionCircle;
import com.android.medicine.activity.forum.my.FG_MyReplyPosts;
import com.android.medicine.activity.forum.my.FG_MySendingPosts;
import com.android.medicine.start.PhoneHost;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.android.medicineCommon.db.chat.Messages;
import com.android.medicineCommon.db.chat.MessagesDaoInfc;
import com.android.medicineCommon.db.easychat.P2PMsgListInfo;
import com.android.medicine.bean.home.forum.BN_GetTeamHotInfo_Circle;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qw.android.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The circle (forum) jobs, each from the screen the program opens, against the server stand-in
 * (its sample circles t1..t3, posts po1..po4 and member m1 "小王").
 */
@RunWith(RobolectricTestRunner.class)
public class ForumJobTest {

	private PhoneHost phone;

	@BeforeClass
	public static void server() {
		PhoneHost.startServer();
	}

	@After
	public void close() {
		if (phone != null) {
			phone.close();
		}
	}

	private PhoneHost phone() {
		return phone = new PhoneHost(System.out);
	}

	/** The middle tab of the main screen shows the forum; its hot talk lists the server's hot posts and recommended circles only. */
	@Test
	public void forumTabShowsHotPostsAndRecommendedCircles() {
		PhoneHost p = phone();
		p.launch();
		p.followTo("AC_Main", PhoneHost.WAIT_MS);
		p.showHome(PhoneHost.WAIT_MS);
		Fragment tab = p.tapTab(2, PhoneHost.WAIT_MS);
		assertTrue("tab 3 shows " + tab, PhoneHost.isA(tab, "FG_Forum"));
		String shown = Forum.await(p, tab.getView(), "换季感冒怎么选药？", "宝宝腹泻经验分享", "感冒发烧圈", "宝妈育儿圈");
		assertFalse("a post that is not hot is listed: " + shown, shown.contains("孩子发烧38度要吃退烧药吗"));
		assertFalse("a circle that is not recommended is shown: " + shown, shown.contains("慢病管理圈"));
	}

	/** All circles (as the hot talk's "全部圈子" opens it) lists every circle; a circle tapped there lists its posts and no other circle's. */
	@Test
	public void allCirclesAndACirclesPosts() {
		PhoneHost p = phone();
		View all = Forum.open(p, AC_ContainFGBase.createAnotationIntent(p.application(), FG_AllCircle.class.getName(),
				p.application().getString(R.string.circle_all)));
		Forum.await(p, all, "感冒发烧圈", "宝妈育儿圈", "慢病管理圈");
		ListView list = (ListView) all.findViewById(R.id.listview);
		assertTrue("a finger can tap +关注", p.row(list, 0).findViewById(R.id.tv_attention).getHeight() >= 48 * all.getResources().getDisplayMetrics().density);
		int row = 0;
		while (!"感冒发烧圈".equals(((BN_GetTeamHotInfo_Circle) list.getItemAtPosition(row)).getTeamName())) {
			row++;
		}
		phone.tapRow(list, row);
		View root = Forum.open(p, Forum.started(p));
		String shown = Forum.await(p, root, "换季感冒怎么选药？", "孩子发烧38度要吃退烧药吗");
		assertFalse(shown, shown.contains("宝宝腹泻经验分享"));
		assertFalse(shown, shown.contains("血压每天几点量最准"));
		// a post read (the stand-in counts each read of it, as earlier tests may have): back on the circle's list (the
		// pager's shown page), its read count is up by one
		ArrayList<View> titles = new ArrayList<View>();
		root.findViewsWithText(titles, "换季感冒怎么选药？", View.FIND_VIEWS_WITH_TEXT);
		View t = titles.get(0);
		for (int i = 1; !PhoneHost.reachable(t); i++) {
			t = titles.get(i);
		}
		while (!(t instanceof ListView)) {
			t = (View) t.getParent();
		}
		ListView posts = (ListView) t;
		row = p.rowWith(posts, "换季感冒怎么选药？");
		int read = Integer.parseInt(((TextView) p.row(posts, row).findViewById(R.id.tv_readers)).getText().toString());
		p.tapRow(posts, row);
		p.open(Forum.started(p));
		p.back();
		p.step();
		assertEquals(String.valueOf(read + 1), ((TextView) p.row(posts, row).findViewById(R.id.tv_readers)).getText().toString());
	}

	/** A circle's page (FG_CircleDetails) that the phone recreates (a turn of the screen) lists the circle's posts again. */
	@Test
	public void recreatedCirclePageListsItsPosts() {
		PhoneHost p = phone();
		ActivityController<AC_ContainFGBase> c = Robolectric.buildActivity(AC_ContainFGBase.class,
				FG_CircleDetails.createIntent(p.application(), 0, "t3", "慢病管理圈")).setup();
		Forum.await(p, c.get().getWindow().getDecorView(), "血压每天几点量最准");
		c.recreate();
		Forum.await(p, c.get().getWindow().getDecorView(), "血压每天几点量最准");
		c.pause().stop().destroy();
	}

	/** A post's page shows its title, text and replies; a reply written in the reply screen is then listed under it. */
	@Test
	public void readPostAndReply() throws Exception {
		PhoneHost p = phone();
		Forum.login(p.application());
		View root = Forum.open(p, FG_PostsDetail.createIntent(p.application(), "po3"));
		// the dietician's reply quotes the pharmacist's reply it answers
		Forum.await(p, root, "宝宝腹泻经验分享", "蒙脱石散要用温水冲开，注意补液。", "腹泻超过三天请及时就医。", "同意，补液最重要。", "李药师：");
		assertFalse("a sent post offers no 删除", PhoneHost.reachable(root.findViewById(R.id.tv_del)));

		PhoneHost.tap(root.findViewById(R.id.ll_bottom_name));
		Intent edit = Forum.started(p);
		Activity editor = p.open(edit);
		View er = editor.getWindow().getDecorView();
		((EditText) er.findViewById(R.id.et_order_commnet)).setText("谢谢，已经好多了");
		PhoneHost.tap(er.findViewById(R.id.tv_right));
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		while (!editor.isFinishing() && System.currentTimeMillis() < end) {
			Forum.step();
		}
		assertTrue("the reply screen stays open; toast: " + ShadowToast.getTextOfLatestToast(), editor.isFinishing());
		String shown = Forum.await(p, root, "谢谢，已经好多了", "腹泻超过三天请及时就医。", "V2");
		assertFalse(shown, shown.contains("null"));
	}

	/** A guest who taps "reply" is sent to the login screen, and nothing is posted. */
	@Test
	public void guestReplyGoesToLogin() {
		PhoneHost p = phone();
		View root = Forum.open(p, FG_PostsDetail.createIntent(p.application(), "po1"));
		Forum.await(p, root, "换季感冒怎么选药？");
		PhoneHost.tap(root.findViewById(R.id.ll_bottom_name));
		Intent next = Forum.started(p);
		String target = String.valueOf(next.getExtras());
		assertTrue("opened " + next + " " + target, target.contains("Login"));
	}

	/** A like raises the count by one and is kept by the server; collecting puts the post in the member's collection; a report is answered 举报成功. */
	@Test
	public void likeAndCollectPost() throws Exception {
		PhoneHost p = phone();
		String token = Forum.login(p.application());
		View root = Forum.open(p, FG_PostsDetail.createIntent(p.application(), "po4"));
		Forum.await(p, root, "血压每天几点量最准");
		TextView count = (TextView) root.findViewById(R.id.tv_praise_num);
		int before = Integer.parseInt(count.getText().toString());

		PhoneHost.tap(root.findViewById(R.id.ll_praise));
		Forum.await(p, count, String.valueOf(before + 1));
		JsonObject detail = Forum.call("/h5/team/postDetails", "postId=po4&token=" + token);
		assertEquals(before + 1, detail.get("upVoteCount").getAsInt());
		assertTrue(detail.get("flagZan").getAsBoolean());

		PhoneHost.tap(root.findViewById(R.id.iv_collect));
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		String done = p.application().getString(R.string.post_detail_collection_success);
		while (!done.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
			Forum.step();
		}
		assertEquals(done, ShadowToast.getTextOfLatestToast());
		assertTrue(postIds(Forum.call("/api/team/getCollectionPost", "token=" + token), "postInfoList").contains("po4"));

		// 举报 in the header's menu, then a reason: the post service sends the report and the page says it is done
		PhoneHost.tap(root.findViewById(R.id.ui_head_more));
		android.view.ViewGroup menu = (android.view.ViewGroup) org.robolectric.Shadows.shadowOf(p.application()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.layout_viewflowlist);
		for (int i = 0; i < menu.getChildCount(); i++) {
			TextView item = (TextView) menu.getChildAt(i).findViewById(R.id.tv_viewflow_name);
			if (item.getText().toString().equals(p.application().getString(R.string.report_posts))) {
				PhoneHost.tap(menu.getChildAt(i));
			}
		}
		Forum.step();
		tapText(root, "广告");
		Forum.runStartedService(p);
		String reported = p.application().getString(R.string.report_success);
		end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		while (!reported.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
			Forum.step();
		}
		assertEquals(reported, ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The member writes a post in a circle ("发帖" on the circle page); the post screen
	 * checks it, the post service sends it, and the server then lists it in that circle.
	 */
	@Test
	public void writtenPostIsListedInItsCircle() throws Exception {
		PhoneHost p = phone();
		Forum.login(p.application());
		Intent circle = AC_NoActionBar.createAnotationIntent(p.application(), FG_V4CircleDetail.class.getName(), "",
				FG_V4CircleDetail.createBundle(0, "t3", "慢病管理圈"));
		View cr = Forum.open(p, circle);
		Forum.await(p, cr, "血压每天几点量最准");
		PhoneHost.tap(cr.findViewById(R.id.tv_write));
		Activity post = p.open(Forum.started(p));
		assertTrue(PhoneHost.isA(Forum.screen(post), "FG_Post"));
		Intent guide = Forum.started(p);
		assertTrue("the first post shows the guide", String.valueOf(guide.getExtras()).contains("FG_PostGuide"));
		Activity g = p.open(guide);
		PhoneHost.tap(g.findViewById(R.id.tv_func));
		assertTrue("the guide closes", g.isFinishing());
		p.back();
		View pr = post.getWindow().getDecorView();
		String title = "晚饭后量血压偏高";
		type(pr, title, "饭后半小时内血压会有波动，建议休息后再测。");
		PhoneHost.tap(pr.findViewById(R.id.tv_right));

		Activity detail = p.open(Forum.started(p));
		assertTrue(PhoneHost.isA(Forum.screen(detail), "FG_PostsDetail"));
		Forum.runStartedService(p);
		String sending = p.application().getString(R.string.circle_posts_sending);
		TextView time = (TextView) detail.findViewById(R.id.tv_time);
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		while (time.getText().toString().equals(sending) && System.currentTimeMillis() < end) {
			Forum.step();
		}
		assertFalse("the post was not confirmed", time.getText().toString().equals(sending));
		Forum.await(p, detail.getWindow().getDecorView(), title, "慢病管理圈");

		JsonObject listed = Forum.call("/api/team/getPostListInfoByTeamId", "teamId=t3&page=1&pageSize=10");
		assertTrue(listed.toString(), listed.toString().contains(title));
		View again = Forum.open(p, circle);
		Forum.await(p, again, title, "血压每天几点量最准");
	}

	/** A post left with "保存草稿" is kept in the drafts box; tapping it there opens it in the post editor again. */
	@Test
	public void draftIsKeptAndOpensInTheEditor() throws Exception {
		PhoneHost p = phone();
		Forum.login(p.application());
		Activity post = p.open(AC_ContainFGBase.createAnotationIntent(p.application(), FG_Post.class.getName(), "发帖",
				FG_Post.createBundle("", "t1", "感冒发烧圈", false)));
		View pr = post.getWindow().getDecorView();
		p.settle(pr, 4000);
		type(pr, "换季鼻塞怎么办才好", "早晚温差大，鼻子总是不通气。");
		post.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		p.runFor(300);
		tapText(pr, "保存草稿");
		assertTrue("the editor stays open", post.isFinishing());

		View box = Forum.open(p, AC_ContainFGBase.createAnotationIntent(p.application(), FG_DraftBox.class.getName(), ""));
		Forum.await(p, box, "换季鼻塞怎么办才好");
		ListView list = (ListView) box.findViewById(R.id.lv_draft_box);
		phone.tapRow(list, 0);
		Forum.runStartedService(p);
		Activity again = p.open(Forum.started(p));
		assertTrue(PhoneHost.isA(Forum.screen(again), "FG_Post"));
		Forum.await(p, again.getWindow().getDecorView(), "换季鼻塞怎么办才好", "早晚温差大，鼻子总是不通气。");
	}

	/** Taps the shown view under root whose text is the given one. */
	private static void tapText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
			PhoneHost.tap(root);
			return;
		}
		if (root instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
				tapText(((android.view.ViewGroup) root).getChildAt(i), text);
			}
		}
	}

	/** A title under five characters is refused before anything is sent. */
	@Test
	public void shortTitleIsRefused() throws Exception {
		PhoneHost p = phone();
		Forum.login(p.application());
		Intent it = AC_ContainFGBase.createAnotationIntent(p.application(), FG_Post.class.getName(), "发帖",
				FG_Post.createBundle("", "t1", "感冒发烧圈", false));
		View pr = Forum.open(p, it);
		type(pr, "感冒", "这是一段超过十个字的正文内容，用来测试。");
		PhoneHost.tap(pr.findViewById(R.id.tv_right));
		p.runFor(500);
		assertEquals(p.application().getString(R.string.quanzi_post_text_limit), ShadowToast.getTextOfLatestToast());
		assertEquals(null, org.robolectric.Shadows.shadowOf(p.application()).getNextStartedActivity());
	}

	/**
	 * For the stand-in's silenced member (老张) the main screen's check keeps the silence, so "发帖"
	 * opens the appeal dialog; the appeal written there is sent, and the server's next status answers it.
	 */
	@Test
	public void silencedMemberAppealsFromTheAppealDialog() throws Exception {
		PhoneHost p = phone();
		String token = Forum.login(p.application(), "13800000002");
		p.open(new Intent(p.application(), com.android.medicine.activity.AC_Main.class));
		Intent check;
		do {
			check = org.robolectric.Shadows.shadowOf(p.application()).getNextStartedService();
		} while (check != null && check.getIntExtra("type", -1) != 4102);
		assertNotNull("AC_Main checks no silence", check);
		org.robolectric.Robolectric.buildService(com.android.medicine.service.PostService.class, check).create().startCommand(0, 1);
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		while (!com.android.medicine.utils.Utils_Constant.isSilenced(p.application()) && System.currentTimeMillis() < end) {
			Forum.step();
		}
		View cr = Forum.open(p, AC_NoActionBar.createAnotationIntent(p.application(), FG_V4CircleDetail.class.getName(), "",
				FG_V4CircleDetail.createBundle(0, "t3", "慢病管理圈")));
		while (org.robolectric.Shadows.shadowOf(p.application()).getNextStartedActivity() != null
				|| org.robolectric.Shadows.shadowOf(p.application()).getNextStartedService() != null) {
		}
		PhoneHost.tap(cr.findViewById(R.id.tv_write));
		Forum.runStartedService(p);
		Activity dialog = p.open(Forum.started(p));
		assertTrue(PhoneHost.isA(Forum.screen(dialog), "FG_AppealDialog"));
		PhoneHost.tap(dialog.findViewById(R.id.tv_appeal));
		Activity appeal = p.open(Forum.started(p));
		((EditText) appeal.findViewById(R.id.et_appeal_comment)).setText("只是分享量血压的经验，请解除禁言");
		PhoneHost.tap(appeal.findViewById(R.id.btn_appeal));
		end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		while (!appeal.isFinishing() && System.currentTimeMillis() < end) {
			Forum.step();
		}
		assertEquals(p.application().getString(R.string.silent_appeal_tip3), ShadowToast.getTextOfLatestToast());
		JsonObject status = Forum.call("/h5/mbr/user/querySilenceStatus", "token=" + token);
		assertTrue(status.toString(), status.get("silencedFlag").getAsBoolean() && status.get("appealFlag").getAsBoolean());
	}

	/** A search lists the posts whose title or text hold the keyword; an unknown keyword shows the empty view. */
	@Test
	public void searchPostsByKeyword() {
		PhoneHost p = phone();
		View root = Forum.open(p, AC_NoActionBar.createAnotationIntent(p.application(), FG_PostSearch.class.getName()));
		EditText box = (EditText) root.findViewById(R.id.search_et);
		box.setText("感冒");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		View list = root.findViewById(R.id.lv_search_result);
		String shown = Forum.await(p, list, "换季感冒怎么选药？");
		assertFalse(shown, shown.contains("宝宝腹泻经验分享"));

		box.setText("青霉素过敏");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		View none = root.findViewById(R.id.ll_no_search_result);
		while (!none.isShown() && System.currentTimeMillis() < end) {
			Forum.step();
		}
		assertTrue("no empty view for an unknown keyword", none.isShown());
	}

	/** An expert's page shows the expert; following is kept by the server, the button turns to "已关注" and the 专家 page lists the expert as followed. */
	@Test
	public void expertPageAndFollow() throws Exception {
		PhoneHost p = phone();
		String token = Forum.login(p.application());
		Intent it = AC_ContainFGBase.createAnotationIntent(p.application(), FG_SpecialistHomePage.class.getName(), "");
		it.putExtra("expert_id", "e2");
		it.putExtra("NickName", "陈营养师");
		it.putExtra("UserType", 4);
		View root = Forum.open(p, it);
		Forum.await(p, root, "陈营养师", "沪康药房");
		TextView follow = (TextView) root.findViewById(R.id.tv_follow);
		assertEquals(p.application().getString(R.string.quanzi_follow), follow.getText().toString());
		PhoneHost.tap(follow);
		Forum.await(p, follow, p.application().getString(R.string.quanzi_unfollow));
		JsonObject e = Forum.call("/api/team/expertInfo", "expertId=e2&token=" + token);
		assertTrue(e.toString(), e.get("isAttnFlag").getAsBoolean());
		// the circle's 专家 page lists the followed expert under 我关注的专家, and only the others as recommended
		View experts = Forum.open(p, AC_ContainFGBase.createAnotationIntent(p.application(), "com.android.medicine.activity.forum.FG_Specialist", ""));
		Forum.await(p, experts.findViewById(R.id.gv_myattention), "陈营养师");
		Forum.await(p, experts.findViewById(R.id.gv_recommend), "李药师");
		assertFalse(Forum.await(p, experts.findViewById(R.id.gv_recommend), "李药师").contains("陈营养师"));
		assertFalse(experts.findViewById(R.id.ll_no_attention).isShown());
		// 我关注的专家 says what each of the expert's numbers counts
		Forum.await(p, Forum.open(p, FG_MyAttenSpecialist.createIntent(p.application(), 0, "")), "陈营养师", "帖子", "回复");
	}

	/** On the experts list an expert who names no expertise keeps a follow button, and a tap on it follows that expert. */
	@Test
	public void expertWithoutExpertiseIsFollowedFromTheList() throws Exception {
		PhoneHost p = phone();
		Forum.login(p.application(), "13800000002");
		java.lang.reflect.Field f = PhoneHost.class.getDeclaredField("server");
		f.setAccessible(true);
		JsonObject e1 = ((stubserver.StubServer) f.get(null)).getStore().need("experts", "id", "e1");
		JsonElement expertise = e1.get("expertise");
		e1.addProperty("expertise", "");
		try {
			View root = Forum.open(p, AC_NoActionBar.createAnotationIntent(p.application(), FG_V4SpecialList.class.getName(), new android.os.Bundle()));
			ListView recommended = (ListView) root.findViewById(R.id.list_recommend_circle);
			Forum.await(p, recommended, "李药师");
			PhoneHost.tap(p.row(recommended, p.rowWith(recommended, "李药师")).findViewById(R.id.tv_text_atten));
			Forum.await(p, root.findViewById(R.id.list_my_attention), "李药师");
		} finally {
			e1.add("expertise", expertise);
		}
	}

	/** "My posts" and "my replies" list the member's own posts and replies only. */
	@Test
	public void myPostsAndReplies() throws Exception {
		PhoneHost p = phone();
		Forum.login(p.application());
		View posts = Forum.open(p, FG_MySendingPosts.createIntent(p.application(), 0, ""));
		String shown = Forum.await(p, posts, "孩子发烧38度要吃退烧药吗");
		assertFalse(shown, shown.contains("换季感冒怎么选药？"));
		View replies = Forum.open(p, FG_MyReplyPosts.createIntent(p.application(), 0, ""));
		shown = Forum.await(p, replies, "风寒怕冷流清涕，风热喉咙痛黄涕。");
		assertFalse(shown, shown.contains("腹泻超过三天请及时就医。"));
	}

	/** A circle the member unfollows and follows again on its page is listed again under 我关注的圈子. */
	@Test
	public void myCirclesListACircleFollowedAgain() throws Exception {
		PhoneHost p = phone();
		String token = Forum.login(p.application());
		Forum.call("/api/team/attentionTeam", "teamId=t1&isAttentionTeam=0&token=" + token);
		View mine = Forum.open(p, FG_MyAttentionCircle.createIntent(p.application(), FG_MyAttentionCircle.TYPE_MYATTENTION, ""));
		Forum.await(p, mine, "感冒发烧圈");
		ListView circles = (ListView) mine.findViewById(R.id.listview_mycircle);
		p.tapRow(circles, p.rowWith(circles, "感冒发烧圈"));
		TextView follow = (TextView) Forum.open(p, Forum.started(p)).findViewById(R.id.tv_real_attention);
		Forum.await(p, follow, p.application().getString(R.string.circle_cancel_attention));
		PhoneHost.tap(follow);
		Forum.await(p, follow, p.application().getString(R.string.circle_attention));
		PhoneHost.tap(follow);
		Forum.await(p, follow, p.application().getString(R.string.circle_cancel_attention));
		p.back();
		Forum.await(p, mine, "感冒发烧圈");
		Forum.call("/api/team/attentionTeam", "teamId=t1&isAttentionTeam=1&token=" + token);
	}

	/** A circle-message push opens the main screen, which opens the circle messages; the comments tab lists others' replies to the member's posts. */
	@Test
	public void circleMessagePushShowsRepliesToMyPosts() throws Exception {
		PhoneHost p = phone();
		Forum.login(p.application());
		Intent push = new Intent(p.application(), com.android.medicine.activity.AC_Main.class);
		push.putExtra("quanzi_msg", true);
		push.putExtra("tab_value", 1);
		p.open(push);
		Intent next;
		do {
			next = Forum.started(p);
		} while (!String.valueOf(next.getExtras()).contains("FG_Quanzi_Msg"));
		View root = Forum.open(p, next);
		String shown = Forum.await(p, root, "38.5度以下可以先物理降温。", "孩子发烧38度要吃退烧药吗");
		assertFalse("a reply to another member's post is listed: " + shown, shown.contains("腹泻超过三天请及时就医。"));
		View reply = root.findViewById(R.id.tv_reply_comment);
		assertTrue("a finger can tap 回复", PhoneHost.reachable(reply) && reply.getHeight() >= 48 * reply.getResources().getDisplayMetrics().density);
		// 回复 asks for the reply in a dialog whose 取消 and 发送 a finger can tap
		PhoneHost.tap(reply);
		p.runFor(300);
		View ask = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
		for (int id : new int[] {R.id.tv_cancel, R.id.tv_send}) {
			assertTrue(String.valueOf(p.screenText(ask)), PhoneHost.reachable(ask.findViewById(id)) && ask.findViewById(id).getHeight() >= 48 * reply.getResources().getDisplayMetrics().density);
		}
	}

	/** A private-chat push opens the message list, which lists the member's chats with experts from the server after the circle entry; a chat opened there sends what the member types. */
	@Test
	public void privateChatPushListsChatsWithExperts() throws Exception {
		PhoneHost p = phone();
		String token = Forum.login(p.application());
		Intent push = new Intent(p.application(), com.android.medicine.activity.AC_Main.class);
		push.putExtra("quanzi_p2p_msg", true);
		push.putExtra("session_id", 1L);
		p.open(push);
		Intent next;
		do {
			next = Forum.started(p);
		} while (!String.valueOf(next.getExtras()).contains("FG_QuanziMsgList"));
		View root = Forum.open(p, next);
		Forum.await(p, root, "李药师", "记得饭后服药，多喝水。", "康宁大药房", p.application().getString(R.string.msg_quanzi_default));

		// the member opens the chat: its messages come from the server, and a message typed there is sent
		ListView list = (ListView) root.findViewById(R.id.x_list_view);
		int row = 0;
		while (!(list.getItemAtPosition(row) instanceof P2PMsgListInfo)
				|| !"e1".equals(((P2PMsgListInfo) list.getItemAtPosition(row)).getRecipientId())) {
			row++;
		}
		phone.tapRow(list, row);
		Activity chat = p.open(Forum.started(p));
		View cr = chat.getWindow().getDecorView();
		Forum.await(p, cr, "记得饭后服药，多喝水。");
		((EditText) chat.findViewById(R.id.common_chat_edit)).setText("饭后多久吃合适？");
		PhoneHost.tap(chat.findViewById(R.id.common_chat_send));
		Messages sent = null;
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		while (sent == null || Messages.SENDING.equals(sent.getSendStatus())) {
			assertTrue("the message got no send result", System.currentTimeMillis() < end);
			Forum.step();
			for (Messages m : MessagesDaoInfc.getInstance().queryConsultMessages(p.application(), "m1", 1L)) {
				if (String.valueOf(m.getContentJson()).contains("饭后多久吃合适？")) {
					sent = m;
				}
			}
		}
		assertEquals(Messages.SEND_OK, sent.getSendStatus());
		JsonObject back = Forum.call("/api/im/easychat/detail/query", "token=" + token + "&sessionId=1&point=0&view=15");
		assertTrue(back.toString(), back.toString().contains("饭后多久吃合适？"));
		JsonObject sessions = Forum.call("/api/im/easychat/session/all", "token=" + token);
		assertTrue(sessions.toString(), sessions.toString().contains("\"respond\":\"饭后多久吃合适？\""));
	}

	/** Types a title and a text into the post editor. */
	private static void type(View root, String title, String text) {
		android.view.ViewGroup editor = (android.view.ViewGroup) root.findViewById(R.id.rich_text_editor);
		java.util.List<EditText> edits = new java.util.ArrayList<EditText>();
		collectEdits(editor, edits);
		assertTrue("editor fields: " + edits.size(), edits.size() >= 2);
		edits.get(0).setText(title);
		edits.get(1).setText(text);
	}

	private static void collectEdits(View v, java.util.List<EditText> into) {
		if (v instanceof EditText) {
			into.add((EditText) v);
		} else if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collectEdits(g.getChildAt(i), into);
			}
		}
	}

	private static String postIds(JsonObject body, String list) {
		StringBuilder b = new StringBuilder();
		for (JsonElement e : body.getAsJsonArray(list)) {
			b.append(e.getAsJsonObject().get("postId").getAsString()).append(' ');
		}
		return b.toString();
	}
}
