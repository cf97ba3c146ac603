/*
 * Serializable pair of a version name string and an integer version code, exposed as public fields
 * and through getters and setters.
 */
package bn;

import java.io.Serializable;

public class AppConfig implements Serializable {
	public String versionName;
	public int versionCode;

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
}
