/*
 * Drives the disease detail screen on the main thread as a chain. What 1 fills the text sections
 * from the detail body and, for a logged-in user, asks for the favourite state. What 2 stores the
 * formulas and starts activity.runnable on a new thread. What 3 builds the formula adapter from
 * the drugs-by-formula map. The steps share activity.formulas, drugsByFormula and diseaseId.
 */
package com.qw.android.activity.selector;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import bo.DiseaseInfo;
import bo.Drug;
import bo.Formula;
import model.Disease;

/**
 * 1: shows the disease's detail; 2: the formulas came (their drugs are fetched next); 3: the drugs by
 * formula, the formulas are shown; 4: the favourite state; 5: the message.
 */
public class DiseaseDetailHandler extends Handler {
	private final DiseaseDetailActivity activity;

	public DiseaseDetailHandler(DiseaseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.dismissProgress();
			JSONObject body = (JSONObject) msg.obj;
			// A null body parses from "{}", so disease and info are empty objects rather than
			// null, and each null section clears its view.
			String json = body == null ? "{}" : body.toString();
			activity.disease = new Gson().fromJson(json, Disease.class);
			DiseaseInfo info = new Gson().fromJson(json, DiseaseInfo.class);
			// When the screen was opened by name, diseaseId is null here. The parsed detail's id
			// fills it, and later requests such as the formula list and the favourite check send
			// that id.
			if (activity.diseaseId == null) {
				activity.diseaseId = activity.disease.getId();
			}
			html(activity.descTv, info.overview);
			html(activity.causeTv, info.causeTitle);
			html(activity.causeContentTv, info.causeContent);
			html(activity.symptomsTv, info.symptomTitle);
			html(activity.symptomsContentTv, info.symptomContent);
			html(activity.treatTv, info.treatTitle);
			html(activity.treatContentTv, info.treatContent);
			html(activity.habitDetailTitleTv, info.habitTitle);
			html(activity.habitTv, info.habitContent);
			// After this point formulas is never null, even before what 2 arrives.
			if (activity.formulas == null) {
				activity.formulas = new ArrayList<Formula>();
			}
			activity.refreshViews();
			if (DiseaseDetailActivity.loggedIn) {
				activity.requestCollect("1");
			}
			break;
		case 2:
			activity.formulas = (ArrayList<Formula>) msg.obj;
			// activity.runnable starts only after the formulas are stored, so a runnable reading
			// activity.formulas sees the new list.
			new Thread(activity.runnable).start();
			break;
		case 3:
			activity.drugsByFormula = (HashMap<String, ArrayList<Drug>>) msg.obj;
			activity.formulaAdapter = activity.new FormulaAdapter();
			activity.formulaList.setAdapter(activity.formulaAdapter);
			break;
		case 4:
			// CollectState keeps the previous collected value when obj is null.
			activity.collected = CollectState.show(activity, msg, activity.collected, activity.collectTv, activity.collectImg);
			break;
		default:
			activity.dismissProgress();
			activity.showShortToast((String) msg.obj);
			break;
		}
	}

	/**
	 * A null section clears the view instead of passing null to Html.fromHtml.
	 */
	private static void html(TextView view, String text) {
		view.setText(text == null ? "" : Html.fromHtml(text));
	}
}
