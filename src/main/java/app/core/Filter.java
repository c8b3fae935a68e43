/*
 * Declares a matches test that accepts any Object, and redeclares hashCode from Object.
 */
package app.core;

public interface Filter<T> {
	boolean matches(Object value);
	@Override
	int hashCode();
}
