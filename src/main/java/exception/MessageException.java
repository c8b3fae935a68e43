/*
 * Throwable that carries only a detail message; it extends Throwable directly rather than
 * Exception.
 */
package exception;

public final class MessageException extends Throwable {
    public MessageException(String detailMessage) {
        super(detailMessage);
    }
}
