package bo;

/** The signed-in member of the old version, held for the running process; {@link #reset()} forgets it. */
public class AccountManager {
	private static AccountManager instance;

	public String passportId = "";
	public String mobile = "";
	public String phone = "";
	public String password = "";
	public String name = "";
	public String gender = "";
	public String birthday = "";
	public String email = "";
	public String memberNumber = "";

	public static synchronized AccountManager getInstance() {
		if (instance == null) {
			instance = new AccountManager();
		}
		return instance;
	}

	public static synchronized void reset() {
		instance = null;
	}

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGender() {
		return gender;
	}

	/** Sets the gender from the profile screen's index: 1 for 男, 2 for 女, any other value for none. */
	public void setGender(int index) {
		this.gender = index == 1 ? "男" : index == 2 ? "女" : "";
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMemberNumber() {
		return memberNumber;
	}
}
