/*
 * Runs a one-to-one chat between a user and a pharmacy branch on top of the base chat fragment.
 * Message pages are requested over HTTP through messageDetailHandler, and the replies arrive in
 * the BN_P2PMessageUser onEventMainThread handler, which saves them locally, merges them into
 * chatMsgs and redraws. Pull-to-refresh loads history and polling brings new messages; only the
 * initial load adds welcome messages and, when flagged, a not-yet-sent coupon or product card. The
 * other onEventMainThread handlers send a product-check tap to a branch product page or a search
 * result page. onResume sets consultStatus before calling super and wires the list only on its
 * first run.
 */
package com.android.medicine.activity.common.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.android.medicine.activity.pharmacies.FG_SelectConsultObject;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.activity.quickCheck.searchNew.FG_Index_Search_Result_Detail;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.eventtypes.ET_MmallProductByCode;
import com.android.medicine.bean.nearbypharmacy.BN_MmallProductByCodeBodyMicroMallProductBranch;
import com.android.medicine.bean.nearbypharmacy.BN_OnSaleBranch;
import com.android.medicine.bean.pharmacies.HM_MmallProductByCode;
import com.android.medicine.bean.quickCheck.search.BN_ProductSaleCheck;
import com.android.medicine.bean.quickCheck.search.ET_ProductSaleCheck;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.bean.chat.BN_DrugNewJson;
import com.android.medicineCommon.bean.chat.BN_P2PMessageUser;
import com.android.medicineCommon.bean.chat.BN_P2PMessageUserBody;
import com.android.medicineCommon.bean.chat.BN_PMTJson;
import com.android.medicineCommon.bean.chat.params.HM_ConsultDelete;
import com.android.medicineCommon.bean.chat.params.HM_ConsultDetail;
import com.android.medicineCommon.bean.chat.params.HM_P2PQueryMessages;
import com.android.medicineCommon.db.chat.Messages;
import com.android.medicineCommon.db.chat.MessagesDao;
import com.android.medicineCommon.db.chat.MessagesDaoInfc;
import com.android.medicineCommon.db.messageboxList.MessageBoxList;
import com.android.medicineCommon.db.messageboxList.MessageBoxListManager;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.message.MessageDetailHandler;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Json;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qw.android.R;

import de.greenrobot.dao.Property;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class FG_ChatNewCustomP2P extends FG_ChatNewCustom {

	/**
	 * Hidden in onCreateView; a click opens the consult-object picker with the branch and product
	 * fields as they are at click time.
	 */
	protected View viewExpertList;

	/**
	 * Product from the last BN_DrugNewJson event; the sale-check, branch-list and error handlers
	 * read it, so they depend on that event having arrived first.
	 */
	private BN_DrugNewJson mCheckDrug;

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater,container, savedInstanceState);
		viewExpertList = view.findViewById(R.id.tv_expert_list);
		// Nothing in this class makes the view visible again.
		viewExpertList.setVisibility(View.GONE);
		viewExpertList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("BranchId",branchId);//商家ID
				b.putString("ProductName",drugName);
				b.putString("ProductId",branchProId);
				b.putString("ProductLogo",drugImgUrl);
				b.putString("ProductSpec",drugSpec);
				b.putString("ProductCode",proId);
				Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),FG_SelectConsultObject.class.getName(),"",b);
				startActivity(intent);
			}
		});
		return view;
	}
	@Override
	public void onResume() {
		// Set before super.onResume so any base logic run from it already sees status 2.
		consultStatus = 2;
		super.onResume();
		isP2PChat = true;
		viewTopRight.setVisibility(View.GONE);
		viewHeard.setBackgroundResource(R.color.color_04);
		// The guard keeps listeners from being attached again on every resume.
		if(isFirstInit){
			isFirstInit = false;
			// The list's own pull handling is off; mRefreshLayout drives refresh and requests
			// history under "p2p_history_data", the event type the message handler branches on.
			xListView.setPullRefreshEnable(false);
			xListView.setPullLoadEnable(false);
			xListView.setOnScrollListener(new MScrollListener());//改变滚动位置显示/隐藏接听电话
			mRefreshLayout.setEnabled(true);//下拉刷新开关
			xListView.setPullRefreshLayout(mRefreshLayout);//系统刷新
			mRefreshLayout
					.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
						@Override
						public void onRefresh() {
							getHttpHistoryData("p2p_history_data");
						}
					});
		}





	}


	boolean isFirstInit = true;
	/**
	 * Toggles the llIMSysCall bar depending on whether the row at position has scrolled above the
	 * visible area.
	 */
	private class MScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount) {
			try {
				// With a negative position the bar is only ever shown, and only if the adapter
				// holds a phone number.
				if(position < 0){
					if(!TextUtils.isEmpty(chatAdapter.getTelphoneNumber())){
						llIMSysCall.setVisibility(View.VISIBLE);
					}
				}else{
					// Example: position 3 and firstVisibleItem 5 shows the bar and calls
					// changeDatas(3,false); at firstVisibleItem 2 it hides the bar and calls
					// changeDatas(3,true).
					if (firstVisibleItem > position) {
						llIMSysCall.setVisibility(View.VISIBLE);
						chatAdapter.changeDatas(position,false);
					} else {
						llIMSysCall.setVisibility(View.GONE);
						chatAdapter.changeDatas(position,true);
					}
				}
			} catch (Exception e) {
				// Errors are caught and printed so a scroll callback cannot crash the screen.
				e.printStackTrace();
			}
		}

	}

	/**
	 * Removes this passport's "PMT" messages flagged as not sent from the database and from
	 * chatMsgs; the list removal depends on how Messages compares for equality.
	 */
	private void deleteNoSendPromotions(){
		List<Messages> pmtMessages = MessagesDaoInfc.getInstance().queryMessages(getActivity(), new Property[]{MessagesDao.Properties.PassportId,MessagesDao.Properties.ContentType}, new Object[]{userPassportId,"PMT"});
		for(Messages msg : pmtMessages){
			if(msg.getPmtJson().isNotSendMessage()){
				MessagesDaoInfc.getInstance().deleteMessage(getActivity(),msg);
				chatMsgs.remove(msg);
			}
		}
	}

	/**
	 * Same as deleteNoSendPromotions, but for "MPRO" product cards.
	 */
	private void deleteNoSendDrug(){
		List<Messages> drugMessages = MessagesDaoInfc.getInstance().queryMessages(getActivity(), new Property[]{MessagesDao.Properties.PassportId,MessagesDao.Properties.ContentType}, new Object[]{userPassportId,"MPRO"});
		for(Messages msg : drugMessages){
			if(msg.getDrugNewJson().isNotSendMessage()){
				MessagesDaoInfc.getInstance().deleteMessage(getActivity(),msg);
				chatMsgs.remove(msg);
			}
		}
	}

	@Override
	protected void refreshUI(boolean needQueryFromDb,boolean needScrollToBottom) {
		// Placeholder cards are dropped before each redraw unless the matching entry flag is on,
		// so a coupon or product card survives only while the fragment was opened for it.
		if(!isPromotions){
			deleteNoSendPromotions();
		}
		if(!isFromDrug){
			deleteNoSendDrug();
		}
		super.refreshUI(needQueryFromDb,needScrollToBottom);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected void getAllData() {
		// The empty event type makes the reply take the initial-load path in the BN_P2PMessageUser
		// handler.
		getHttpData("");
	}

	@Override
	protected void getLocalMessages() {
		// Offset equals the count already loaded, page size 15; with 30 loaded the query starts at
		// 30. The result replaces chatMsgs.
		int currentCount = 0;
		if(chatMsgs != null){
			currentCount = chatMsgs.size();
		}
		chatMsgs = messageDetailHandler.queryPagerMessages(currentCount,15);
	}

	@Override
	protected void initMessageHandler() {
		// Task id 8 and the consult id are also set explicitly, and the id is saved under
		// "chating_consultId".
		messageDetailHandler = MessageDetailHandler.getInstance(getActivity(), 8,consultId);
		messageDetailHandler.setTaskID(8);
		messageDetailHandler.setConsultId(consultId);
		sharedPreferences.put("chating_consultId",consultId);
	}

	@Override
	protected void sendHttpMessage(Messages message) {
		// The request carries the message's content type, JSON, detail id and the current consult
		// id.
		HM_ConsultDetail consultDetail = new HM_ConsultDetail(token, message.getContentType(), message.getContentJson(), message.getDetailId(), consultId);
		messageDetailHandler.sendP2PMessage(consultDetail);
	}

	/**
	 * With a branch id and messages loaded, it scans from the end for the latest message with send
	 * status "1" and asks for up to 500 messages from its create time; if none is found, or the
	 * list is empty, it asks for the first 15. Without a branch id it uses consultId when
	 * positive; otherwise no request is made.
	 */
	private void getHttpData(String eventType){
		HM_P2PQueryMessages httpParams;
		if(!TextUtils.isEmpty(branchId)){
			if(chatMsgs.size() == 0){
				httpParams = new HM_P2PQueryMessages(token, 0, 15,branchId);
			}else{
				long uploadTime = 0;
				for(int i=chatMsgs.size()-1;i>=0;i--){//大到小，
					if("1".equals(chatMsgs.get(i).getSendStatus())){
						uploadTime = Long.valueOf(chatMsgs.get(i).getCreateTime());
						break;
					}
				}
				if(uploadTime > 0){
					httpParams = new HM_P2PQueryMessages(token, uploadTime, 500,branchId);
				}else{
					httpParams = new HM_P2PQueryMessages(token, 0, 15,branchId);
				}
			}
			messageDetailHandler.getUserP2PAllDataOrPoll(eventType, httpParams, false);
		}else{
			if(consultId > 0){
				httpParams = new HM_P2PQueryMessages(consultId, token, 0, 15);
				messageDetailHandler.getUserP2PAllDataOrPoll(eventType, httpParams, false);
			}
		}
	}


	/**
	 * Unlike getHttpData, it scans stored messages from index 0 and takes the first with send
	 * status "1", asks for 15, and always sends the request with branchId even when empty.
	 */
	private void getHttpHistoryData(String eventType){
		List<Messages> allMessages = messageDetailHandler.queryAllMessages();
		HM_P2PQueryMessages httpParams;
		if(allMessages.size() == 0){
			httpParams = new HM_P2PQueryMessages(token, 0, 15,branchId);
		}else{
			long uploadTime = 0;
			for(int i = 0, size = allMessages.size(); i < size; i++){
				if("1".equals(allMessages.get(i).getSendStatus())){
					uploadTime = Long.valueOf(allMessages.get(i).getCreateTime());
					break;
				}
			}
			if(uploadTime > 0){
				httpParams = new HM_P2PQueryMessages(token, uploadTime, 15,branchId);
			}else{
				httpParams = new HM_P2PQueryMessages(token, 0, 15,branchId);
			}
		}
		messageDetailHandler.getUserP2PAllDataOrPoll(eventType, httpParams, false);
	}

	/**
	 * Adds the welcome messages from the asset welcome_msg.json when the list is empty or its last
	 * message is more than 86,400,000 ms (24 hours) old.
	 */
	private void initWelcomeContent(List<Messages> messages,String branchName){
		long createTimeVal;
		if(messages == null || messages.size() == 0){
			createTimeVal = new Date().getTime();
		}else{
			createTimeVal = Long.parseLong(messages.get(messages.size()-1).getCreateTime());
		}
		if(new Date().getTime() - createTimeVal  > (24 * 3600 * 1000) || messages.size() == 0){
			String welcomeMsgJson = Utils_Json.getJson(getActivity(),"welcome_msg.json");
			Gson gson = new Gson();
			List<Messages> welcomeMsges = gson.fromJson(welcomeMsgJson, new TypeToken<List<Messages>>(){}.getType());
			for(Messages msg : welcomeMsges){
				// Example: last message at 1000 gives welcome times 1010, 1020, and so on, keeping
				// them in order after it; "_#QZSP#_" becomes the branch name.
				createTimeVal += 10;
				msg.setCreateTime(String.valueOf(createTimeVal));//设置简单的时间来区分
				String repalceStr = msg.getContentJson().replace("_#QZSP#_", branchName);
				msg.setContentJson(repalceStr);
			}
			messages.addAll(welcomeMsges);
		}
	}

	public void onEventMainThread(final BN_P2PMessageUser messagesDetail) {
		// loadFinish runs before any checks, so it also runs on failed replies.
		loadFinish();
		if(messagesDetail.getResultCode()!=0){
			return;
		}
		final BN_P2PMessageUserBody messageBodies = messagesDetail.getBody();
		if(messageBodies.getApiStatus()==0){
			if(!TextUtils.isEmpty(messageBodies.getBranchId())){
				branchId = messageBodies.getBranchId();
			}
			// A consultId below 100 is treated as no session yet: it takes the server's session
			// id, rebuilds the handler and starts polling. Replies for a different session are
			// ignored.
			if(consultId<100){
				consultId = messageBodies.getSessionId();
				initMessageHandler();
				consultStatus = 2;
				startPoll();
			}else if(consultId != messageBodies.getSessionId()){
				return;
			}
			if(!TextUtils.isEmpty(branchId)){
				// Maps the branch id to the session id in preferences.
				sharedPreferences.put(branchId, consultId);
			}
			if(!TextUtils.isEmpty(messageBodies.getPharContact())){
				chatAdapter.setTelphoneNumber(messageBodies.getPharContact());
			}
			if(!TextUtils.isEmpty(messageBodies.getBranchLogo())){
				setOtherAvatar(messageBodies.getBranchLogo());
			}
			List<Messages> messages = messageBodies.getDetails();
			if(messages != null && messages.size() > 0){
				// Saved to the database first; poll replies are appended, history replies inserted
				// at the front.
				insertMessages(messages);//添加到本地数据库,不包含欢迎语

				if(messagesDetail.getEventType().equals("P2PPOLL")){ //直接是新消息了
					chatMsgs.addAll(messages);
					refreshUI(false, false);
				}else if(messagesDetail.getEventType().equals("p2p_history_data")){
					chatMsgs.addAll(0, messages);
					refreshUI(false,false);
				}
			}
			//是p2p_history_data 或者是P2PPOLL，就不执行下面
			if(messagesDetail.getEventType().equals("p2p_history_data")
					|| messagesDetail.getEventType().equals("P2PPOLL")){
				return;
			}
			// Welcome messages go into chatMsgs before the server details merge, so their times
			// follow the last local message.
			initWelcomeContent(chatMsgs,messageBodies.getBranchName());
			if(messages == null){
				messages = new ArrayList<Messages>();
			}
			// A server message with the same detail id as one in chatMsgs replaces it in place and
			// is dropped from messages, so the addAll below does not add it twice.
			Iterator<Messages> sListIterator = messages.iterator();
			while (sListIterator.hasNext()) {
				Messages newMsg = sListIterator.next();
				int size = chatMsgs.size();
				for(int i=size-1;i>=0;i--){
					Messages oldMsg = chatMsgs.get(i);
					if(newMsg.getDetailId().equals(oldMsg.getDetailId())){
						chatMsgs.remove(i);
						chatMsgs.add(i, newMsg);
						sListIterator.remove();//防止下面直接addAll 添加到最后有两次
					}
				}
			}
			chatMsgs.addAll(messages);
			refreshUI(false,false);

			// needInsertPromotions is cleared so the card is added once; old unsent coupon cards
			// are removed first, and the new one is saved with status "1" and the not-sent flag so
			// deleteNoSendPromotions can find it later.
			if(isPromotions && needInsertPromotions){//插入优惠券数据
				needInsertPromotions = false;
				deleteNoSendPromotions();
				BN_PMTJson pmtJson = new BN_PMTJson();
				pmtJson.setId(promotionsId);
				pmtJson.setContent(promotionsContent);
				pmtJson.setImgUrl(promotionsImgUrl);
				pmtJson.setTitle(promotionsTitle);
				pmtJson.setNotSendMessage(true);
				Messages message = createSendMessage("PMT", pmtJson);
				message.setSendStatus("1");
				MessagesDaoInfc.getInstance().save(getActivity(),message);
				chatMsgs.add(message);
				refreshUI(false,false);
			}

			// Same steps as the coupon card, with the product fields and content type "MPRO".
			if(isFromDrug && needInsertDrug){//插入快检商品
				needInsertDrug = false;
				deleteNoSendDrug();

				BN_DrugNewJson drugJson = new BN_DrugNewJson();
				drugJson.setGroupProId(groupProId);
				drugJson.setName(drugName);
				drugJson.setSpec(drugSpec);
				drugJson.setImgUrl(drugImgUrl);
				drugJson.setBranchId(branchId);
				drugJson.setBranchProId(branchProId);
				drugJson.setNotSendMessage(true);
				Messages message = createSendMessage("MPRO", drugJson);
				message.setSendStatus("1");
				MessagesDaoInfc.getInstance().save(getActivity(),message);
				chatMsgs.add(message);
				refreshUI(false,false);
			}


		}else{
			// A non-zero API status only shows the server's message.
			ToastUtil.toast(getActivity(), messageBodies.getApiMessage());
		}
	}


	/**
	 * 快检
	 * @param drugNew
	 */
	public void onEventMainThread(BN_DrugNewJson drugNew){
		// With a branch product id the product opens directly; otherwise it asks for on-sale
		// branches using the stored city, the current location, page 1, size 10 and the group
		// product id.
		mCheckDrug = drugNew;
		if(!TextUtils.isEmpty(drugNew.getBranchProId())){
			chatAdapter.go2BranchProduct(drugNew.getBranchProId());
		}else{
			Util_LocationBean locationInfo = Util_Location.getHttpReqLocation(getActivity());
			String city = new Utils_SharedPreferences(getActivity(), "App_pharmacy").getString("branchCityName", "");
			HM_MmallProductByCode httpModel = new HM_MmallProductByCode("", city, locationInfo.getLng(), locationInfo.getLat(), 1, 10, mCheckDrug.getGroupProId());
			API_PharmacyNew.mmallProductSaleBranchs(getActivity(), httpModel, ET_MmallProductByCode.TASKID_ONSALEBRANCHS_CHAT);
		}

	}


	public void onEventMainThread(ET_ProductSaleCheck result) {
		// Only this task id is handled; an on-sale product with an id opens directly, otherwise it
		// falls back to the same branch query.
		if(result.taskId == ET_ProductSaleCheck.TASKID_PRODUCTSALECHECK_V430){
			BN_ProductSaleCheck productSaleCheck = (BN_ProductSaleCheck)result.httpResponse;
			if(productSaleCheck.isSaleFlag() && !TextUtils.isEmpty(productSaleCheck.getId())){
				chatAdapter.go2BranchProduct(productSaleCheck.getId());
			}else{
				Util_LocationBean locationInfo = Util_Location.getHttpReqLocation(getActivity());
				String city = new Utils_SharedPreferences(getActivity(), "App_pharmacy").getString("branchCityName", "");
				HM_MmallProductByCode httpModel = new HM_MmallProductByCode("", city, locationInfo.getLng(), locationInfo.getLat(), 1, 10, mCheckDrug.getGroupProId());
				API_PharmacyNew.mmallProductSaleBranchs(getActivity(), httpModel, ET_MmallProductByCode.TASKID_ONSALEBRANCHS_CHAT);
			}
		}
	}

	public void onEventMainThread(ET_MmallProductByCode myEventType) {
		if(myEventType.taskId == ET_MmallProductByCode.TASKID_ONSALEBRANCHS_CHAT) {
			BN_OnSaleBranch bn_onSaleBranch = (BN_OnSaleBranch) myEventType.httpResponse;
			List<BN_MmallProductByCodeBodyMicroMallProductBranch> branchs = bn_onSaleBranch.getBranchs();
			// One branch opens its product detail; zero or several open the search result page
			// with the code and group product id.
			if(branchs.size() == 1){
				Bundle b = new Bundle();
				b.putString("proId", branchs.get(0).getBranchProId());
				b.putString("source", "首页扫描");
				Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Production_Detail.class.getName(), "", b);
				startActivity(intent);
			} else {
				Bundle b = new Bundle();
				b.putString("code",mCheckDrug.getId());
				b.putString("groupProId",mCheckDrug.getGroupProId());
				Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Index_Search_Result_Detail.class.getName(),"", b);
				startActivity(it);
			}

		}

	}

	public void onEventMainThread(ET_HttpError error) {
		// A failure of either product request falls back to the search result page.
		if(error.taskId == ET_ProductSaleCheck.TASKID_PRODUCTSALECHECK_V430 || error.taskId == ET_MmallProductByCode.TASKID_ONSALEBRANCHS_CHAT){
			Bundle b = new Bundle();
			b.putString("code",mCheckDrug.getId());
			b.putString("groupProId",mCheckDrug.getGroupProId());
			Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Index_Search_Result_Detail.class.getName(),"", b);
			startActivity(it);
		}
	}

	@Override
	protected void deleteMessage(String msgId) {
		// Sends the server delete and records the id in deletingMsgIds.
		HM_ConsultDelete delete = new HM_ConsultDelete(token, msgId, Long.valueOf(consultId));
		messageDetailHandler.deleteP2PMessage(delete);
		deletingMsgIds.add(msgId);
	}

	@Override
	protected void updateLastMessageSendStatus(String lastMsgSendStatus) {
		// Only the first message-box entry for this passport and session gets the new status; if
		// there is none, nothing changes.
		List<MessageBoxList> messageBoxLists = MessageBoxListManager.getInstance().queryMessageBySessionId(getActivity(),userPassportId,consultId);
		if(messageBoxLists != null && messageBoxLists.size() > 0){
			MessageBoxList messageBoxList = messageBoxLists.get(0);
			messageBoxList.setSendStatus(lastMsgSendStatus);
			MessageBoxListManager.getInstance().update(getActivity(),messageBoxList);
		}
	}



}
