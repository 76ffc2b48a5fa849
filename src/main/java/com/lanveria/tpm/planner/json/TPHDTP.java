package com.lanveria.tpm.planner.json;

import n6.i_2;
import n6.j_2;
import n6.r_2;

import util.AppUtils;

/**
 * Only parse validates. The constructors and setters accept any values, including null.
 */
public class TPHDTP {

	private String type;
	private String payload;

    private static i_2 gson;

    static {
        j_2 builder = new j_2();
        builder.i = false;
        gson = builder.a();
    }

	public TPHDTP() {}

	public TPHDTP(String type, String payload) {
        setType(type);
        setPayload(payload);
    }

	public static TPHDTP parse(String json) {
        var unwrappedJson = AppUtils.unwrap(json);
		TPHDTP tphdtp = (TPHDTP) gson.b(TPHDTP.class, unwrappedJson);
		if (tphdtp.type == null) {
			throw new r_2("Missing type");
		}
		if (tphdtp.payload == null) {
			throw new r_2("Missing payload");
		}
		if (!tphdtp.payload.startsWith("tphdtp://")) {
			throw new r_2("Payload missing TPHDT protocol");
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
		return gson.g(this);
	}

}
