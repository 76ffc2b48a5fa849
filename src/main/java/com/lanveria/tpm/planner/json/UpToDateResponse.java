package com.lanveria.tpm.planner.json;

import n6.i_2;
import n6.j_2;

public class UpToDateResponse {

	public final boolean upToDate;

    private static final i_2 gson;

    static {
        j_2 builder = new j_2();
        builder.i = false;
        gson = builder.a();
    }

	public UpToDateResponse(boolean upToDate) {
		this.upToDate = upToDate;
	}

	/**
	 * The message is parsed as is, with no unwrapping, unlike TPHDTP.parse.
	 */
	public static UpToDateResponse parse(String message) {
		return (UpToDateResponse) gson.b(UpToDateResponse.class, message);
	}

}
