/*
 * Request body for logging out that carries a device id, a DeviceInfo and a language id.
 */
package com.lanveria.tpm.planner.json;

public class LogoutRequest {
    public String deviceId;
    public DeviceInfo deviceInfo;
    public String languageId;

    public LogoutRequest(String deviceId, DeviceInfo deviceInfo, String languageId) {
        this.deviceId = deviceId;
        this.deviceInfo = deviceInfo;
        this.languageId = languageId;
    }
}
