package com.lanveria.tpm.planner.network.workers;

import app.net.DeviceUtils;

import h2.g_2;
import h2.k_2;

import java.util.Map;

public final class CheckAppVersionRequest extends g_2 {
    /**
     * No body is sent; the URL is fixed for every instance.
     */
    public CheckAppVersionRequest(k_2 success, k_2 error) {
        super(0, "https://mobile.example/tpm/mobile/planner/appVersion",
                null, success, error);
    }

    /**
     * Every call returns the shared default headers.
     */
    @Override
    public final Map<String, String> o() {
        return DeviceUtils.getDefaultHeaders();
    }
}
