package session;

/** A value the old home screen caches for the session and clears when it starts. */
public class SessionConfig {
	public static String cachedValue = "";
}
