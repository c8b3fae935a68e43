/*
 * Creates a DefaultCollector for a given TimeSource when used as a mapper, and offers a static
 * iterator over the built-in extensions.
 */
package app.net;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import builtins.DefaultExtension;
import common.ConsumerContracts;
import common.TimeSource;
import functional.Mapper;
import plugins.Extension;
import stats.DefaultCollector;
import stats.StatsListener;

public final class ServiceFactory implements Mapper, ConsumerContracts.Action {
    public ServiceFactory() {}

    public ServiceFactory(int index, long timeMs, StatsListener.EventTime eventTime) {}

    @Override
    public final Object apply(Object value) {
        return new DefaultCollector((TimeSource) value);
    }

    /**
     * Only dereferences the listener, so a null listener raises NullPointerException and nothing
     * else happens.
     */
    @Override
    public final void invoke(Object listener) {
        ((StatsListener) listener).getClass();
    }

    public static Iterator loadExtensions() {
        // Yields a one-element iterator holding a new DefaultExtension; any Throwable raised while
        // building it is rethrown as a ServiceConfigurationError with the same message.
        try {
            Extension[] found = new Extension[1];
            Extension builtin = new DefaultExtension();
            found[0] = builtin;
            return Arrays.<Extension>asList(found).iterator();
        } catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }
}
