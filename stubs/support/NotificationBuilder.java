package support;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * Stand-in for the Baidu push SDK's custom notification builder: the layout and view ids of a
 * pushed message's notification, its flags, defaults and icons; {@link #build} makes the notification.
 */
public class NotificationBuilder {
	private final Context context;
	private final int layoutId, iconId, titleId, textId;
	private int flags, defaults, smallIcon, statusBarIcon;

	public NotificationBuilder(Context context, int layoutId, int iconId, int titleId, int textId) {
		this.context = context;
		this.layoutId = layoutId;
		this.iconId = iconId;
		this.titleId = titleId;
		this.textId = textId;
	}

	public void setNotificationFlags(int flags) {
		this.flags = flags;
	}

	public void setNotificationDefaults(int defaults) {
		this.defaults = defaults;
	}

	public void setSmallIcon(int smallIcon) {
		this.smallIcon = smallIcon;
	}

	public void setStatusBarIcon(int statusBarIcon) {
		this.statusBarIcon = statusBarIcon;
	}

	/** The notification of a pushed message, in the custom layout when there is one. */
	public Notification build(String title, String text) {
		Notification.Builder builder = new Notification.Builder(context).setContentTitle(title).setContentText(text)
				.setSmallIcon(smallIcon != 0 ? smallIcon : statusBarIcon).setDefaults(defaults);
		if (layoutId != 0) {
			RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
			views.setImageViewResource(iconId, statusBarIcon);
			views.setTextViewText(titleId, title);
			views.setTextViewText(textId, text);
			builder.setContent(views);
		}
		Notification notification = builder.build();
		notification.flags |= flags;
		return notification;
	}
}
