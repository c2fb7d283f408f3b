package unnamed;

/**
 * The key information of a file code: the code and two values, in the order
 * that ApiClient reads them.
 */
public class KeyInfo {

	public final String fileCode, value2, value3;

	public KeyInfo(String fileCode, String value2, String value3) {
		this.fileCode = fileCode;
		this.value2 = value2;
		this.value3 = value3;
	}
}
