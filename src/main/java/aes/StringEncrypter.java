/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding through the BouncyCastle
 * provider, and makes random alphanumeric nonces. The constructor checks the key and vector,
 * registers the provider and builds one Cipher. Both encrypt and decrypt re-initialise that same
 * Cipher with the stored key and vector before each use, so calls on one instance must not
 * overlap, and equal plaintexts always give equal cipher text.
 */
package aes;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * This class provides string symmetrical encryption using the crypography fu of
 * the BouncyCastle API.
 * This class implements the Rijndael (AES) algorithm in CBC mode with PKCS7
 * padding.
 */
public class StringEncrypter {
	/**
	 * Cipher.
	 */
	private Cipher rijndael;

	/**
	 * Secret key specification.
	 */
	private SecretKeySpec key;

	/**
	 * Initial vector for the algorithm.
	 */
	private IvParameterSpec initalVector;

	/**
	 * Cipher Provider. Currently, this is the BouncyCastle library's option.
	 */
	private static final String CIPHER_PROVIDER = "BC";

	/**
	 * This rather long constructor will do it all...
	 * 
	 * @param key
	 *            The passphrase for the symmetric cipher to be used.
	 * @param initialVector
	 *            The start to the CBC cipher bit chain (needs to be 16 bytes in
	 *            length)
	 * @throws Exception
	 *             If an exception occurs.
	 */
	public StringEncrypter(String key, String initialVector) throws Exception {
		// The key is checked before the vector, so a null key with a null vector reports the key
		// message. The key's UTF-8 bytes must number 16, 24 or 32 and the vector's 16, but neither
		// length is checked until encrypt or decrypt initialise the cipher.
		if ((key == null) || (key.equals(""))) {
			throw new Exception("The key can not be null or an empty string.");
		} else if ((initialVector != null) && (!initialVector.equals(""))) {
			// be sure to add the bouncy castle provider...
			if (java.security.Security.getProvider(CIPHER_PROVIDER) == null) {
				// The provider is added only when none named BC is installed, because getInstance
				// with that name fails without it.
				java.security.Security.addProvider(new BouncyCastleProvider());
			}
			// setup the rijndael object for encryption...
			rijndael = Cipher.getInstance("AES/CBC/PKCS7Padding",
					CIPHER_PROVIDER);

			// set the key
			this.key = new SecretKeySpec(key.getBytes("UTF8"), "AES");

			// set the vector...
			initalVector = new IvParameterSpec(initialVector.getBytes("UTF8"));
		} else {
			throw new Exception("The initial vector can not be null or "
					+ "an empty string.");
		}
	}

	/**
	 * This function will encrypt the value supplied.
	 * 
	 * @param value
	 *            The string to encrypt...
	 * @return The encrypted value or an exception is raised.
	 * @throws Exception
	 *             If an exception is thrown.
	 */
	public String encrypt(String value) throws Exception {
		// if str is null, just set it to an empty string.
		if (value == null) {
			// Null becomes empty text rather than an error. PKCS7 still adds a full 16-byte
			// padding block, so the cipher text is one block, never empty; a 21-byte value pads to
			// 32 bytes.
			value = "";
		}
		// initialize the cipher with the vector and key.
		rijndael.init(Cipher.ENCRYPT_MODE, key, initalVector);
		// get the bytes to encrypt
		byte[] utf8Value = value.getBytes("UTF8");
		// encrypt the results.
		byte[] encryptedValue = rijndael.doFinal(utf8Value);
		// return a nice readable format...
		return Base64Encoder.encode(encryptedValue);
	}

	
	/**
	 * This function will take the encrypted value and return the original
	 * value.
	 * @param value The value to decrypt.
	 * @return The original (human readable) value.
	 * @throws Exception If an exception occurs.
	 */
	public String decrypt(String value) throws Exception {
		// check the values
		if ((value == null) || (value.equals(""))) {
			// Encrypt accepts null, but here null or empty input is refused. Text made under
			// another key or vector usually fails the padding check in doFinal.
			throw new Exception("The cipher string can not be null " +
								"or an empty string.");
		} else {
			// initialize the decryptor...
			rijndael.init(Cipher.DECRYPT_MODE, key, initalVector);
			// get the bytes from the cipher...
			byte[] encryptedValue = Base64Encoder.decode(value);
			// decrypt the bytes
			byte[] decryptedValue = rijndael.doFinal(encryptedValue);
			// return the original string
			return new String(decryptedValue, "UTF8");		
		}
	}
	
	/**
	 * This method serves for generating a nonce.
	 * 
	 * @param length 
	 *            the desired length of the nonce
	 * @return 
	 * 			a string of length <code>length</code> that represent the nonce
	 */

	public String getNonce(int length) {

		// A new generator is made on each call. Each round draws an index from 0 to 61 into the 62
		// digits and letters and appends that one character, so a length of zero or less returns
		// the empty string.
		SecureRandom RAND = new SecureRandom();
		String nonce_chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
		String result = "";
		for (int i = 0; i < length; i++) {
			int r = RAND.nextInt(nonce_chars.length());
			result += nonce_chars.substring(r, r + 1);
		}
		return result;
	}

}
