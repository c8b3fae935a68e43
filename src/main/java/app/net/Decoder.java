/*
 * Declares a named decoder that reports a count and reads samples for a format.
 */
package app.net;

public interface Decoder {

    int count();

    /**
     * ORs the three values and always sets bit 0x80; for example 1, 2 and 4 give 0x87.
     */
    static int combineFlags(int first, int second, int third) {
        return first | second | third | 0 | 0x80;
    }

    int readSample(l1.u_2 format) throws RendererException;

    String getName();
}
