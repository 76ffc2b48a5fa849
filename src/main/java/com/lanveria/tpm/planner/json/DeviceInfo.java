/*
 * A plain data holder for device model, OS and version, manufacturer, app and WebView versions,
 * and a background-restriction flag; the login, logout and token-update requests embed it.
 */
package com.lanveria.tpm.planner.json;

public class DeviceInfo {
    public DeviceInfo(String model, String os, String version, String manufacturer, String appVersion, String webVersion, Boolean background) {
        this.model = model;
        this.os = os;
        this.version = version;
        this.manufacturer = manufacturer;
        this.appVersion = appVersion;
        webViewVersion = webVersion;
        // The boxed Boolean allows this field to be null, which a primitive could not be.
        isBackgroundRestricted = background;

    }

    public String model;
    public String os;
    public String version;
    public String manufacturer;
    public String appVersion;
    public String webViewVersion;
    public Boolean isBackgroundRestricted;
}
