/*
 * Request body for updating a push registration that carries a device id, a DeviceInfo, a language
 * id and a push message id.
 */
package com.lanveria.tpm.planner.json;

public class UpdateRegistrationTokenRequest {
    public UpdateRegistrationTokenRequest(String deviceId, DeviceInfo deviceInfo, String languageId, String pushMessageId) {
        this.deviceId = deviceId;
        this.deviceInfo = deviceInfo;
        this.languageId = languageId;
        this.pushMessageId = pushMessageId;
    }

    public String deviceId;
    public DeviceInfo deviceInfo;
    public String languageId;
    public String pushMessageId;
}
