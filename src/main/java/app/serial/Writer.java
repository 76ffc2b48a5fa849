/*
 * A single-method interface, so it can be implemented as a lambda. Any write failure reaches the
 * caller as IOException.
 */
package app.serial;

import java.io.IOException;

/**
 * Writes a value of type T through the writer W.
 */
public interface Writer<T, W> {
    void write(T value, W writer) throws IOException;
}
