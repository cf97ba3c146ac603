package bn;

import bean.NamedItem;

/** A search keyword of the search page (a suggestion or a history entry). */
public class QuestionClickListener extends NamedItem {
	public String historyTag;

	public String getHistoryTag() {
		return historyTag;
	}

	public void setHistoryTag(String historyTag) {
		this.historyTag = historyTag;
	}
}
