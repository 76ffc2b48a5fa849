package app.planner.ui;

import android.view.View;

import com.lanveria.tpm.planner.MessageHistoryActivity;
import com.lanveria.tpm.planner.PostMessageActivity;
import com.lanveria.tpm.planner.events.ToastEvent;
import com.lanveria.tpm.planner.events.TphdtpEvent;
import com.lanveria.tpm.planner.json.TPHDTP;

import com.google.gson.JsonParseException;

import org.greenrobot.eventbus.EventBus;

/**
 * One click listener shared by several screens. The target must match the kind, or the cast in
 * onClick throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;

    // Selects which action the click runs
    public final int kind;

    public ActionClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        // Kind 0 expects a BatteryOptimizationDialogFragment and kind 1 a MessageHistoryActivity.
        // Any other value expects a PostMessageActivity.
        switch (i) {
            case 0:
                BatteryOptimizationDialogFragment.openBatterySettings((BatteryOptimizationDialogFragment) obj);
                return;
            case 1:
                ((MessageHistoryActivity) obj).binding.rebindAll();
                return;
            default:
                PostMessageActivity postMessageActivity = (PostMessageActivity) obj;
                postMessageActivity.getClass();
                // Text that fails to parse posts a toast event instead of a message event, so
                // nothing is thrown out of the click.
                try {
                    String obj2 = postMessageActivity.binding.postMessageEditText.getText().toString();
                    TPHDTP tphdtp = TPHDTP.parse(obj2);
                    EventBus.getDefault().post(new TphdtpEvent(tphdtp, obj2, false, false));
                    return;
                } catch (JsonParseException e) {
                    EventBus.getDefault().post(new ToastEvent("Invalid TPHDTP message", view, true));
                    return;
                }
        }
    }
}
