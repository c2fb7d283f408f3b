/*
 * Holds one machine's details, fixed by the constructor, beside a machine key, which is the only
 * value that can be replaced later, through its setter.
 */
package unnamed;

/**
 * A machine to register with the service, and the key that it is given.
 */
public class MachineInfo {

	private String machineKey;
	private final String operatingName, hardwareName, osName, osVersion,
			architecture, vmName;
	/**
	 * The label has no getter and is read from this public field.
	 */
	public final String machineLabel;

	/**
	 * The parameter order differs from the field order: the label comes third, after the operating
	 * name, so callers must pass it in that position.
	 */
	public MachineInfo(String machineKey, String operatingName,
			String machineLabel, String hardwareName, String osName,
			String osVersion, String architecture, String vmName) {
		this.machineKey = machineKey;
		this.operatingName = operatingName;
		this.machineLabel = machineLabel;
		this.hardwareName = hardwareName;
		this.osName = osName;
		this.osVersion = osVersion;
		this.architecture = architecture;
		this.vmName = vmName;
	}

	public String getMachineKey() {
		return machineKey;
	}

	public void setMachineKey(String machineKey) {
		this.machineKey = machineKey;
	}

	public String getOperatingName() {
		return operatingName;
	}

	public String getHardwareName() {
		return hardwareName;
	}

	public String getOsName() {
		return osName;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getArchitecture() {
		return architecture;
	}

	public String getVmName() {
		return vmName;
	}
}
