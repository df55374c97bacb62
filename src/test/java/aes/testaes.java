/*
 * Tests StringEncrypter with a fixed key and a 16-byte vector. It checks a known cipher text and
 * its round trip, the nonce alphabet and length, and the six refused inputs.
 */
package aes;

import org.junit.Assert;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class testaes {

	/**
	 * A 32 byte key, for AES-256.
	 */
	private static final String KEY = "PLACEHOLDER_KEY_32_BYTES_LONG_XX";

	/**
	 * A 16 byte initial vector.
	 */
	private static final String IV = "0123456789abcdef";

	/**
	 * Encrypts a value to the cipher text that openssl gives for the same key
	 * and vector, and decrypts it back; a null value encrypts as the empty
	 * string.
	 * 
	 * @throws Exception
	 *             If an exception occurs.
	 */
	@Test
	public void test() throws Exception {
		String test = "123017823091280301928";

		StringEncrypter enc = new StringEncrypter(KEY, IV);

		String cipher = enc.encrypt(test);
		// The 21-character value pads to 32 bytes, which encode as these 44 characters. The result
		// is fixed only because every call reuses the same key and vector.
		Assert.assertEquals("I7/WGW8WDwBbr5/fWAxTgVlv+fILH0eG2/uOR7SZIWg=", cipher);
		Assert.assertEquals(test, enc.decrypt(cipher));
		// Null encrypts to a single padding block, which decrypts back to empty text.
		Assert.assertEquals("", enc.decrypt(enc.encrypt(null)));
	}

	/**
	 * A nonce has the length asked for, in letters and digits only.
	 * 
	 * @throws Exception
	 *             If an exception occurs.
	 */
	@Test
	public void nonce() throws Exception {
		String nonce = new StringEncrypter(KEY, IV).getNonce(40);
		Assert.assertTrue(nonce, nonce.matches("[0-9A-Za-z]{40}"));
	}

	/**
	 * An empty or null key, initial vector or cipher text is refused.
	 * 
	 * @throws Exception
	 *             If an exception occurs.
	 */
	@Test
	public void refusals() throws Exception {
		final StringEncrypter enc = new StringEncrypter(KEY, IV);
		ThrowingRunnable[] refused = { () -> new StringEncrypter(null, IV), () -> new StringEncrypter("", IV),
				() -> new StringEncrypter(KEY, null), () -> new StringEncrypter(KEY, ""), () -> enc.decrypt(null),
				() -> enc.decrypt("") };
		for (ThrowingRunnable call : refused) {
			// Each call must throw. Every refusal message, whether from the constructor or from
			// decrypt, shares this ending.
			String message = Assert.assertThrows(Exception.class, call).getMessage();
			Assert.assertTrue(message, message.endsWith("can not be null or an empty string."));
		}
	}

}
