package unnamed;

/**
 * The subscription of an account: the account and two values, in the order
 * that ApiClient reads them.
 */
public class SubscriptionInfo {

	public final String accountId, value2, value3;

	public SubscriptionInfo(String accountId, String value2, String value3) {
		this.accountId = accountId;
		this.value2 = value2;
		this.value3 = value3;
	}
}
