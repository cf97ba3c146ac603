/*
 * Part of the stand-in for the app's own server (see StubServer): reads the "credentials" field
 * that the app sends encrypted (AES/ECB/PKCS5Padding, Base64), with the key setting the app uses
 * (system property "medicine.credentials.key<type>", else the first 16 bytes of
 * SHA-256("medicine-credentials-<type>")).
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Credentials {
	private Credentials() {
	}

	/** The plain text of an encrypted credential of this type; the text itself when it is not one. */
	static String plain(int type, String sent) {
		if (sent == null || sent.isEmpty())
			return sent;
		try {
			Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
			c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key(type), "AES"));
			return new String(c.doFinal(Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return sent;
		}
	}

	private static byte[] key(int type) throws Exception {
		String configured = System.getProperty("medicine.credentials.key" + type);
		if (configured != null && configured.getBytes(StandardCharsets.UTF_8).length == 16)
			return configured.getBytes(StandardCharsets.UTF_8);
		byte[] d = MessageDigest.getInstance("SHA-256").digest(("medicine-credentials-" + type).getBytes(StandardCharsets.UTF_8));
		byte[] k = new byte[16];
		System.arraycopy(d, 0, k, 0, 16);
		return k;
	}
}
