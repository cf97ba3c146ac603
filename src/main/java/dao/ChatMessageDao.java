package dao;

import java.util.List;

import android.content.Context;

import com.qw.android.xmpp.chat.ChatMessage;

import packet.NotificationIQ;

/** The chat service's message store: pushed notifications become messages of the sender's conversation in the passport's {@link ChatDao}. */
public class ChatMessageDao {
	private final ChatDao chats;

	public ChatMessageDao(Context context, String passportId) {
		this.chats = new ChatDao(context, passportId);
	}

	/** Whether a message with this packet id is stored. */
	public boolean exists(String packetId) {
		return chats.hasMessage(packetId);
	}

	/**
	 * Stores a received notification as an incoming message of its sender's conversation, counted
	 * unread when {@code unread} is "0" (the conversation is not open). False when the packet was stored before.
	 */
	public boolean saveNotification(NotificationIQ n, String ownerJid, String status, String unread, String uuid) {
		String packetId = n.getPacketId() != null ? n.getPacketId() : uuid;
		if (exists(packetId)) {
			return false;
		}
		chats.saveMessage(ownerJid, n.getFromUser(), n.getContent(), n.getTimestamp(), "0", status, packetId, n.getType(),
				n.getExtraInfo(), n.getNickName(), unread, unread, n.getAvatar());
		if ("0".equals(unread)) {
			chats.updateUnread(n.getFromUser());
		}
		return true;
	}

	public void saveMessages(List<ChatMessage> messages, String readFlag, String ownerJid) {
		chats.saveMessages(messages, readFlag, ownerJid);
	}

	/** Sets the status of the message with this packet id. */
	public void updateStatus(String packetId, String status) {
		chats.setStatus("packet_id", packetId, status);
	}

	/** Sets the status of the message with this packet id in the conversation with {@code friendJid}, once the server acknowledged it. */
	public void markSent(String friendJid, String packetId, String status) {
		android.content.ContentValues values = new android.content.ContentValues();
		values.put("status", status);
		chats.getWritableDatabase().update(ChatDao.MESSAGE, values, "packet_id = ? AND friend = ?", new String[] { packetId, friendJid });
	}

	public int getUnreadCount() {
		return chats.getUnreadCount();
	}
}
