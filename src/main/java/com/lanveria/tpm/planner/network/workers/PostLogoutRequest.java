package com.lanveria.tpm.planner.network.workers;

import app.net.DeviceUtils;
import app.net.JsonPostRequest;

import h2.k_2;

import java.util.Map;

import o8.c_2;

public final class PostLogoutRequest extends JsonPostRequest {
    /**
     * Posts the JSON body to the logout URL; o() always supplies the shared default headers.
     */
    public PostLogoutRequest(c_2 jsonBody, k_2 success, k_2 error) {
        super("https://mobile.example/tpm/mobile/planner/logout", jsonBody, success, error);
    }

    @Override
    public final Map<String, String> o() {
        return DeviceUtils.getDefaultHeaders();
    }
}
