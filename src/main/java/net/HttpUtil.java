package net;

import java.io.IOException;

/** The older versions' post helper as the pharmacy detail screen names it; it posts through {@link HttpClient}. */
public class HttpUtil {
	public static String post(String url, String json) throws IOException {
		return HttpClient.post(url, json);
	}
}
