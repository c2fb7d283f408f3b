/*
 * Holds one node's details, fixed by the constructor, and a purchase key, which is the only value
 * a setter can change afterward.
 */
package unnamed;

/**
 * A node to register with the service, and the purchase key that it is given.
 */
public class NodeInfo {

	private String purchaseKey;
	private final String nodeKey, operatingName, hardwareName, osName,
			osVersion;
	public final String architecture;

	/**
	 * Architecture is the third parameter, before the operating name, and has no getter; it is
	 * read through its public field.
	 */
	public NodeInfo(String purchaseKey, String nodeKey, String architecture,
			String operatingName, String hardwareName, String osName,
			String osVersion) {
		this.purchaseKey = purchaseKey;
		this.nodeKey = nodeKey;
		this.architecture = architecture;
		this.operatingName = operatingName;
		this.hardwareName = hardwareName;
		this.osName = osName;
		this.osVersion = osVersion;
	}

	public String getPurchaseKey() {
		return purchaseKey;
	}

	public void setPurchaseKey(String purchaseKey) {
		this.purchaseKey = purchaseKey;
	}

	public String getNodeKey() {
		return nodeKey;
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
}
