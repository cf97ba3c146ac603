/*
 * Named item that adds one URL string to the inherited id and name.
 */
package bo;

import bean.NamedItem;

public class HealthIndicator extends NamedItem {
	public String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
