/*
 * Runs the script's evaluate the way the installer runtime does and checks both outcomes: TRUE
 * with the driver log holding exactly one expected line, and FALSE when the driver cannot write
 * that log.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;

/**
 * The printer install as the installer runtime calls it, with the stand-in
 * driver (stubs/install-driver.sh) in place.
 */
class I4jScript_Internal_3Test {

	/**
	 * The driver writes this file; deleting it before and after each test keeps one test's line
	 * out of the next test's check.
	 */
	private static final Path DRIVER_LOG = Path.of("/tmp/installPrinter.log");

	private Object evaluate() throws Exception {
		return new I4jScript_Internal_3().evaluate(new Object[] {
				new InstallerContext() {
				}, new InstallAction() {
				} });
	}

	@BeforeEach
	@AfterEach
	void clearDriverLog() throws Exception {
		Files.deleteIfExists(DRIVER_LOG);
	}

	@Test
	void installsThePrinterThroughTheDriver() throws Exception {
		// evaluate returns a boxed Boolean, so equality with Boolean.TRUE checks the type as well
		// as the value.
		assertEquals(Boolean.TRUE, evaluate());
		assertEquals(List.of("PrintThreeScotiaPlaza PrintThreeScotiaPlaza"),
				Files.readAllLines(DRIVER_LOG));
	}

	@Test
	void tellsTheInstallerWhenTheDriverFails() throws Exception {
		Files.createDirectory(DRIVER_LOG); // the driver can't record, so it fails
		assertEquals(Boolean.FALSE, evaluate());
	}
}
