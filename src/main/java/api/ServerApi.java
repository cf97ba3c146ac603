package api;

import java.io.IOException;

import android.content.Context;

import com.qw.android.activity.BaseActivity;

import net.HttpClient;

/** The ask-drug pages' server client: posts a JSON body to a path of the API server, with the passport when one is given. */
public class ServerApi {
	private final Context context;
	private final String passportId;

	public ServerApi(Context context, String passportId) {
		this.context = context;
		this.passportId = passportId;
	}

	/** Posts {@code json} to {@code path} (e.g. "problem/list") and returns the answer. */
	public String post(String path, org.json.JSONObject json) throws IOException {
		if (passportId != null && !json.has("passportId")) {
			try {
				json.put("passportId", passportId);
			} catch (org.json.JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		return HttpClient.post(BaseActivity.apiServerUrl + path, json.toString());
	}
}
