/*
 * Dispatches a view click to one of three actions chosen by kind, casting the shared target to the
 * type that action needs. Kind 0 opens the battery settings screen from a
 * BatteryOptimizationDialogFragment. Kind 1 rebinds a MessageHistoryActivity. Any other kind
 * parses the text of a PostMessageActivity's edit box and publishes the result on the default
 * EventBus.
 */
package app.planner.ui;

import android.view.View;

import com.lanveria.tpm.planner.MessageHistoryActivity;
import com.lanveria.tpm.planner.PostMessageActivity;
import com.lanveria.tpm.planner.events.ToastEvent;
import com.lanveria.tpm.planner.events.TphdtpEvent;
import com.lanveria.tpm.planner.json.TPHDTP;

import com.google.gson.JsonParseException;

import org.greenrobot.eventbus.EventBus;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Held as Object, so its runtime type must match kind, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    // Selects which action the click runs
    public final int kind;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BatteryOptimizationDialogFragment.openBatterySettings((BatteryOptimizationDialogFragment) target);
                return;
            case 1:
                ((MessageHistoryActivity) target).binding.rebindAll();
                return;
            default:
                // Every kind other than 0 and 1 lands here, so the target must then be a
                // PostMessageActivity.
                PostMessageActivity postMessageActivity = (PostMessageActivity) target;
                postMessageActivity.getClass();
                try {
                    String text = postMessageActivity.binding.postMessageEditText.getText().toString();
                    TPHDTP tphdtp = TPHDTP.parse(text);
                    EventBus.getDefault().post(new TphdtpEvent(tphdtp, text, false, false));
                    return;
                } catch (JsonParseException e) {
                    // Only JsonParseException from TPHDTP.parse is caught, and it becomes a toast
                    // event anchored on the clicked view; any other exception leaves the click
                    // handler.
                    EventBus.getDefault().post(new ToastEvent("Invalid TPHDTP message", view, true));
                    return;
                }
        }
    }
}
