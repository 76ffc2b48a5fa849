/*
 * Defines a Volley GET to the app-version endpoint with no request body. It delivers the response
 * or the error to the given futures and sends the shared default headers.
 */
package com.lanveria.tpm.planner.network.workers;

import app.net.DeviceUtils;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;

import java.util.Map;

public final class CheckAppVersionRequest extends JsonObjectRequest {
    public CheckAppVersionRequest(RequestFuture success, RequestFuture error) {
        super(0, "https://mobile.example/tpm/mobile/planner/appVersion",
                null, success, error);
    }

    @Override
    public final Map<String, String> getHeaders() {
        return DeviceUtils.getDefaultHeaders();
    }
}
