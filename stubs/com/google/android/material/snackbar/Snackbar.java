// Stand-in for Material's Snackbar: a short message at the bottom of the screen.
package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A short message at the bottom of the screen, with an optional action button, that goes away by
 * itself after its duration.
 */
public final class Snackbar {
    public static final int LENGTH_LONG = 0;
    private final ViewGroup parent;
    private final LinearLayout view;
    private final int duration;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new LinearLayout(parent.getContext());
        TextView message = new TextView(parent.getContext());
        message.setText(text);
        view.addView(message);
    }

    /** Finds the screen's content frame above the view (or the outermost frame) to show in. */
    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup fallback = null;
        // Stops only at the content frame; Material's make also stops at the first
        // CoordinatorLayout it meets.
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (v instanceof FrameLayout) {
                fallback = (FrameLayout) v;
                if (((View) v).getId() == android.R.id.content) {
                    break;
                }
            }
        }
        if (fallback == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        return new Snackbar(fallback, text, duration);
    }

    /** Adds the action button; without a listener there is no button. */
    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        if (listener != null) {
            Button action = new Button(parent.getContext());
            action.setText(text);
            action.setOnClickListener(v -> {
                listener.onClick(v);
                parent.removeView(view);
            });
            view.addView(action);
        }
        return this;
    }

    public void show() {
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Any duration but LENGTH_LONG lasts 1500 ms, so LENGTH_INDEFINITE and custom millisecond
        // durations still go away, unlike Material's Snackbar.
        view.postDelayed(() -> parent.removeView(view), duration == LENGTH_LONG ? 2750L : 1500L);
    }
}
