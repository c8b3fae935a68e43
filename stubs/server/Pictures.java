package server;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in backend (part of the replacement for the app's HTTP server): the plain image
 * operations its answers are computed with. A mask is a boolean per pixel, row by row.
 */
final class Pictures {

    private Pictures() {
    }

    /** An uploaded image: encoded bytes, or Base64 text of them. Null when neither reads. */
    static BufferedImage read(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        BufferedImage image = decode(data);
        if (image == null) {
            try {
                image = decode(Base64.getMimeDecoder().decode(new String(data, StandardCharsets.ISO_8859_1).trim()));
            } catch (IllegalArgumentException notBase64) {
                return null;
            }
        }
        return image == null ? null : copy(image, image.getWidth(), image.getHeight());
    }

    private static BufferedImage decode(byte[] data) {
        try {
            return ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            return null;
        }
    }

    static byte[] png(BufferedImage image) {
        return encode(image, "png");
    }

    static byte[] jpeg(BufferedImage image) {
        BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.drawImage(image, 0, 0, Color.WHITE, null);
        g.dispose();
        return encode(rgb, "jpg");
    }

    private static byte[] encode(BufferedImage image, String format) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String base64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /** An ARGB copy at the given size (bicubic when it differs). */
    static BufferedImage copy(BufferedImage image, int w, int h) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.drawImage(image, 0, 0, w, h, null);
        g.dispose();
        return out;
    }

    static int[] pixels(BufferedImage image) {
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    static BufferedImage image(int[] pixels, int w, int h) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        out.setRGB(0, 0, w, h, pixels, 0, w);
        return out;
    }

    private static double distance(int a, int b) {
        int dr = ((a >> 16) & 0xff) - ((b >> 16) & 0xff);
        int dg = ((a >> 8) & 0xff) - ((b >> 8) & 0xff);
        int db = (a & 0xff) - (b & 0xff);
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }

    /**
     * The subject: every pixel not reached from the image border through pixels of the border's
     * colour (within a tolerance taken from how much the border itself varies).
     */
    static boolean[] foreground(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] px = pixels(image);
        List<Integer> border = new ArrayList<>();
        for (int x = 0; x < w; x++) {
            border.add(x);
            border.add((h - 1) * w + x);
        }
        for (int y = 1; y < h - 1; y++) {
            border.add(y * w);
            border.add(y * w + w - 1);
        }
        long r = 0, g = 0, b = 0;
        for (int i : border) {
            r += (px[i] >> 16) & 0xff;
            g += (px[i] >> 8) & 0xff;
            b += px[i] & 0xff;
        }
        int n = border.size();
        int mean = (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
        double sum = 0, sumSq = 0;
        for (int i : border) {
            double d = distance(px[i], mean);
            sum += d;
            sumSq += d * d;
        }
        double avg = sum / n;
        double tolerance = Math.max(40, avg + 2.5 * Math.sqrt(Math.max(0, sumSq / n - avg * avg)));
        boolean[] background = new boolean[w * h];
        int[] queue = new int[w * h];
        int head = 0, tail = 0;
        for (int i : border) {
            if (!background[i] && isBackground(px[i], mean, tolerance)) {
                background[i] = true;
                queue[tail++] = i;
            }
        }
        while (head < tail) {
            int p = queue[head++];
            int x = p % w, y = p / w;
            int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
            for (int q : next) {
                if (q >= 0 && !background[q] && isBackground(px[q], mean, tolerance)) {
                    background[q] = true;
                    queue[tail++] = q;
                }
            }
        }
        boolean[] subject = new boolean[w * h];
        for (int i = 0; i < subject.length; i++) {
            subject[i] = !background[i];
        }
        return subject;
    }

    private static boolean isBackground(int pixel, int mean, double tolerance) {
        return (pixel >>> 24) < 128 || distance(pixel, mean) < tolerance;
    }

    /** White and opaque where the mask is set, transparent elsewhere. */
    static BufferedImage maskImage(boolean[] mask, int w, int h) {
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            px[i] = mask[i] ? 0xffffffff : 0;
        }
        return image(px, w, h);
    }

    /** A mask picture read at w x h: its opaque pixels where it has alpha, else its light ones. */
    static boolean[] maskOf(BufferedImage picture, int w, int h) {
        boolean alpha = hasTransparency(picture);
        int[] px = pixels(copy(picture, w, h));
        boolean[] mask = new boolean[w * h];
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            int light = (((p >> 16) & 0xff) + ((p >> 8) & 0xff) + (p & 0xff)) / 3;
            mask[i] = alpha ? (p >>> 24) > 127 : light > 127;
        }
        return mask;
    }

    private static boolean hasTransparency(BufferedImage picture) {
        for (int p : pixels(picture)) {
            if ((p >>> 24) < 255) {
                return true;
            }
        }
        return false;
    }

    static boolean[] dilate(boolean[] mask, int w, int h, int radius) {
        boolean[] out = mask.clone();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (!mask[y * w + x]) {
                    continue;
                }
                for (int dy = -radius; dy <= radius; dy++) {
                    for (int dx = -radius; dx <= radius; dx++) {
                        int nx = x + dx, ny = y + dy;
                        if (nx >= 0 && ny >= 0 && nx < w && ny < h) {
                            out[ny * w + nx] = true;
                        }
                    }
                }
            }
        }
        return out;
    }

    /**
     * Connected parts of a mask, largest first, each {left, top, right, bottom, area, label};
     * labels receives each pixel's label (0 = none). Parts under minArea pixels are dropped.
     */
    static List<int[]> parts(boolean[] mask, int w, int h, int minArea, int[] labels) {
        List<int[]> parts = new ArrayList<>();
        int[] queue = new int[w * h];
        int label = 0;
        for (int start = 0; start < mask.length; start++) {
            if (!mask[start] || labels[start] != 0) {
                continue;
            }
            label++;
            int head = 0, tail = 0;
            queue[tail++] = start;
            labels[start] = label;
            int l = w, t = h, r = -1, b = -1;
            while (head < tail) {
                int p = queue[head++];
                int x = p % w, y = p / w;
                l = Math.min(l, x);
                t = Math.min(t, y);
                r = Math.max(r, x);
                b = Math.max(b, y);
                int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
                for (int q : next) {
                    if (q >= 0 && mask[q] && labels[q] == 0) {
                        labels[q] = label;
                        queue[tail++] = q;
                    }
                }
            }
            if (tail >= minArea) {
                parts.add(new int[]{l, t, r + 1, b + 1, tail, label});
            }
        }
        parts.sort((a, c) -> Integer.compare(c[4], a[4]));
        return parts;
    }

    /** Fills the masked pixels from their surroundings, ring by ring from the mask's edge inwards. */
    static BufferedImage inpaint(BufferedImage image, boolean[] mask) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] px = pixels(image);
        boolean[] known = new boolean[w * h];
        boolean[] queued = new boolean[w * h];
        int[] ring = new int[w * h];
        int size = 0;
        for (int i = 0; i < known.length; i++) {
            known[i] = !mask[i];
        }
        for (int i = 0; i < known.length; i++) {
            if (!known[i] && touchesKnown(i, w, h, known)) {
                ring[size++] = i;
                queued[i] = true;
            }
        }
        int[] next = new int[w * h];
        int[] colours = new int[w * h];
        while (size > 0) {
            for (int k = 0; k < size; k++) {
                colours[k] = average(ring[k], w, h, px, known);
            }
            int nextSize = 0;
            for (int k = 0; k < size; k++) {
                px[ring[k]] = colours[k];
                known[ring[k]] = true;
            }
            for (int k = 0; k < size; k++) {
                int p = ring[k];
                int x = p % w, y = p / w;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = x + dx, ny = y + dy;
                        int q = ny * w + nx;
                        if (nx >= 0 && ny >= 0 && nx < w && ny < h && !known[q] && !queued[q]) {
                            queued[q] = true;
                            next[nextSize++] = q;
                        }
                    }
                }
            }
            int[] swap = ring;
            ring = next;
            next = swap;
            size = nextSize;
        }
        return image(px, w, h);
    }

    private static boolean touchesKnown(int p, int w, int h, boolean[] known) {
        int x = p % w, y = p / w;
        for (int dy = -1; dy <= 1; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                int nx = x + dx, ny = y + dy;
                if (nx >= 0 && ny >= 0 && nx < w && ny < h && known[ny * w + nx]) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int average(int p, int w, int h, int[] px, boolean[] known) {
        int x = p % w, y = p / w;
        int r = 0, g = 0, b = 0, n = 0;
        for (int dy = -1; dy <= 1; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                int nx = x + dx, ny = y + dy;
                if (nx >= 0 && ny >= 0 && nx < w && ny < h && known[ny * w + nx]) {
                    int c = px[ny * w + nx];
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
            }
        }
        return n == 0 ? px[p] : 0xff000000 | (r / n) << 16 | (g / n) << 8 | (b / n);
    }

    static BufferedImage sharpen(BufferedImage image) {
        float[] kernel = {0, -0.5f, 0, -0.5f, 3f, -0.5f, 0, -0.5f, 0};
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        return new ConvolveOp(new Kernel(3, 3, kernel), ConvolveOp.EDGE_NO_OP, null).filter(image, out);
    }

    static BufferedImage blur(BufferedImage image) {
        float ninth = 1f / 9f;
        float[] kernel = {ninth, ninth, ninth, ninth, ninth, ninth, ninth, ninth, ninth};
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        return new ConvolveOp(new Kernel(3, 3, kernel), ConvolveOp.EDGE_NO_OP, null).filter(image, out);
    }

    /** Each output channel as the matrix row (r, g, b weights) applied to the pixel, clamped. */
    static BufferedImage colourMatrix(BufferedImage image, double[] m) {
        int[] px = pixels(image);
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
            px[i] = (p & 0xff000000)
                    | clamp(m[0] * r + m[1] * g + m[2] * b) << 16
                    | clamp(m[3] * r + m[4] * g + m[5] * b) << 8
                    | clamp(m[6] * r + m[7] * g + m[8] * b);
        }
        return image(px, image.getWidth(), image.getHeight());
    }

    /** Flat colour areas (levels per channel), dark outlines where brightness changes sharply, a tint. */
    static BufferedImage cartoon(BufferedImage image, int levels, int tint, double tintAmount) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] px = pixels(blur(image));
        int[] light = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            light[i] = (((px[i] >> 16) & 0xff) * 3 + ((px[i] >> 8) & 0xff) * 6 + (px[i] & 0xff)) / 10;
        }
        int step = 255 / Math.max(1, levels - 1);
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int gx = x > 0 && x < w - 1 ? light[i + 1] - light[i - 1] : 0;
                int gy = y > 0 && y < h - 1 ? light[i + w] - light[i - w] : 0;
                double edge = gx * gx + gy * gy > 48 * 48 ? 0.25 : 1.0;
                int c = px[i];
                int r = (((c >> 16) & 0xff) + step / 2) / step * step;
                int g = (((c >> 8) & 0xff) + step / 2) / step * step;
                int b = ((c & 0xff) + step / 2) / step * step;
                r = clamp(edge * (r * (1 - tintAmount) + ((tint >> 16) & 0xff) * tintAmount));
                g = clamp(edge * (g * (1 - tintAmount) + ((tint >> 8) & 0xff) * tintAmount));
                b = clamp(edge * (b * (1 - tintAmount) + (tint & 0xff) * tintAmount));
                out[i] = 0xff000000 | r << 16 | g << 8 | b;
            }
        }
        return image(out, w, h);
    }

    /** Skin-coloured areas of a face's proportions, as {x, y, width, height}. */
    static List<int[]> faces(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] px = pixels(image);
        boolean[] skin = new boolean[w * h];
        for (int i = 0; i < px.length; i++) {
            int r = (px[i] >> 16) & 0xff, g = (px[i] >> 8) & 0xff, b = px[i] & 0xff;
            int spread = Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b));
            skin[i] = r > 95 && g > 40 && b > 20 && spread > 15 && r - g > 15 && r > b;
        }
        List<int[]> faces = new ArrayList<>();
        for (int[] part : parts(skin, w, h, Math.max(64, w * h / 400), new int[w * h])) {
            int fw = part[2] - part[0], fh = part[3] - part[1];
            if (fw >= 0.6 * fh && fw <= 1.6 * fh && faces.size() < 5) {
                faces.add(new int[]{part[0], part[1], fw, fh});
            }
        }
        return faces;
    }

    /** a and b (same size) mixed: t = 0 is a, t = 1 is b. */
    static BufferedImage mix(BufferedImage a, BufferedImage b, double t) {
        int[] pa = pixels(a);
        int[] pb = pixels(b);
        for (int i = 0; i < pa.length; i++) {
            int r = clamp(((pa[i] >> 16) & 0xff) * (1 - t) + ((pb[i] >> 16) & 0xff) * t);
            int g = clamp(((pa[i] >> 8) & 0xff) * (1 - t) + ((pb[i] >> 8) & 0xff) * t);
            int bl = clamp((pa[i] & 0xff) * (1 - t) + (pb[i] & 0xff) * t);
            pa[i] = 0xff000000 | r << 16 | g << 8 | bl;
        }
        return image(pa, a.getWidth(), a.getHeight());
    }

    /** A top-to-bottom gradient through the given colours. */
    static BufferedImage gradient(int w, int h, List<Color> colours) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        int bands = Math.max(1, colours.size() - 1);
        for (int i = 0; i < bands; i++) {
            Color from = colours.get(i);
            Color to = colours.get(Math.min(i + 1, colours.size() - 1));
            g.setPaint(new GradientPaint(0, h * i / (float) bands, from, 0, h * (i + 1) / (float) bands, to));
            g.fillRect(0, h * i / bands, w, h / bands + 1);
        }
        g.dispose();
        return out;
    }

    /** The picture style thumbnails are made from: a sky gradient with a sun and a hill. */
    static BufferedImage sample(int size) {
        BufferedImage out = gradient(size, size, List.of(new Color(0x4a90d9), new Color(0xbfe3ff)));
        Graphics2D g = out.createGraphics();
        g.setColor(new Color(0xf5c542));
        g.fillOval(size / 2, size / 8, size / 3, size / 3);
        g.setColor(new Color(0x3f8f3a));
        g.fillOval(-size / 4, size * 5 / 8, size * 3 / 2, size);
        g.dispose();
        return out;
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }
}
