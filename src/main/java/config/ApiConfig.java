package config;

/** Paging and the last error message that the older versions' requests share. */
public class ApiConfig {
	/** The server's "msg" of the last failed request, shown by screens that get no result. */
	public static String errorMessage;
	public static int pageNo;
	public static int pageOffset;
}
