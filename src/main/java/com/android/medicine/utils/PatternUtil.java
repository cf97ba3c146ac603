package com.android.medicine.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtil {
	/**
	 * @category 验证手机号码
	 * @param 手机号码
	 * @return boolean 手机号码是否正确
	 */
	public static boolean checkPhoneNumber(String phoneNumerS) {
	// 匹配手机号
	    Pattern p = Pattern.compile("[1][0123456789]\\d{9}"); 
	    // The string must consist entirely of 11 digits starting with 1. For example,
	    // "12345678901" passes, while "1234567890" and "+12345678901" fail. A null argument throws
	    // NullPointerException.
	    Matcher matcher = p.matcher(phoneNumerS);  
	    return matcher.matches();
			
	}
	
	/**
	 * @category 验证密码
	 * @param 密码
	 * @return boolean 密码是否正确
	 */
	public static boolean checkPassword(String password){
		// 6-16 英文数字均可
		Pattern p = Pattern.compile("\\S{6,16}+"); 
	    // Accepts 6 to 16 non-whitespace characters of any kind, symbols included. For example,
	    // "abc!@#" passes and "abc de" fails.
	    Matcher matcher = p.matcher(password);  
	    return matcher.matches();
	}

}
