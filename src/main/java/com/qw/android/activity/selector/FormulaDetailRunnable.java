/*
 * Makes one blocking request per formula, one after another on the calling thread, and posts the
 * whole map only after every request has returned.
 */
package com.qw.android.activity.selector;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import bo.Drug;
import bo.Formula;

/** Loads the drugs of every formula (/drug/queryDiseaseFormulaDetail); the drugs by formula id go to the Handler as 3. */
public class FormulaDetailRunnable implements Runnable {
	private final DiseaseDetailActivity activity;

	public FormulaDetailRunnable(DiseaseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, ArrayList<Drug>> drugs = new HashMap<String, ArrayList<Drug>>();
		// It loops over a copy, so changes to activity.formulas during the requests do not affect
		// the loop.
		for (Formula formula : new ArrayList<Formula>(activity.formulas)) {
			JSONObject answer = ApiRequest.post(activity.formulaDetailUrl, ApiRequest.json("formulaId", formula.getId()));
			// Formulas sharing an id keep only the later list.
			drugs.put(formula.getId(), ApiRequest.list(answer, Drug.class));
		}
		activity.handler.obtainMessage(3, drugs).sendToTarget();
	}
}
