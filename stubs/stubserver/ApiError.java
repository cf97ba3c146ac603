/*
 * Part of the stand-in for the app's own server (see StubServer): an answer with an error
 * apiStatus (e.g. 1001002 for a bad or expired token) and its apiMessage.
 */
package stubserver;

public class ApiError extends RuntimeException {
	public static final int TOKEN_INVALID = 1001002;

	public final int status;

	public ApiError(int status, String message) {
		super(message);
		this.status = status;
	}
}
