/*
 * Runs an expert chat on top of FG_ChatNew, keyed by a recipient id and a session id that both
 * travel in the arguments bundle. onCreate reads them, initMessageHandler binds a
 * MessageDetailHandler to the session, and getAllData and sendHttpMessage route loading and
 * sending through easy-chat requests. Server replies arrive as events. When no session is known
 * yet, both event handlers take the reply's session id, re-tag the messages already on screen with
 * it, and rebuild the handler and the polling. Replies for any other session are dropped once one
 * is known.
 */
package com.android.medicineCommon.message.easychat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.medicineCommon.bean.chat.BN_DrugNewJson;
import com.android.medicineCommon.bean.chat.BN_P2PMessageUser;
import com.android.medicineCommon.bean.chat.BN_P2PMessageUserBody;
import com.android.medicineCommon.bean.chat.BN_SendMessage;
import com.android.medicineCommon.bean.message.easychat.HM_EasyChatQuery;
import com.android.medicineCommon.bean.message.easychat.HM_EasyChatSend;
import com.android.medicineCommon.db.chat.Messages;
import com.android.medicineCommon.db.chat.MessagesDaoInfc;
import com.android.medicineCommon.message.MessageDetailHandler;
import com.android.medicineCommon.message.chat.FG_ChatNew;

import java.util.List;

/**
 * Chat with an expert (pharmacist of a store or of the circles). The session is made by the first
 * message when the bundle has none; a product the chat was opened for is offered as a card.
 */
public class FG_EasyChat extends FG_ChatNew {

	public static final String ARG_RECIPIENT_ID = "recipientId";
	public static final String ARG_SESSION_ID = "sessionId";
	public static final String ARG_PRODUCT_CODE = "productCode";

	protected String recipientId;
	protected String productCode;

	/**
	 * The session id goes under both ARG_SESSION_ID and ARG_CONSULT_ID, so the parent reads the
	 * same value as its consult id. A value of 0 or less lets the first reply choose the session.
	 */
	public static Bundle createBundle(String title, String recipientId, long sessionId) {
		Bundle b = new Bundle();
		b.putString(ARG_TITLE, title);
		b.putString(ARG_RECIPIENT_ID, recipientId);
		b.putLong(ARG_SESSION_ID, sessionId);
		b.putLong(ARG_CONSULT_ID, sessionId);
		return b;
	}

	/** A chat about a store product, shown as a card to send. */
	public static Bundle createBundle(String title, String recipientId, long sessionId, String branchId, String productId,
			String productName, String productLogo, String productSpec, String productCode) {
		Bundle b = createBundle(title, recipientId, sessionId);
		b.putString(ARG_BRANCH_ID, branchId);
		// The card flag is on only for a non-empty productId, so a chat opened with a product code
		// alone offers no card.
		b.putBoolean(ARG_IS_FROM_DRUG, !TextUtils.isEmpty(productId));
		b.putString(ARG_BRANCH_PRO_ID, productId);
		b.putString(ARG_DRUG_NAME, productName);
		b.putString(ARG_DRUG_IMG, productLogo);
		b.putString(ARG_DRUG_SPEC, productSpec);
		b.putString(ARG_PRODUCT_CODE, productCode);
		b.putString(ARG_GROUP_PRO_ID, productCode);
		return b;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing arguments bundle is replaced by an empty one, so the reads below give null and
		// consultId keeps its value.
		Bundle b = getArguments() != null ? getArguments() : new Bundle();
		recipientId = b.getString(ARG_RECIPIENT_ID);
		productCode = b.getString(ARG_PRODUCT_CODE);
		// This runs after super.onCreate, so a session id in the bundle overrides the consult id
		// the parent set; without one, the parent's value stays.
		consultId = b.getLong(ARG_SESSION_ID, consultId);
	}

	@Override
	public void onResume() {
		super.onResume();
		viewSendDrug.setVisibility(View.GONE);
		viewSendMyFavorites.setVisibility(View.GONE);
		// needInsertDrug is cleared before sending, so the product card goes out once and not
		// again on later resumes.
		if (isFromDrug && needInsertDrug) {
			needInsertDrug = false;
			BN_DrugNewJson drug = new BN_DrugNewJson();
			drug.setBranchId(branchId);
			drug.setBranchProId(branchProId);
			drug.setGroupProId(groupProId);
			drug.setName(drugName);
			drug.setSpec(drugSpec);
			drug.setImgUrl(drugImgUrl);
			sendMessage(createSendMessage("MPRO", drug));
		}
	}

	@Override
	protected void initMessageHandler() {
		// The handler is fetched with the current consultId, which is why adoptSession calls this
		// again once the id changes.
		messageDetailHandler = MessageDetailHandler.getInstance(getActivity(), MessageDetailHandler.TASK_EASYCHAT, consultId);
		messageDetailHandler.setRecipientId(recipientId);
	}

	/**
	 * Tag for this chat's replies; onEventMainThread compares against it to ignore replies for
	 * chats with other recipients.
	 */
	private String eventType() {
		return MessageDetailHandler.EVENT_EASYCHAT + "_" + recipientId;
	}

	@Override
	protected void getAllData() {
		// Loading needs a token and either a known session or a recipient, so a new chat with no
		// session still loads by recipient.
		if (!TextUtils.isEmpty(token) && (consultId > 0 || !TextUtils.isEmpty(recipientId))) {
			messageDetailHandler.getEasyChatMessages(eventType(), new HM_EasyChatQuery(token, recipientId, consultId, 0, 15));
		}
	}

	@Override
	protected void startPoll() {
		// Keeps the handler's recipient current before the parent starts polling; the null check
		// covers a call before initMessageHandler has run.
		if (messageDetailHandler != null) {
			messageDetailHandler.setRecipientId(recipientId);
		}
		super.startPoll();
	}

	@Override
	protected void sendHttpMessage(Messages message) {
		// Each send carries the current consultId, so before a session exists the reply's session
		// id is picked up in onEventMainThread(BN_SendMessage).
		messageDetailHandler.sendEasyChatMessage(new HM_EasyChatSend(token, recipientId, consultId, message.getContentType(),
				message.getContentJson(), message.getDetailId()));
	}

	/** Messages of this chat from the server. */
	public void onEventMainThread(BN_P2PMessageUser result) {
		String type = result.getEventType();
		// Poll results carry the shared poll tag rather than the per-recipient tag, so both are
		// accepted.
		if (!eventType().equals(type) && !MessageDetailHandler.EVENT_EASYCHAT_POLL.equals(type)) {
			return;
		}
		// loadFinish runs for every reply of this chat, failed ones included, before the checks
		// below.
		loadFinish();
		if (result.getResultCode() != 0 || result.getBody() == null || result.getBody().getApiStatus() != 0) {
			return;
		}
		BN_P2PMessageUserBody body = result.getBody();
		// Example: consultId 0 and body session 42 adopts 42 and then shows the messages;
		// consultId 42 and body session 57 drops the reply; body session 0 is shown as it is.
		if (consultId <= 0 && body.getSessionId() > 0) {
			adoptSession(body.getSessionId());
		} else if (body.getSessionId() > 0 && body.getSessionId() != consultId) {
			return;
		}
		List<Messages> messages = body.getDetails();
		if (messages != null && !messages.isEmpty()) {
			insertMessages(messages);
			refreshUI(true, true);
		}
	}

	/** The session made by the first message. */
	@Override
	public void onEventMainThread(BN_SendMessage result) {
		// The session is adopted before the parent handles the result, so the parent runs with the
		// new consultId already set.
		if (consultId <= 0 && result.getResultCode() == 0 && result.getBody() != null && result.getBody().getSessionId() > 0) {
			adoptSession(result.getBody().getSessionId());
		}
		super.onEventMainThread(result);
	}

	private void adoptSession(long sessionId) {
		// Messages already on screen were stored under the old id. Each one is re-tagged and saved
		// before the handler and the polling are rebuilt for the new session.
		for (Messages m : chatMsgs) {
			m.setConsultId(sessionId);
			MessagesDaoInfc.getInstance().save(getActivity(), m);
		}
		consultId = sessionId;
		initMessageHandler();
		startPoll();
	}
}
