/*
 * Sets up a search-based seeker over a stream of the given byte length, using a timestamp seeker
 * built from the corrector.
 */
package ads2;

public final class ExtractorSeekMap extends SearchSeeker {
    public ExtractorSeekMap(TimestampCorrector timestampCorrector, long duration, long length) {
        super(new util.WindowColorUtil(), new seeker.TimestampSeeker(timestampCorrector), duration, duration + 1, 0L, length, 188L, 1000);
    }

    // Reads a big-endian 32-bit integer starting at offset
    public static int readInt(byte[] bytes, int offset) {
        // Example: bytes 01 02 03 04 at offset give 0x01020304, and masking with 255 stops
        // negative bytes from sign-extending.
        return (bytes[offset + 3] & 255) | ((bytes[offset] & 255) << 24) | ((bytes[offset + 1] & 255) << 16) | ((bytes[offset + 2] & 255) << 8);
    }
}
