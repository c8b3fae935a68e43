/*
 * Holds the constant string "_" and returns it from getValue for Listener. Because the field never
 * changes, any two TextValue instances are equal and share one hash code, and toString returns
 * "_".
 */
package app.text;

import kotlin.jvm.internal.Intrinsics;

public final class TextValue implements Listener {
	public final String value = "_";
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// TextValue is final, so this check also rules out subclasses.
		if (!(obj instanceof TextValue)) {
			return false;
		}
		TextValue other = (TextValue) obj;
		if (!Intrinsics.areEqual(value, other.value)) {
			return false;
		}
		return true;
	}
	@Override
	public final String getValue() {
		return value;
	}
	@Override
	public final int hashCode() {
		return value.hashCode();
	}
	@Override
	public final String toString() {
		return value;
	}
}
