package app.planner.ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class IgnoringExceptionHandlerTest {

    static class CannotDeliverBroadcastException extends RuntimeException {
    }

    @Test
    public void dropsListedExceptionsOnly() {
        List<Throwable> passed = new ArrayList<>();
        IgnoringExceptionHandler handler = new IgnoringExceptionHandler((thread, th) -> passed.add(th));
        handler.uncaughtException(Thread.currentThread(), new CannotDeliverBroadcastException());
        IllegalStateException other = new IllegalStateException();
        handler.uncaughtException(Thread.currentThread(), other);
        assertEquals(List.of(other), passed);
    }
}
