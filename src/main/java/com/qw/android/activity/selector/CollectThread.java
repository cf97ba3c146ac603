package com.qw.android.activity.selector;

/**
 * Checks ("1"), collects ("2") or cancels ("3") the disease or the symptom as a favourite; the state
 * goes to the screen's Handler (disease: 4, symptom: 1) with arg1 1 after a change, obj null when
 * the server did not answer.
 */
public class CollectThread extends Thread {
	private DiseaseDetailActivity disease;
	private SymptomDetailActivity symptom;
	private final String method;

	public CollectThread(DiseaseDetailActivity activity, String method) {
		this.disease = activity;
		this.method = method;
	}

	public CollectThread(SymptomDetailActivity activity, String method) {
		this.symptom = activity;
		this.method = method;
	}

	@Override
	public void run() {
		int changed = "1".equals(method) ? 0 : 1;
		if (disease != null) {
			Boolean collected = MemberCollect.post(disease.collectUrl, disease.diseaseId, 3, method);
			disease.handler.obtainMessage(4, changed, 0, collected).sendToTarget();
		} else {
			Boolean collected = MemberCollect.post(symptom.collectUrl, symptom.secondFlag, 6, method);
			symptom.handler.obtainMessage(1, changed, 0, collected).sendToTarget();
		}
	}
}
