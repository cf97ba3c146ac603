// Stand-in for Baidu mobile statistics (com.baidu.mobstat, shrunk name f; StatService), which no
// registry serves. Nothing is sent; a(boolean) only keeps the debug-log switch.
package com.baidu.mobstat;

public class f_2 {
	private static boolean debug;

	public static void a(boolean debugOn) {
		debug = debugOn;
	}
}
