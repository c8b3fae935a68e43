/*
 * Runs one deferred step chosen by kind: 0 executes a DelayedTask, 1 starts a RenderLoop's thread,
 * and any other kind updates a ToggleState.
 */
package app.net;

import render.RenderLoop;
import sessions.ToggleState;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                ((DelayedTask) this.target).execute();
                return;
            }

            case 1: {
                ((RenderLoop) this.target).thread.start();
                return;
            }

            default: {
                ToggleState target = (ToggleState) this.target;
                boolean active = target.active;
                // Clears active only when active and pending are both true; for example, active
                // true with pending false stays true, and active false stays false.
                target.active = !active || !target.pending ? active : false;
            }
        }
    }
}
