package com.lanveria.tpm.planner.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import util.AppUtils;

public class TPHDTP {

	private String type;
	private String payload;

    private static Gson gson;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        gson = builder.create();
    }

	/**
	 * Gson uses this no-argument constructor when it creates instances in parse.
	 */
	public TPHDTP() {}

	public TPHDTP(String type, String payload) {
        setType(type);
        setPayload(payload);
    }

	public static TPHDTP parse(String json) {
        // The raw input goes through AppUtils.unwrap before any JSON parsing.
        var unwrappedJson = AppUtils.unwrap(json);
		TPHDTP tphdtp = (TPHDTP) gson.fromJson(unwrappedJson, TPHDTP.class);
		// A null result, such as from empty input, is rejected along with a missing type; an empty
		// type string still passes this check.
		if (tphdtp == null || tphdtp.type == null) {
			throw new JsonParseException("Missing type");
		}
		if (tphdtp.payload == null) {
			throw new JsonParseException("Missing payload");
		}
		// The payload must start with the exact lowercase prefix, or parsing fails with
		// JsonParseException.
		if (!tphdtp.payload.startsWith("tphdtp://")) {
			throw new JsonParseException("Payload missing TPHDT protocol");
		}
		return tphdtp;
	}

	public String getPayload() {
		return payload;
	}

	public String getType() {
		return type;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String toJson() {
		return gson.toJson(this);
	}

}
