/*
 * Turns a string into a SpannableString in which each bracketed tag found in faceMap is covered by
 * an ImageSpan of the drawable named for it. getFileText must run first. Until it does, or if the
 * asset cannot be read, faceMap stays empty and build returns the text unchanged. The three
 * getExpressionString overloads only turn dp sizes into pixels with the screen density.
 */
package com.android.medicineCommon.message.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows face tags like "[微笑]" in a text as their pictures. The table of tags comes from the
 * asset "emoji" (one "drawable_name,[tag]" a line, read by getFileText); a tag without a picture
 * stays as text.
 */
public class FaceConversionUtil {

	/**
	 * A tag is a bracket pair around 1 to 20 characters with no inner brackets, so "[[a]]" matches
	 * only "[a]".
	 */
	private static final Pattern FACE_TAG = Pattern.compile("\\[[^\\[\\]]{1,20}\\]");
	private static final int DEFAULT_SIZE_DP = 20;

	private static FaceConversionUtil instance;

	private final Map<String, String> faceMap = new LinkedHashMap<String, String>();

	private FaceConversionUtil() {
	}

	public static synchronized FaceConversionUtil getInstace() {
		if (instance == null) {
			instance = new FaceConversionUtil();
		}
		return instance;
	}

	/** Reads the face table from the assets (once). */
	public synchronized void getFileText(Context context) {
		// The check makes the file load once; a failed read leaves the map empty, so the next call
		// tries again.
		if (!faceMap.isEmpty()) {
			return;
		}
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(context.getAssets().open("emoji"), "UTF-8"));
			String line;
			while ((line = br.readLine()) != null) {
				// Lines with no comma, or starting with one, are skipped. A file extension is cut
				// from the name, so "smile.png,[x]" maps "[x]" to "smile", and a later line with
				// the same tag replaces the earlier one.
				int comma = line.indexOf(',');
				if (comma <= 0) {
					continue;
				}
				String name = line.substring(0, comma).trim();
				int dot = name.lastIndexOf('.');
				if (dot > 0) {
					name = name.substring(0, dot);
				}
				faceMap.put(line.substring(comma + 1).trim(), name);
			}
			br.close();
		} catch (Exception e) {
			// no face table: tags stay text
		}
	}

	public Map<String, String> getFaceMap() {
		return faceMap;
	}

	public SpannableString getExpressionString(Context context, String str) {
		// For example, a density of 2.0 turns 20 dp into 40 px for both sides.
		int px = (int) (DEFAULT_SIZE_DP * context.getResources().getDisplayMetrics().density);
		return build(context, str, px, px);
	}

	/** Face pictures sizeDp square. */
	public SpannableString getExpressionString(int sizeDp, Context context, String str) {
		int px = (int) (sizeDp * context.getResources().getDisplayMetrics().density);
		return build(context, str, px, px);
	}

	/** Face pictures widthDp x heightDp. */
	public SpannableString getExpressionString(int widthDp, int heightDp, Context context, String str) {
		float density = context.getResources().getDisplayMetrics().density;
		return build(context, str, (int) (widthDp * density), (int) (heightDp * density));
	}

	private SpannableString build(Context context, String str, int w, int h) {
		SpannableString span = new SpannableString(str == null ? "" : str);
		if (str == null || faceMap.isEmpty()) {
			return span;
		}
		Matcher matcher = FACE_TAG.matcher(str);
		while (matcher.find()) {
			String name = faceMap.get(matcher.group());
			if (name == null) {
				continue;
			}
			// The name is looked up among the app's drawables at run time; 0 means no such
			// drawable, and the tag stays text.
			int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
			if (resId == 0) {
				continue;
			}
			Drawable drawable = context.getResources().getDrawable(resId);
			if (drawable == null) {
				continue;
			}
			drawable.setBounds(0, 0, w, h);
			// The picture covers exactly the tag's characters, so copying the text still yields
			// the tag.
			span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return span;
	}
}
