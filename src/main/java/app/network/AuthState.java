/*
 * Two singleton markers, SignedIn and SignedOut, that an AuthState value can take.
 */
package app.network;

public interface AuthState {
    final class SignedIn implements AuthState { public static final SignedIn INSTANCE = new SignedIn(); }
    final class SignedOut implements AuthState { public static final SignedOut INSTANCE = new SignedOut(); }
}
