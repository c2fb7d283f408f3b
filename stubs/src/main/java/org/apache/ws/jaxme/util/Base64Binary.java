package org.apache.ws.jaxme.util;

import java.util.Base64;

/**
 * Replacement for Apache JaxMe's Base64Binary (org.apache.ws.jaxme:jaxme2-rt),
 * whose served build calls sun.misc.BASE64Encoder, which Java 9 and later lack.
 * Only the member that the code calls, handed on to java.util.Base64.
 */
public class Base64Binary {

	public static String encode(byte[] bytes) {
		return Base64.getEncoder().encodeToString(bytes);
	}
}
