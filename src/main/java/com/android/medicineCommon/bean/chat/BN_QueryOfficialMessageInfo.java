/*
 * Keeps a message's links in two forms: the tags list as parsed from a server answer, and the
 * tagsJson string kept for storage. getTags returns tags when set; otherwise it parses tagsJson
 * once with Gson and caches the result in a transient field. setTags writes both forms together so
 * they agree.
 */
package com.android.medicineCommon.bean.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** An official message (stored on the phone by OfficialMessageDaoInfc; its links are kept as JSON). */
public class BN_QueryOfficialMessageInfo implements Serializable {

	private Long id;
	private String content;
	private String time;
	private int source;
	private String fromName;
	private int fromTag;
	private String tagsJson;
	private boolean readFlag;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public String getFromName() {
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public int getFromTag() {
		return fromTag;
	}

	public void setFromTag(int fromTag) {
		this.fromTag = fromTag;
	}

	public String getTagsJson() {
		return tagsJson;
	}

	public void setTagsJson(String tagsJson) {
		this.tagsJson = tagsJson;
	}

	public boolean getReadFlag() {
		return readFlag;
	}

	public void setReadFlag(boolean readFlag) {
		this.readFlag = readFlag;
	}

	/**
	 * Transient, so Java serialization and Gson both skip it; the next getTags call rebuilds it.
	 */
	private transient List<BN_QueryOfficialMessageTag> tagList;

	/** The message's links; from the server as "tags", from the phone out of tagsJson. */
	public List<BN_QueryOfficialMessageTag> getTags() {
		if (tags != null) {
			return tags;
		}
		// Once parsed, the cached list is returned again, even if setTagsJson changes the string
		// afterwards.
		if (tagList == null) {
			// A null tagsJson gives an empty list, so callers get a list rather than null on this
			// path.
			tagList = tagsJson == null ? new ArrayList<BN_QueryOfficialMessageTag>()
					: new Gson().<List<BN_QueryOfficialMessageTag>>fromJson(tagsJson, new TypeToken<List<BN_QueryOfficialMessageTag>>() {
					}.getType());
		}
		return tagList;
	}

	public void setTags(List<BN_QueryOfficialMessageTag> tags) {
		this.tags = tags;
		this.tagsJson = tags == null ? null : new Gson().toJson(tags);
	}

	private List<BN_QueryOfficialMessageTag> tags;

}
