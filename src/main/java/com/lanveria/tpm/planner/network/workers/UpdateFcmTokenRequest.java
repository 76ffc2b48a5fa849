package com.lanveria.tpm.planner.network.workers;

import app.net.DeviceUtils;
import app.net.JsonPostRequest;

import com.android.volley.toolbox.RequestFuture;

import java.util.Map;

import org.json.JSONObject;

public final class UpdateFcmTokenRequest extends JsonPostRequest {
    /**
     * Posts the token body to the registration URL; getHeaders() always supplies the shared default
     * headers.
     */
    public UpdateFcmTokenRequest(JSONObject jsonBody, RequestFuture success, RequestFuture error) {
        super("https://mobile.example/tpm/mobile/planner/updateRegistrationToken", jsonBody, success, error);
    }

    @Override
    public final Map<String, String> getHeaders() {
        return DeviceUtils.getDefaultHeaders();
    }
}
