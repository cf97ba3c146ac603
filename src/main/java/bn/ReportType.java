/*
 * Catalog item that adds an integer status to the key, value and selection flag.
 */
package bn;

public class ReportType extends CatalogItem {
	public int status;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
