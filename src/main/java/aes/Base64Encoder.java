/*
 * Converts bytes to Base64 text and back through stateless static helpers that delegate to
 * BouncyCastle's codec.
 */
package aes;

import org.bouncycastle.util.encoders.Base64;

/**
 * This class turns the cipher bytes into readable Base64 text and back, using
 * the Base64 codec of the BouncyCastle API.
 */
public class Base64Encoder {

	/**
	 * This function will encode the bytes supplied.
	 * 
	 * @param value
	 *            The bytes to encode.
	 * @return The Base64 text of the bytes.
	 */
	public static String encode(byte[] value) {
		// Uses the padded standard alphabet, so every 3 bytes become 4 characters; 5 bytes give 8.
		return Base64.toBase64String(value);
	}

	/**
	 * This function will decode the Base64 text supplied.
	 * 
	 * @param value
	 *            The Base64 text to decode.
	 * @return The original bytes.
	 */
	public static byte[] decode(String value) {
		// Malformed input makes BouncyCastle throw an unchecked exception.
		return Base64.decode(value);
	}
}
