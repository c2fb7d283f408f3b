package unnamed;

/**
 * Writes ApiClient's debug messages out.
 */
public class DebugLog {

	public static void log(String message) {
		System.out.println(message);
	}
}
