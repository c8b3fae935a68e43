/*
 * Returns per-sample sizes from a box one at a time in stream order, with each size 8 or 16 bits
 * wide, or 4 bits for any other width.
 */
package ads2;

public final class SampleSizeReader implements SampleSizeSource {
    public final int sampleCount;
    public final int sampleSizeBits;
    public final ParsableBytes data;
    public int nibbleIndex;
    public int lastByte;

    public SampleSizeReader(LeafBox box) {
        ParsableBytes bytes = box.data;
        this.data = bytes;
        // The field-size word is read at position 12, and only its low byte is kept as the bit
        // width.
        bytes.setPosition(12);
        this.sampleSizeBits = bytes.readInt() & 255;
        this.sampleCount = bytes.readInt();
    }

    @Override // ads2.SampleSizeSource
    public final int getSampleCount() {
        return this.sampleCount;
    }

    @Override // ads2.SampleSizeSource
    public final int getSampleType() {
        return -1;
    }

    @Override // ads2.SampleSizeSource
    public final int readSampleSize() {
        int bits = this.sampleSizeBits;
        if (bits == 8) {
            return this.data.readUnsignedByte();
        }
        if (bits == 16) {
            return this.data.readUnsignedShort();
        }
        // 4-bit sizes: two samples are packed into each byte, high nibble first
        int index = this.nibbleIndex;
        this.nibbleIndex = index + 1;
        // Odd calls reuse the byte read on the previous even call; example: byte 0xA7 yields 10,
        // then 7.
        if (index % 2 != 0) {
            return this.lastByte & 15;
        }
        int value = this.data.readUnsignedByte();
        this.lastByte = value;
        return (value & 240) >> 4;
    }
}
