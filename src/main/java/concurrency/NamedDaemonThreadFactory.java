/*
 * Each call wraps the runnable in a new, unstarted Thread, so every thread shares one name and the
 * caller starts them.
 */
package concurrency;

import java.util.concurrent.ThreadFactory;

/**
 * Creates threads with a fixed name and daemon flag.
 */
public final class NamedDaemonThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;

    public NamedDaemonThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        // setDaemon is only allowed before start, which holds here.
        thread.setDaemon(daemon);
        return thread;
    }
}
