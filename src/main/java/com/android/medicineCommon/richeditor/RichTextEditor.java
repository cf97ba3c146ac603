/*
 * Keeps the editor's blocks as children of one vertical LinearLayout: the title at index 0, a
 * divider at 1, then body EditTexts and ImageBlocks from index 2. Inserting a picture splits the
 * target text block into before and after parts around a new ImageBlock. Removing a picture merges
 * the blocks on either side of it. lastFocusEdit, updated by focus listeners, picks where the next
 * picture goes. Every text change, insertion and removal recomputes the "has content" flag for the
 * listener. initPost rebuilds the children from a PostInfo, and buildPostContentData reads them
 * back in the same order.
 */
package com.android.medicineCommon.richeditor;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

/**
 * Editor of a post: a title line, then text blocks with pictures between them. A picture goes in
 * at the cursor's text block (splitting it); "x" on a picture takes it out and joins the text
 * around it. buildPostContentData gives the blocks in order (text 1, picture 2).
 */
public class RichTextEditor extends ScrollView {

	/**
	 * titleNotNull is true when the trimmed title is non-empty. contentNotNull is true when any
	 * picture is present or any body block has non-blank text.
	 */
	public interface RichTextEditChangeListener {
		void onTitleEditChange(boolean titleNotNull);

		void onContentEditChange(boolean contentNotNull);
	}

	/** Pictures one post may hold. */
	public static final int MAX_IMAGES = 9;

	/**
	 * initPost removes every child from index 2 on, so the title and divider must stay the first
	 * two children.
	 */
	private final LinearLayout allLayout;
	private final EditText titleEdit;
	/**
	 * This edit can be removed from the layout by removeImage, so insertImage checks that it is
	 * still a child before using it.
	 */
	private EditText lastFocusEdit;
	private RichTextEditChangeListener listener;
	/**
	 * Records every path passed to insertImage, including pictures later removed. It does not
	 * record paths loaded by initPost.
	 */
	private final List<String> insertedPaths = new ArrayList<String>();
	/**
	 * 12dp in pixels, truncated; for example, density 2.0 gives 24. Half of it spaces the blocks
	 * that follow pictures.
	 */
	private final int pad;

	public RichTextEditor(Context context) {
		this(context, null);
	}

	public RichTextEditor(Context context, AttributeSet attrs) {
		super(context, attrs);
		pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		allLayout = new LinearLayout(context);
		allLayout.setOrientation(LinearLayout.VERTICAL);
		addView(allLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		titleEdit = new EditText(context);
		titleEdit.setSingleLine(true);
		titleEdit.setHint("标题");
		titleEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		titleEdit.setBackgroundColor(Color.TRANSPARENT);
		titleEdit.setPadding(pad, pad, pad, pad);
		titleEdit.addTextChangedListener(new SimpleWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				if (listener != null) {
					listener.onTitleEditChange(s.toString().trim().length() > 0);
				}
			}
		});
		allLayout.addView(titleEdit);
		View line = new View(context);
		line.setBackgroundColor(Color.rgb(0xdd, 0xdd, 0xdd));
		allLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
		lastFocusEdit = createEdit("正文", 0);
		allLayout.addView(lastFocusEdit);
	}

	/**
	 * Leaves afterTextChanged abstract so each watcher supplies only that one method.
	 */
	private abstract static class SimpleWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}

	private EditText createEdit(String hint, int topPadding) {
		final EditText edit = new EditText(getContext());
		edit.setHint(hint);
		edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		edit.setBackgroundColor(Color.TRANSPARENT);
		edit.setGravity(Gravity.TOP | Gravity.LEFT);
		edit.setPadding(pad, topPadding, pad, 0);
		edit.addTextChangedListener(new SimpleWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				notifyContentChange();
			}
		});
		edit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					lastFocusEdit = edit;
				}
			}
		});
		edit.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Backspace with the cursor at the start of a text block, including an empty
				// block, targets the picture just above it.
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL && edit.getSelectionStart() == 0) {
					int index = allLayout.indexOfChild(edit);
					// The title sits at index 0 and the divider at 1, so only a real ImageBlock
					// before the edit qualifies.
					if (index > 0 && allLayout.getChildAt(index - 1) instanceof ImageBlock) {
						removeImage((ImageBlock) allLayout.getChildAt(index - 1));
						// Consuming the key stops the same press from also deleting text after the
						// merge.
						return true;
					}
				}
				return false;
			}
		});
		return edit;
	}

	/** A picture block of the editor. */
	private class ImageBlock extends FrameLayout {
		final String path;

		ImageBlock(Context context, String path) {
			super(context);
			this.path = path;
			setPadding(pad, pad / 2, pad, pad / 2);
			SketchImageView iv = new SketchImageView(context);
			// Every picture is shown 200dp tall whatever its aspect ratio.
			addView(iv, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (200 * context.getResources().getDisplayMetrics().density)));
			ImageLoader.getInstance().displayImage(path, iv, OptionsType.NORMAL_RECT, SketchImageView.ImageShape.RECT);
			TextView close = new TextView(context);
			close.setText("×");
			close.setTextColor(Color.WHITE);
			close.setBackgroundColor(Color.argb(0x88, 0, 0, 0));
			close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			close.setPadding(pad / 2, 0, pad / 2, 0);
			close.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					removeImage(ImageBlock.this);
				}
			});
			addView(close, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		}
	}

	public void setRichTextEditChangeListener(RichTextEditChangeListener listener) {
		this.listener = listener;
	}

	/** true: a post with a title line; false: the text only. */
	public void setType(boolean withTitle) {
		// Hiding only changes visibility, so getTitle still returns any text in the title.
		titleEdit.setVisibility(withTitle ? View.VISIBLE : View.GONE);
	}

	public String getTitle() {
		return titleEdit.getText().toString().trim();
	}

	private int imageCount() {
		int n = 0;
		for (int i = 0; i < allLayout.getChildCount(); i++) {
			if (allLayout.getChildAt(i) instanceof ImageBlock) {
				n++;
			}
		}
		return n;
	}

	/** Pictures that may still go in. */
	public int getMaxSize() {
		// Clamped so the result is never negative. For example, 9 pictures give 0 and 4 give 5.
		return Math.max(0, MAX_IMAGES - imageCount());
	}

	/** Puts the picture at the cursor's text block (a file path or a URL). */
	public void insertImage(String path) {
		// A full editor or an empty path makes the call a silent no-op; callers can check
		// getMaxSize first.
		if (TextUtils.isEmpty(path) || getMaxSize() <= 0) {
			return;
		}
		// Falls back to the last body edit when the remembered one has been merged away.
		EditText edit = lastFocusEdit != null && allLayout.indexOfChild(lastFocusEdit) >= 0 ? lastFocusEdit : lastEdit();
		String text = edit.getText().toString();
		// getSelectionStart returns -1 when there is no selection; the clamp turns that into 0.
		int cursor = Math.max(0, Math.min(edit.getSelectionStart(), text.length()));
		String before = text.substring(0, cursor);
		String after = text.substring(cursor);
		int index = allLayout.indexOfChild(edit);
		// For example, "abcdef" with the cursor at 2 keeps "ab" here, puts the picture at index+1,
		// and puts "cdef" in a new block at index+2.
		edit.setText(before);
		ImageBlock block = new ImageBlock(getContext(), path);
		allLayout.addView(block, index + 1);
		EditText next = createEdit("", pad / 2);
		next.setText(after);
		allLayout.addView(next, index + 2);
		next.requestFocus();
		next.setSelection(0);
		lastFocusEdit = next;
		insertedPaths.add(path);
		notifyContentChange();
	}

	private EditText lastEdit() {
		// Scans from the end and skips the title. A new body edit is created only when no body
		// edit exists at all.
		for (int i = allLayout.getChildCount() - 1; i >= 0; i--) {
			View v = allLayout.getChildAt(i);
			if (v instanceof EditText && v != titleEdit) {
				return (EditText) v;
			}
		}
		EditText e = createEdit("正文", 0);
		allLayout.addView(e);
		return e;
	}

	private void removeImage(ImageBlock block) {
		int index = allLayout.indexOfChild(block);
		if (index < 0) {
			return;
		}
		View prev = allLayout.getChildAt(index - 1);
		View next = index + 1 < allLayout.getChildCount() ? allLayout.getChildAt(index + 1) : null;
		allLayout.removeView(block);
		// Merges only when text blocks lie on both sides. A picture at the very end keeps its
		// upper block unchanged.
		if (prev instanceof EditText && prev != titleEdit && next instanceof EditText) {
			EditText p = (EditText) prev;
			String joined = p.getText().toString();
			int cursor = joined.length();
			String tail = ((EditText) next).getText().toString();
			// A newline separates the parts only when both are non-empty. For example, "ab" and
			// "cd" give "ab\ncd" with the cursor at 2, right after "ab".
			if (joined.length() > 0 && tail.length() > 0) {
				joined = joined + "\n" + tail;
			} else {
				joined = joined + tail;
			}
			allLayout.removeView(next);
			p.setText(joined);
			p.requestFocus();
			p.setSelection(Math.min(cursor, joined.length()));
			lastFocusEdit = p;
		}
		notifyContentChange();
	}

	private void notifyContentChange() {
		if (listener == null) {
			return;
		}
		// A picture alone counts as content. The loop stops at the first non-blank body block.
		boolean notNull = imageCount() > 0;
		for (int i = 0; i < allLayout.getChildCount() && !notNull; i++) {
			View v = allLayout.getChildAt(i);
			if (v instanceof EditText && v != titleEdit && ((EditText) v).getText().toString().trim().length() > 0) {
				notNull = true;
			}
		}
		listener.onContentEditChange(notNull);
	}

	/** Fills the editor with a draft or a post being edited. */
	public void initPost(PostInfo post) {
		if (post == null) {
			return;
		}
		titleEdit.setText(post.getPostTitle() == null ? "" : post.getPostTitle());
		// Drops every body child, keeping the title and divider.
		while (allLayout.getChildCount() > 2) {
			allLayout.removeViewAt(2);
		}
		EditText current = createEdit("正文", 0);
		allLayout.addView(current);
		lastFocusEdit = current;
		List<PostContentData> list = post.getPostContentList();
		if (list == null) {
			return;
		}
		for (PostContentData data : list) {
			if (data.getContentType() == 2) {
				// A local file that still exists wins over the uploaded URL in postContent. A
				// block where both are empty is skipped.
				String path = !TextUtils.isEmpty(data.getImgLocalPath()) && new File(data.getImgLocalPath()).exists()
						? data.getImgLocalPath() : data.getPostContent();
				if (TextUtils.isEmpty(path)) {
					continue;
				}
				allLayout.addView(new ImageBlock(getContext(), path));
				current = createEdit("", pad / 2);
				allLayout.addView(current);
				lastFocusEdit = current;
			} else {
				// Consecutive text blocks join into the same edit with a newline, so two text
				// items with no picture between them become one block.
				String old = current.getText().toString();
				String add = data.getPostContent() == null ? "" : data.getPostContent();
				current.setText(old.length() > 0 ? old + "\n" + add : add);
			}
		}
		notifyContentChange();
	}

	/** The blocks in order: non-empty text (1) and pictures (2, local path or URL). */
	public List<PostContentData> buildPostContentData() {
		List<PostContentData> list = new ArrayList<PostContentData>();
		int sort = 0;
		for (int i = 0; i < allLayout.getChildCount(); i++) {
			View v = allLayout.getChildAt(i);
			if (v == titleEdit) {
				continue;
			}
			if (v instanceof EditText) {
				String text = ((EditText) v).getText().toString();
				// Blank blocks are skipped, but kept text is not trimmed. sort counts only emitted
				// blocks, so it runs 0, 1, 2 and so on without gaps.
				if (text.trim().length() == 0) {
					continue;
				}
				PostContentData d = new PostContentData();
				d.setContentType(1);
				d.setPostContent(text);
				d.setSort(sort++);
				list.add(d);
			} else if (v instanceof ImageBlock) {
				String path = ((ImageBlock) v).path;
				PostContentData d = new PostContentData();
				d.setContentType(2);
				// A URL goes into postContent and a local file into imgLocalPath, matching what
				// initPost reads back.
				if (path.startsWith("http://") || path.startsWith("https://")) {
					d.setPostContent(path);
				} else {
					d.setImgLocalPath(path);
				}
				d.setImgDesc("");
				d.setSort(sort++);
				list.add(d);
			}
		}
		return list;
	}

	public void hideKeyBoard() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
	}

	/** Deletes the picture files put in during this edit (the compressed copies). */
	public void delCompressImage() {
		for (String path : insertedPaths) {
			// Any path starting with "http" is left alone, so only local files are deleted.
			if (path != null && !path.startsWith("http")) {
				File f = new File(path);
				if (f.exists()) {
					f.delete();
				}
			}
		}
		// Clearing the list means a repeated call deletes nothing further.
		insertedPaths.clear();
	}
}
