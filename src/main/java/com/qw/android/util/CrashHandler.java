/*
 * Writes each uncaught exception's thread name and stack trace to a file under the app's
 * files/crash directory, then passes the exception to the handler that was the default when this
 * one was built. It must therefore be constructed before it is installed as the default handler. A
 * failed write is logged and the handoff still happens.
 */
package com.qw.android.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常的记录器：把堆栈写到应用私有目录 crash/ 下（一次崩溃一个文件），再交给原来的处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private final File dir;
	private final Thread.UncaughtExceptionHandler previous;

	public CrashHandler(Context context) {
		dir = new File(context.getFilesDir(), "crash");
		previous = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		dir.mkdirs();
		// Names change only once per second, so two crashes within the same second use the same
		// file name.
		String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date()) + ".log";
		try {
			PrintWriter out = new PrintWriter(new FileWriter(new File(dir, name)));
			try {
				out.println("thread: " + thread.getName());
				ex.printStackTrace(out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			Logger.e("CrashHandler", "cannot write " + name + ": " + e);
		}
		if (previous != null && previous != this) {
			previous.uncaughtException(thread, ex);
		}
	}
}
