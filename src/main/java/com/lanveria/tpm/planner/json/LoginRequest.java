/*
 * Request body for logging in that combines a device id, a DeviceInfo, a language id and numeric
 * user and company ids.
 */
package com.lanveria.tpm.planner.json;

public class LoginRequest {
    public LoginRequest(String deviceId, DeviceInfo deviceInfo, String languageId, long userId, long companyId) {
        this.deviceId = deviceId;
        this.deviceInfo = deviceInfo;
        this.languageId = languageId;
        this.userId = userId;
        this.companyId = companyId;
    }

    public long companyId;
    public long userId;
    public String deviceId;
    public DeviceInfo deviceInfo;
    public String languageId;
}
