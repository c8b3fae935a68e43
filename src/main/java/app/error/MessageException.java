/*
 * Checked exception that carries only a message and no cause.
 */
package app.error;

public final class MessageException extends Exception {

    public MessageException(String msg) {
        super(msg);
    }
}
