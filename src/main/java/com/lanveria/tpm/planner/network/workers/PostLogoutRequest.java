package com.lanveria.tpm.planner.network.workers;

import app.net.DeviceUtils;
import app.net.JsonPostRequest;

import com.android.volley.toolbox.RequestFuture;

import java.util.Map;

import org.json.JSONObject;

public final class PostLogoutRequest extends JsonPostRequest {
    /**
     * Posts the JSON body to the logout URL; getHeaders() always supplies the shared default headers.
     */
    public PostLogoutRequest(JSONObject jsonBody, RequestFuture success, RequestFuture error) {
        super("https://mobile.example/tpm/mobile/planner/logout", jsonBody, success, error);
    }

    @Override
    public final Map<String, String> getHeaders() {
        return DeviceUtils.getDefaultHeaders();
    }
}
