/*
 * Flattens the activity's five strings into a Parcel and rebuilds them through CREATOR in one
 * fixed order. The publish time stays a plain string and is never parsed.
 */
package bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A branch's marketing activity, handed to its detail screen as a Parcelable. */
public class BranchActivity implements Parcelable {
	public String activityId;
	public String title;
	public String content;
	public String imgUrl;
	public String publishTime;

	/**
	 * Empty constructor leaves every field null until it is filled by the setters or by direct
	 * access.
	 */
	public BranchActivity() {
	}
	
	/**
	 * Reads the strings in the same order that writeToParcel writes them. If one order changes
	 * without the other, every value lands in the wrong field.
	 */
	private BranchActivity(Parcel in) {
		activityId = in.readString();
		title = in.readString();
		content = in.readString();
		imgUrl = in.readString();
		publishTime = in.readString();
	}
	
	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(activityId);
		out.writeString(title);
		out.writeString(content);
		out.writeString(imgUrl);
		out.writeString(publishTime);
	}
	
	/**
	 * Parcelable needs this Creator to rebuild an instance from a Parcel and to size arrays of the
	 * type.
	 */
	public static final Parcelable.Creator<BranchActivity> CREATOR = new Parcelable.Creator<BranchActivity>() {
		public BranchActivity createFromParcel(Parcel in) {
			return new BranchActivity(in);
		}
	
		public BranchActivity[] newArray(int size) {
			return new BranchActivity[size];
		}
	};
	
	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
}
