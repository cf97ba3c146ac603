/*
 * Web page fragment that reads an answer's title and content from its arguments once the base view
 * is built. It returns them as a JSON string, with both values URI-encoded under the keys title
 * and content.
 */
package com.android.medicine.h5.ui.activity.healthcheck;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;

import org.json.JSONException;
import org.json.JSONObject;

public class FG_Answer_WebviewPage extends FG_WebviewPage{

	private String answerTitle;

	private String answerContent;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		Bundle bundle = getArguments();
		answerTitle = bundle.getString("answerTitle");
		// The content falls back to an empty string when the argument is missing, but the title
		// has no fallback.
		answerContent = bundle.getString("answerContent", "");
		return view;
	}
	
	/**
	 * Reads fields that are set only in onCreateView, so it depends on that method having run
	 * first.
	 */
	public String getAnswerContent() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("title", Uri.encode(answerTitle));
			jsonObject.put("content", Uri.encode(answerContent));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}
}
