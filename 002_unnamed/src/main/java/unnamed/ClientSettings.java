package unnamed;

/**
 * Where and as whom ApiClient calls the remote service. Each getter gives back
 * what a constructor was given; a value that nothing gives stays empty.
 */
public class ClientSettings {

	private String baseUrl = "";
	private String accountId = "";
	private String apiKey = "";
	private ClientContext requestOptions;

	public ClientSettings() {
	}

	public ClientSettings(String baseUrl, String accountKey, String rsaApiKey,
			String rsaPublicKey, String rsaPrivateKey, String aesPrivateKey,
			String hmacSalt, ClientContext context) {
		this.baseUrl = baseUrl;
		this.accountId = accountKey;
		this.apiKey = rsaApiKey;
		this.requestOptions = context;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public String getUrlSuffix() {
		return "";
	}

	public String getApiKey() {
		return apiKey;
	}

	public String getActionNamespace() {
		return "";
	}

	public ClientContext getRequestOptions() {
		return requestOptions;
	}

	public String getClientId() {
		return "";
	}

	public String getAccountId() {
		return accountId;
	}
}
