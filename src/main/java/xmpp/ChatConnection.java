/*
 * Wraps one smack XMPPConnection for chat. The constructor disables security and SASL, and login
 * connects when needed, attaches the notification listener and logs in; sending, vCard and avatar
 * calls use that same connection. A static block registers NotificationProvider, so smack parses
 * IQs with the notification element and namespace into NotificationPacket. The packet listener,
 * filtered to that type, turns each packet into a NotificationIQ and passes it to the
 * NotificationListener until release or disconnect detaches it.
 */
package xmpp;

import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.packet.VCard;
import org.xmlpull.v1.XmlPullParser;

import packet.NotificationIQ;

/**
 * The chat service's XMPP connection (smack): it logs a passport in, sends chat messages with their
 * kind, place, image and length as message properties, reads vCards and avatars, and hands every
 * pushed notification IQ to its listener.
 */
public class ChatConnection {
	/** Receives the notifications the server pushes. */
	public interface NotificationListener {
		void onNotificationReceived(NotificationIQ notificationIQ);
	}

	private final XMPPConnection connection;
	private final NotificationListener listener;
	private final PacketListener packetListener = new PacketListener() {
		@Override
		public void processPacket(Packet packet) {
			// A null listener is allowed; pushed notifications are then dropped.
			if (listener != null && packet instanceof NotificationPacket) {
				listener.onNotificationReceived(((NotificationPacket) packet).toNotification());
			}
		}
	};

	static {
		// Runs once when the class loads, before any connection exists, so every instance's
		// notification IQs are parsed by NotificationProvider.
		ProviderManager.getInstance().addIQProvider(NotificationIQ.ELEMENT, NotificationIQ.NAMESPACE, new NotificationProvider());
	}

	public ChatConnection(String host, int port, NotificationListener listener) {
		ConnectionConfiguration config = new ConnectionConfiguration(host, port);
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		config.setSASLAuthenticationEnabled(false);
		this.connection = new XMPPConnection(config);
		this.listener = listener;
	}

	/** Connects and logs in; the notification listener works from then on. */
	public void login(String user, String password, String resource) throws XMPPException {
		if (!connection.isConnected()) {
			// Connects only when not already connected, so a second login call reuses the open
			// connection.
			connection.connect();
		}
		connection.addPacketListener(packetListener, new PacketTypeFilter(NotificationPacket.class));
		connection.login(user, password, resource);
	}

	public boolean isConnected() {
		return connection.isConnected();
	}

	/** Stops handing notifications to the listener; the connection stays. */
	public void release() {
		connection.removePacketListener(packetListener);
	}

	public void disconnect() {
		release();
		if (connection.isConnected()) {
			connection.disconnect();
		}
	}

	/** Sends a chat message to {@code to} with the given id; the other values go as message properties. */
	public void sendMessage(String to, String body, String messageId, String type, String latitude, String longitude,
			String image, String duration) {
		Message message = new Message(to, Message.Type.chat);
		message.setBody(body);
		if (messageId != null) {
			// Without an id, smack keeps the packet id it generates itself.
			message.setPacketID(messageId);
		}
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("type", type);
		properties.put("latitude", latitude);
		properties.put("longitude", longitude);
		properties.put("image", image);
		properties.put("duration", duration);
		// Null values are skipped, so only the properties actually given are sent. Their order
		// follows the HashMap and is not fixed.
		for (Map.Entry<String, String> e : properties.entrySet()) {
			if (e.getValue() != null) {
				message.setProperty(e.getKey(), e.getValue());
			}
		}
		connection.sendPacket(message);
	}

	/** The vCard of the first of the ids that has one, or null. */
	public VCard loadVCard(String jid, String realJid, String realSubJid) {
		// Tries the ids in order and skips null or empty ones; an XMPPException is printed and the
		// next id is tried. Example: jid null, realJid failing, realSubJid loading returns
		// realSubJid's card.
		for (String id : new String[] { jid, realJid, realSubJid }) {
			if (id == null || id.length() == 0) {
				continue;
			}
			VCard card = new VCard();
			try {
				card.load(connection, id);
				return card;
			} catch (XMPPException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public byte[] getAvatar(String jid) {
		VCard card = loadVCard(jid, null, null);
		return card != null ? card.getAvatar() : null;
	}

	/** The IQ as smack reads it: the child elements' texts by name. */
	static class NotificationPacket extends IQ {
		final Map<String, String> fields = new HashMap<String, String>();

		@Override
		public String getChildElementXML() {
			// Writes the fields back as child elements with escaped text, in HashMap order rather
			// than the order in which they arrived.
			StringBuilder xml = new StringBuilder("<" + NotificationIQ.ELEMENT + " xmlns=\"" + NotificationIQ.NAMESPACE + "\">");
			for (Map.Entry<String, String> e : fields.entrySet()) {
				xml.append('<').append(e.getKey()).append('>').append(org.jivesoftware.smack.util.StringUtils.escapeForXML(e.getValue()))
						.append("</").append(e.getKey()).append('>');
			}
			return xml.append("</").append(NotificationIQ.ELEMENT).append('>').toString();
		}

		NotificationIQ toNotification() {
			NotificationIQ n = new NotificationIQ();
			// A packetId child element takes precedence over the IQ's own packet id.
			n.setPacketId(fields.containsKey("packetId") ? fields.get("packetId") : getPacketID());
			n.setFromUser(fields.get("fromUser"));
			n.setNickName(fields.get("nickName"));
			n.setAvatar(fields.get("avatar"));
			n.setContent(fields.get("content"));
			n.setExtraInfo(fields.get("extraInfo"));
			n.setTimestamp(fields.get("timestamp"));
			n.setType(fields.get("type"));
			// Only the error's condition is kept; it is null for an IQ without an error.
			n.setError(getError() != null ? getError().getCondition() : null);
			return n;
		}
	}

	static class NotificationProvider implements IQProvider {
		@Override
		public IQ parseIQ(XmlPullParser parser) throws Exception {
			NotificationPacket packet = new NotificationPacket();
			// depth is the notification element's own depth, so the loop ends on its matching end
			// tag and leaves the parser there.
			int depth = parser.getDepth();
			String name = null;
			for (int event = parser.next(); !(event == XmlPullParser.END_TAG && parser.getDepth() == depth); event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					name = parser.getName();
				} else if (event == XmlPullParser.TEXT && name != null) {
					// Text is kept under the last opened child's name, and put overwrites, so a
					// repeated child keeps its last text. Example: <content>hi</content> stores
					// content=hi. Text that follows an end tag is dropped because name is reset to
					// null.
					packet.fields.put(name, parser.getText());
				} else if (event == XmlPullParser.END_TAG) {
					name = null;
				}
			}
			return packet;
		}
	}
}
