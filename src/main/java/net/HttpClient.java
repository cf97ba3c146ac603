package net;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

/**
 * The older versions' HTTP helper: posts a JSON body to a server path and hands back the answer's text.
 */
public class HttpClient {
	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	private static OkHttpClient client;

	private static synchronized OkHttpClient client() {
		if (client == null) {
			client = new OkHttpClient();
			client.setConnectTimeout(15, TimeUnit.SECONDS);
			client.setReadTimeout(30, TimeUnit.SECONDS);
		}
		return client;
	}

	/** Posts {@code json} to {@code url}; the answer's body, or an IOException when the server does not answer 2xx. */
	public static String post(String url, String json) throws IOException {
		Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
		Response response = client().newCall(request).execute();
		if (!response.isSuccessful()) {
			response.body().close();
			throw new IOException("HTTP " + response.code() + " for " + url);
		}
		return response.body().string();
	}

	/** The chat login password of a passport: the MD5 hex digest of its id ("" for an empty id). */
	public static String sign(String passportId) {
		if (passportId == null || passportId.length() == 0) {
			return "";
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(passportId.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The same password under the name the chat service uses. */
	public static String encode(String passportId) {
		return sign(passportId);
	}
}
