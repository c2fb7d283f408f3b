package unnamed;

/**
 * The licence that the service returns: seven values, in the order that
 * ApiClient reads them.
 */
public class LicenseInfo {

	public final String value1, value2, value3, value4, value5, value6, value7;

	public LicenseInfo(String value1, String value2, String value3,
			String value4, String value5, String value6, String value7) {
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
		this.value4 = value4;
		this.value5 = value5;
		this.value6 = value6;
		this.value7 = value7;
	}
}
