/*
 * A Consumer that passes each token string straight to the given messaging service's onNewToken,
 * so a fetched token takes the same path as one the service is notified of. The kind is never
 * read.
 */
package callbacks;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.function.Consumer;

/**
 * Receives a task's result. Kind 6, the only one, hands a fetched push token to the messaging
 * service as a new token.
 */
public final class TokenCallback implements Consumer<String> {
    public final int kind;
    public final FirebaseMessagingService service;

    public TokenCallback(int kind, FirebaseMessagingService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void accept(String token) {
        service.onNewToken(token);
    }
}
