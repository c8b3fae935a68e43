/*
 * Runnable wrapper that calls onScheduledAction on the held listener whenever it is run.
 */
package app.handlers;

public final class InvokeRunnable implements Runnable {
    public final ClickListenerThree listener;

    public InvokeRunnable(ClickListenerThree listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.onScheduledAction();
    }
}
