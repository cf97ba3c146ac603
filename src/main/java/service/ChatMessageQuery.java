package service;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.qw.android.activity.BaseActivity;
import com.qw.android.xmpp.chat.ChatMessage;

import net.HttpClient;
import parser.JsonParser;

/** Fetches chat messages from the server: the official account's ("im/select/qw") and a pharmacy conversation's history ("im/select"). */
public class ChatMessageQuery {
	/** The official account's messages before {@code timeStamp}; null when the request fails. */
	public static List<ChatMessage> fetchMessages(String timeStamp, int type, String passportId, String sessionId, int count,
			String pageSize, int source, String keyword) {
		return query("im/select/qw", "timestamp", timeStamp, "type", type, "token", passportId, "sessionId", sessionId, "count", count,
				"pageSize", pageSize, "source", source, "keyword", keyword);
	}

	/** A page of a pharmacy conversation's history before the message {@code msgId}; null when the request fails. */
	public static List<ChatMessage> queryHistory(String groupId, int type, String passportId, String msgId, int pageNo, String pageSize,
			String accountId) {
		return query("im/select", "groupId", groupId, "type", type, "token", passportId, "msgId", msgId, "currPage", pageNo, "pageSize",
				pageSize, "to", accountId);
	}

	private static List<ChatMessage> query(String path, Object... keyValues) {
		try {
			JSONObject request = new JSONObject();
			for (int i = 0; i + 1 < keyValues.length; i += 2) {
				request.put((String) keyValues[i], keyValues[i + 1]);
			}
			String answer = HttpClient.post(BaseActivity.apiServerUrl + path, request.toString());
			if (!"OK".equals(new JSONObject(answer).optString("result"))) {
				return null;
			}
			return JsonParser.parseList(answer, ChatMessage.class);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
