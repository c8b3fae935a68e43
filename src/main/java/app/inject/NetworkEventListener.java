package app.inject;

import okhttp3.EventListener;

/**
 * The OkHttp client's event listener; it keeps every event's default, doing nothing.
 */
public final class NetworkEventListener extends EventListener {
}
