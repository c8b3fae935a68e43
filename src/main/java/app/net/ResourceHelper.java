/*
 * Serves several callback roles over two loosely typed fields, source and extra, whose types
 * depend on which constructor was used. It looks up string resources by name, reports HTML page
 * loads to a bridge, passes ad info to receivers, and, as a signal-collection outcome, runs a
 * batch of pending results one after another before reporting back. Each method casts the fields
 * to the types it needs.
 */
package app.net;

import android.content.Context;
import android.content.res.Resources;

import ads2.AdExecutors;
import ads2.AdInfo;
import ads2.CollectionCallback;
import ads2.CollectionRequest;
import ads2.CollectorRunnable;
import ads2.HtmlBridge;
import ads2.InfoConsumer;
import ads2.InfoReceiver;
import ads2.LoadCallback;
import ads2.NextSignalStep;
import ads2.OutcomeCallback;
import ads2.PageLoadListener;
import ads2.PendingResult;
import ads2.ResultChain;
import ads2.SignalBatch;
import ads2.SignalCollector;

import checks.Guard;

import com.removebg.app.R;

import handlers.CallbackFunction;
import tasks.CallbackRunnable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ResourceHelper implements OutcomeCallback, PageLoadListener, InfoConsumer, LoadCallback {
    public Object source;
    public Object extra;

    public ResourceHelper() {}

    public ResourceHelper(SignalCollector collector, CollectionRequest request) {
        this.extra = collector;
        this.source = request;
    }

    public ResourceHelper(Object source, int kind, Object extra) {
        this.source = source;
        this.extra = extra;
    }

    public ResourceHelper(Context context) {
        Guard.notNull(context);
        Resources resources = context.getResources();
        this.source = resources;
        // Stores the package that owns a known resource id, so that getStringByName searches that
        // package's strings.
        this.extra = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    @Override
    public final void onPageLoaded(boolean loaded) {
        // Sends a message of type htmlLoaded to the bridge's sink, copying the id from the map
        // held in extra.
        HtmlBridge bridge = (HtmlBridge) this.source;
        Map map = (Map) this.extra;
        bridge.getClass();
        HashMap hashMap = new HashMap();
        hashMap.put("messageType", "htmlLoaded");
        hashMap.put("id", (String) map.get("id"));
        bridge.sink.send(hashMap);
    }

    public final String getStringByName(String resourceName) {
        int identifier = ((Resources) this.source).getIdentifier(resourceName, "string", (String) this.extra);
        // getIdentifier returns 0 when no string resource has the given name, so the lookup yields
        // null instead of throwing.
        if (identifier == 0) {
            return null;
        }
        return ((Resources) this.source).getString(identifier);
    }

    /**
     * Hands the stored AdInfo to the receiver that is passed in.
     */
    @Override
    public final void consume(Object value) {
        AdInfo info = (AdInfo) this.extra;
        ((InfoReceiver) value).receive(info);
        int infoValue = info.value;
    }

    @Override
    public final void onSuccess(Object value) {
        SignalBatch batch = (SignalBatch) value;
        SignalCollector collector = (SignalCollector) this.extra;
        List items = batch.items;
        OutcomeCallback callback = (OutcomeCallback) this.source;
        // A null or empty batch skips the chaining and runs CallbackRunnable(3, callback) on the
        // collector's executor instead.
        if (items != null && !items.isEmpty()) {
            PendingResult chain = ResultChain.immediate(null);
            // each item runs after the previous one, even if that one failed
            for (PendingResult next : (List<PendingResult>) items) {
                chain = ResultChain.transform(ResultChain.catching(chain, Throwable.class, new CallbackFunction(3, callback), collector.executor), new NextSignalStep(collector, callback, next), collector.executor);
            }
            // Once the whole chain settles, CollectionCallback reports to the callback; it runs on
            // the collector's executor like every step before it.
            ResultChain.addCallback(chain, new CollectionCallback(collector, callback), collector.executor);
        } else {
            collector.executor.execute(new CallbackRunnable(3, callback));
        }
    }

    /**
     * Passes the error to the source callback first, then schedules a CollectorRunnable(3,
     * collector) on AdExecutors.background.
     */
    @Override
    public final void onFailure(Throwable error) {
        ((OutcomeCallback) this.source).onFailure(error);
        SignalCollector collector = (SignalCollector) this.extra;
        AdExecutors.background.execute(new CollectorRunnable(3, collector));
    }
}
