package com.lanveria.tpm.planner.network.workers;

import app.net.DeviceUtils;
import app.net.JsonPostRequest;

import com.android.volley.toolbox.RequestFuture;

import java.util.Map;

import org.json.JSONObject;

public final class PostLoginRequest extends JsonPostRequest {
    /**
     * Posts the JSON body to the login URL; getHeaders() always supplies the shared default headers.
     */
    public PostLoginRequest(JSONObject jsonBody, RequestFuture success, RequestFuture error) {
        super("https://mobile.example/tpm/mobile/planner/login", jsonBody, success, error);
    }

    @Override
    public final Map<String, String> getHeaders() {
        return DeviceUtils.getDefaultHeaders();
    }
}
