/*
 * Checked exception that holds a message text, with no cause attached.
 */
package app.error;

public final class ReasonException extends Exception {

    public ReasonException(String msg) {
        super(msg);
    }


}
