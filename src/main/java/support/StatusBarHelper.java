package support;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/** Makes a screen's status bar translucent (on, or off) where the system allows it. */
public class StatusBarHelper {
	public static void apply(Activity activity, boolean translucent) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return;
		}
		if (translucent) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
}
