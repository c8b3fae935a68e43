/*
 * Holds a header, mode info, raw bytes, codebook info and a block size in final fields; arrays are
 * stored as given, not copied.
 */
package ads2;

public final class TrackHeader {
    public final HeaderInfo header;
    public final ModeInfo mode;
    public final byte[] data;
    public final CodebookInfo[] codebooks;
    public final int blockSize;

    public TrackHeader(HeaderInfo header, ModeInfo mode, byte[] data, CodebookInfo[] codebooks, int blockSize) {
        this.header = header;
        this.mode = mode;
        this.data = data;
        this.codebooks = codebooks;
        this.blockSize = blockSize;
    }
}
