package com.android.medicineCommon.richeditor;

import android.content.Context;

import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Drafts of posts, per passport, kept as JSON in the preferences file "post_drafts". */
public class Post_Util {

	private static final String PREFS = "post_drafts";

	private static String key(String passportId) {
		return "drafts_" + (passportId == null ? "" : passportId);
	}

	/** The passport's drafts, newest first. */
	public static synchronized List<PostInfo> getPostList(Context context, String passportId) {
		String json = new Utils_SharedPreferences(context, PREFS).getString(key(passportId), "");
		List<PostInfo> list = null;
		try {
			list = new Gson().fromJson(json, new TypeToken<List<PostInfo>>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list == null ? new ArrayList<PostInfo>() : list;
	}

	private static void save(Context context, String passportId, List<PostInfo> list) {
		new Utils_SharedPreferences(context, PREFS).put(key(passportId), new Gson().toJson(list));
	}

	/** Stores the draft in place of the one with the same post id, first in the list. */
	public static synchronized void storePost(Context context, String passportId, PostInfo post) {
		if (post == null) {
			return;
		}
		List<PostInfo> list = getPostList(context, passportId);
		removeById(list, post.getPostId());
		list.add(0, post);
		save(context, passportId, list);
	}

	/** Removes the draft with the post id. */
	public static synchronized void clearPost(Context context, String passportId, String postId) {
		List<PostInfo> list = getPostList(context, passportId);
		if (removeById(list, postId)) {
			save(context, passportId, list);
		}
	}

	private static boolean removeById(List<PostInfo> list, String postId) {
		boolean removed = false;
		Iterator<PostInfo> it = list.iterator();
		while (it.hasNext()) {
			PostInfo p = it.next();
			if (p.getPostId() != null && p.getPostId().equals(postId)) {
				it.remove();
				removed = true;
			}
		}
		return removed;
	}
}
