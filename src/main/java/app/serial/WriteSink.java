package app.serial;

/**
 * Where a PrimitiveWriter puts one value.
 */
public interface WriteSink {
}
