/*
 * Holds a PlaybackSnapshot and an index fixed at construction and, when invoked, reports the
 * snapshot's content with that index to onContentChanged.
 */
package app.net;

import common.ConsumerContracts;
import playback.PlayerHost;

public final class IndexedConsumer implements ConsumerContracts.Action {
    public final PlaybackSnapshot source;
    public final int index;

    public IndexedConsumer(PlaybackSnapshot source, int index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public final void invoke(Object listener) {
        PlaybackSnapshot snapshot = this.source;
        int index = this.index;
        ((PlayerHost.Listener) listener).onContentChanged(snapshot.content, index);
    }
}
