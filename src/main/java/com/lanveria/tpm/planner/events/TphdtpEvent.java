/*
 * Wraps a parsed TPHDTP message together with the raw text it came from and flags for escaping and
 * direction. It renders the message as indented JSON on demand, using one static Gson that
 * pretty-prints and leaves HTML characters unescaped.
 */
package com.lanveria.tpm.planner.events;

import com.lanveria.tpm.planner.json.TPHDTP;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class TphdtpEvent {

    private String prettyTphdtp;
    private static Gson prettyGson;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        builder.disableHtmlEscaping();
        prettyGson = builder.create();
    }

    public final TPHDTP tphdtp;
    public final String originalMessage;
    public final boolean isEscaped;
    public final boolean isInbound;

    public TphdtpEvent(TPHDTP tphdtp, String originalMessage, boolean isEscaped, boolean isInbound) {
        this.tphdtp = tphdtp;
        this.originalMessage = originalMessage;
        this.isEscaped = isEscaped;
        this.isInbound = isInbound;
    }

    public String getPrettifiedJson() {
        // The JSON is built on the first call and cached; changes made later through the TPHDTP's
        // setters do not show up in the cached string.
        if (prettyTphdtp == null) {
            prettyTphdtp = prettyGson.toJson(tphdtp);
        }
        return prettyTphdtp;
    }
}
