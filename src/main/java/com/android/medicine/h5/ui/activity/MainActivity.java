/*
 * Activity that shows the fg_test layout without a title bar. It also holds helpers that pack and
 * read a fixed slot layout for HTML passed between a page and native code.
 */
package com.android.medicine.h5.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.qw.android.R;

import org.json.JSONArray;
import org.json.JSONException;

public class MainActivity extends FragmentActivity {
	
	//上下文对象
	private Context cxt = null;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fg_test);
	}
	
	
	//定义JSInterface接口并实现
	final class JavaScriptCallBack{
		/**
		 * Builds an array with booleans in slots 0 and 1, a page path in slot 4, the trimmed HTML
		 * in slot 5 and empty strings in slots 2, 3 and 7. Writing slot 7 before slot 6 pads slot
		 * 6 with null.
		 */
		public void readhtml(String html){
			JSONArray json = new JSONArray();
			try {
				json.put(0, false);
				json.put(1, true);
				json.put(2,"");
				json.put(3,"");
				json.put(4, "/pages/android/v1/service/characteristicweb.html");
				json.put(5,html.trim());
				json.put(7,"");

				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	
	
	public void jsTransHtmlInfo(JSONArray jsonArray){
		// Reads the same slot layout that readhtml builds. It returns at once on a null or empty
		// array, and a JSONException skips the remaining reads.
		if(jsonArray == null || jsonArray.length() == 0){
			return;
		}
		
		try {
			jsonArray.getBoolean(0);
			jsonArray.getBoolean(1);
			jsonArray.getString(2);
			jsonArray.getString(3);
			jsonArray.getString(4);
			jsonArray.getString(5);
			jsonArray.getString(7);
		} catch (JSONException e) {
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
