package com.android.medicineCommon.utils.AES;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts credentials before they are sent: AES/ECB/PKCS5Padding over the UTF-8 text, Base64
 * (no line breaks) as the result. Each type has its own key:
 * 1 login/register password, 2 pay password, 3 identity card number.
 * The key of a type is the system property "medicine.credentials.key&lt;type&gt;" (16 characters)
 * when set, else the first 16 bytes of SHA-256("medicine-credentials-&lt;type&gt;"); the server
 * must use the same setting.
 */
public class CredentialsAESCryptor {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * @return the encrypted text, or the input unchanged when it is null or empty
	 */
	public static String getPasswordByType(int type, String plain) {
		if (plain == null || plain.length() == 0) {
			return plain;
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(type), "AES"));
			byte[] out = cipher.doFinal(plain.getBytes(UTF8));
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException("credential encryption failed", e);
		}
	}

	private static byte[] key(int type) throws Exception {
		String configured = System.getProperty("medicine.credentials.key" + type);
		if (configured != null && configured.getBytes(UTF8).length == 16) {
			return configured.getBytes(UTF8);
		}
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(("medicine-credentials-" + type).getBytes(UTF8));
		byte[] k = new byte[16];
		System.arraycopy(digest, 0, k, 0, 16);
		return k;
	}
}
