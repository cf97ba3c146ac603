package bn;

import java.io.Serializable;

/** A search keyword of the search page (a suggestion or a history entry). */
public class QuestionClickListener implements Serializable {
	public String id;
	public String name;
	public String historyTag;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHistoryTag() {
		return historyTag;
	}

	public void setHistoryTag(String historyTag) {
		this.historyTag = historyTag;
	}
}
