/*
 * Writes an object, a long or an int to a WriteSink, and each call returns a PrimitiveWriter so
 * calls can be chained.
 */
package app.serial;

import java.io.IOException;

public interface PrimitiveWriter {
    PrimitiveWriter writeObject(WriteSink sink, Object parameter) throws IOException;

    PrimitiveWriter writeLong(WriteSink sink, long parameter) throws IOException;

    PrimitiveWriter writeInt(WriteSink sink, int parameter) throws IOException;
}
