package unnamed;

/**
 * The customer details that the service returns: nine values, in the order
 * that ApiClient reads them.
 */
public class CustomerInfo {

	public final String value1, value2, value3, value4, value5, value6, value7,
			value8, value9;

	public CustomerInfo(String value1, String value2, String value3,
			String value4, String value5, String value6, String value7,
			String value8, String value9) {
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
		this.value4 = value4;
		this.value5 = value5;
		this.value6 = value6;
		this.value7 = value7;
		this.value8 = value8;
		this.value9 = value9;
	}
}
