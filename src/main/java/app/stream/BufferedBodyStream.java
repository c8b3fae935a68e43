/*
 * Wraps a message held in source as an InputStream that can either write itself straight to an
 * OutputStream or be read from. The message is used once: it is written whole, serialized directly
 * into the caller's array, or turned into a byte array kept in byteStream for later reads. Each of
 * these paths clears source. Reads after the data runs out return -1.
 */
package app.stream;

import ak.c_2;

import ih.f0_2;
import ih.t_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import vg.j_2;
import vg.p0_2;
import vg.x0_2;

public final class BufferedBodyStream extends InputStream implements t_2, f0_2 {
    /**
     * Stays non-null until the message is consumed. After that, only byteStream, if it is set,
     * holds the remaining data.
     */
    public p0_2 source;
    public final x0_2<?> responseType;
    public ByteArrayInputStream byteStream;

    public BufferedBodyStream(p0_2 source, x0_2<?> responseType) {
        this.source = source;
        this.responseType = responseType;
    }

    @Override
    public int a(OutputStream outputStream) throws IOException {
        int response = 0;
        if (source != null) {
            p0_2 body = source;
            response = body.d();
            body.writeTo(outputStream);
            this.source = null;
        } else if (byteStream != null) {
            InputStream input = byteStream;
            c_2.n(outputStream, "outputStream cannot be null!");
            // Copies in 8192-byte chunks until read returns -1, and totals the bytes as it goes.
            byte[] buffer = new byte[8192];
            long total = 0L;
            int read;
            while ((read = input.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
                total += read;
            }
            response = (int) total;
            byteStream = null;
        }
        return response;
    }

    @Override
    public int available() {
        if (source != null) {
            // Before consumption, the message's full size d() is reported as available.
            return source.d();
        } else if (byteStream != null) {
            return byteStream.available();
        }
        return 0;
    }

    @Override
    public int read() {
        if (source != null) {
            // The first single-byte read turns the whole message into a byte array, so later reads
            // come from memory.
            byteStream = new ByteArrayInputStream(source.o());
            source = null;
        }
        return byteStream == null ? -1 : byteStream.read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (source != null) {
            int size = source.d();
            // A zero-size message is treated as end of stream straight away.
            if (size == 0) {
                source = null;
                byteStream = null;
                return -1;
            }
            // A buffer smaller than the message cannot take it whole, so the message is buffered
            // and served in parts. For example, size 100 with len 40 returns 40 bytes now and the
            // rest on later reads.
            if (len < size) {
                byteStream = new ByteArrayInputStream(source.o());
                source = null;
            } else {
                // serialize the message straight into the caller's buffer
                j_2.b_2 encoder = new j_2.b_2(b, off, size);
                // When len is at least size, the message is written straight into b at off without
                // an extra copy, and exactly size bytes are returned.
                source.p(encoder);
                if (encoder.F0() != 0) {
                    throw new IllegalStateException("Did not write as much data as expected.");
                }
                source = null;
                byteStream = null;
                return size;
            }
        }
        // After consumption, reads come from byteStream, or return -1 if byteStream was never
        // created or has been cleared.
        return byteStream == null ? -1 : byteStream.read(b, off, len);
    }
}
