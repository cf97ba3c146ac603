/*
 * Stores one lock pattern per account as a SHA-1 digest in the app's private files directory and
 * checks later attempts against it. serializePattern turns patterns into text before hashing, so
 * savePattern and checkPattern compare digests of the same text form. The constructor sets dir
 * through init, and setStoreName chooses which account's file both methods use.
 */
package com.qw.android.util;

import android.content.Context;

import com.qw.android.ui.LockPatternView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 手势密码存储：每个帐号一个文件（setStoreName，如 "手机号.key"），只存图案的 SHA-1 摘要。
 * 图案的文本形式是每格一个字符 '0' + 行 x 3 + 列。
 */
public class GestureStore {

	private String storeName = "gesture.key";
	private File dir;

	public GestureStore(Context context) {
		init(context);
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	/** 存储目录取自该 Context 的私有文件目录 */
	public void init(Context context) {
		dir = context.getFilesDir();
	}

	public static String serializePattern(List<LockPatternView.PatternCell> pattern) {
		StringBuilder sb = new StringBuilder();
		for (LockPatternView.PatternCell cell : pattern) {
			// Row 1, column 2 gives '0'+5 = '5'; parsePattern reverses this with 5/3 and 5%3.
			sb.append((char) ('0' + cell.getRow() * 3 + cell.getColumn()));
		}
		return sb.toString();
	}

	public static List<LockPatternView.PatternCell> parsePattern(String text) {
		List<LockPatternView.PatternCell> pattern = new ArrayList<LockPatternView.PatternCell>();
		for (int i = 0; i < text.length(); i++) {
			int index = text.charAt(i) - '0';
			pattern.add(LockPatternView.PatternCell.of(index / 3, index % 3));
		}
		return pattern;
	}

	private static byte[] digest(List<LockPatternView.PatternCell> pattern) {
		try {
			return MessageDigest.getInstance("SHA-1").digest(serializePattern(pattern).getBytes());
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 写入失败时返回假 */
	public boolean savePattern(List<LockPatternView.PatternCell> pattern) {
		try {
			// Overwrites any earlier pattern saved under the same name.
			FileOutputStream out = new FileOutputStream(new File(dir, storeName));
			try {
				out.write(digest(pattern));
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			Logger.e("GestureStore", "save " + storeName + ": " + e);
			return false;
		}
	}

	/** 与已存图案一致时为真；没有存过时为假 */
	public boolean checkPattern(List<LockPatternView.PatternCell> pattern) {
		File file = new File(dir, storeName);
		// A missing file has length 0, and opening it throws, so an account with nothing saved
		// yields false.
		byte[] saved = new byte[(int) file.length()];
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				// A short read, such as from an empty or partial file, counts as a mismatch.
				if (in.read(saved) != saved.length) {
					return false;
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return false;
		}
		return Arrays.equals(saved, digest(pattern));
	}
}
