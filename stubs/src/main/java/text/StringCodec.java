package text;

/**
 * Stand-in for the code's string-hiding decoder. No working decoder is
 * written: it hands each literal back as it is.
 */
public class StringCodec {

	public static String decode(String value) {
		return value;
	}
}
