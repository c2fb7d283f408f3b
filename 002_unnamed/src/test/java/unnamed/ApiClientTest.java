/*
 * Starts one refusing service on a loopback port for the whole class and points each test's fresh
 * ApiClient at it. Each test checks what the call returns or throws, then compares the body the
 * service printed with the arguments joined in order, some of them Base64-encoded. Since every
 * reply is a refusal, this pins down how each job handles one.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import licence.RefusingLicenceService;

/**
 * Each job of ApiClient against the refusing licence service on loopback: the
 * body that reached it (the hidden literals are empty, so the values alone, in
 * order) and what the call returns or throws.
 */
class ApiClientTest {

	/**
	 * Shared by all tests because the server is static; the service prints one line per request,
	 * and pointAtService resets it so that body() sees only the current test's request.
	 */
	private static final ByteArrayOutputStream received = new ByteArrayOutputStream();
	private static HttpServer server;
	private final ApiClient client = new ApiClient();

	@TempDir
	Path dir;

	@BeforeAll
	static void startService() throws Exception {
		// Port 0 lets the system pick a free port, which pointAtService reads back from the server
		// address.
		server = RefusingLicenceService.start(0, new PrintStream(received, true));
	}

	@AfterAll
	static void stopService() {
		server.stop(0);
	}

	@BeforeEach
	void pointAtService() {
		client.settings = new ClientSettings("http://127.0.0.1:"
				+ server.getAddress().getPort() + "/", "account", "api", "", "",
				"", "", new ClientContext());
		client.accountKey = "acct";
		received.reset();
	}

	private String body() {
		String request = received.toString().trim();
		// Each printed line reads "action: A body: B"; the body starts seven characters past the
		// start of " body: ", seven being that marker's length.
		return request.substring(request.indexOf(" body: ") + 7);
	}

	private static String base64(String value) {
		// Builds the expected Base64 text, e.g. base64("code") gives Y29kZQ==.
		return Base64.getEncoder().encodeToString(value.getBytes());
	}

	private String file() throws Exception {
		// Writes "data" into f.lic in the per-test temp directory and returns its path.
		return Files.writeString(dir.resolve("f.lic"), "data").toString();
	}

	@Test
	void verifyBasic() {
		assertFalse(client.verifyBasic("app", "prod", "1.0", "code"));
		assertEquals("acctapiappprod1.0" + base64("code"), body());
	}

	@Test
	void verifyFile() throws Exception {
		assertFalse(client.verifyFile("app", "prod", "1.0", "code", file()));
		assertEquals("acctapiappprod1.0" + base64("code") + "f.lic"
				+ base64("data"), body());
	}

	@Test
	void verifyFileWithNoFileSendsNothing() {
		assertFalse(client.verifyFile("app", "prod", "1.0", "code",
				dir.resolve("none").toString()));
		// With no file, verifyFile returns false without sending anything, so not even an empty
		// body was printed.
		assertEquals("", received.toString());
	}

	@Test
	void verifyFull() {
		assertFalse(client.verifyFull("app", "prod", "1.0", "code", "0.9",
				"guid", "ip", "host", "other", "caller"));
		assertEquals("acctappprod1.0code0.9guidiphostothercallerapi", body());
	}

	@Test
	void verifyFullFile() throws Exception {
		assertFalse(client.verifyFullFile("app", "prod", "1.0", "code", "0.9",
				"guid", "ip", "host", "other", "caller", file()));
		assertEquals("acctappprod1.0code0.9guidiphostothercallerf.lic"
				+ base64("data") + "api", body());
	}

	@Test
	void isValid() {
		assertThrows(NullPointerException.class, client::isValid);
		assertEquals("acctapi", body());
	}

	@Test
	void getAttempts() {
		assertEquals(99, client.getAttempts());
		assertEquals("acctapi", body());
	}

	@Test
	void getLicense() {
		assertThrows(NullPointerException.class, client::getLicense);
		assertEquals("acctapi", body());
	}

	@Test
	void getUsage() {
		assertThrows(NullPointerException.class, client::getUsage);
		assertEquals("acctapi", body());
	}

	@Test
	void getProfile() {
		assertEquals("", client.getProfile().value1);
		assertEquals("acctapi", body());
	}

	@Test
	void getDetails() {
		assertThrows(NullPointerException.class, client::getDetails);
		assertEquals("acctapi", body());
	}

	@Test
	void getLocale() {
		assertEquals("", client.getLocale());
		// The default locale is appended after the two keys, so the expected body depends on the
		// machine that runs the test.
		assertEquals("acctapi" + Locale.getDefault(), body());
	}

	@Test
	void getKeyInfo() {
		assertThrows(NullPointerException.class, () -> client.getKeyInfo("fc"));
		assertEquals("acctapifc", body());
	}

	@Test
	void getRecord() {
		assertThrows(NullPointerException.class, () -> client.getRecord("fc"));
		assertEquals("acctapifc", body());
	}

	@Test
	void updateRecord() {
		assertEquals("", client.updateRecord("fc", "en", "map", "rgb", "argb",
				"fv", "model", "title", "v", "guid", "provider", "swid", "key")
				.getFileCode());
		assertEquals("acctfcenmaprgbargbfvmodeltitlevguidproviderswidkeyapi",
				body());
	}

	@Test
	void getSubscription() {
		// Expects the settings' account id, "account", not the account key "acct" that opens each
		// body.
		assertEquals("account", client.getSubscription().accountId);
		assertEquals("acctapi", body());
	}

	@Test
	void fetchValue() {
		assertEquals("", client.fetchValue("app", "prod"));
		assertEquals("acctappprodapi", body());
	}

	@Test
	void registerMachine() {
		MachineInfo machine = client.registerMachine("op", "hw", "os", "6.1",
				"amd64", "vm", "label");
		assertEquals("", machine.getMachineKey());
		// Only vm, the argument before the label, is Base64-encoded, and the label itself does not
		// appear in the body.
		assertEquals("acctophwos6.1amd64" + base64("vm") + "api", body());
	}

	@Test
	void registerNode() {
		NodeInfo node = client.registerNode("node", "op", "hw", "os", "6.1",
				"amd64");
		assertEquals("", node.getPurchaseKey());
		// Here the sixth argument, amd64, is left out of the body, and 6.1 is the encoded value.
		assertEquals("acctnodeophwos" + base64("6.1") + "api", body());
	}
}
