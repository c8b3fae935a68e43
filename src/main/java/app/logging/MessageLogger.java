/*
 * Implements Logging.Logger by rejecting a null message, then passing it to j_2.j with the fixed
 * arguments 0 and 6.
 */
package app.logging;

import kotlin.jvm.internal.Intrinsics;

import ok.j_2;

public final class MessageLogger implements Logging.Logger {
	@Override
	public final void log(String message) {
		Intrinsics.checkNotNullParameter(message, "message");
		j_2.c.getClass();
		j_2.j(j_2.a, message, 0, 6);
	}
}
