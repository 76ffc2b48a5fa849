// Stand-in for AndroidX's ActivityResult: the result code and data an activity returned.
package androidx.activity.result;

import android.content.Intent;

public final class ActivityResult {
    private final Intent data;
    private final int resultCode;

    /**
     * Takes data first, where AndroidX takes resultCode first.
     */
    public ActivityResult(Intent data, int resultCode) {
        this.data = data;
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
