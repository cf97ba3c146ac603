/*
 * Sends a free consultation question and opens the resulting chat, using a hidden view. A caller
 * posts ET_SendAskQuestionSpecialLogic, and its handler shows a progress dialog, appends a
 * bracketed profile of the family member to the question, sends the consult request, and stores
 * the image string and member id. When ET_SendAskQuestion arrives, the handler saves the new
 * consult locally and opens the chat with those images. It then posts finish events to three other
 * screens and closes its own activity. hm and imgs carry state from the request handler to the
 * response handler, so the request must be made first.
 */
package com.android.medicine.activity.home.freeask;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.chat.FG_ChatNewCustom;
import com.android.medicine.api.API_Consult;
import com.android.medicine.bean.consultpharmacist.BN_ConsultCreateBody;
import com.android.medicine.bean.consultpharmacist.httpparams.HM_ConsultCreate;
import com.android.medicine.bean.home.commonask.BN_FamilyMember;
import com.android.medicine.bean.home.commonask.BN_FamilyMember1;
import com.android.medicine.bean.home.commonask.BN_FamilyMemberSlowDisease;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.db.ConsultPharmacist;
import com.android.medicineCommon.db.consultpharmacist.ConsultPharmacistManager;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.uiUtils.AC_Chat;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.UUID;

public class FG_SendAskQuestion extends FG_MedicineBase {
	/**
	 * Set when the request is sent; the response handler passes it to the chat bundle.
	 */
	private String imgs;
	/**
	 * Kept from the request so its title can become the stored consult title.
	 */
	private HM_ConsultCreate hm;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The layout is inflated only to satisfy the fragment lifecycle and is hidden immediately;
		// all work happens in the event handlers.
		View view =  inflater.inflate(R.layout.fg_navigation_centertitle, container, false);
		view.setVisibility(View.GONE);
		return view;
	}
	
	public void onEventMainThread(ET_SendAskQuestion et){
		// The progress dialog is dismissed for any ET_SendAskQuestion, before the task id is
		// checked.
		Utils_Dialog.dismissProgressDialog();
		if (et.taskId == ET_SendAskQuestion.TASKID_SEND_QUESTION) {
			BN_ConsultCreateBody body=(BN_ConsultCreateBody) et.httpResponse;
			ConsultPharmacistManager consultPharmacistManager= ConsultPharmacistManager.getInstance();
			ConsultPharmacist cp=new ConsultPharmacist();
			cp.setConsultId(body.getConsultId());
			cp.setConsultCreateTime(body.getCreateTime());
			// Both the latest time and its formatted form come from the first detail entry, so the
			// response must contain at least one detail.
			cp.setConsultLatestTime(body.getDetails().get(0).getCreateTime());
			cp.setConsultFormatShowTime(Utils_Constant.getDateWithSpecialFormatForMessage(""+body.getDetails().get(0).getCreateTime()));
			cp.setConsultTitle(hm.title);
			cp.setIsSendSuccess(true);
			cp.setPharShortName(body.getPharShortName());
			cp.setPharAvatarUrl(body.getPharAvatarUrl());
			cp.setPharType(body.getPharType());
			cp.setConsultStatus(1);
			cp.setPassportId(PASSPORTID);
			cp.setConsultType(1);
			// The consult record is saved under the current PASSPORTID.
			consultPharmacistManager.savePharmacist(getActivity(), cp, PASSPORTID);
			Bundle b =FG_ChatNewCustom.createBundle(body.getPharShortName(), body.getConsultId(), imgs,1);
			
			Intent it=AC_Chat.createIntent(getActivity(), FG_ChatNewCustom.class.getName(), body.getPharShortName(), b, AC_Chat.class);
			startActivity(it);
			// Finish events go to the free-ask, family-add and family-edit screens so the whole
			// asking flow closes once the chat is open.
			EventBus.getDefault().post(new FG_FreeAskMedicine.ET_FreeAskMedicineSpecialLogic(FG_FreeAskMedicine.ET_FreeAskMedicineSpecialLogic.TASKID_FINISH_SELF));
			EventBus.getDefault().post(new FG_FamilyAdd.ET_FamilyAddSpecialLogic(FG_FamilyAdd.ET_FamilyAddSpecialLogic.TASKID_FINISH_SELF));
			EventBus.getDefault().post(new FG_FamilyMemberEdit.ET_FamilyEditSpecialLogic(FG_FamilyMemberEdit.ET_FamilyEditSpecialLogic.TASKID_FINISH_SELF));
			getActivity().finish();
		}
	}
	public static class ET_SendAskQuestion extends ET_Base{
		public static final int TASKID_SEND_QUESTION = UUID.randomUUID().hashCode();
		public ET_SendAskQuestion(int taskId, BN_ConsultCreateBody httpResponse) {
			super(taskId, httpResponse);
		}
	}
	public void onEventMainThread(ET_SendAskQuestionSpecialLogic et){
		if (et.taskId == ET_SendAskQuestionSpecialLogic.TASKID_SEND_QUESTION) {
			Utils_Dialog.showProgressDialog(getActivity());
			Util_LocationBean locationBean =Util_Location.getHttpReqLocation(getActivity());
			// The question text is the base; the profile is appended to it. StringBuffer throws
			// NullPointerException if questionDesc is null.
			StringBuffer sb=new StringBuffer(et.questionDesc);
			String memberId;
			// familyMember takes precedence. When it is null, familyMember1 is used and must be
			// non-null.
			if (et.familyMember!=null) {
				BN_FamilyMember familyMember=et.familyMember;
				memberId=familyMember.getMemberId();
				// A profile is appended only when isComplete is "Y". Example: sex "M", age "5",
				// unit "y", diseases ["asthma","eczema"], allergy "Y" gives "desc (
				// <man>,5y,asthma,eczema,<allergy> ) ". Any sex other than "F" yields the man
				// string.
				if("Y".equals(familyMember.getIsComplete())){
					sb.append(" ( ");
					sb.append("F".equals(familyMember.getSex())?getString(R.string.free_ask_woman):getString(R.string.free_ask_man));
					// When the age is empty, both the age and its unit are left out.
					if (!TextUtils.isEmpty(familyMember.getAge())) {
						sb.append(",").append(familyMember.getAge()).append(familyMember.getUnit());
					}
					
					// The pregnancy note is added only for sex "F" with pregnancy "Y".
					if ("F".equals(familyMember.getSex())&&"Y".equals(familyMember.getPregnancy())) {
						sb.append(",").append(getString(R.string.free_ask_is_pregnant));
					}
					List<String> slowDiseases=familyMember.getSlowDiseases();
					if (slowDiseases!=null&&slowDiseases.size()>0) {
						sb.append(",");
						int len=slowDiseases.size();
						for(int i=0;i<len;i++){
							// Every entry except the last is followed by a comma, so the list has
							// no trailing separator.
							if(i<len-1){
								sb.append(slowDiseases.get(i)).append(",");
							}else {
								sb.append(slowDiseases.get(i));
							}
						}
					}
					
					if ("Y".equals(familyMember.getAllergy())) {
						sb.append(",").append(getString(R.string.free_ask_is_allergy));
					}
					sb.append(" ) ");
				}
			}else {
				// Same profile format as above, except that disease names are read from the
				// objects in getSlowDiseasesObj.
				BN_FamilyMember1 familyMember=et.familyMember1;
				memberId=familyMember.getMemberId();
				if("Y".equals(familyMember.getIsComplete())){
					sb.append(" ( ");
					sb.append("F".equals(familyMember.getSex())?getString(R.string.free_ask_woman):getString(R.string.free_ask_man));
					if (!TextUtils.isEmpty(familyMember.getAge())) {
						sb.append(",").append(familyMember.getAge()).append(familyMember.getUnit());
					}
					
					if ("F".equals(familyMember.getSex())&&"Y".equals(familyMember.getPregnancy())) {
						sb.append(",").append(getString(R.string.free_ask_is_pregnant));
					}
					List<BN_FamilyMemberSlowDisease> slowDiseases=familyMember.getSlowDiseasesObj();
					if (slowDiseases!=null&&slowDiseases.size()>0) {
						sb.append(",");
						int len=slowDiseases.size();
						for(int i=0;i<len;i++){
							if(i<len-1){
								sb.append(slowDiseases.get(i).getName()).append(",");
							}else {
								sb.append(slowDiseases.get(i).getName());
							}
						}
					}
					
					if ("Y".equals(familyMember.getAllergy())) {
						sb.append(",").append(getString(R.string.free_ask_is_allergy));
					}
					sb.append(" ) ");
				}
			
			}
			// The request carries the token, the composed text, and the city, longitude and
			// latitude from the current location.
			hm=new HM_ConsultCreate(TOKEN, sb.toString(), null, locationBean.getCityName(), null, locationBean.getLng(), locationBean.getLat(), 1, null);
			API_Consult.consultCreate(getActivity(), hm);
			// Stored after the request call; the response handler reads it when building the chat
			// bundle.
			imgs=et.imgs;
			// The chosen member id is saved under "choosed_family_member_id".
			sharedPreferences.put("choosed_family_member_id", memberId);
		}
	}
	/**
	 * Each constructor sets only one of familyMember and familyMember1, which decides the branch
	 * taken in the handler above.
	 */
	public static class ET_SendAskQuestionSpecialLogic extends ET_SpecialLogic{
		/**
		 * Random per run, like the other task ids, so it matches only events created with this
		 * constant.
		 */
		public static final int TASKID_SEND_QUESTION = UUID.randomUUID().hashCode();
		public String questionDesc;
		public String imgs;
		public BN_FamilyMember familyMember;
		public BN_FamilyMember1 familyMember1;
		public ET_SendAskQuestionSpecialLogic(int taskId,String questionDesc,String imgs,BN_FamilyMember familyMember) {
			this.taskId=taskId;
			this.questionDesc=questionDesc;
			this.imgs=imgs;
			this.familyMember=familyMember;
		}
		public ET_SendAskQuestionSpecialLogic(int taskId,String questionDesc,String imgs,BN_FamilyMember1 familyMember) {
			this.taskId=taskId;
			this.questionDesc=questionDesc;
			this.imgs=imgs;
			this.familyMember1=familyMember;
		}
	}
}
