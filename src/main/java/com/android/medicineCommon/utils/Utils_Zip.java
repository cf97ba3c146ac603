/*
 * Extracts a zip archive into a folder. Each entry's target path is resolved and checked against
 * the folder's canonical path, directory entries are created, and file entries are copied through
 * one shared 8 KB buffer.
 */
package com.android.medicineCommon.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Zip extraction.
 */
public class Utils_Zip {

	/**
	 * Extracts every entry of the zip file into the folder (created as needed). Entries that
	 * would land outside the folder are refused.
	 */
	public static void upZipFile(File zipFile, String folderPath) throws ZipException, IOException {
		File folder = new File(folderPath);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		// The trailing separator makes the check refuse a sibling such as /out2 when the folder is
		// /out. A refused entry throws and stops the loop, and entries already written stay on
		// disk.
		String root = folder.getCanonicalPath() + File.separator;
		ZipFile zf = new ZipFile(zipFile);
		try {
			Enumeration<? extends ZipEntry> entries = zf.entries();
			byte[] buffer = new byte[8192];
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File out = new File(folder, entry.getName());
				if (!out.getCanonicalPath().startsWith(root)) {
					throw new ZipException("entry outside the target folder: " + entry.getName());
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				// Parents are created here as well, because a file entry can come before its
				// directory entry or have none.
				File parent = out.getParentFile();
				if (parent != null && !parent.exists()) {
					parent.mkdirs();
				}
				InputStream in = zf.getInputStream(entry);
				OutputStream os = new FileOutputStream(out);
				try {
					int n;
					while ((n = in.read(buffer)) > 0) {
						os.write(buffer, 0, n);
					}
				} finally {
					os.close();
					in.close();
				}
			}
		} finally {
			zf.close();
		}
	}
}
