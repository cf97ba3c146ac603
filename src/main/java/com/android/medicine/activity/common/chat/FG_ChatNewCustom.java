/*
 * Customer-side chat screen for one consultation, built on the shared chat fragment. It sets up a
 * message handler keyed by the consult id, loads or polls message details, and reacts to EventBus
 * results on the main thread. Each detail batch for this consult is stored, and polled batches are
 * marked read. The server's consultStatus then sets the bottom panel: status 3 offers a re-push,
 * status 4 offers evaluation or the pharmacy page, and status 2 shows remaining time briefly. Drug
 * search results and chosen promotions arrive through static fields in Utils_Constant, announced
 * by string events, and are sent as PRO or PMT messages.
 */
package com.android.medicine.activity.common.chat;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.home.nearbypharmacy.FG_PharmacyDetail;
import com.android.medicine.activity.quickCheck.search.FG_ImDrugSearch;
import com.android.medicine.api.API_Message;
import com.android.medicine.bean.home.promotion.BN_PromotionCollectsBodyList;
import com.android.medicine.bean.im.BN_Spread;
import com.android.medicine.bean.im.params.HM_Spread;
import com.android.medicine.bean.quickCheck.search.BN_DrugQueryProductByKwIdBodyData;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.bean.chat.BN_DrugJson;
import com.android.medicineCommon.bean.chat.BN_MessageDetail;
import com.android.medicineCommon.bean.chat.BN_MessageDetailBody;
import com.android.medicineCommon.bean.chat.BN_PMTJson;
import com.android.medicineCommon.bean.chat.BN_TextJson;
import com.android.medicineCommon.bean.chat.params.HM_ConsultDetail;
import com.android.medicineCommon.bean.chat.params.HM_ConsultSetReadStatus;
import com.android.medicineCommon.bean.chat.params.HM_QueryConsultDetail;
import com.android.medicineCommon.db.ConsultPharmacist;
import com.android.medicineCommon.db.chat.Messages;
import com.android.medicineCommon.db.consultpharmacist.ConsultPharmacistManager;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.message.MessageDetailHandler;
import com.android.medicineCommon.message.chat.FG_ChatNew;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.List;
import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

public class FG_ChatNewCustom extends FG_ChatNew {

	/**
	 * Pharmacy short name, captured only when a detail event reports status 4; it is passed on to
	 * the evaluation screen.
	 */
	private String phramsShortName;

	/**
	 * When true, the pharmacy detail page is told the caller is FG_ChatNewCustomP2P instead of
	 * this class.
	 */
	protected boolean isP2PChat = false;
	
	@Override
	public void onResume() {
		super.onResume();
		viewSendDrug.setVisibility(View.GONE);
		viewSendMyFavorites.setVisibility(View.INVISIBLE);
		xListViewFootView.setVisibility(View.GONE);
		
		// consultStatus keeps the value from the last detail event, so on resume the
		// closed-consult panel is rebuilt without waiting for the server.
		if (consultStatus == 3) {
			llUserMessageRemainTime.setVisibility(View.GONE);
			viewInput.setVisibility(View.GONE);
			viewBottomQuestionStatus.setVisibility(View.VISIBLE);
			tvQuestionClosed.setVisibility(View.GONE);
			btnPreGetQuestion.setVisibility(View.GONE);
			tvQuestionOutdate.setVisibility(View.GONE);
			llQuestionStatus.setVisibility(View.VISIBLE);

			tvUserQuestionStatus.setText(getResources().getString(R.string.im_cannot_resend));
			btnUserQuestionHandler.setText(getResources().getString(R.string.im_go_consult));
			btnUserQuestionHandler.setBackgroundResource(R.drawable.im_consult_bg1);
			btnUserQuestionHandler.setPadding(getResources().getDimensionPixelSize(R.dimen.qw_dip_32), 0, 0, 0);
			
			messageDetailHandler.stopAlarmTask();
			
		} else if (consultStatus == 4) {
			llUserMessageRemainTime.setVisibility(View.GONE);
			viewInput.setVisibility(View.GONE);
			viewBottomQuestionStatus.setVisibility(View.VISIBLE);
			tvQuestionClosed.setVisibility(View.GONE);
			btnPreGetQuestion.setVisibility(View.GONE);
			tvQuestionOutdate.setVisibility(View.GONE);
			llQuestionStatus.setVisibility(View.VISIBLE);
			tvUserQuestionStatus.setText(getResources().getString(R.string.im_cannot_resend2));
			// Tag 0 marks a pending evaluation, set by the detail event. That label is kept; any
			// other state shows the consult label with tag 1.
			if (!Integer.valueOf(0).equals(btnUserQuestionHandler.getTag())) {
				btnUserQuestionHandler.setText(getResources().getString(R.string.im_gophar_consult));
				btnUserQuestionHandler.setTag(1);
			}
			btnUserQuestionHandler.setBackgroundResource(R.drawable.im_consult_bg);

			messageDetailHandler.stopAlarmTask();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The chosen drug comes back as the "im_search_drug_result" string event, handled further
		// down.
		if (v.getId() == R.id.drug_ll) {// 发送药品
			Intent itSearch = AC_ContainFGBase.createAnotationIntent(
					getActivity(), FG_ImDrugSearch.class.getName(),
					"drug_btn");
			startActivity(itSearch);
		} else if (v.getId() == R.id.btn_status_handler) {
			// Status 3 asks the server to push the consult again; onEventMainThread(BN_Spread)
			// reopens the input when this succeeds.
			if (consultStatus == 3) {
				//补偿重推
				API_Message.consultSpread(new HM_Spread(consultId, token));
			} else if (consultStatus == 4) {
				
				// The tag set from the detail event decides the action: 0 opens evaluation,
				// anything else opens the pharmacy detail page for branchId.
				int tag = (Integer) btnUserQuestionHandler.getTag();
				if(tag==0){//评价
					startActivity(FG_ChatEvaluate.createIntent(getActivity(), phramsShortName,branchId, consultId));
				}else {//去咨询
					Bundle bundle = new Bundle();
					bundle.putString("group_id", branchId);
					if(isP2PChat){
						bundle.putString("fromPager", FG_ChatNewCustomP2P.class.getSimpleName());
					}else {
						bundle.putString("fromPager", FG_ChatNewCustom.class.getSimpleName());
					}
					Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),FG_PharmacyDetail.class.getName(),"药房详情",bundle);
					startActivity(intent);
					
				}
			}

		}else if(v.getId() == R.id.ll_top_right){
			
			Bundle bundle = new Bundle();
			bundle.putString("group_id", branchId);
			if(isP2PChat){
				bundle.putString("fromPager", FG_ChatNewCustomP2P.class.getSimpleName());
			}else {
				bundle.putString("fromPager", FG_ChatNewCustom.class.getSimpleName());
			}
			Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),FG_PharmacyDetail.class.getName(),"药房详情",bundle);
			startActivity(intent);
			
		}
	}

	@Override
	protected void getAllData() {
		// Results come back as BN_MessageDetail events, handled below.
		HM_QueryConsultDetail consultDetail = new HM_QueryConsultDetail(
				consultId, token);
		messageDetailHandler.getUserAllDataOrPoll(consultDetail, false);
	}

	@Override
	protected void initMessageHandler() {
		// The handler instance is fetched per activity and consult id, and then the same task id
		// and consult id are also set on it directly.
		messageDetailHandler = MessageDetailHandler.getInstance(getActivity(),
				2, consultId);
		messageDetailHandler.setTaskID(2);
		messageDetailHandler.setConsultId(consultId);
	}

	@Override
	protected void sendHttpMessage(Messages message) {
		// Only the content type, JSON body and detail id of the local message are forwarded,
		// together with the consult id and token.
		HM_ConsultDetail consultDetail = new HM_ConsultDetail(consultId, token,
				message.getContentType(), message.getContentJson(),
				message.getDetailId());
		messageDetailHandler.sendMessage(consultDetail);
	}

	public void onEventMainThread(BN_Spread spred) {
		// Both the result code and the API status must be 0. consultStatus is then set to 1
		// locally, so a later onResume does not bring back the closed panel.
		if (spred.getResultCode() == 0
				&& spred.getBody().getApiStatus() == 0) {
			viewBottomQuestionStatus.setVisibility(View.GONE);
			viewInput.setVisibility(View.VISIBLE);
			ToastUtil.toast(getActivity(),
					getString(R.string.im_reask_successful));
			consultStatus = 1;
		}
	}

	public void onEventMainThread(BN_MessageDetail messagesDetail) {
		if (messagesDetail.getResultCode() == 0) {
			BN_MessageDetailBody messageBodies = messagesDetail.getBody();
			// Events for other consults are ignored; the ids are compared as strings.
			if (String.valueOf(consultId).equals(messageBodies.getConsultId())) {
				
				// 更新对方头像
				setOtherAvatar(messageBodies.getPharAvatarUrl());
				
				if (messageBodies.getApiStatus() == 0) {
					// An empty branch id from the server never overwrites the one already held.
					if(!TextUtils.isEmpty(messageBodies.getBranchId())){
						branchId = messageBodies.getBranchId();
					}
					
					final List<Messages> messages = messageBodies.getDetails();
					// A null or empty batch skips storing and refresh, but the status handling
					// below still runs.
					if (messages != null && messages.size() > 0) {
						//处理未读消息
						if(messagesDetail.getEventType().equals("POLL")){
							StringBuffer detailId = new StringBuffer();
							for (int i = 0; i < messages.size(); i++) {
								if(i != messages.size()-1){
									detailId.append(messages.get(i).getDetailId()).append("_#QZSP#_");
								}else {
									detailId.append(messages.get(i).getDetailId());
								}
							}
	
							HM_ConsultSetReadStatus httpModel = new HM_ConsultSetReadStatus(
									consultId, token, detailId.toString());
							messageDetailHandler.readedMessage(httpModel);
						}
						
						DebugLog.e("----HHHHHHHHHH--->"+messages.size());
						
						insertMessages(messages);
						refreshUI(true,false);
					}
					// 0表示不开启消息框，1表示开启消息框
					int messageIsSpred = messageBodies.getIsSpred();
					consultStatus = messageBodies.getConsultStatus();
					// The pharmacy name title and top-right button appear only for statuses other
					// than 1, 3, 5 and 6; for example status 2 or 4 shows them.
					if(!TextUtils.isEmpty(messageBodies.getPharShortName()) && consultStatus != 1 && consultStatus != 3 && consultStatus != 5 && consultStatus != 6){
						tvFragemntTitle.setText(messageBodies.getPharShortName());
						viewTopRight.setVisibility(View.VISIBLE);
					}
					// Statuses 3 and 4 call this again below whatever the flag is, so with flag 1
					// and status 3 it runs twice.
					if (messageIsSpred == 1) {//开启消息框未读标示
						handlerMessageBoxUnReadCount(messageIsSpred,consultStatus);//mainthread
					}
					if (consultStatus == 3) {
						llUserMessageRemainTime.setVisibility(View.GONE);
						viewInput.setVisibility(View.GONE);
						handlerMessageBoxUnReadCount(messageIsSpred,consultStatus);
						viewBottomQuestionStatus.setVisibility(View.VISIBLE);
						tvQuestionClosed.setVisibility(View.GONE);
						btnPreGetQuestion.setVisibility(View.GONE);
						tvQuestionOutdate.setVisibility(View.GONE);
						llQuestionStatus.setVisibility(View.VISIBLE);

						tvUserQuestionStatus.setText(messageBodies.getConsultMessage());
						btnUserQuestionHandler.setText(getResources().getString(R.string.im_go_consult));
						btnUserQuestionHandler.setBackgroundResource(R.drawable.im_consult_bg1);
						btnUserQuestionHandler.setPadding(getResources().getDimensionPixelSize(R.dimen.qw_dip_32), 0, 0, 0);
						
						messageDetailHandler.stopAlarmTask();
					} else if (consultStatus == 4) {
						// Stored so the evaluate button can pass the pharmacy name to
						// FG_ChatEvaluate.
						phramsShortName = messageBodies.getPharShortName();
						llUserMessageRemainTime.setVisibility(View.GONE);
						viewInput.setVisibility(View.GONE);
						handlerMessageBoxUnReadCount(messageIsSpred,consultStatus);//mainthread
						viewBottomQuestionStatus.setVisibility(View.VISIBLE);
						tvQuestionClosed.setVisibility(View.GONE);
						btnPreGetQuestion.setVisibility(View.GONE);
						tvQuestionOutdate.setVisibility(View.GONE);
						llQuestionStatus.setVisibility(View.VISIBLE);

						tvUserQuestionStatus.setText(messageBodies.getConsultMessage());
						// The tag written here is what onClick and onResume read: 1 after
						// evaluation, 0 while evaluation is still due.
						if(messageBodies.isEvaluated()){
							btnUserQuestionHandler.setText(getResources().getString(R.string.im_gophar_consult));
							btnUserQuestionHandler.setTag(1);
						}else {
							btnUserQuestionHandler.setText(getResources().getString(R.string.im_go_pingjia));
							btnUserQuestionHandler.setTag(0);
						}
						btnUserQuestionHandler.setBackgroundResource(R.drawable.im_consult_bg);

						messageDetailHandler.stopAlarmTask();

					} else if (consultStatus == 1 || consultStatus == 5) {
						llUserMessageRemainTime.setVisibility(View.GONE);
					} else if (consultStatus == 2) {
						// showRemainTime makes the banner show once; it is hidden again after 5000
						// ms by dismissUserTimeOut.
						if (showRemainTime) {
							showRemainTime = false;
							llUserMessageRemainTime.setVisibility(View.VISIBLE);
							tvUserMessageRemainTime.setText(messageBodies.getConsultMessage());
							handler.postDelayed(new Runnable() {
	
								@Override
								public void run() {
									dismissUserTimeOut();
								}
							}, 5000);
						}
					}
				}
			}
		}
	}

	/**
	 * The condition reduces to "not both flags set": it skips only when the closed-or-expired
	 * state is already read and the consult is closed or expired. Otherwise it marks the consult
	 * read on the server with an empty detail id list and updates the local record. Any exception,
	 * including from the lookup, is printed and swallowed.
	 */
	protected void handlerMessageBoxUnReadCount(int messageIsSpred,int questionStatus) {
		try {
			ConsultPharmacist consultDB = ConsultPharmacistManager
					.getInstance().getConsultPharmacist(getActivity(),
							userPassportId, consultId);
			if (!consultDB.getIsConsultClosedOrExpiredRead()
					|| (consultDB.getIsConsultClosedOrExpiredRead() && !consultDB
							.getIsConsultClosedOrExpired())) {
				HM_ConsultSetReadStatus httpModel = new HM_ConsultSetReadStatus(
						consultId, token, "");
				messageDetailHandler.readedMessage(httpModel);

				ConsultPharmacistManager.getInstance().updatePharmacistInfo(
						getActivity(), consultId, userPassportId,
						messageIsSpred,questionStatus);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void finishSelf() {
		// Closing the whole activity ends the chat screen together with its host.
		getActivity().finish();
	}
	//弹起确定发送优惠活动消息的dialog
	private Dialog promtDialog;
    
    /**
     * Reads the promotion from Utils_Constant.bn_PromotionCollectsBodyList, which is announced by
     * the "im_collects_promotion_result" event, and shows its title, description and image in a
     * confirm dialog before sending.
     */
    private void showPromotionDialog() {
            View view = getActivity().getLayoutInflater().inflate(R.layout.chat_collects_promotion_dialog, null);
            final EditText sendContentEdit = (EditText) view.findViewById(R.id.send_content_edit);
            TextView tv_cancel2 = (TextView) view.findViewById(R.id.tv_cancel);
            TextView tv_send2 = (TextView) view.findViewById(R.id.tv_send);
            TextView contentView = (TextView) view.findViewById(R.id.desc_content);
            SketchImageView iconView = (SketchImageView) view.findViewById(R.id.promotion_icon);
            TextView titleView = (TextView) view.findViewById(R.id.title);
            final BN_PromotionCollectsBodyList promotionQueryBodyList = Utils_Constant.bn_PromotionCollectsBodyList;
            titleView.setText(promotionQueryBodyList.getTitle());
            contentView.setText(promotionQueryBodyList.getDesc());
            // The image view is shown only for a non-null, non-empty URL; otherwise it is removed
            // from layout.
            if(promotionQueryBodyList.getImgUrl() != null && !promotionQueryBodyList.getImgUrl().equals("")){
            		iconView.setVisibility(View.VISIBLE);
	            ImageLoader.getInstance().displayImage(promotionQueryBodyList.getImgUrl(),
	                    iconView, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
            }else{
            		iconView.setVisibility(View.GONE);
            }
            promtDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, null, null, null, view, null, null);
            promtDialog.show();
            
            tv_send2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                            // 先发送优惠信息
                            final String sendContent = sendContentEdit.getText().toString();

							// The promotion is sent first as a PMT message. The static field is
							// then cleared, so a later event cannot resend it.
							BN_PMTJson pmtJson = new BN_PMTJson();
                    		pmtJson.setContent(promotionQueryBodyList.getDesc());
                    		pmtJson.setId(promotionQueryBodyList.getId());
                    		pmtJson.setImgUrl(promotionQueryBodyList.getImgUrl());
                    		pmtJson.setTitle(promotionQueryBodyList.getTitle());
                    		Messages message = createSendMessage("PMT",
                    				pmtJson);
                    		sendMessage(message);
                            
                    		Utils_Constant.bn_PromotionCollectsBodyList = null;

							// The user's text is sent 500 ms after the promotion, and only if it
							// is not blank once trimmed; the untrimmed text is what gets sent.
							handler.postDelayed(new Runnable() {
										@Override
										public void run() {
			                            //发送用户填的文字说明
                                        if(!TextUtils.isEmpty(sendContent.trim())){
                                            BN_TextJson txtJson = new BN_TextJson();
                                            txtJson.setContent(sendContent);
                                            Messages txtMessage = createSendMessage(
                                                    "TXT",
                                                    txtJson);
                                            sendMessage(txtMessage);
                                        }
										}
									}, 500l);
                            promtDialog.dismiss();
                    }

            });
            
            // Cancel only closes the dialog; the promotion stays in Utils_Constant.
            tv_cancel2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                            promtDialog.dismiss();
                    }

            });
    }

	/**
	 * 药品查询返回
	 */
	public void onEventMainThread(String response) {

		// String events work as commands: one sends the drug picked in search, the other opens the
		// promotion dialog.
		if (response.equals("im_search_drug_result")) {
			
			final BN_DrugQueryProductByKwIdBodyData data = Utils_Constant.bn_DrugQueryProductByKwIdBodyData;
			// A null result is ignored. After sending, the static field is cleared so the same
			// drug is not sent twice.
			if (data != null) {
				BN_DrugJson drugJson = new BN_DrugJson();
				drugJson.setId(data.getProId());
				drugJson.setName(data.getProName());
				drugJson.setImgUrl(data.getImgUrl());
				Messages message = createSendMessage("PRO",
						drugJson);
				sendMessage(message);
				Utils_Constant.bn_DrugQueryProductByKwIdBodyData = null;

			}
		} else if (response.equals("im_collects_promotion_result")) {
			showPromotionDialog();
		}

	}
	


	@Override
	protected void updateLastMessageSendStatus(String lastMsgSendStatus) {
		// The consult id is passed as a string here, unlike the numeric form used elsewhere.
		ConsultPharmacistManager.getInstance().updateConsultSendStatus(
				getActivity(), consultId + "", lastMsgSendStatus, userPassportId);
	}
	
	public static class ET_ChatNewCustomSpecialLogic extends ET_SpecialLogic{
		//刷新界面数据
		public static final int TASKID_REFRESH_DATA = UUID.randomUUID().hashCode();
		
		public ET_ChatNewCustomSpecialLogic(int taskId) {
			this.taskId = taskId;
		}
		
	}
	
	public void onEventMainThread(ET_ChatNewCustomSpecialLogic et){
		// Events carrying any other task id are ignored; a match reloads the full consult detail.
		if(et.taskId==ET_ChatNewCustomSpecialLogic.TASKID_REFRESH_DATA){
			getAllData();
		}
	}

}
