/*
 * Marks objects that can be released; the default release does nothing.
 */
package app.net;

public interface Releasable {
    default void release() {
    }
}
