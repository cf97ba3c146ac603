/*
 * Serializable family member with a name, sex, birthday and box id, all strings. Sex and birthday
 * are stored as given, with no format check or parsing here.
 */
package bo;

import java.io.Serializable;

public class FamilyMember implements Serializable {
	public String name;
	public String sex;
	public String birthday;
	public String boxId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getBoxId() {
		return boxId;
	}

	public void setBoxId(String boxId) {
		this.boxId = boxId;
	}
}
