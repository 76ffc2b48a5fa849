package callbacks;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.function.Consumer;

/**
 * Receives a task's result. Kind 6, the only one, hands a fetched push token to the messaging
 * service as a new token.
 */
public final class TokenCallback implements Consumer<String> {
    public final int kind;
    public final Object target;

    public TokenCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(String token) {
        ((FirebaseMessagingService) target).onNewToken(token);
    }
}
