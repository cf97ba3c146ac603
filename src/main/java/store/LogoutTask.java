package store;

import java.util.List;

import android.content.Context;

import cache.ActivityDataLoader;

import com.google.gson.reflect.TypeToken;

import model.GuideMessage;

/** A passport's cached medication-guide messages (the health-info page's subscribed feed). */
public class LogoutTask extends ActivityDataLoader {
	public LogoutTask(Context context, String passportId) {
		super(context, passportId);
	}

	/** The cached guide messages; one that was opened ({@link #recordGuide}) counts as read. */
	public List<GuideMessage> getGuides() {
		List<GuideMessage> guides = readList("guides", new TypeToken<List<GuideMessage>>() {
		}.getType());
		for (GuideMessage guide : guides) {
			if (guide.getFlag() != null && read("guideRead_" + guide.getFlag()).length() > 0) {
				guide.setUnread(0);
			}
		}
		return guides;
	}

	/** Notes that the guide message with this flag was opened. */
	public void recordGuide(String flag) {
		save("guideRead_" + flag, "1");
	}
}
