/*
 * Carries fourteen string values for one file code, all fixed at construction: thirteen private
 * fields, each read through its getter, and a fourteenth exposed only as a public field.
 */
package unnamed;

/**
 * The record of a file code, as ApiClient sends and reads it.
 */
public class RecordInfo {

	private final String locale, fieldMap, gdiplusRgbColor, argbColor,
			fileVersion, modelNumber, titleName, version, compoundGuid,
			providerName, swidCode, fileKey, fileCode;
	/**
	 * value14 has no getter; readers take it straight from this field.
	 */
	public final String value14;

	/**
	 * Each argument goes to the field of the same name, in the same order, with no checks, so a
	 * null argument stays null and is what the matching getter returns. fileCode is second to last
	 * and value14 is last.
	 */
	public RecordInfo(String locale, String fieldMap, String gdiplusRgbColor,
			String argbColor, String fileVersion, String modelNumber,
			String titleName, String version, String compoundGuid,
			String providerName, String swidCode, String fileKey,
			String fileCode, String value14) {
		this.locale = locale;
		this.fieldMap = fieldMap;
		this.gdiplusRgbColor = gdiplusRgbColor;
		this.argbColor = argbColor;
		this.fileVersion = fileVersion;
		this.modelNumber = modelNumber;
		this.titleName = titleName;
		this.version = version;
		this.compoundGuid = compoundGuid;
		this.providerName = providerName;
		this.swidCode = swidCode;
		this.fileKey = fileKey;
		this.fileCode = fileCode;
		this.value14 = value14;
	}

	public String getLocale() {
		return locale;
	}

	public String getFieldMap() {
		return fieldMap;
	}

	public String getGdiplusRgbColor() {
		return gdiplusRgbColor;
	}

	public String getArgbColor() {
		return argbColor;
	}

	public String getFileVersion() {
		return fileVersion;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public String getTitleName() {
		return titleName;
	}

	public String getVersion() {
		return version;
	}

	public String getCompoundGuid() {
		return compoundGuid;
	}

	public String getProviderName() {
		return providerName;
	}

	public String getSwidCode() {
		return swidCode;
	}

	public String getFileKey() {
		return fileKey;
	}

	public String getFileCode() {
		return fileCode;
	}
}
