package unnamed;

/**
 * Points ApiClient's settings at the service address given first on the
 * command line, calls a few jobs with example values, verifyFile on the file
 * given second, and prints what they return.
 */
public class ApiClientExample {

	public static void main(String[] args) {
		ApiClient client = new ApiClient();
		client.settings = new ClientSettings(args[0], "account-1", "api-key-1",
				"", "", "", "", new ClientContext());
		client.accountKey = "account-key-1";

		System.out.println("verifyBasic: "
				+ client.verifyBasic("app-1", "product-1", "1.0", "CODE-1234"));
		System.out.println("verifyFile: " + client.verifyFile("app-1",
				"product-1", "1.0", "CODE-1234", args[1]));
		System.out.println("getAttempts: " + client.getAttempts());
		System.out.println("fetchValue: \""
				+ client.fetchValue("app-1", "product-1") + "\"");
		System.out.println("registerMachine, machine key: \""
				+ client.registerMachine("host-1", "x86-pc", "Linux", "6.1",
						"amd64", "OpenJDK", "desk-1").getMachineKey() + "\"");
	}
}
