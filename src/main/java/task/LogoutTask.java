package task;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.text.TextUtils;

import com.qw.android.activity.BaseActivity;

import net.HttpClient;

/**
 * Tells the server that a passport logs out ("mbr/logout"), on a background thread. The passport
 * is taken when the task is made: the given one, else the stored "passportId", else the one the
 * screens hold, so screens may wipe their login data right after starting it.
 */
public class LogoutTask implements Runnable {
	private final String passportId;

	public LogoutTask(Context context, String passportId) {
		if (TextUtils.isEmpty(passportId)) {
			passportId = context.getSharedPreferences("QzAppInfo", Context.MODE_PRIVATE).getString("passportId", "");
		}
		if (TextUtils.isEmpty(passportId)) {
			passportId = BaseActivity.passportId;
		}
		this.passportId = passportId;
	}

	/** Starts the logout request; nothing is sent without a passport. */
	public void execute() {
		if (!TextUtils.isEmpty(passportId) && BaseActivity.apiServerUrl != null) {
			new Thread(this).start();
		}
	}

	public void logout() {
		execute();
	}

	public void requestLogout() {
		execute();
	}

	@Override
	public void run() {
		try {
			JSONObject body = new JSONObject();
			body.put("passportId", passportId);
			HttpClient.post(BaseActivity.apiServerUrl + "mbr/logout", body.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
	}
}
