package packet;

import java.io.Serializable;

/**
 * A chat notification the server pushes as an IQ ({@code <notification xmlns="androidpn:iq:notification">}
 * with one child element per field), read by {@link xmpp.ChatConnection}. {@code error} holds the
 * IQ's error condition and is null for a good one.
 */
public class NotificationIQ implements Serializable {
	public static final String ELEMENT = "notification";
	public static final String NAMESPACE = "androidpn:iq:notification";

	public String packetId;
	public String fromUser;
	public String nickName;
	public String avatar;
	public String content;
	public String extraInfo;
	public String timestamp;
	public String type;
	public String error;

	public String getPacketId() {
		return packetId;
	}

	public void setPacketId(String packetId) {
		this.packetId = packetId;
	}

	public String getFromUser() {
		return fromUser;
	}

	public void setFromUser(String fromUser) {
		this.fromUser = fromUser;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}
}
