/*
 * Contract for a long-running task that can be stopped and that reports how far it has got as a
 * long count.
 */
package app.task;

public interface Cancelable {
    void cancel();
    void onProgress(long count);
}
