/*
 * Dispatches on a kind code and a target object to serve three callback roles: delivering a lazily
 * available value, forwarding a caption group to a player listener, and sending raw bytes through
 * a transport. For kind 1 it wires a crash-analytics bridge to a measurement API once that API is
 * available; for any other kind the value is simply stored in a SessionHolder.
 */
package app.net;

import ads2.IndexedTask;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import breadcrumbs.BreadcrumbSink;
import common.ConsumerContracts;
import crash.AnalyticsBridge;
import crash.AnalyticsReceiver;
import deferred.Handle;
import deferred.LazyValue;
import events.TimedLogger;
import measurement.MeasurementApi;
import media.BackgroundCategory;
import playback.PlayerHost;
import playback.SendCallback;
import runtime.TransportSender;
import sessions.SessionHolder;
import sessions.SessionPublisher;
import text.CaptionGroup;
import transport.Payload;
import transport.Sender;
import transport.Urgency;

public final class AnalyticsCallback implements ConsumerContracts.Action, LazyValue.Callback, SessionPublisher.Sink {
    public final Object target;
    public final int kind;

    public AnalyticsCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Any kind other than 1 takes the default branch, so kind 0 and kind 2 alike store the
     * handle's value in the holder.
     */
    @Override
    public final void onAvailable(Handle handle) {
        int kind = this.kind;
        switch (kind) {
            default: {
                SessionHolder holder = (SessionHolder) this.target;
                holder.getClass();
                holder.value = handle.get();
                break;
            }

            case 1: {
                AnalyticsBridge target = (AnalyticsBridge) this.target;
                target.getClass();
                MeasurementApi api = (MeasurementApi) handle.get();
                IndexedTask task = new IndexedTask(11, api);
                AnalyticsReceiver receiver = new AnalyticsReceiver();
                // Registers under "clx" first and falls back to "crash" only when that returns
                // null; if both return null nothing below runs, and the target keeps its previous
                // handler and logger.
                MeasurementApi.Registration registration = api.register("clx", receiver);
                MeasurementApi.Registration active = registration == null ? api.register("crash", receiver) : registration;
                if (active != null) {
                    BackgroundCategory category = new BackgroundCategory();
                    TimedLogger logger = new TimedLogger(task, TimeUnit.MILLISECONDS);
                    // Holding the target's lock, the same category and TimedLogger are installed
                    // on both the receiver and the target, so both fields change together for code
                    // that also locks the target.
                    synchronized (target) {
                        Iterator iterator = target.pendingHandlers.iterator();
                        while (iterator.hasNext()) {
                            BreadcrumbSink sink = (BreadcrumbSink) iterator.next();
                            category.handler = sink;
                        }

                        receiver.breadcrumbHandler = category;
                        receiver.eventLogger = logger;
                        target.breadcrumbHandler = category;
                        target.eventLogger = logger;
                    }
                }
                break;
            }
        }

    }

    /**
     * Passes the CaptionGroup held as target to the listener's onCaptions.
     */
    @Override
    public final void invoke(Object listener) {
        CaptionGroup group = (CaptionGroup) this.target;
        ((PlayerHost.Listener) listener).onCaptions(group);
    }

    /**
     * Wraps the bytes in a Payload with default urgency and schedules it on the target, which must
     * be a TransportSender, together with a new SendCallback(5).
     */
    public final void publish(byte[] bytes) {
        Sender sender = (Sender) this.target;
        Payload payload = new Payload(bytes, Urgency.DEFAULT);
        TransportSender transportSender = (TransportSender) sender;
        transportSender.getClass();
        transportSender.schedule(payload, new SendCallback(5));
    }
}
