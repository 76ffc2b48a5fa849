/*
 * Holds a single flag saying whether something is up to date and reads it from a JSON message with
 * a Gson that leaves HTML characters unescaped.
 */
package com.lanveria.tpm.planner.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class UpToDateResponse {

	public final boolean upToDate;

    private static final Gson gson;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        gson = builder.create();
    }

	public UpToDateResponse(boolean upToDate) {
		this.upToDate = upToDate;
	}

	public static UpToDateResponse parse(String message) {
		return (UpToDateResponse) gson.fromJson(message, UpToDateResponse.class);
	}

}
