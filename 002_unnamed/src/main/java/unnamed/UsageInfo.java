package unnamed;

/**
 * The usage that the service returns: two values, and a number where the reply
 * has one, in the order that ApiClient reads them.
 */
public class UsageInfo {

	public final String value1, value2;
	public int value3;

	public UsageInfo(String value1, String value2) {
		this.value1 = value1;
		this.value2 = value2;
	}

	public UsageInfo(String value1, String value2, int value3) {
		this(value1, value2);
		this.value3 = value3;
	}
}
