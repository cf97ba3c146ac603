package dao;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.qw.android.xmpp.chat.ChatMessage;

import model.ChatSession;
import model.Pharmacy;

/**
 * A passport's chat database: the pharmacies it talks to or follows ("attention", one row per
 * pharmacy account with its unread count and last message) and the messages of each conversation.
 */
public class ChatDao extends SQLiteOpenHelper {
	protected static final String ATTENTION = "attention";
	protected static final String MESSAGE = "message";
	protected final Gson gson = new Gson();
	protected final String passportId;

	public ChatDao(Context context, String passportId) {
		super(context, "qzapp_chat" + (passportId == null || passportId.length() == 0 ? "" : "_" + passportId) + ".db", null, 1);
		this.passportId = passportId;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + ATTENTION + " (account_id TEXT PRIMARY KEY, data TEXT, followed INTEGER DEFAULT 0,"
				+ " saved INTEGER DEFAULT 0, unread INTEGER DEFAULT 0, last_time TEXT, last_content TEXT)");
		db.execSQL("CREATE TABLE " + MESSAGE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, packet_id TEXT, owner TEXT,"
				+ " friend TEXT, content TEXT, time TEXT, incoming TEXT, status TEXT, type TEXT, extra1 TEXT, extra2 TEXT,"
				+ " read_flag TEXT, unread TEXT, data TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Opens the database, so a later first use does not create it on the main thread. */
	public void init() {
		getWritableDatabase();
	}

	protected static String keyOf(Pharmacy pharmacy) {
		return pharmacy.getAccountId() != null && pharmacy.getAccountId().length() > 0 ? pharmacy.getAccountId() : pharmacy.getJid();
	}

	public boolean exists(String accountId) {
		return hasSession(accountId);
	}

	protected final boolean hasSession(String accountId) {
		Cursor c = getReadableDatabase().query(ATTENTION, new String[] { "account_id" }, "account_id = ?", new String[] { accountId }, null, null, null);
		try {
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	/** Adds a pharmacy row if none is there, or refreshes its data; {@code column} (followed or saved) is set to 1. */
	protected void putPharmacy(Pharmacy pharmacy, String column) {
		String key = keyOf(pharmacy);
		if (key == null) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("data", gson.toJson(pharmacy));
		if (column != null) {
			values.put(column, 1);
		}
		if (hasSession(key)) {
			getWritableDatabase().update(ATTENTION, values, "account_id = ?", new String[] { key });
		} else {
			values.put("account_id", key);
			getWritableDatabase().insert(ATTENTION, null, values);
		}
	}

	/** The pharmacies of the rows that match {@code where}, latest conversation first. */
	protected List<Pharmacy> queryPharmacies(String where, String[] args) {
		List<Pharmacy> list = new ArrayList<Pharmacy>();
		Cursor c = getReadableDatabase().query(ATTENTION, new String[] { "data" }, where, args, null, null, "last_time DESC");
		try {
			while (c.moveToNext()) {
				if (c.getString(0) != null) {
					list.add(gson.fromJson(c.getString(0), Pharmacy.class));
				}
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** Every conversation, latest first. */
	public LinkedList<ChatSession> getSessions() {
		LinkedList<ChatSession> sessions = new LinkedList<ChatSession>();
		Cursor c = getReadableDatabase().query(ATTENTION, new String[] { "account_id", "last_time", "last_content", "data", "unread" },
				null, null, null, null, "last_time DESC");
		try {
			while (c.moveToNext()) {
				Pharmacy pharmacy = c.getString(3) != null ? gson.fromJson(c.getString(3), Pharmacy.class) : new Pharmacy();
				ChatSession session = new ChatSession(c.getString(0), c.getString(1), c.getString(2), c.getString(0), pharmacy.getName(), c.getInt(4));
				session.setPassportId(passportId);
				session.setFriendJid(c.getString(0));
				sessions.add(session);
			}
		} finally {
			c.close();
		}
		return sessions;
	}

	/** Unread messages over all conversations. */
	public int getUnreadCount() {
		Cursor c = getReadableDatabase().rawQuery("SELECT SUM(unread) FROM " + ATTENTION, null);
		try {
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}

	/** Counts one more unread message in a conversation. */
	public void updateUnread(String accountId) {
		getWritableDatabase().execSQL("UPDATE " + ATTENTION + " SET unread = unread + 1 WHERE account_id = ?", new Object[] { accountId });
	}

	public void resetUnread(String accountId) {
		ContentValues values = new ContentValues();
		values.put("unread", 0);
		getWritableDatabase().update(ATTENTION, values, "account_id = ?", new String[] { accountId });
	}

	/** Marks a conversation and its messages read. */
	public void markRead(String accountId) {
		resetUnread(accountId);
		ContentValues values = new ContentValues();
		values.put("unread", "0");
		getWritableDatabase().update(MESSAGE, values, "friend = ?", new String[] { accountId });
	}

	public void markSessionRead(String sessionId) {
		markRead(sessionId);
	}

	/** Notes the last message of a conversation, adding its row when needed. */
	protected void touchSession(String accountId, String time, String content) {
		if (!hasSession(accountId)) {
			Pharmacy pharmacy = new Pharmacy();
			pharmacy.setAccountId(accountId);
			putPharmacy(pharmacy, null);
		}
		ContentValues values = new ContentValues();
		values.put("last_time", time);
		values.put("last_content", content);
		getWritableDatabase().update(ATTENTION, values, "account_id = ?", new String[] { accountId });
	}

	/**
	 * Stores a message of a conversation and notes it as the conversation's last one. {@code isSend}
	 * is "1" for a message the passport sent; {@code type} is the message kind ("1" text, "6"
	 * rating...), with its two extra values.
	 */
	public long saveMessage(String ownerJid, String friendJid, String content, String time, String isSend, String status,
			String uuid, String type, String extra1, String extra2, String readFlag, String unread, String data) {
		ContentValues values = new ContentValues();
		values.put("packet_id", uuid);
		values.put("owner", ownerJid);
		values.put("friend", friendJid);
		values.put("content", content);
		values.put("time", time);
		values.put("incoming", "1".equals(isSend) ? "0" : "1");
		values.put("status", status);
		values.put("type", type);
		values.put("extra1", extra1);
		values.put("extra2", extra2);
		values.put("read_flag", readFlag);
		values.put("unread", unread);
		values.put("data", data);
		long id = getWritableDatabase().insert(MESSAGE, null, values);
		touchSession(friendJid, time, content);
		return id;
	}

	public boolean hasMessage(String packetId) {
		Cursor c = getReadableDatabase().query(MESSAGE, new String[] { "_id" }, "packet_id = ?", new String[] { packetId }, null, null, null);
		try {
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	/** Sets the status of the message sent at {@code time} (the chat screen's pending message). */
	public void updateStatus(String status, String time) {
		setStatus("time", time, status);
	}

	void setStatus(String column, String value, String status) {
		ContentValues values = new ContentValues();
		values.put("status", status);
		getWritableDatabase().update(MESSAGE, values, ("time".equals(column) ? "time" : "packet_id") + " = ?", new String[] { value });
	}

	/** Stores messages fetched from the server (skipping those stored before) with the given read flag. */
	public void saveMessages(List<ChatMessage> messages, String readFlag, String ownerJid) {
		if (messages == null) {
			return;
		}
		for (ChatMessage m : messages) {
			String packetId = m.getUuid() != null ? m.getUuid() : m.getId();
			if (!hasMessage(packetId)) {
				saveMessage(ownerJid, m.getFriendJid(), m.getContent(), m.getTime(), m.isIncoming() ? "0" : "1", m.getStatus(), packetId,
						m.getType(), m.getExtra(), m.getRatingLevel(), readFlag, "1".equals(readFlag) ? "1" : "0", m.getAvatar());
			}
		}
	}

	/** The messages of a conversation, oldest first. */
	public List<ChatMessage> loadMessages(String friendJid) {
		List<ChatMessage> messages = new ArrayList<ChatMessage>();
		Cursor c = getReadableDatabase().query(MESSAGE, new String[] { "_id", "packet_id", "owner", "friend", "content", "time", "incoming",
				"status", "type", "extra1", "extra2", "read_flag", "data" }, "friend = ?", new String[] { friendJid }, null, null, "_id");
		try {
			while (c.moveToNext()) {
				ChatMessage m = new ChatMessage();
				m.setPacketId(c.getString(1));
				m.setUuid(c.getString(1));
				m.setOwnerJid(c.getString(2));
				m.setFriendJid(c.getString(3));
				m.setIncoming("1".equals(c.getString(6)));
				m.setContent(c.getString(4));
				m.setTime(c.getString(5));
				m.setStatus(c.getString(7));
				m.setType(c.getString(8));
				m.setExtra(c.getString(9));
				m.setRatingLevel(c.getString(10));
				m.setRead("1".equals(c.getString(11)));
				m.setAvatar(c.getString(12));
				messages.add(m);
			}
		} finally {
			c.close();
		}
		return messages;
	}
}
