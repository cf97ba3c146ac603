/*
 * Part of the stand-in for the app's own server (see StubServer): answers one path with the body
 * fields of its response bean; throws ApiError for an error status.
 */
package stubserver;

import com.google.gson.JsonObject;

public interface Handler {
	JsonObject handle(Req r);
}
