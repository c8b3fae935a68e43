package app.model;

/**
 * A signed JWT and the time, in epoch milliseconds, at which it expires.
 */
public final class AccessToken {

    public final String value;
    public final long expiredAt;

    public AccessToken(String value, long expiredAt) {
        this.value = value;
        this.expiredAt = expiredAt;
    }
}
