/*
 * Shared static holder of client id, device type and software version.
 */
package unnamed;

class AppInfoHolder {
	public static AppInfoHolder instance;

	public String clientId;
	public String deviceType;
	public String softwareVersion;

	public AppInfoHolder() {}
}
