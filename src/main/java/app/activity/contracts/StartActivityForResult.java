/*
 * Passes a caller-built Intent straight through as the launch intent, then wraps whatever comes
 * back, the result code plus an optional data intent, in an ActivityResult without interpreting
 * it.
 */
package app.activity.contracts;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.Intrinsics;

public final class StartActivityForResult extends ActivityResultContract<Intent, ActivityResult> {
    @Override
    public Intent createIntent(ComponentActivity context, Intent input) {
        Intrinsics.checkNotNullParameter(context, "context");
        return input;
    }

    @Override
    public ActivityResult parseResult(Intent intent, int resultCode) {
        return new ActivityResult(intent, resultCode);
    }
}
