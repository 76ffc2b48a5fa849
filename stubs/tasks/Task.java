package tasks;

/**
 * Stand-in for Play services' Task: the result of an asynchronous call.
 */
public abstract class Task<T> {
}
