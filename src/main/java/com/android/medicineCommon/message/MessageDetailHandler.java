package com.android.medicineCommon.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.chat.BN_MessageDetail;
import com.android.medicineCommon.bean.chat.BN_MessageSetRead;
import com.android.medicineCommon.bean.chat.BN_P2PMessageUser;
import com.android.medicineCommon.bean.chat.BN_P2PMessageUserBody;
import com.android.medicineCommon.bean.chat.BN_SendMessage;
import com.android.medicineCommon.bean.chat.params.HM_ConsultDelete;
import com.android.medicineCommon.bean.chat.params.HM_ConsultDetail;
import com.android.medicineCommon.bean.chat.params.HM_ConsultSetReadStatus;
import com.android.medicineCommon.bean.chat.params.HM_P2PQueryMessages;
import com.android.medicineCommon.bean.chat.params.HM_QueryConsultDetail;
import com.android.medicineCommon.bean.message.easychat.HM_EasyChatQuery;
import com.android.medicineCommon.bean.message.easychat.HM_EasyChatSend;
import com.android.medicineCommon.db.chat.Messages;
import com.android.medicineCommon.db.chat.MessagesDaoInfc;
import com.android.medicineCommon.db.pharmacymsg.BN_PharmacyMsgBodyData;
import com.android.medicineCommon.db.pharmacymsg.PharmacyMsgManager;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Messages of one chat: the consult with a pharmacist (task 2) or the chat with a pharmacy
 * (task 8). It sends, reads, deletes and polls them on the server and keeps them on the phone
 * (MessagesDaoInfc), per passport and consult id. Answers are posted on EventBus:
 * BN_MessageDetail ("POLL" / "ALL"), BN_P2PMessageUser (the caller's event type), BN_SendMessage.
 */
public class MessageDetailHandler {

	public static final int TASK_CONSULT = 2;
	public static final int TASK_P2P = 8;
	public static final int TASK_EASYCHAT = 9;

	public static final String EVENT_POLL = "POLL";
	public static final String EVENT_ALL = "ALL";
	public static final String EVENT_P2P_POLL = "P2PPOLL";
	public static final String EVENT_EASYCHAT = "EASYCHAT";
	public static final String EVENT_EASYCHAT_POLL = "EASYCHATPOLL";

	/** Time between two polls of a chat that is open. */
	public static final long POLL_INTERVAL = 5000;

	private static MessageDetailHandler instance;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int taskID = TASK_CONSULT;
	private long consultId;
	private String branchId;
	private String recipientId;
	private boolean polling;

	private final Runnable pollTask = new Runnable() {
		@Override
		public void run() {
			if (!polling) {
				return;
			}
			poll();
			handler.postDelayed(this, POLL_INTERVAL);
		}
	};

	private MessageDetailHandler(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		EventBus.getDefault().register(this);
	}

	/** The handler of the chat now open, set to the task (2 consult, 8 pharmacy chat) and consult. */
	public static synchronized MessageDetailHandler getInstance(Context context, int taskID, long consultId) {
		if (instance == null) {
			instance = new MessageDetailHandler(context);
		}
		if (instance.consultId != consultId || instance.taskID != taskID) {
			instance.stopAlarmTask();
		}
		instance.taskID = taskID;
		instance.consultId = consultId;
		return instance;
	}

	public void setTaskID(int taskID) {
		this.taskID = taskID;
	}

	public int getTaskID() {
		return taskID;
	}

	public void setConsultId(long consultId) {
		this.consultId = consultId;
	}

	public long getConsultId() {
		return consultId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public void setRecipientId(String recipientId) {
		this.recipientId = recipientId;
	}

	private String token() {
		return new Utils_SharedPreferences(context, "qzspInfo").getString("S_USER_TOKEN", "");
	}

	private String passportId() {
		return new Utils_SharedPreferences(context, "qzspInfo").getString("S_USER_PASSPORTID", "");
	}

	private static String url(String path) {
		return FinalDataBase.BASE_URL_NEW + path;
	}

	private static void send(String path, com.android.devModel.HttpParamsModel params, MedicineBaseModel model, HttpType type) {
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, url(path), params, model, true, type);
	}

	// ---- server ----

	/** The consult's messages (all, or the new ones of a poll). */
	public void getUserAllDataOrPoll(HM_QueryConsultDetail params, boolean isPoll) {
		send("consult/detail/query", params, new BN_MessageDetail(isPoll ? EVENT_POLL : EVENT_ALL), HttpType.GET);
	}

	/** The pharmacy chat's messages; the answer is posted with eventType. */
	public void getUserP2PAllDataOrPoll(String eventType, HM_P2PQueryMessages params, boolean isPoll) {
		String type = isPoll ? EVENT_P2P_POLL : (eventType == null ? "" : eventType);
		send("consult/p2p/detail/query", params, new BN_P2PMessageUser(type), HttpType.GET);
	}

	/** Sends a consult message; BN_SendMessage tells the result. */
	public void sendMessage(HM_ConsultDetail params) {
		BN_SendMessage model = new BN_SendMessage();
		model.setDetailId(params.UUID);
		send("consult/detail/create", params, model, HttpType.POST_KEY_VALUE);
	}

	/** Sends a pharmacy chat message; BN_SendMessage tells the result. */
	public void sendP2PMessage(HM_ConsultDetail params) {
		BN_SendMessage model = new BN_SendMessage();
		model.setDetailId(params.UUID);
		send("consult/p2p/detail/create", params, model, HttpType.POST_KEY_VALUE);
	}

	/** An expert chat's messages; the answer (BN_P2PMessageUser) is posted with eventType. */
	public void getEasyChatMessages(String eventType, HM_EasyChatQuery params) {
		send("im/easychat/detail/query", params, new BN_P2PMessageUser(eventType), HttpType.GET);
	}

	/** Sends an expert chat message; BN_SendMessage tells the result (and the session made). */
	public void sendEasyChatMessage(HM_EasyChatSend params) {
		BN_SendMessage model = new BN_SendMessage();
		model.setDetailId(params.UUID);
		send("im/easychat/detail/create", params, model, HttpType.POST_KEY_VALUE);
	}

	/** Marks the consult's messages read on the server. */
	public void readedMessage(HM_ConsultSetReadStatus params) {
		send("consult/detail/read", params, new BN_MessageSetRead(), HttpType.PUT);
	}

	/** Deletes a pharmacy chat message on the server and on the phone. */
	public void deleteP2PMessage(HM_ConsultDelete params) {
		send("consult/p2p/detail/remove", params, new BN_MessageSetRead(), HttpType.DELETE);
		Messages m = MessagesDaoInfc.getInstance().queryByDetailId(context, passportId(), params.detailId);
		if (m != null) {
			MessagesDaoInfc.getInstance().deleteMessage(context, m);
		}
	}

	/** Stores the send result of a message on the phone ("1" sent, "2" failed). */
	public void onEventMainThread(BN_SendMessage result) {
		if (result.getDetailId() == null) {
			return;
		}
		Messages m = MessagesDaoInfc.getInstance().queryByDetailId(context, passportId(), result.getDetailId());
		if (m == null) {
			return;
		}
		boolean ok = result.getResultCode() == 0 && result.getBody() != null && result.getBody().getApiStatus() == 0;
		m.setSendStatus(ok ? Messages.SEND_OK : Messages.SEND_FAILED);
		if (ok && result.getBody().getCreateTime() != null) {
			m.setCreateTime(result.getBody().getCreateTime());
		}
		MessagesDaoInfc.getInstance().save(context, m);
	}

	/** A pharmacy chat answer also records the session for the message box (read, since it is open). */
	public void onEventMainThread(BN_P2PMessageUser result) {
		String type = result.getEventType();
		if (type != null && type.startsWith(EVENT_EASYCHAT)) {
			return;
		}
		if (result.getResultCode() != 0 || result.getBody() == null || result.getBody().getApiStatus() != 0
				|| result.getBody().getSessionId() <= 0) {
			return;
		}
		BN_P2PMessageUserBody body = result.getBody();
		BN_PharmacyMsgBodyData session = new BN_PharmacyMsgBodyData();
		session.setSessionId(body.getSessionId());
		session.setBranchId(body.getBranchId());
		session.setBranchShortName(body.getBranchName());
		session.setPharAvatarUrl(body.getBranchLogo());
		session.setUnreadCounts(0);
		List<Messages> details = body.getDetails();
		if (details != null && !details.isEmpty()) {
			Messages last = details.get(details.size() - 1);
			session.setContent(last.getContentJson());
			session.setIsSent(TextUtils.isEmpty(last.getSendStatus()) ? Messages.SEND_OK : last.getSendStatus());
		}
		PharmacyMsgManager.getInstance().saveSession(context, passportId(), session);
	}

	// ---- phone ----

	/** Stores messages of this chat (a message with the same detail id is replaced). */
	public void saveMessages(List<Messages> messages) {
		if (messages == null) {
			return;
		}
		String pid = passportId();
		for (Messages m : messages) {
			m.setPassportId(pid);
			m.setConsultId(consultId);
			if (TextUtils.isEmpty(m.getSendStatus())) {
				m.setSendStatus(Messages.SEND_OK);
			}
			MessagesDaoInfc.getInstance().save(context, m);
		}
	}

	/** All messages of this chat on the phone, oldest first. */
	public List<Messages> queryAllMessages() {
		try {
			return MessagesDaoInfc.getInstance().queryConsultMessages(context, passportId(), consultId);
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<Messages>();
		}
	}

	/** The messages before the newest offset ones, at most limit, oldest first. */
	public List<Messages> queryPagerMessages(int offset, int limit) {
		try {
			List<Messages> older = MessagesDaoInfc.getInstance().queryPagerMessages(context, passportId(), consultId, 0,
					offset + limit);
			return older;
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<Messages>();
		}
	}

	// ---- polling ----

	public void startAlarmTask() {
		if (polling) {
			return;
		}
		polling = true;
		handler.postDelayed(pollTask, POLL_INTERVAL);
	}

	public void stopAlarmTask() {
		polling = false;
		handler.removeCallbacks(pollTask);
	}

	public boolean isPolling() {
		return polling;
	}

	private void poll() {
		String token = token();
		if (TextUtils.isEmpty(token)) {
			return;
		}
		if (taskID == TASK_P2P || taskID == TASK_EASYCHAT) {
			long last = 0;
			List<Messages> all = queryAllMessages();
			for (int i = all.size() - 1; i >= 0; i--) {
				if (Messages.SEND_OK.equals(all.get(i).getSendStatus()) && all.get(i).getCreateTime() != null) {
					try {
						last = Long.parseLong(all.get(i).getCreateTime());
					} catch (NumberFormatException e) {
						last = 0;
					}
					break;
				}
			}
			if (taskID == TASK_EASYCHAT) {
				getEasyChatMessages(EVENT_EASYCHAT_POLL, new HM_EasyChatQuery(token, recipientId, consultId, last, 500));
				return;
			}
			HM_P2PQueryMessages params = !TextUtils.isEmpty(branchId) ? new HM_P2PQueryMessages(token, last, 500, branchId)
					: new HM_P2PQueryMessages(consultId, token, last, 500);
			getUserP2PAllDataOrPoll(EVENT_P2P_POLL, params, true);
		} else {
			getUserAllDataOrPoll(new HM_QueryConsultDetail(consultId, token), true);
		}
	}
}
