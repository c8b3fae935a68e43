/*
 * Runnable that, for kind 0, delivers a pending message to its target handler on whichever thread
 * runs it.
 */
package app.net;

import common.Logger;
import support.Checks;

public final class MessageDispatcher implements Runnable {
    public final int kind;
    public final Object target;
    public final Object message;

    public MessageDispatcher(Object target, int kind, Object message) {
        this.kind = kind;
        this.target = target;
        this.message = message;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                PlayerCore target = (PlayerCore) this.target;
                PendingMessage message = (PendingMessage) this.message;
                target.getClass();

                try {
                    // keeps the checked catch below legal
                    if (false) {
                        throw (PlaybackFailure) null;
                    }
                    synchronized (message) {}
                    try {
                        // The finally block marks the message as processed even when handleMessage
                        // throws, so the processed mark is set whether the handler returns or
                        // fails.
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        message.markProcessed(true);
                    }
                    return;
                } catch (PlaybackFailure failure) {
                    // A PlaybackFailure is logged with the delivery error text and rethrown
                    // wrapped in a RuntimeException, because run cannot throw checked exceptions.
                    Logger.error("Unexpected error delivering message on external thread.", failure);
                    throw new RuntimeException(failure);
                }
            }

            default: {
                Checks.verify(this.target);
                throw null;
            }
        }

    }
}
