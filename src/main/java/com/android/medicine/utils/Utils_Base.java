/*
 * Helpers for phone dialing and for cursor placement in text fields. A mobile string holding
 * several numbers is shown as a choice dialog, and the chosen number, or a lone number, is cleaned
 * of dashes and passed to the dialer.
 */
package com.android.medicine.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Selection;
import android.text.Spannable;
import android.widget.EditText;

import com.qw.android.R;

/**
 * 常用Util
 */
public class Utils_Base {
	/**
	 * Splits on the first separator found, checked in this order: comma, full-width comma,
	 * semicolon, full-width semicolon. For example, "123,456" shows two items, and picking the
	 * second dials "456".
	 */
	public static void telePhoneCall(final Context context ,String mobile){
		String [] phones = null;
		if (mobile.contains(",")) {
			phones = mobile.split(",");
		} else if (mobile.contains("，")) {
			phones = mobile.split("，");
		} else if (mobile.contains(";")) {
			phones = mobile.split(";");
		} else if (mobile.contains("；")) {
			phones = mobile.split("；");
		} 
		if (phones!=null) {
			// The listener needs a final array to capture, because phones is reassigned above.
			final String [] clonePhone = phones.clone();
			DialogUtil.showAlertDialogWithItems(context, phones, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					operationMobileCall(context, clonePhone[which]);
				}
			});
		} else {
			// A single number equal to the no_mobile_msg text is ignored and not dialed.
			if(!mobile.equals(context.getResources().getString(R.string.no_mobile_msg))){
				operationMobileCall(context,mobile);
			}
		}
	}
	
	private static void operationMobileCall(Context context ,String phoneNum){
		String s = phoneNum.trim();
		// Only one dash kind is removed: if a hyphen is present, em dashes stay.
		if (s.contains("-")) {
			s = s.replace("-", "");

		} else if (s.contains("—")) {
			s = s.replace("—", "");
		}

		try {
			Uri uri = Uri.parse("tel:" + s);
			// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
			Intent it = new Intent(Intent.ACTION_DIAL, uri);
			context.startActivity(it);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void callPhone(Context context ,String phoneNum){
		String s = phoneNum.trim();
		if (s.contains("-")) {
			s = s.replace("-", "");
	
		} else if (s.contains("—")) {
			s = s.replace("—", "");
		}
		
		try {
			Uri uri = Uri.parse("tel:" + s);
			// ACTION_CALL places the call right away, which needs the CALL_PHONE permission; a
			// failure is printed and not rethrown.
			Intent it = new Intent(Intent.ACTION_CALL, uri);
			context.startActivity(it);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*** 更改输入框光标选择状态.<br>
	 * @param editText
	 **/
	public static void changeEditTextToLastSelection(EditText editText) {
		CharSequence text = editText.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			// Moves the cursor to the end of the text; text that is not a Spannable is left
			// unchanged.
			Selection.setSelection(spanText, text.length());
		}
	}
	

}
