/*
 * Evaluation screen for a chat consultation that reuses the parent evaluation fragment and changes
 * where its result goes. createIntent packs the pharmacy name, pharmacy id and consult id into the
 * fragment arguments. onCreateView reads the ids back before the parent builds the view. On
 * submit, the rating goes to the consult appraisal endpoint. Afterwards a refresh event is posted
 * so the chat screen reloads, and the activity closes.
 */
package com.android.medicine.activity.common.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.medicine.activity.home.pickcoupon.FG_Evaluate;
import com.android.medicine.api.API_PickCoupon;
import com.android.medicine.bean.pickcoupon.HM_OrderBaseComment;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

public class FG_ChatEvaluate extends FG_Evaluate {

	protected long consultId;
	protected String branchId;
	
	public static Intent createIntent(Context context, String branchName,String branchId,long consultId) { //药房名称，药房id，咨询id
		Bundle b = new Bundle();
		b.putString("branchName", branchName);
		b.putString("branchId", branchId);
		b.putLong("consultId", consultId);
		Intent it = AC_ContainFGBase.createIntent(context,
				FG_ChatEvaluate.class.getName(), null, b);
		return it;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle b = getArguments();
		if (b != null) {
			branchId = b.getString("branchId");
			// When the argument is missing, getLong yields 0, so the request would carry consult
			// id "0".
			consultId = b.getLong("consultId");
		}
		// The ids are read before the parent builds the view, so they are already set for any
		// parent code that runs during that call.
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	protected void submitEvaluate() {
		HM_OrderBaseComment reqParams = new HM_OrderBaseComment(TOKEN,
				(int) (star * 2), branchId, evaluateContent, String.valueOf(consultId));
		API_PickCoupon.orderBaseComment(getActivity(), reqParams,
				"appraise/byConsult");
	}
	
	@Override
	protected void skipToCouponList(){
		// FG_ChatNewCustom handles this event by calling getAllData, so the chat reloads and can
		// pick up the evaluated state before this screen closes.
		EventBus.getDefault().post(
				new FG_ChatNewCustom.ET_ChatNewCustomSpecialLogic(
						FG_ChatNewCustom.ET_ChatNewCustomSpecialLogic.TASKID_REFRESH_DATA));
		getActivity().finish();
		
	}
	
	@Override
	public void showTextHint(EditText editText) {
		editText.setHint(R.string.evaluate_hint_noti);
	}

}
