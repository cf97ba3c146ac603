package callback;

/** Receives the text a request answered. */
public interface ResponseCallback {
	void onResponse(String response);
}
