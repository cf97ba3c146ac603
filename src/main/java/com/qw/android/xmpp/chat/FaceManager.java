/*
 * A lazily created singleton. On first use it reads the generated R.drawable fields by reflection,
 * groups the face drawables into pages and appends the delete key to each page. It also turns one
 * face token into an image span.
 */
package com.qw.android.xmpp.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.qw.android.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The faces: every drawable named face_* (but the delete key), in pages of 20 plus the delete
 * key. A face's token is "[" + its drawable name + "]".
 */
public class FaceManager {
	/**
	 * For example, 45 faces give pages of 20, 20 and 5, which become 21, 21 and 6 items once the
	 * delete key is added.
	 */
	private static final int PAGE_SIZE = 20;
	private static FaceManager instance;
	/**
	 * Filled once in the private constructor, so every caller of getInstance sees the same pages.
	 */
	public final List<List<FaceItem>> groups = new ArrayList<List<FaceItem>>();

	private FaceManager() {
		List<FaceItem> page = null;
		// Class.getFields returns fields in no set order, so the order of faces on the pages
		// follows whatever order reflection gives.
		for (Field field : R.drawable.class.getFields()) {
			String name = field.getName();
			if (!name.startsWith("face_") || name.equals("face_del_icon")) {
				continue;
			}
			// A new page begins with the first face and whenever the current page holds 20.
			if (page == null || page.size() == PAGE_SIZE) {
				page = new ArrayList<FaceItem>();
				groups.add(page);
			}
			try {
				// The field is static, so getInt takes null as its instance; the token is the
				// field name in brackets.
				page.add(new FaceItem(field.getInt(null), "[" + name + "]"));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		for (List<FaceItem> p : groups) {
			// The delete key is added after paging, so it never counts toward the 20. Its text is
			// "", unlike any face token.
			p.add(new FaceItem(R.drawable.face_del_icon, ""));
		}
	}

	public static synchronized FaceManager getInstance() {
		if (instance == null) {
			instance = new FaceManager();
		}
		return instance;
	}

	/** The face's token shown as its drawable. */
	public SpannableString buildSpannable(Context context, int resId, String text) {
		SpannableString spannable = new SpannableString(text);
		// A fixed 20 dp, the same size the chat list passes to ChatSpanBuilder.
		int px = (int) (20 * context.getResources().getDisplayMetrics().density);
		Drawable face = context.getResources().getDrawable(resId);
		face.setBounds(0, 0, px, px);
		// The span covers the whole text, so the text passed in is drawn entirely as the one face.
		spannable.setSpan(new ImageSpan(face), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}
}
