package unnamed;

/**
 * The profile that the service returns: five values, in the order that
 * ApiClient reads them.
 */
public class ProfileInfo {

	public final String value1, value2, value3, value4, value5;

	public ProfileInfo(String value1, String value2, String value3,
			String value4, String value5) {
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
		this.value4 = value4;
		this.value5 = value5;
	}
}
