/*
 * Holds a user name and password and builds them from JSON with a Gson that leaves HTML characters
 * unescaped.
 */
package com.lanveria.tpm.planner.json;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class LoginCredentials {

	public String user;
	public String password;

    private static final Gson gson;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        gson = builder.create();
    }

	public LoginCredentials(String user, String password) {
		this.user = user;
		this.password = password;
	}

	public static LoginCredentials parse(String json) {
        var credentials = (LoginCredentials) gson.fromJson(json, LoginCredentials.class);
        // Both values are percent-decoded after Gson reads them, so "a%40b" in the JSON becomes
        // "a@b".
        credentials.user = Uri.decode(credentials.user);
        credentials.password = Uri.decode(credentials.password);
		return credentials;
	}

}
