package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import com.qw.android.R;
import java.util.List;
import model.Appraise;

/** The latest appraisals on a pharmacy's detail page. */
public class AppraiseAdapter extends EvaluateAdapter {
	public AppraiseAdapter(Context context, List<Appraise> appraisals) {
		super(context, appraisals);
	}
}
