package com.lanveria.tpm.planner.json;

import android.net.Uri;

import n6.i_2;
import n6.j_2;

public class LoginCredentials {

	public String user;
	public String password;

    private static final i_2 gson;

    static {
        j_2 builder = new j_2();
        builder.i = false;
        gson = builder.a();
    }

	public LoginCredentials(String user, String password) {
		this.user = user;
		this.password = password;
	}

	/**
	 * After parsing, user and password are percent-decoded with Uri.decode, so callers get the
	 * plain values.
	 */
	public static LoginCredentials parse(String json) {
        var credentials = (LoginCredentials) gson.b(LoginCredentials.class, json);
        credentials.user = Uri.decode(credentials.user);
        credentials.password = Uri.decode(credentials.password);
		return credentials;
	}

}
