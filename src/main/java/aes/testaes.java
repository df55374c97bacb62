package aes;

import org.junit.Assert;
import org.junit.Test;

public class testaes {

	@Test
	public void test() {
		try {
			String test = "123017823091280301928";

			StringEncrypter enc = new StringEncrypter("PLACEHOLDER_KEY_32_BYTES_LONG_XX", "0123456789abcdef");
			
			System.out.println(enc.encrypt(test));
		
		} catch (Exception e){
			
		}
		
		Assert.fail("Not yet implemented");
	}

}
