/*
 * Wraps a boolean with equality by value; FALSE is a shared instance holding false.
 */
package app.net;

public final class Flag {
    public static final Flag FALSE = new Flag(false);

    public final boolean value;

    public Flag(boolean z) {
        this.value = z;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return this.value == ((Flag) obj).value;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Agrees with equals: true hashes to 0 and false to 1, so equal flags share a hash.
        return this.value ? 0 : 1;
    }
}
