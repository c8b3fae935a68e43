package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in backend (part of the replacement for the app's HTTP server): writes frames as a
 * Motion-JPEG AVI file, the video format this stand-in can make with the JDK alone.
 */
final class MotionJpeg {

    private MotionJpeg() {
    }

    static byte[] avi(List<BufferedImage> frames, int fps) {
        int w = frames.get(0).getWidth();
        int h = frames.get(0).getHeight();
        List<byte[]> jpegs = new ArrayList<>();
        int largest = 0;
        for (BufferedImage frame : frames) {
            byte[] jpeg = Pictures.jpeg(frame);
            jpegs.add(jpeg);
            largest = Math.max(largest, jpeg.length);
        }
        ByteBuffer movi = le(16 * 1024 + jpegs.stream().mapToInt(j -> j.length + 9).sum());
        ByteBuffer index = le(16 * jpegs.size());
        movi.put(fourCc("movi"));
        for (byte[] jpeg : jpegs) {
            index.put(fourCc("00dc")).putInt(0x10).putInt(movi.position()).putInt(jpeg.length);
            movi.put(fourCc("00dc")).putInt(jpeg.length).put(jpeg);
            if (jpeg.length % 2 == 1) {
                movi.put((byte) 0);
            }
        }
        ByteBuffer avih = le(56).putInt(1_000_000 / fps).putInt(largest * fps).putInt(0).putInt(0x10)
                .putInt(frames.size()).putInt(0).putInt(1).putInt(largest).putInt(w).putInt(h)
                .putInt(0).putInt(0).putInt(0).putInt(0);
        ByteBuffer strh = le(56).put(fourCc("vids")).put(fourCc("MJPG")).putInt(0).putShort((short) 0)
                .putShort((short) 0).putInt(0).putInt(1).putInt(fps).putInt(0).putInt(frames.size())
                .putInt(largest).putInt(-1).putInt(0).putShort((short) 0).putShort((short) 0)
                .putShort((short) w).putShort((short) h);
        ByteBuffer strf = le(40).putInt(40).putInt(w).putInt(h).putShort((short) 1).putShort((short) 24)
                .put(fourCc("MJPG")).putInt(w * h * 3).putInt(0).putInt(0).putInt(0).putInt(0);
        byte[] strl = list("strl", chunk("strh", strh), chunk("strf", strf));
        byte[] hdrl = list("hdrl", chunk("avih", avih), strl);
        byte[] moviList = list(null, bytes(movi));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.writeBytes(fourCc("AVI "));
        body.writeBytes(hdrl);
        body.writeBytes(moviList);
        body.writeBytes(chunk("idx1", index));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(fourCc("RIFF"));
        out.writeBytes(le(4).putInt(body.size()).array());
        out.writeBytes(body.toByteArray());
        return out.toByteArray();
    }

    private static ByteBuffer le(int capacity) {
        return ByteBuffer.allocate(capacity).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static byte[] fourCc(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] bytes(ByteBuffer buffer) {
        byte[] out = new byte[buffer.position()];
        System.arraycopy(buffer.array(), 0, out, 0, out.length);
        return out;
    }

    private static byte[] chunk(String id, ByteBuffer data) {
        byte[] content = bytes(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(fourCc(id));
        out.writeBytes(le(4).putInt(content.length).array());
        out.writeBytes(content);
        return out.toByteArray();
    }

    /** A LIST chunk; with a null type the first four bytes of the content are its type. */
    private static byte[] list(String type, byte[]... parts) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        if (type != null) {
            content.writeBytes(fourCc(type));
        }
        for (byte[] part : parts) {
            content.writeBytes(part);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(fourCc("LIST"));
        out.writeBytes(le(4).putInt(content.size()).array());
        out.writeBytes(content.toByteArray());
        return out.toByteArray();
    }
}
