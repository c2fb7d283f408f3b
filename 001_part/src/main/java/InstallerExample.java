import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;

/**
 * Does the installer runtime's part: creates the script, calls evaluate with a
 * context and an action, and prints what comes back.
 */
public class InstallerExample {

	public static void main(String[] args) throws Exception {
		System.out.println(new I4jScript_Internal_3().evaluate(new Object[] {
				new InstallerContext() {
				}, new InstallAction() {
				} }));
	}
}
