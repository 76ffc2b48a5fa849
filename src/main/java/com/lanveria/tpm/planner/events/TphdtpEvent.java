package com.lanveria.tpm.planner.events;

import com.lanveria.tpm.planner.json.TPHDTP;

import n6.i_2;
import n6.j_2;

/**
 * Holds a parsed TPHDTP together with the raw message it came from.
 */
public class TphdtpEvent {

    private String prettyTphdtp;
    private static i_2 prettyGson;

    static {
        j_2 builder = new j_2();
        builder.j = true;
        builder.i = false;
        prettyGson = builder.a();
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

    /**
     * Built on the first call and cached. Later changes made through tphdtp's setters do not show
     * up in the cached text.
     */
    public String getPrettifiedJson() {
        if (prettyTphdtp == null) {
            prettyTphdtp = prettyGson.g(tphdtp);
        }
        return prettyTphdtp;
    }
}
