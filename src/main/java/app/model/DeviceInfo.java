/*
 * Plain holder for device language, client language, user id, platform and package name.
 */
package app.model;

public final class DeviceInfo {

    public String language;
    public String clientLanguage;
    public String userId;
    public String platform;
    public String packageName;

}
