/*
 * Combines ValueSource with Function1 and exposes a Holder that also combines SourceAccessor with
 * Function1.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public interface ValueProvider<T, V> extends ValueSource<V>, Function1<T, V> {
	Holder<T, V> getHolder();
	public interface Holder<T, V> extends SourceAccessor, Function1<T, V> {}
}
