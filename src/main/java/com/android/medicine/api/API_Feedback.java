/*
 * Sends user feedback to the server's system/submitFeedback endpoint.
 */
package com.android.medicine.api;

import com.android.medicine.bean.my.about.BN_Feedback;
import com.android.medicine.bean.my.about.httpParams.HM_FeedbackSubmitFeedback;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Feedback {

	// 意见反馈
	private static final String FEEDBACK_URL = "system/submitFeedback";
	public static void submitFeedback(HM_FeedbackSubmitFeedback mhttpModel){

		// FEEDBACK_URL is appended to BASE_URL_NEW, and the fields are posted key-value with a
		// null Context and a new BN_Feedback for the reply.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + FEEDBACK_URL, mhttpModel, new BN_Feedback(), true, HttpType.POST_KEY_VALUE);
	}
}
