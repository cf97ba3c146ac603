/*
 * onCreate copies the bundle made by a createBundle overload into fields and takes the signed-in
 * user's token and passport id. onResume binds messageDetailHandler to consultId, reloads chatMsgs
 * from the store, asks the server for the chat and starts the poll, which onPause and onDestroy
 * stop. A send runs createSendMessage, then sendMessage, which saves and shows the row before
 * calling the sendHttpMessage hook. onEventMainThread later matches the BN_SendMessage answer to
 * that row by detail id. The protected hooks in the middle section are the points a subclass
 * replaces to change how a chat loads, sends and deletes.
 */
package com.android.medicineCommon.message.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicineCommon.bean.chat.BN_SendMessage;
import com.android.medicineCommon.bean.chat.BN_TextJson;
import com.android.medicineCommon.bean.chat.params.HM_ConsultDetail;
import com.android.medicineCommon.bean.chat.params.HM_QueryConsultDetail;
import com.android.medicineCommon.db.chat.Messages;
import com.android.medicineCommon.db.chat.MessagesDaoInfc;
import com.android.medicineCommon.message.MessageDetailHandler;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.google.gson.Gson;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Chat screen: the messages of one consult (or pharmacy chat) from the phone's store, the input
 * box and the consult's state bar. A message typed here is stored at once (state "sending"),
 * shown, and sent by sendHttpMessage; the answer marks it sent or failed. The messages on the
 * server come through getAllData and the poll of MessageDetailHandler and are stored by
 * insertMessages. Subclasses say how a chat is loaded and sent (FG_ChatNewCustom,
 * FG_ChatNewCustomP2P).
 */
public class FG_ChatNew extends FG_MedicineBase implements View.OnClickListener, AD_ChatNew.ChatRowListener {

	/**
	 * Keys shared by the createBundle overloads and onCreate; a value is read back only under the
	 * same key, so a mismatch yields the defaults in onCreate.
	 */
	public static final String ARG_TITLE = "title";
	public static final String ARG_CONSULT_ID = "consultId";
	public static final String ARG_IMGS = "imgs";
	public static final String ARG_CONSULT_STATUS = "consultStatus";
	public static final String ARG_UNREAD = "unreadCount";
	public static final String ARG_BRANCH_ID = "branchId";
	public static final String ARG_PHAR_PASSPORT = "pharPassport";
	public static final String ARG_IS_FROM_DRUG = "isFromDrug";
	public static final String ARG_BRANCH_PRO_ID = "branchProId";
	public static final String ARG_PRO_ID = "proId";
	public static final String ARG_GROUP_PRO_ID = "groupProId";
	public static final String ARG_DRUG_NAME = "drugName";
	public static final String ARG_DRUG_SPEC = "drugSpec";
	public static final String ARG_DRUG_IMG = "drugImgUrl";
	public static final String ARG_IS_PROMOTIONS = "isPromotions";
	public static final String ARG_PROMOTIONS_ID = "promotionsId";
	public static final String ARG_PROMOTIONS_TITLE = "promotionsTitle";
	public static final String ARG_PROMOTIONS_CONTENT = "promotionsContent";
	public static final String ARG_PROMOTIONS_IMG = "promotionsImgUrl";

	// ---- bundles ----

	public static Bundle createBundle(String title, long consultId, String imgs, int consultStatus) {
		// Every other overload starts from this bundle and adds its own keys on top of these four
		// values.
		Bundle b = new Bundle();
		b.putString(ARG_TITLE, title);
		b.putLong(ARG_CONSULT_ID, consultId);
		b.putString(ARG_IMGS, imgs);
		b.putInt(ARG_CONSULT_STATUS, consultStatus);
		return b;
	}

	public static Bundle createBundle(String title, long consultId, String imgs, int consultStatus, int unreadCount) {
		Bundle b = createBundle(title, consultId, imgs, consultStatus);
		// When this key is absent, onCreate reads an unread count of 0.
		b.putInt(ARG_UNREAD, unreadCount);
		return b;
	}

	/** A pharmacy chat (branchId), or a consult with the pharmacist's passport. */
	public static Bundle createBundle(String title, long consultId, String imgs, int consultStatus, String branchId) {
		Bundle b = createBundle(title, consultId, imgs, consultStatus);
		// One value goes under both keys, so onCreate sets branchId and pharPassport to the same
		// string.
		b.putString(ARG_BRANCH_ID, branchId);
		b.putString(ARG_PHAR_PASSPORT, branchId);
		return b;
	}

	/** A pharmacy chat about a store product (shown as a card to send). */
	public static Bundle createBundle(String title, long consultId, String imgs, int consultStatus, String branchId,
			String branchProId, String productName, String productImg) {
		Bundle b = createBundle(title, consultId, imgs, consultStatus, branchId);
		// Here isFromDrug is true whatever the product values are; the product id goes under
		// ARG_BRANCH_PRO_ID and no spec is stored, so drugSpec stays null.
		b.putBoolean(ARG_IS_FROM_DRUG, true);
		b.putString(ARG_BRANCH_PRO_ID, branchProId);
		b.putString(ARG_DRUG_NAME, productName);
		b.putString(ARG_DRUG_IMG, productImg);
		return b;
	}

	/** A pharmacy chat about a promotion (shown as a card to send). */
	public static Bundle createBundle(String title, long consultId, String imgs, int consultStatus, String branchId,
			String promotionId, String promotionImgUrl, String promotionTitle, String promotionContent) {
		Bundle b = createBundle(title, consultId, imgs, consultStatus, branchId);
		// ARG_IS_FROM_DRUG is not set here, so a promotion bundle leaves isFromDrug false.
		b.putBoolean(ARG_IS_PROMOTIONS, true);
		b.putString(ARG_PROMOTIONS_ID, promotionId);
		b.putString(ARG_PROMOTIONS_IMG, promotionImgUrl);
		b.putString(ARG_PROMOTIONS_TITLE, promotionTitle);
		b.putString(ARG_PROMOTIONS_CONTENT, promotionContent);
		return b;
	}

	/** A pharmacy chat about a product of a page (drug card; the label becomes its spec line). */
	public static Bundle createBundle(String title, long consultId, String imgs, int consultStatus, String branchId,
			String drugId, String drugName, String drugImgUrl, String label, String promotionId) {
		Bundle b = createBundle(title, consultId, imgs, consultStatus, branchId);
		// The drug flag follows drugId: a null or empty drugId gives false, while name, image and
		// spec are still stored. drugId goes under both product keys, so proId and groupProId end
		// up equal.
		b.putBoolean(ARG_IS_FROM_DRUG, !TextUtils.isEmpty(drugId));
		b.putString(ARG_PRO_ID, drugId);
		b.putString(ARG_GROUP_PRO_ID, drugId);
		b.putString(ARG_DRUG_NAME, drugName);
		b.putString(ARG_DRUG_IMG, drugImgUrl);
		b.putString(ARG_DRUG_SPEC, label);
		// ARG_IS_PROMOTIONS is not set by this overload, so isPromotions stays false even when
		// promotionId is given.
		b.putString(ARG_PROMOTIONS_ID, promotionId);
		return b;
	}

	// ---- state ----

	protected String title;
	/**
	 * A missing consult id reads as 0, and both getAllData and startPoll do nothing unless
	 * consultId is above 0.
	 */
	protected long consultId;
	protected int consultStatus;
	protected int unreadCount;
	protected String imgs;
	protected String branchId;
	protected String pharPassport;
	/**
	 * Copies refreshed by readUser in onCreate and onResume; getAllData needs a non-empty token,
	 * and outgoing messages are stamped with userPassportId.
	 */
	protected String token;
	protected String userPassportId;

	protected boolean isFromDrug;
	protected boolean needInsertDrug = true;
	protected String branchProId;
	protected String proId;
	protected String groupProId;
	protected String drugName;
	protected String drugSpec;
	protected String drugImgUrl;

	protected boolean isPromotions;
	protected boolean needInsertPromotions = true;
	protected String promotionsId;
	protected String promotionsTitle;
	protected String promotionsContent;
	protected String promotionsImgUrl;

	protected boolean showRemainTime = true;
	/** Position of the phone number row in the list, -1 if there is none. */
	protected int position = -1;

	/**
	 * getLocalMessages replaces this list object rather than filling it, and refreshUI hands the
	 * current object to the adapter each time, so a reference kept across a reload points at the
	 * old list.
	 */
	protected List<Messages> chatMsgs = new ArrayList<Messages>();
	/** detail ids of messages being deleted on the server. */
	protected List<String> deletingMsgIds = new ArrayList<String>();
	/**
	 * Bound to one consultId; onResume builds a new one when consultId no longer matches.
	 */
	protected MessageDetailHandler messageDetailHandler;
	protected AD_ChatNew chatAdapter;

	// ---- views ----

	protected View viewHeard;
	protected TextView tvFragemntTitle;
	protected View viewTopRight;
	protected View llIMSysCall;
	protected TextView tvIMSysCall;
	protected View llUserMessageRemainTime;
	protected TextView tvUserMessageRemainTime;
	protected PullRefreshLayout mRefreshLayout;
	protected XListView xListView;
	protected View xListViewFootView;
	protected View viewBottomQuestionStatus;
	protected TextView tvQuestionClosed;
	protected TextView tvQuestionOutdate;
	protected Button btnPreGetQuestion;
	protected View llQuestionStatus;
	protected TextView tvUserQuestionStatus;
	protected Button btnUserQuestionHandler;
	protected View viewInput;
	protected EditText etInput;
	protected Button btnSend;
	protected View viewMore;
	protected View viewMorePanel;
	protected View viewSendDrug;
	protected View viewSendMyFavorites;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing arguments fall back to an empty bundle, giving consultId, status and unread
		// count 0, both flags false and every string null.
		Bundle b = getArguments() != null ? getArguments() : new Bundle();
		title = b.getString(ARG_TITLE);
		consultId = b.getLong(ARG_CONSULT_ID, 0);
		consultStatus = b.getInt(ARG_CONSULT_STATUS, 0);
		unreadCount = b.getInt(ARG_UNREAD, 0);
		imgs = b.getString(ARG_IMGS);
		branchId = b.getString(ARG_BRANCH_ID);
		pharPassport = b.getString(ARG_PHAR_PASSPORT);
		isFromDrug = b.getBoolean(ARG_IS_FROM_DRUG, false);
		branchProId = b.getString(ARG_BRANCH_PRO_ID);
		proId = b.getString(ARG_PRO_ID);
		groupProId = b.getString(ARG_GROUP_PRO_ID);
		drugName = b.getString(ARG_DRUG_NAME);
		drugSpec = b.getString(ARG_DRUG_SPEC);
		drugImgUrl = b.getString(ARG_DRUG_IMG);
		isPromotions = b.getBoolean(ARG_IS_PROMOTIONS, false);
		promotionsId = b.getString(ARG_PROMOTIONS_ID);
		promotionsTitle = b.getString(ARG_PROMOTIONS_TITLE);
		promotionsContent = b.getString(ARG_PROMOTIONS_CONTENT);
		promotionsImgUrl = b.getString(ARG_PROMOTIONS_IMG);
		readUser();
		setNeedEventBus(true);
	}

	private void readUser() {
		// getUserInfo fills the base class's TOKEN and PASSPORTID, which are copied only after it
		// returns; repeating this in onResume picks up a change of sign-in made while paused.
		getUserInfo();
		token = TOKEN;
		userPassportId = PASSPORTID;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_fg_chat_new, container, false);
		viewHeard = view.findViewById(R.id.common_chat_head);
		tvFragemntTitle = (TextView) view.findViewById(R.id.common_chat_title);
		viewTopRight = view.findViewById(R.id.ll_top_right);
		llIMSysCall = view.findViewById(R.id.common_chat_sys_call);
		tvIMSysCall = (TextView) view.findViewById(R.id.common_chat_sys_call_text);
		llUserMessageRemainTime = view.findViewById(R.id.common_chat_remain_time);
		tvUserMessageRemainTime = (TextView) view.findViewById(R.id.common_chat_remain_time_text);
		mRefreshLayout = (PullRefreshLayout) view.findViewById(R.id.common_chat_refresh);
		xListView = (XListView) view.findViewById(R.id.common_chat_list);
		xListViewFootView = view.findViewById(R.id.common_chat_foot);
		viewBottomQuestionStatus = view.findViewById(R.id.common_chat_bottom_status);
		tvQuestionClosed = (TextView) view.findViewById(R.id.common_chat_question_closed);
		tvQuestionOutdate = (TextView) view.findViewById(R.id.common_chat_question_outdate);
		btnPreGetQuestion = (Button) view.findViewById(R.id.common_chat_pre_get_question);
		llQuestionStatus = view.findViewById(R.id.common_chat_question_status);
		tvUserQuestionStatus = (TextView) view.findViewById(R.id.common_chat_question_status_text);
		btnUserQuestionHandler = (Button) view.findViewById(R.id.btn_status_handler);
		btnUserQuestionHandler.setTag(0);
		viewInput = view.findViewById(R.id.common_chat_input);
		etInput = (EditText) view.findViewById(R.id.common_chat_edit);
		btnSend = (Button) view.findViewById(R.id.common_chat_send);
		viewMore = view.findViewById(R.id.common_chat_more);
		viewMorePanel = view.findViewById(R.id.common_chat_more_panel);
		viewSendDrug = view.findViewById(R.id.drug_ll);
		viewSendMyFavorites = view.findViewById(R.id.common_chat_favorites);

		// A null title is shown as an empty header.
		tvFragemntTitle.setText(title == null ? "" : title);
		// onClick below acts on four of these ids (back, send, more, system call); a click on any
		// of the others reaches no branch in this class.
		for (View v : new View[] { view.findViewById(R.id.common_chat_back), viewTopRight, btnSend, viewMore, viewSendDrug,
				viewSendMyFavorites, btnUserQuestionHandler, btnPreGetQuestion, llIMSysCall }) {
			v.setOnClickListener(this);
		}

		// Rows call back onResend and onDelete through this listener.
		chatAdapter = new AD_ChatNew(getActivity());
		chatAdapter.setRowListener(this);
		// Pull-to-refresh, load-more and auto-load are all off, and the refresh layout is
		// disabled, so this class pages in no history.
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(false);
		xListView.setAutoLoadEnable(false);
		xListView.setAdapter(chatAdapter);
		mRefreshLayout.setEnabled(false);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		readUser();
		// A cached handler is reused only while its consult id still matches this screen's.
		if (messageDetailHandler == null || messageDetailHandler.getConsultId() != consultId) {
			initMessageHandler();
		}
		if (messageDetailHandler != null) {
			messageDetailHandler.setBranchId(branchId);
		}
		// Stored messages appear at once, scrolled to the end, before the server request on the
		// next line is answered.
		refreshUI(true, true);
		getAllData();
		// onPause stops the poll again, so it runs only while the screen is in front.
		startPoll();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (messageDetailHandler != null) {
			messageDetailHandler.stopAlarmTask();
		}
	}

	// ---- what subclasses decide ----

	/** Sets messageDetailHandler for this chat (default: a consult). */
	protected void initMessageHandler() {
		// One handler per consult id, of the consult task type.
		messageDetailHandler = MessageDetailHandler.getInstance(getActivity(), MessageDetailHandler.TASK_CONSULT, consultId);
	}

	/** Asks the server for the chat's messages (default: the consult's). */
	protected void getAllData() {
		// A chat opened with consult id 0 or with an empty token sends no request and shows only
		// what is stored.
		if (consultId > 0 && !TextUtils.isEmpty(token)) {
			messageDetailHandler.getUserAllDataOrPoll(new HM_QueryConsultDetail(consultId, token), false);
		}
	}

	/** Sends one stored message to the server (default: as a consult message). */
	protected void sendHttpMessage(Messages message) {
		// The detail id made in createSendMessage travels with the request, so onEventMainThread
		// can find the row again when the answer comes.
		messageDetailHandler.sendMessage(new HM_ConsultDetail(consultId, token, message.getContentType(),
				message.getContentJson(), message.getDetailId()));
	}

	/** Loads chatMsgs from the phone's store (default: all of the chat). */
	protected void getLocalMessages() {
		// A missing handler gives an empty list rather than null, so refreshUI and the loops over
		// chatMsgs still work.
		chatMsgs = messageDetailHandler == null ? new ArrayList<Messages>() : messageDetailHandler.queryAllMessages();
	}

	/** Deletes a message (default: on the phone only). */
	protected void deleteMessage(String msgId) {
		// The loop runs backwards so removing an item does not skip the next one. Every row with
		// the id is removed, and a null id removes nothing.
		for (int i = chatMsgs.size() - 1; i >= 0; i--) {
			Messages m = chatMsgs.get(i);
			if (msgId != null && msgId.equals(m.getDetailId())) {
				MessagesDaoInfc.getInstance().deleteMessage(getActivity(), m);
				chatMsgs.remove(i);
			}
		}
		// chatMsgs already matches the store here, so the screen refreshes without a reload and
		// without scrolling.
		refreshUI(false, false);
	}

	/** Tells the lists outside the chat the state of the last message sent ("0", "1", "2"). */
	protected void updateLastMessageSendStatus(String lastMsgSendStatus) {
	}

	protected void finishSelf() {
		// The fragment may already be detached, in which case there is nothing to finish.
		if (getActivity() != null) {
			getActivity().finish();
		}
	}

	// ---- messages ----

	/** A new message of this user with the content bean as JSON, not stored yet. */
	protected Messages createSendMessage(String contentType, Object content) {
		Messages m = new Messages();
		// The random id keys the status update in onEventMainThread and the delete by detail id.
		m.setDetailId(UUID.randomUUID().toString());
		m.setConsultId(consultId);
		m.setPassportId(userPassportId);
		m.setContentType(contentType);
		// A String is stored as given; any other bean is turned into JSON with Gson.
		m.setContentJson(content instanceof String ? (String) content : new Gson().toJson(content));
		// Phone time in milliseconds; onEventMainThread replaces it with the server's createTime
		// when the send succeeds.
		m.setCreateTime(String.valueOf(System.currentTimeMillis()));
		m.setSendStatus(Messages.SENDING);
		m.setDirection(Messages.DIRECTION_OUT);
		return m;
	}

	/** Stores the message, shows it and sends it. */
	protected void sendMessage(Messages message) {
		// The status and stamps are reset, so a failed message passed back by onResend is saved
		// again and shown as sending.
		message.setSendStatus(Messages.SENDING);
		message.setConsultId(consultId);
		message.setPassportId(userPassportId);
		MessagesDaoInfc.getInstance().save(getActivity(), message);
		// A resent message already in chatMsgs is not added a second time.
		if (!chatMsgs.contains(message)) {
			chatMsgs.add(message);
		}
		refreshUI(false, true);
		// Lists outside the chat learn the sending state before the request leaves.
		updateLastMessageSendStatus(Messages.SENDING);
		sendHttpMessage(message);
	}

	/** Stores messages from the server for this chat. */
	protected void insertMessages(List<Messages> messages) {
		if (messageDetailHandler != null) {
			// Only the store is written; chatMsgs is unchanged until a refreshUI(true, ...)
			// reloads it.
			messageDetailHandler.saveMessages(messages);
		}
	}

	/** Shows chatMsgs, first reloading them from the phone if asked. */
	protected void refreshUI(boolean needQueryFromDb, boolean needScrollToBottom) {
		// Without a reload, the in-memory list is shown, including status changes made by
		// onEventMainThread that were not written back.
		if (needQueryFromDb) {
			getLocalMessages();
		}
		// Before onCreateView the adapter is null; the reload above still updates chatMsgs.
		if (chatAdapter == null) {
			return;
		}
		chatAdapter.setDatas(chatMsgs);
		if (needScrollToBottom && xListView != null) {
			// Selecting the position after every header row and message puts the list at its end.
			xListView.setSelection(chatAdapter.getCount() + xListView.getHeaderViewsCount());
		}
	}

	protected void setOtherAvatar(String url) {
		// An empty url is ignored, so an avatar already set is kept.
		if (chatAdapter != null && !TextUtils.isEmpty(url)) {
			chatAdapter.setOtherAvatar(url);
		}
	}

	protected void startPoll() {
		// The branch id is set again here because the poll requests use it.
		if (messageDetailHandler != null && consultId > 0) {
			messageDetailHandler.setBranchId(branchId);
			messageDetailHandler.startAlarmTask();
		}
	}

	protected void loadFinish() {
		if (xListView != null) {
			// Both views are null-checked since this can run before onCreateView or after the
			// views are gone.
			xListView.loadFinish();
		}
		if (mRefreshLayout != null) {
			mRefreshLayout.setRefreshing(false);
		}
	}

	protected void dismissUserTimeOut() {
		if (llUserMessageRemainTime != null) {
			llUserMessageRemainTime.setVisibility(View.GONE);
		}
	}

	/** The answer of sending a message: marks it sent or failed. */
	public void onEventMainThread(BN_SendMessage result) {
		// An answer without a detail id cannot be matched to a row, so it is dropped.
		if (result.getDetailId() == null) {
			return;
		}
		// Success needs all three parts: for example, resultCode 0 with a body whose apiStatus is
		// not 0 marks the message failed.
		boolean ok = result.getResultCode() == 0 && result.getBody() != null && result.getBody().getApiStatus() == 0;
		String status = ok ? Messages.SEND_OK : Messages.SEND_FAILED;
		for (Messages m : chatMsgs) {
			if (result.getDetailId().equals(m.getDetailId())) {
				m.setSendStatus(status);
				if (ok && result.getBody().getCreateTime() != null) {
					m.setCreateTime(result.getBody().getCreateTime());
				}
				// Only the newest row's status goes to the outside lists; a late answer for an
				// older message leaves them as they are.
				if (chatMsgs.indexOf(m) == chatMsgs.size() - 1) {
					updateLastMessageSendStatus(status);
				}
				refreshUI(false, false);
				// The search stops at the first match; an answer for a message not in chatMsgs
				// changes nothing.
				return;
			}
		}
	}

	// ---- clicks ----

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.common_chat_back) {
			finishSelf();
		} else if (id == R.id.common_chat_send) {
			// Blank text is rejected, but text that has content is sent untrimmed, spaces
			// included, and the box is cleared only after sendMessage.
			String text = etInput.getText().toString();
			if (TextUtils.isEmpty(text.trim())) {
				return;
			}
			BN_TextJson txt = new BN_TextJson();
			txt.setContent(text);
			sendMessage(createSendMessage("TXT", txt));
			etInput.setText("");
		} else if (id == R.id.common_chat_more) {
			// Each click flips the panel between shown and hidden.
			viewMorePanel.setVisibility(viewMorePanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		} else if (id == R.id.common_chat_sys_call) {
			// ACTION_DIAL only fills in the number in the dialer; the user still places the call.
			String number = chatAdapter.getTelphoneNumber();
			if (!TextUtils.isEmpty(number)) {
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
			}
		}
	}

	@Override
	public void onResend(Messages message) {
		// A resend takes the same path as a new message, reusing its detail id.
		sendMessage(message);
	}

	@Override
	public void onDelete(final Messages message) {
		// A one-item dialog; picking the item deletes every row with this message's detail id.
		new android.app.AlertDialog.Builder(getActivity()).setItems(new String[] { getString(R.string.common_chat_delete) },
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(android.content.DialogInterface dialog, int which) {
						deleteMessage(message.getDetailId());
					}
				}).show();
	}

	@Override
	public void onDestroy() {
		// The poll is stopped before the base class tears down.
		if (messageDetailHandler != null) {
			messageDetailHandler.stopAlarmTask();
		}
		super.onDestroy();
	}
}
