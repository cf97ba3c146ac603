/*
 * Static values passed between the login upgrade, phone verification and gesture password screens;
 * each field starts as shown and changes only by direct assignment.
 */
package com.qw.android.util;

/**
 * 登录升级、手机验证和手势密码页面之间传递的来源代号。
 */
public class DataHolder {

	/** ENTRY_FROM：0 从注册进入验证，1 从找回密码进入，其他来源为 ENTRY_FROM_OTHER */
	public static final int ENTRY_FROM_OTHER = 2;
	/** 需要设置手势密码后回到原页面的来源页代号 */
	public static final int SOURCE_FIRST = 22;
	public static final int SOURCE_SECOND = 23;
	public static final int SOURCE_THIRD = 24;

	public static int ENTRY_FROM = 0;
	/** 设置完手势密码后要回到的页面代号，-1 为无 */
	public static int FROM_ACTIVITY = -1;
	public static boolean IN_VERIFY_FLOW = false;
	public static int source = 0;
}
