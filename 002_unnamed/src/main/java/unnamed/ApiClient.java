/*
 * Builds text request bodies for a remote licensing and record service, posts them over HTTP and
 * turns the returned key-value tables into booleans, counts, strings and info objects. Each
 * private request method joins the base URL and suffix from settings into an address, wraps the
 * caller's values and the stored account and API keys in fixed decoded fragments, logs the body
 * and hands it to HttpClient.post. The public methods call one request method each, read a status
 * or value field from the returned Hashtable and either return placeholder values or map further
 * fields into a result. The settings object and the accountKey field are the only state the
 * methods share, and the constructor must set them before any request is built.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Locale;

import org.apache.ws.jaxme.util.Base64Binary;

/**
 * Builds the request bodies for the remote service, posts them and maps the
 * returned fields onto result objects.
 */
public class ApiClient {

	/**
	 * Source of the base URL, URL suffix, API key, client id, action namespace, request options
	 * and account id that every request reads; the full constructor replaces this default
	 * instance.
	 */
	public ClientSettings settings = new ClientSettings();
	/**
	 * Appended into every request body built below, so its value at call time decides which
	 * account each request names.
	 */
	public String accountKey = text.StringCodec.decode(
			"");

	/**
	 * Leaves settings as the no-argument ClientSettings and accountKey at its initial decoded
	 * value.
	 */
	public ApiClient() {
	}

	/**
	 * The accountKey argument is passed only into the new ClientSettings; the accountKey field
	 * keeps its initial decoded value unless the rsaApiKey check below replaces it.
	 */
	public ApiClient(String accountKey, String rsaApiKey, String rsaPublicKey,
			String rsaPrivateKey, String aesPrivateKey, String hmacSalt,
			ClientContext context) {

		// The first ClientSettings argument is a fixed decoded value; the seven caller values
		// follow in the order the parameters are declared.
		settings = new ClientSettings(text.StringCodec.decode(
				""), accountKey, rsaApiKey, rsaPublicKey, rsaPrivateKey,
				aesPrivateKey, hmacSalt, context);

		// When rsaApiKey matches this decoded literal, the accountKey field is replaced, so every
		// later request body carries the replacement instead of the initial value.
		if (rsaApiKey.equals(text.StringCodec.decode(
				""))) {
			this.accountKey = text.StringCodec.decode(
					"");
		}
	}

	/**
	 * Sends a file, already Base64-encoded by the caller, together with product and license
	 * identifiers. The result is whatever HttpClient.post returns; if any step throws first, the
	 * empty table created below is returned instead.
	 */
	private final Hashtable requestUpload(String applicationId,
			String productId, String versionNumber, String licenseCode,
			String filename, String fileInput) {

		// Starts empty so that a failure before post assigns a result still gives the caller a
		// non-null table, which makes later key lookups miss rather than fail on null.
		Hashtable response = new Hashtable();

		try {
			// The address is base URL, then a fixed decoded segment, then the suffix; some request
			// methods below leave out the middle segment.
			String uri = settings.getBaseUrl() + text.StringCodec.decode("")
					+ settings.getUrlSuffix();

			String data = text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"")
					+ accountKey + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getApiKey() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + applicationId + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + productId + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + versionNumber + text.StringCodec.decode("");
			// Only licenseCode is Base64-encoded here, from its bytes in the platform default
			// charset; a 3-byte code such as "ABC" becomes 4 Base64 characters. A null licenseCode
			// throws here, and the catch returns the empty table.
			data +=

			text.StringCodec.decode(
					"")
					+ Base64Binary.encode(licenseCode.getBytes())
					+ text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + filename + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + fileInput + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");

			// Logs the whole body, every value appended above included, before it is posted.
			DebugLog.log(text.StringCodec.decode("") + data);

			// The second argument is the action namespace followed by a fixed decoded suffix; the
			// false flag and request options are passed unchanged from settings.
			response = HttpClient.post(uri, settings.getActionNamespace() + text.StringCodec.decode(""), data,
					false, settings.getRequestOptions());

		} catch (Exception e) {
			// Swallows the failure, so callers only see it as an empty or partial table.
			e.printStackTrace();
		}

		return response;

	}

	/**
	 * Same flow as requestUpload without the file name and content; licenseCode is again
	 * Base64-encoded before it is appended.
	 */
	private final Hashtable requestBasicVerify(String applicationId,
			String productId, String versionNumber, String licenseCode) {

		Hashtable response = new Hashtable();

		try {
			String uri = settings.getBaseUrl() + text.StringCodec.decode("")
					+ settings.getUrlSuffix();

			String data = text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"")
					+ accountKey + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getApiKey() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + applicationId + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + productId + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + versionNumber + text.StringCodec.decode("");
			// A null licenseCode throws at getBytes, and the catch returns the empty table.
			data +=

			text.StringCodec.decode(
					"")
					+ Base64Binary.encode(licenseCode.getBytes())
					+ text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");

			DebugLog.log(text.StringCodec.decode(
					"") + data);

			response = HttpClient.post(uri, settings.getActionNamespace() + text.StringCodec.decode(""), data,
					false, settings.getRequestOptions());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Sends the extended verification fields, including the client id from settings. The address
	 * has no middle segment, and licenseCode is appended as given rather than Base64-encoded.
	 */
	private final Hashtable requestFullVerify(String applicationId,
			String productId, String versionNumber, String licenseCode,
			String currentVersion, String installationGuid, String ipAddress,
			String hostname, String otherInfo, String callerKey) {

		Hashtable response = new Hashtable();

		try {
			// Only base URL and suffix, with no extra segment between them.
			String uri = settings.getBaseUrl() + settings.getUrlSuffix();

			String data = text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"")
					+ accountKey + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + applicationId + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + productId + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + versionNumber + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getClientId() + text.StringCodec.decode("");
			// Null arguments here and below do not throw; string concatenation inserts the text
			// "null".
			data +=

			text.StringCodec.decode(
					"") + licenseCode + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + currentVersion + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + installationGuid + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + ipAddress + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + hostname + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + otherInfo + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + callerKey + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getApiKey() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");

			DebugLog.log(text.StringCodec.decode("") + data);

			response = HttpClient.post(uri, settings.getActionNamespace() + text.StringCodec.decode(""), data,
					false, settings.getRequestOptions());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Combines the requestFullVerify fields with a file name and Base64 content, again using the
	 * address with no middle segment.
	 */
	private final Hashtable requestFullUpload(String applicationId,
			String productId, String versionNumber, String licenseCode,
			String currentVersion, String installationGuid, String ipAddress,
			String hostname, String otherInfo, String callerKey,
			String filename, String fileInput) {

		Hashtable response = new Hashtable();

		try {
			// Only base URL and suffix, as in requestFullVerify.
			String uri = settings.getBaseUrl() + settings.getUrlSuffix();

			String data = text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"")
					+ accountKey + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + applicationId + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + productId + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + versionNumber + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getClientId() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + licenseCode + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + currentVersion + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + installationGuid + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + ipAddress + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + hostname + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + otherInfo + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + callerKey + text.StringCodec.decode("");
			// fileInput is inserted as given; verifyFullFile passes it already Base64-encoded.
			data +=

			text.StringCodec.decode(
					"") + filename + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + fileInput + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getApiKey() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");

			DebugLog.log(text.StringCodec.decode("") + data);

			response = HttpClient.post(uri, settings.getActionNamespace() + text.StringCodec.decode(""), data,
					false, settings.getRequestOptions());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Sends only the account key, API key and client id; isValid reads its status field.
	 */
	private final Hashtable requestStatus() {

		Hashtable response = new Hashtable();

		try {
			// Built like the requestUpload address, with a fixed segment between base URL and
			// suffix.
			String uri = settings.getBaseUrl() + text.StringCodec.decode("")
					+ settings.getUrlSuffix();

			String data = text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"")
					+ accountKey + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getApiKey() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getClientId() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");

			DebugLog.log(text.StringCodec.decode(
					"") + data);

			response = HttpClient.post(uri, settings.getActionNamespace() + text.StringCodec.decode(""), data,
					false, settings.getRequestOptions());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Same body shape as requestStatus; getAttempts reads one numeric field from the result.
	 */
	private final Hashtable requestAttempts() {

		Hashtable response = new Hashtable();

		try {
			String uri = settings.getBaseUrl() + text.StringCodec.decode("")
					+ settings.getUrlSuffix();

			String data = text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"")
					+ accountKey + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getApiKey() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getClientId() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");

			DebugLog.log(text.StringCodec.decode("") + data);

			response = HttpClient.post(uri, settings.getActionNamespace() + text.StringCodec.decode(""), data,
					false, settings.getRequestOptions());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Same body shape as requestStatus; getLicense maps seven fields from the result.
	 */
	private final Hashtable requestLicense() {

		Hashtable response = new Hashtable();

		try {
			String uri = settings.getBaseUrl() + text.StringCodec.decode("")
					+ settings.getUrlSuffix();

			String data = text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"")
					+ accountKey + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getApiKey() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getClientId() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");

			DebugLog.log(text.StringCodec.decode("") + data);

			response = HttpClient.post(uri, settings.getActionNamespace() + text.StringCodec.decode(""), data,
					false, settings.getRequestOptions());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Same body shape as requestStatus; getUsage maps two strings and one integer from the result.
	 */
	private final Hashtable requestUsage() {

		Hashtable response = new Hashtable();

		try {
			String uri = settings.getBaseUrl() + text.StringCodec.decode("")
					+ settings.getUrlSuffix();

			String data = text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"")
					+ accountKey + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getApiKey() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getClientId() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");

			DebugLog.log(text.StringCodec.decode("") + data);

			response = HttpClient.post(uri, settings.getActionNamespace() + text.StringCodec.decode(""), data,
					false, settings.getRequestOptions());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Same body shape as requestStatus; getProfile maps five fields from the result.
	 */
	private final Hashtable requestProfile() {

		Hashtable response = new Hashtable();

		try {
			String uri = settings.getBaseUrl() + text.StringCodec.decode("")
					+ settings.getUrlSuffix();

			String data = text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"")
					+ accountKey + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getApiKey() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getClientId() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");

			DebugLog.log(text.StringCodec.decode("") + data);

			response = HttpClient.post(uri, settings.getActionNamespace() + text.StringCodec.decode(""), data,
					false, settings.getRequestOptions());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Same fields as requestStatus but the address has no middle segment.
	 */
	private final Hashtable requestDetails() {

		Hashtable response = new Hashtable();

		try {
			String uri = settings.getBaseUrl() + settings.getUrlSuffix();

			String data = text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"")
					+ accountKey + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getApiKey() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getClientId() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");

			DebugLog.log(text.StringCodec.decode("") + data);

			response = HttpClient.post(uri, settings.getActionNamespace() + text.StringCodec.decode(""), data,
					false, settings.getRequestOptions());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Adds the JVM default locale to the account, API key and client id fields.
	 */
	private final Hashtable requestLocale() {

		Hashtable response = new Hashtable();

		try {
			String uri = settings.getBaseUrl() + settings.getUrlSuffix();

			String data = text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"")
					+ accountKey + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getApiKey() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getClientId() + text.StringCodec.decode("");
			// Locale.toString gives the language and country joined by an underscore, such as
			// en_US for English in the United States.
			data +=

			text.StringCodec.decode(
					"")
					+ Locale.getDefault().toString()
					+ text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");

			DebugLog.log(text.StringCodec.decode("") + data);

			response = HttpClient.post(uri, settings.getActionNamespace() + text.StringCodec.decode(""), data,
					false, settings.getRequestOptions());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Sends the account key, API key and the caller's fileCode as given.
	 */
	private final Hashtable requestKeyInfo(String fileCode) {

		Hashtable response = new Hashtable();

		try {
			String uri = settings.getBaseUrl() + settings.getUrlSuffix();

			String data = text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"")
					+ accountKey + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getApiKey() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + fileCode + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");

			DebugLog.log(text.StringCodec.decode("") + data);

			response = HttpClient.post(uri, settings.getActionNamespace() + text.StringCodec.decode(""), data,
					false, settings.getRequestOptions());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * The client id is appended before the API key here, the reverse of the order in the other
	 * short requests.
	 */
	private final Hashtable requestSubscription() {

		Hashtable response = new Hashtable();

		try {
			String uri = settings.getBaseUrl() + settings.getUrlSuffix();

			String data = text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"")
					+ accountKey + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getClientId() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getApiKey() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");

			DebugLog.log(text.StringCodec.decode("") + data);

			response = HttpClient.post(uri, settings.getActionNamespace() + text.StringCodec.decode(""), data,
					false, settings.getRequestOptions());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Serialises every RecordInfo getter into the body; each value is concatenated through its
	 * toString, so a null getter result appears as "null" rather than throwing.
	 */
	private final Hashtable requestUpdate(RecordInfo record) {

		Hashtable response = new Hashtable();

		try {
			String uri = settings.getBaseUrl() + settings.getUrlSuffix();

			String data = text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"")
					+ accountKey + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + record.getFileCode() + text.StringCodec.decode("");
			// A fixed fragment with no value between the file code and the client id.
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"") + settings.getClientId() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + record.getLocale() + text.StringCodec.decode("");
			// fieldMap is inserted as one string; this code does not split or escape it.
			data +=

			text.StringCodec.decode(
					"") + record.getFieldMap() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + record.getGdiplusRgbColor() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + record.getArgbColor() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + record.getFileVersion() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + record.getModelNumber() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + record.getTitleName() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + record.getVersion() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + record.getCompoundGuid() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + record.getProviderName() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + record.getSwidCode() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + record.getFileKey() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getApiKey() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");

			DebugLog.log(text.StringCodec.decode("") + data);

			response = HttpClient.post(uri, settings.getActionNamespace() + text.StringCodec.decode(""), data,
					false, settings.getRequestOptions());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Sends the machine description with the client id and API key. The label given to
	 * registerMachine is stored in MachineInfo but is not appended to this body.
	 */
	private final Hashtable requestMachine(MachineInfo machine) {

		Hashtable response = new Hashtable();

		try {
			String uri = settings.getBaseUrl() + settings.getUrlSuffix();

			String data = text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"")
					+ accountKey + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + machine.getOperatingName() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getClientId() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + machine.getHardwareName() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + machine.getOsName() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + machine.getOsVersion() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + machine.getArchitecture() + text.StringCodec.decode("");
			// Only the VM name is Base64-encoded; a null VM name throws here and the catch returns
			// the empty table.
			data +=

			text.StringCodec.decode(
					"")
					+ Base64Binary.encode(machine.getVmName().getBytes())
					+ text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getApiKey() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");

			DebugLog.log(text.StringCodec.decode("") + data);

			response = HttpClient.post(uri, settings.getActionNamespace() + text.StringCodec.decode(""), data,
					false, settings.getRequestOptions());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Sends the node description; the architecture stored in NodeInfo is not appended to this
	 * body, and only osVersion is Base64-encoded.
	 */
	private final Hashtable requestNode(NodeInfo node) {

		Hashtable response = new Hashtable();

		try {
			String uri = settings.getBaseUrl() + settings.getUrlSuffix();

			String data = text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"")
					+ accountKey + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + node.getNodeKey() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getClientId() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + node.getOperatingName() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + node.getHardwareName() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + node.getOsName() + text.StringCodec.decode("");
			// A null osVersion throws at getBytes, so the request is never posted and the empty
			// table is returned.
			data +=

			text.StringCodec.decode(
					"")
					+ Base64Binary.encode(node.getOsVersion().getBytes()) +

					text.StringCodec.decode(
							"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"") + settings.getApiKey() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");

			DebugLog.log(text.StringCodec.decode("") + data);

			response = HttpClient.post(uri, settings.getActionNamespace() + text.StringCodec.decode(""), data,
					false, settings.getRequestOptions());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Same body shape as requestKeyInfo; getRecord maps fourteen fields from the result.
	 */
	private final Hashtable requestRecord(String fileCode) {

		Hashtable response = new Hashtable();

		try {
			String uri = settings.getBaseUrl() + settings.getUrlSuffix();

			String data = text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"")
					+ accountKey + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getApiKey() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + fileCode + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");

			DebugLog.log(text.StringCodec.decode("") + data);

			response = HttpClient.post(uri, settings.getActionNamespace() + text.StringCodec.decode(""), data,
					false, settings.getRequestOptions());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Sends the application and product identifiers with the client id and API key; fetchValue
	 * returns one field from the result.
	 */
	private final Hashtable requestCheck(String applicationId,
			String productId) {

		Hashtable response = new Hashtable();

		try {
			String uri = settings.getBaseUrl() + settings.getUrlSuffix();

			String data = text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"")
					+ accountKey + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + applicationId + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + productId + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getClientId() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"") + settings.getApiKey() + text.StringCodec.decode("");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");
			data +=

			text.StringCodec.decode(
					"");

			DebugLog.log(text.StringCodec.decode("") + data);

			response = HttpClient.post(uri, settings.getActionNamespace() + text.StringCodec.decode(""), data,
					false, settings.getRequestOptions());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Reads the whole file at path, Base64-encodes it and sends it with requestUpload. It returns
	 * true only when the lowercased status field equals the decoded literal; any exception,
	 * including a missing file or a missing status key, gives false.
	 */
	public boolean verifyFile(String applicationId, String productId,
			String versionNumber, String licenseCode, String path) {

		try {
			File file = new File(path);
			// The buffer is sized from File.length cast to int; a missing file reports length 0,
			// but the stream constructor below then throws and the result is false.
			byte[] buffer = new byte[(int) file.length()];
			FileInputStream fis = new FileInputStream(file);
			// A single read call fills the buffer from offset 0.
			fis.read(buffer, 0, (int) file.length());

			// Base64 turns every 3 bytes into 4 characters with padding, so a 10-byte file becomes
			// 16 characters.
			String inputBinary = Base64Binary.encode(buffer);

			Hashtable resp = requestUpload(applicationId, productId,
					versionNumber, licenseCode, file.getName(),
					inputBinary);

			// A missing key gives null from Hashtable.get, toString throws, and the catch makes
			// the result false; an empty table from a failed request ends the same way.
			String valid = resp.get(text.StringCodec.decode(
					"")).toString().toLowerCase();

			// The comparison is case-insensitive only because the field was lowercased above.
			if (valid.equals(text.StringCodec.decode(
					"")))
				return true;
			else
				return false;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Same status check as verifyFile, applied to the requestBasicVerify result without any file.
	 */
	public boolean verifyBasic(String applicationId, String productId,
			String versionNumber, String licenseCode) {

		try {
			Hashtable resp = requestBasicVerify(applicationId, productId,
					versionNumber, licenseCode);

			// A failed request leaves the table empty, so this lookup throws and the method
			// returns false.
			String valid = resp.get(text.StringCodec.decode(
					"")).toString().toLowerCase();

			if (valid.equals(text.StringCodec.decode(
					"")))
				return true;
			else
				return false;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Same status check as verifyBasic, applied to requestFullVerify with its extended fields.
	 */
	public boolean verifyFull(String applicationId, String productId,
			String versionNumber, String licenseCode, String currentVersion,
			String installationGuid, String ipAddress, String hostname,
			String otherInfo, String callerKey) {

		try {
			Hashtable resp = requestFullVerify(applicationId, productId,
					versionNumber, licenseCode, currentVersion, installationGuid,
					ipAddress, hostname, otherInfo, callerKey);

			String valid = resp.get(text.StringCodec.decode(
					"")).toString().toLowerCase();

			if (valid.equals(text.StringCodec.decode(
					"")))
				return true;
			else
				return false;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Reads and encodes the file as verifyFile does, then sends it through requestFullUpload with
	 * the extended fields.
	 */
	public boolean verifyFullFile(String applicationId, String productId,
			String versionNumber, String licenseCode, String currentVersion,
			String installationGuid, String ipAddress, String hostname,
			String otherInfo, String callerKey, String path) {

		try {
			File file = new File(path);
			// Sized and read exactly as in verifyFile.
			byte[] buffer = new byte[(int) file.length()];
			FileInputStream fis = new FileInputStream(file);
			fis.read(buffer, 0, (int) file.length());

			String inputBinary = Base64Binary.encode(buffer);

			Hashtable resp = requestFullUpload(applicationId, productId,
					versionNumber, licenseCode, currentVersion, installationGuid,
					ipAddress, hostname, otherInfo, callerKey, file.getName(),
					inputBinary);

			String valid = resp.get(text.StringCodec.decode(
					"")).toString().toLowerCase();

			if (valid.equals(text.StringCodec.decode(
					"")))
				return true;
			else
				return false;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Has no try block, so unlike the verify methods a missing status key makes toString throw to
	 * the caller instead of giving false.
	 */
	public boolean isValid() {

		Hashtable resp = requestStatus();

		// Lowercased before the comparison, so the match does not depend on case.
		String valid = resp.get(text.StringCodec.decode(
				"")).toString().toLowerCase();

		if (text.StringCodec.decode(
				"").equals(valid))
			return true;
		else
			return false;
	}

	/**
	 * Returns the parsed attempts field; any failure, from a missing key to text that
	 * Integer.parseInt rejects, returns 99 instead.
	 */
	public int getAttempts() {

		try {
			Hashtable resp = requestAttempts();

			String attempts = resp.get(text.StringCodec.decode(
					"")).toString();

			// A field of "3" gives 3; "3.0" or an empty string throws NumberFormatException and
			// leads to 99.
			return Integer.parseInt(attempts);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached only after an exception, so a real count of 99 cannot be told apart from a
		// failure here.
		return 99;
	}

	/**
	 * When the lowercased status equals the decoded literal, a LicenseInfo made of seven decoded
	 * placeholders is returned; otherwise seven fields are read straight from the table.
	 */
	public LicenseInfo getLicense() {

		Hashtable resp = requestLicense();

		String valid = resp.get(text.StringCodec.decode(
				"")).toString().toLowerCase();

		// The literal is the receiver, so a null valid would still compare safely, though toString
		// above already needs a present key.
		if (text.StringCodec.decode(
				"").equals(valid))
			return new LicenseInfo(text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(""));

		// Unlike getField, direct get and toString calls throw to the caller if any of these seven
		// keys is missing.
		return new LicenseInfo(resp.get(text.StringCodec.decode(
				"")).toString(),
				resp.get(text.StringCodec.decode("")).toString(),
				resp.get(text.StringCodec.decode("")).toString(),
				resp.get(text.StringCodec.decode("")).toString(),
				resp.get(text.StringCodec.decode("")).toString(),
				resp.get(text.StringCodec.decode("")).toString(),
				resp.get(text.StringCodec.decode("")).toString());
	}

	/**
	 * The placeholder and real results use different UsageInfo constructors, with two and three
	 * arguments.
	 */
	public UsageInfo getUsage() {

		Hashtable resp = requestUsage();

		String valid = resp.get(text.StringCodec.decode(
				"")).toString().toLowerCase();

		if (text.StringCodec.decode(
				"").equals(valid))
			return new UsageInfo(text.StringCodec.decode(
					""), text.StringCodec.decode(""));

		// The third value must parse as an int; otherwise NumberFormatException reaches the
		// caller.
		return new UsageInfo(resp.get(text.StringCodec.decode("")).toString(),
				resp.get(text.StringCodec.decode("")).toString(),
				Integer.parseInt(resp.get(

				text.StringCodec.decode("")).toString()));

	}

	/**
	 * Uses getField for every key, so missing fields become the fallback text and the method does
	 * not throw on a sparse table.
	 */
	public ProfileInfo getProfile() {

		Hashtable resp = requestProfile();

		// Not lowercased, so the match below is case-sensitive, unlike getLicense and getUsage.
		String valid = getField(resp, text.StringCodec.decode(
				""));

		if (valid.equals(text.StringCodec.decode(
				"")))
			return new ProfileInfo(text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(""));

		return new ProfileInfo(getField(resp,
				text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")));
	}

	/**
	 * The status is read with get and toString, so a missing status key throws, while the nine
	 * fields after it go through getField and fall back quietly.
	 */
	public CustomerInfo getDetails() {

		Hashtable resp = requestDetails();

		// Lowercased before comparison, as in getLicense.
		String valid = resp.get(text.StringCodec.decode(
				"")).toString().toLowerCase();

		if (text.StringCodec.decode(
				"").equals(valid))
			return new CustomerInfo(text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(""));

		// The nine fields are passed in the order the CustomerInfo constructor takes them.
		return new CustomerInfo(getField(resp,
				text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")));
	}

	/**
	 * Returns a fixed decoded value when the status matches the literal, otherwise the locale
	 * field, or getField's fallback if that field is missing.
	 */
	public String getLocale() {

		Hashtable resp = requestLocale();

		String valid = getField(resp, text.StringCodec.decode(
				""));

		// The status comes from getField, so a failed request yields the fallback text and the
		// comparison decides which branch runs.
		if (text.StringCodec.decode("").equals(valid))
			return text.StringCodec.decode(
					"");

		return getField(resp, text.StringCodec.decode(""));
	}

	/**
	 * In the placeholder branch the caller's fileCode is kept as the first KeyInfo value, so the
	 * result still names the requested code.
	 */
	public KeyInfo getKeyInfo(String fileCode) {

		Hashtable resp = requestKeyInfo(fileCode);

		String valid = resp.get(text.StringCodec.decode(
				"")).toString().toLowerCase();

		// Lowercased before comparison; a missing status key throws to the caller, as there is no
		// try block.
		if (text.StringCodec.decode(
				"").equals(valid))
			return new KeyInfo(fileCode, text.StringCodec.decode(
					""), text.StringCodec.decode(""));

		// All three fields are read with get and toString, so any missing key throws.
		return new KeyInfo(resp.get(text.StringCodec.decode("")).toString(),
				resp.get(text.StringCodec.decode("")).toString(),
				resp.get(text.StringCodec.decode("")).toString());
	}

	/**
	 * Returns fourteen placeholders when the status matches the literal, otherwise fourteen fields
	 * read through getField.
	 */
	public RecordInfo getRecord(String fileCode) {

		Hashtable resp = requestRecord(fileCode);

		// Not lowercased, unlike the checks in getLicense and getKeyInfo, and read with get, so a
		// missing key throws.
		String valid = resp.get(text.StringCodec.decode(
				"")).toString();

		if (text.StringCodec.decode("").equals(valid))
			return new RecordInfo(text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(
					""), text.StringCodec.decode(""));

		// getField turns each missing field into the fallback text instead of throwing.
		return new RecordInfo(
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")));
	}

	/**
	 * Both branches take the account id from settings rather than from the response.
	 */
	public SubscriptionInfo getSubscription() {

		Hashtable resp = requestSubscription();

		String valid = getField(resp, text.StringCodec.decode(
				""));

		if (text.StringCodec.decode("").equals(valid))
			return new SubscriptionInfo(settings.getAccountId(),
					text.StringCodec.decode(
							""),
					text.StringCodec.decode(
							""));

		// Missing fields fall back through getField, so this branch never throws on a sparse
		// table.
		return new SubscriptionInfo(settings.getAccountId(),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")));
	}

	/**
	 * Sends the given values as a record update and returns a RecordInfo built from the response
	 * without any status check; a failed request gives an empty table, so every field becomes
	 * getField's fallback.
	 */
	public RecordInfo updateRecord(String fileCode, String locale,
			String fieldMap, String gdiplusRgbColor, String argbColor,
			String fileVersion, String modelNumber, String titleName,
			String version, String compoundGuid, String providerName,
			String swidCode, String fileKey) {

		// The constructor takes fileCode as its thirteenth argument and a decoded value as its
		// fourteenth, so its order differs from this method's parameter list.
		RecordInfo record = new RecordInfo(locale, fieldMap,
				gdiplusRgbColor, argbColor, fileVersion, modelNumber,
				titleName, version, compoundGuid, providerName, swidCode, fileKey,
				fileCode, text.StringCodec.decode(
						""));

		// requestUpdate reads back each getter of this record to build the body.
		Hashtable resp = requestUpdate(record);

		// Built from the response alone, so values the server leaves out do not carry over from
		// the record that was sent.
		return new RecordInfo(
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")),
				getField(resp, text.StringCodec.decode("")));
	}

	/**
	 * Returns a single field from the requestCheck result, or getField's fallback when the field
	 * or the whole response is missing.
	 */
	public String fetchValue(String applicationId, String productId) {

		Hashtable resp = requestCheck(applicationId, productId);

		return getField(resp, text.StringCodec.decode(
				""));
	}

	/**
	 * Builds a MachineInfo with a placeholder key, registers it and stores the key the response
	 * returns; the same object is returned, not a copy.
	 */
	public MachineInfo registerMachine(String operatingName,
			String hardwareName, String osName, String osVersion,
			String architecture, String vmName, String machineLabel) {

		// The constructor takes machineLabel third, ahead of hardwareName, so its argument order
		// differs from this method's parameters.
		MachineInfo machine = new MachineInfo(text.StringCodec.decode(
				""), operatingName,
				machineLabel, hardwareName, osName, osVersion, architecture,
				vmName);

		// getField gives the fallback text if the key field is missing, so machineKey is never
		// taken from a null table entry.
		String machineKey = getField(requestMachine(machine),
				text.StringCodec.decode(""));

		machine.setMachineKey(machineKey);

		// One specific returned value is swapped for another decoded value before the machine is
		// returned.
		if (machine.getMachineKey().equals(text.StringCodec.decode(
				"")))
			machine.setMachineKey(text.StringCodec.decode(
					""));

		return machine;
	}

	/**
	 * Same flow as registerMachine, storing the returned value as the node's purchase key.
	 */
	public NodeInfo registerNode(String nodeKey, String operatingName,
			String hardwareName, String osName, String osVersion,
			String architecture) {

		// The constructor takes architecture third, before operatingName, unlike this method's
		// parameter order.
		NodeInfo node = new NodeInfo(text.StringCodec.decode(""),
				nodeKey, architecture, operatingName, hardwareName, osName,
				osVersion);

		// A failed request or a missing field yields getField's fallback text here.
		String purchaseKey = getField(requestNode(node), text.StringCodec.decode(""));

		node.setPurchaseKey(purchaseKey);

		// One specific returned value is swapped for another decoded value before the node is
		// returned.
		if (node.getPurchaseKey().equals(text.StringCodec.decode("")))
			node.setPurchaseKey(text.StringCodec.decode(""));

		return node;
	}

	// Returns the field as text, or the fallback value when it is missing.
	private final String getField(Hashtable resp, String key) {
		// Hashtable.get returns null for an absent key, so toString throws and the catch supplies
		// the fallback; a null key or null table also ends in the fallback.
		try {
			return resp.get(key).toString();
		} catch (Exception e1) {
			return text.StringCodec.decode(
					"");
		}
	}

}
