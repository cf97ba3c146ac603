package state;

/** The chat session state the screens share: "1" while this account was logged in elsewhere. */
public class SessionState {
	public static String kickedOutFlag = "";
}
