/*
 * Runs a printer-install helper through sudo with two printer-name arguments, and reports true
 * only when that command exits with status zero.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_3 extends Script {
	private boolean eval(InstallerContext context, InstallAction action)
			throws Exception {
		try {
			// Spaces become _SPACE_ because exec(String) splits the command on whitespace, so a
			// spaced name would become several arguments.
			String printerNameFromClient = "PrintThreeScotiaPlaza"
					.replaceAll(" ", "_SPACE_");
			String printerNameFromServer = "PrintThreeScotiaPlaza"
					.replaceAll(" ", "_SPACE_");
			String command = "sudo "
					+ "/Applications/GoEpower.app/Contents/Resources/app/driver/installPrinter"
					+ " " + printerNameFromClient + " "
					+ printerNameFromServer;
			// waitFor blocks until the helper exits.
			return Runtime.getRuntime().exec(command).waitFor() == 0;
		} catch (Exception e) {
			e.printStackTrace();
			// Launch or wait failures yield false instead of propagating.
			return false;
		}

	}

	protected Object evaluate(Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((InstallerContext) args[0],
				(InstallAction) args[1]));
	}
}
