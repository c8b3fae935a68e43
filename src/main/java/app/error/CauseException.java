/*
 * Checked exception that carries a message together with the Exception that caused it.
 */
package app.error;

public final class CauseException extends Exception {

    public CauseException(String msg,  Exception exp) {
        super(msg, exp);
    }


}
