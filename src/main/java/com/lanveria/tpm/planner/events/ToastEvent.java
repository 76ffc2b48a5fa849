/*
 * An immutable event carrying a message, the view it concerns and a debug flag; the two-argument
 * constructor always marks the event as not debug.
 */
package com.lanveria.tpm.planner.events;

import android.view.View;

public class ToastEvent {

	public final String message;
	public final View view;
	public final boolean isDebug;

	public ToastEvent(String message, View view) {
		this.message = message;
		this.view = view;
		this.isDebug = false;
	}
	public ToastEvent(String message, View view, boolean isDebug) {
		this.message = message;
		this.view = view;
		this.isDebug = isDebug;
	}

}
