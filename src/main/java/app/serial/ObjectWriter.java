/*
 * A Writer whose second type argument is fixed to PrimitiveWriter, adding no members.
 */
package app.serial;

public interface ObjectWriter<T> extends Writer<T, PrimitiveWriter> {
}
