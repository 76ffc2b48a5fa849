// Stand-in for Firebase messaging's token runnable (8: fetch the token into the source).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TokenRunnable implements Runnable {
    private final FirebaseMessaging messaging;
    private final int kind;
    private final TaskCompletionSource<String> source;

    public TokenRunnable(FirebaseMessaging messaging, int kind, TaskCompletionSource<String> source) {
        this.messaging = messaging;
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                source.setResult(messaging.blockingGetToken());
                break;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
