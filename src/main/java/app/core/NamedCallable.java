/*
 * Pairs a call that returns an Object with a name from getName.
 */
package app.core;

public interface NamedCallable<R> {
    Object call();
    String getName();
}
