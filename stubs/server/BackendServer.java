/*
 * Every request goes through handle. Paths under /files/ return bytes stored by earlier answers,
 * and paths under /media/ render a picture on the spot. Paths under /api/ first pass checkToken,
 * then have their form parsed, and are then dispatched by method and path in answer. A Failure
 * thrown at any step becomes a JSON error with its own status, and any other RuntimeException
 * becomes a 500. The static maps of images, files, sessions and anime counts are shared by all
 * requests, and start clears only the anime transform counts. start must run before any request,
 * since it sets the signing key that checkToken needs.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.io.Decoders;
import io.jsonwebtoken.security.Keys;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Key;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's HTTP backend (the server behind R.string.base_endpoint, which cannot be
 * had). It serves every endpoint of app.network.ApiService on this machine and computes each
 * answer from the uploaded image with plain image operations (Pictures); style and background
 * lists come from the JSON files beside this class (stubs/server, or the folder named by the
 * system property stub.data), their pictures rendered by this server. Every /api/ request needs
 * "Authorization: Bearer <JWT>" signed HS256 with R.string.api_key, else the answer is 401. The anime
 * transform allows each token server.anime.limit requests (default 10) in any server.anime.window.seconds
 * (default 60, system properties); past that the answer is 429 with Retry-After in seconds.
 *
 * Start: BackendServer.start(port, apiKey) (port 0 = a free one; returns the base URL) and
 * BackendServer.stop(); or the main method, which reads both from src/main/res/values/strings_net.xml.
 */
public final class BackendServer {

    private static HttpServer server;
    private static Key signingKey;
    private static final Map<String, BufferedImage> images = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private static final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private static final Map<String, Deque<Long>> animeTransforms = new ConcurrentHashMap<>();
    private static final Map<String, Integer> animeVariants = new ConcurrentHashMap<>();

    /** A remove-object session: the preview it started from and the full-size original, once sent. */
    private static final class Session {
        final String id = UUID.randomUUID().toString();
        BufferedImage preview;
        BufferedImage original;
    }

    /** An answer other than 200: its status and message, and for 429 the seconds to wait. */
    private static final class Failure extends RuntimeException {
        final int status;
        final long retryAfter;

        Failure(int status, String message) {
            this(status, message, 0);
        }

        Failure(int status, String message, long retryAfter) {
            super(message);
            this.status = status;
            this.retryAfter = retryAfter;
        }
    }

    private BackendServer() {
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port) and returns its base URL. */
    public static synchronized String start(int port, String apiKey) throws IOException {
        stop();
        animeTransforms.clear();
        signingKey = Keys.hmacShaKeyFor(Decoders.BASE64.decode(apiKey));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", BackendServer::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Runs the server at the base_endpoint and api_key of src/main/res/values/strings_net.xml. */
    public static void main(String[] args) throws IOException {
        String strings = Files.readString(Paths.get(args.length > 0 ? args[0] : "src/main/res/values/strings_net.xml"));
        URI base = URI.create(stringValue(strings, "base_endpoint"));
        System.out.println("Backend stand-in at " + start(base.getPort(), stringValue(strings, "api_key")));
    }

    private static String stringValue(String xml, String name) {
        Matcher m = Pattern.compile("<string name=\"" + name + "\"[^>]*>([^<]*)</string>").matcher(xml);
        if (!m.find()) {
            throw new IllegalStateException("no string " + name);
        }
        return m.group(1).trim();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            try {
                if (path.startsWith("/files/")) {
                    byte[] data = files.get(path.substring("/files/".length()));
                    if (data == null) {
                        throw new Failure(404, "no such file");
                    }
                    send(exchange, 200, contentType(path), data);
                    return;
                }
                if (path.startsWith("/media/")) {
                    send(exchange, 200, "image/png", Pictures.png(media(path, exchange.getRequestURI().getQuery())));
                    return;
                }
                if (!path.startsWith("/api/")) {
                    throw new Failure(404, "no such endpoint");
                }
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                checkToken(authorization);
                Map<String, byte[]> form = Forms.parse(exchange.getRequestHeaders().getFirst("Content-Type"),
                        exchange.getRequestBody().readAllBytes());
                String route = exchange.getRequestMethod() + " " + path;
                if (route.equals("POST /api/imagen/v1")) {
                    countAnimeTransform(authorization);
                }
                sendJson(exchange, 200, answer(route, form, base));
            } catch (Failure failure) {
                JsonObject error = new JsonObject();
                error.addProperty("error", failure.getMessage());
                if (failure.status == 429) {
                    exchange.getResponseHeaders().set("Retry-After", String.valueOf(failure.retryAfter));
                }
                sendJson(exchange, failure.status, error);
            } catch (RuntimeException e) {
                JsonObject error = new JsonObject();
                error.addProperty("error", String.valueOf(e));
                sendJson(exchange, 500, error);
            }
        }
    }

    private static void checkToken(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            throw new Failure(401, "missing token");
        }
        try {
            Jwts.parserBuilder().setSigningKey(signingKey).build().parseClaimsJws(authorization.substring(7).trim());
        } catch (JwtException | IllegalArgumentException e) {
            throw new Failure(401, "invalid token: " + e.getMessage());
        }
    }

    /**
     * Counts one anime transform for the token, or fails with 429 when the token already made
     * server.anime.limit of them in the last server.anime.window.seconds (a sliding window); the
     * wait is the whole seconds until the oldest of them leaves the window.
     */
    private static void countAnimeTransform(String token) {
        int limit = Integer.getInteger("server.anime.limit", 10);
        long window = Long.getLong("server.anime.window.seconds", 60) * 1000;
        long now = System.nanoTime() / 1_000_000;
        Deque<Long> times = animeTransforms.computeIfAbsent(token, t -> new ArrayDeque<>());
        synchronized (times) {
            while (!times.isEmpty() && times.peekFirst() <= now - window) {
                times.pollFirst();
            }
            if (times.size() >= limit) {
                throw new Failure(429, "too many anime transforms", (times.peekFirst() + window - now + 999) / 1000);
            }
            times.addLast(now);
        }
    }

    private static JsonElement answer(String route, Map<String, byte[]> form, String base) throws IOException {
        switch (route) {
            case "POST /api/rmbg/v1":
                return removeBackground(form);
            case "GET /api/rmbg/v1/backgrounds":
                return backgrounds(base);
            case "POST /api/v6/ai_detection":
                return detect(form);
            case "POST /api/v6/erase":
                return erase(form);
            case "POST /api/v6/save_large_image":
                return saveLargeImage(form);
            case "POST /api/v2/enhance":
                return enhance(form, base, false);
            case "POST /api/v2/pro/enhance":
                return enhance(form, base, true);
            case "POST /api/imagen/v1":
                return anime(form);
            case "POST /api/imagen/v1/video":
                return animeVideo(form, base);
            case "GET /api/imagen/v1/styles":
                return styles("anime", base);
            case "GET /api/v1/restyle/styles":
                return styles("restyle", base);
            case "POST /api/v1/restyle":
                return restyle(form, base);
            default:
                throw new Failure(404, "no such endpoint: " + route);
        }
    }

    // ---- remove background: the subject's mask, from the colours of the image's border ----

    private static JsonElement removeBackground(Map<String, byte[]> form) {
        BufferedImage image = image(form, "input_image");
        JsonObject out = new JsonObject();
        out.addProperty("output_image", Pictures.base64(Pictures.png(
                Pictures.maskImage(Pictures.foreground(image), image.getWidth(), image.getHeight()))));
        return out;
    }

    // ---- remove objects: detection, erase, large image ----

    private static JsonElement detect(Map<String, byte[]> form) {
        Session session = session(form, "original_preview_image");
        BufferedImage image = session.preview;
        int w = image.getWidth(), h = image.getHeight();
        int[] labels = new int[w * h];
        List<int[]> parts = Pictures.parts(Pictures.foreground(image), w, h, Math.max(16, w * h / 500), labels);
        JsonArray objects = new JsonArray();
        for (int i = 0; i < parts.size() && i < 20; i++) {
            int[] p = parts.get(i);
            int bw = p[2] - p[0], bh = p[3] - p[1];
            boolean[] own = new boolean[bw * bh];
            for (int y = 0; y < bh; y++) {
                for (int x = 0; x < bw; x++) {
                    own[y * bw + x] = labels[(p[1] + y) * w + p[0] + x] == p[5];
                }
            }
            JsonObject object = new JsonObject();
            object.addProperty("mask_id", String.valueOf(i + 1));
            object.addProperty("type", bh >= 1.3 * bw ? "person" : "other");
            JsonArray box = new JsonArray();
            for (int k = 0; k < 4; k++) {
                box.add((float) p[k]);
            }
            object.add("box", box);
            object.addProperty("mask", Pictures.base64(Pictures.png(Pictures.maskImage(own, bw, bh))));
            objects.add(object);
        }
        JsonObject out = new JsonObject();
        out.addProperty("session_id", session.id);
        out.add("objects", objects);
        return out;
    }

    private static JsonElement erase(Map<String, byte[]> form) {
        Session session = session(form, form.containsKey("original_image") ? "original_image" : "original_preview_image");
        BufferedImage image = session.preview;
        int w = image.getWidth(), h = image.getHeight();
        boolean[] mask = new boolean[w * h];
        for (String name : new String[]{"mask_base", "mask_brush"}) {
            BufferedImage picture = Pictures.read(form.get(name));
            if (picture != null) {
                or(mask, Pictures.maskOf(picture, w, h));
            }
        }
        String objects = Forms.text(form, "mask_objects");
        if (objects != null) {
            for (JsonElement element : JsonParser.parseString(objects).getAsJsonArray()) {
                JsonObject object = element.getAsJsonObject();
                JsonArray box = object.getAsJsonArray("box");
                int l = box.get(0).getAsInt(), t = box.get(1).getAsInt();
                int bw = box.get(2).getAsInt() - l, bh = box.get(3).getAsInt() - t;
                BufferedImage picture = Pictures.read(object.get("mask").getAsString().getBytes(StandardCharsets.ISO_8859_1));
                if (picture == null || bw <= 0 || bh <= 0) {
                    throw new Failure(400, "unreadable mask object");
                }
                boolean[] own = Pictures.maskOf(picture, bw, bh);
                for (int y = 0; y < bh; y++) {
                    for (int x = 0; x < bw; x++) {
                        if (own[y * bw + x] && l + x >= 0 && t + y >= 0 && l + x < w && t + y < h) {
                            mask[(t + y) * w + l + x] = true;
                        }
                    }
                }
            }
        }
        BufferedImage edited = Pictures.inpaint(image, Pictures.dilate(mask, w, h, 2));
        String imageId = store(edited);
        JsonObject editedImage = new JsonObject();
        editedImage.addProperty("image_id", imageId);
        editedImage.addProperty("image", Pictures.base64(Pictures.jpeg(edited)));
        editedImage.addProperty("mask", Pictures.base64(Pictures.png(Pictures.maskImage(mask, w, h))));
        JsonObject out = new JsonObject();
        out.addProperty("session_id", session.id);
        out.add("edited_image", editedImage);
        return out;
    }

    private static JsonElement saveLargeImage(Map<String, byte[]> form) {
        Session session = sessions.get(String.valueOf(Forms.text(form, "session_id")));
        BufferedImage original = Pictures.read(form.get("original_image"));
        if (original != null && session != null) {
            session.original = original;
        } else if (original == null && session != null) {
            original = session.original;
        }
        BufferedImage preview = Pictures.read(form.get("preview_image"));
        if (original == null) {
            original = preview;
        }
        if (original == null) {
            throw new Failure(400, "no image to save");
        }
        BufferedImage maskPicture = Pictures.read(form.get("preview_mask"));
        BufferedImage large = original;
        if (maskPicture != null) {
            int w = original.getWidth(), h = original.getHeight();
            int grow = preview == null ? 2 : Math.max(2, 2 * w / preview.getWidth());
            large = Pictures.inpaint(original, Pictures.dilate(Pictures.maskOf(maskPicture, w, h), w, h, grow));
        }
        JsonObject out = new JsonObject();
        out.addProperty("large_image_to_save", Pictures.base64(Pictures.jpeg(large)));
        return out;
    }

    /** The session named by session_id, or a new one started from the image in field imageField. */
    private static Session session(Map<String, byte[]> form, String imageField) {
        Session session = sessions.get(String.valueOf(Forms.text(form, "session_id")));
        if (session == null) {
            BufferedImage image = Pictures.read(form.get(imageField));
            if (image == null) {
                throw new Failure(400, "no image and no known session");
            }
            session = new Session();
            session.preview = image;
            sessions.put(session.id, session);
        }
        return session;
    }

    private static void or(boolean[] into, boolean[] mask) {
        for (int i = 0; i < into.length; i++) {
            into[i] |= mask[i];
        }
    }

    // ---- enhance: sharpened, enlarged where the app won't; faces with three model pictures each ----

    /** The third model's colour matrix: warmer (more red, less blue). */
    private static final double[] WARM = {1.15, 0, 0, 0, 1.05, 0, 0, 0, 0.85};

    /**
     * The app enlarges a 2x result by 2 on the device when the picture's longer side is within its
     * upscale limit (server.enhance.upscale.max.size, default 1000), so such a picture is enhanced at
     * its size; others are enlarged by zoom_factor. Face boxes are in the returned image's pixels. The
     * free endpoint gives models to the first server.enhance.free.faces faces (default 1), pro to all.
     */
    private static JsonElement enhance(Map<String, byte[]> form, String base, boolean pro) {
        BufferedImage image = image(form, "input_image");
        int zoom = Math.max(1, Math.min(4, parseInt(Forms.text(form, "zoom_factor"), 2)));
        boolean appEnlarges = zoom == 2
                && Math.max(image.getWidth(), image.getHeight()) <= Integer.getInteger("server.enhance.upscale.max.size", 1000);
        int scale = appEnlarges ? 1 : zoom;
        BufferedImage enhanced = Pictures.sharpen(Pictures.copy(image, image.getWidth() * scale, image.getHeight() * scale));
        JsonArray outputs = new JsonArray();
        outputs.add(base + "files/" + file(Pictures.png(enhanced), "png"));
        JsonArray faces = new JsonArray();
        List<int[]> found = Pictures.faces(image);
        int withModels = pro ? found.size() : Integer.getInteger("server.enhance.free.faces", 1);
        for (int i = 0; i < found.size(); i++) {
            int[] f = found.get(i);
            JsonArray box = new JsonArray();
            for (int v : f) {
                box.add(v * scale);
            }
            JsonArray models = new JsonArray();
            if (i < withModels) {
                BufferedImage crop = enhanced.getSubimage(f[0] * scale, f[1] * scale, f[2] * scale, f[3] * scale);
                models.add(base + "files/" + file(Pictures.png(Pictures.blur(crop)), "png"));
                models.add(base + "files/" + file(Pictures.png(Pictures.sharpen(crop)), "png"));
                models.add(base + "files/" + file(Pictures.png(Pictures.colourMatrix(crop, WARM)), "png"));
            }
            JsonObject face = new JsonObject();
            face.addProperty("face_id", i);
            face.add("box", box);
            face.add("faces", models);
            faces.add(face);
        }
        JsonObject out = new JsonObject();
        out.add("output_images", outputs);
        out.add("additional_faces", faces);
        out.addProperty("num_of_models", found.isEmpty() ? 0 : 3);
        return out;
    }

    // ---- anime: flat colours, outlines and the style's tint; video: the input turning into it ----

    private static JsonElement anime(Map<String, byte[]> form) throws IOException {
        JsonObject style = style("anime", Forms.text(form, "style"));
        String imageId = Forms.text(form, "image_id");
        BufferedImage image = imageId == null ? null : images.get(imageId);
        if (image == null) {
            image = fit(image(form, "input_image"), 1024);
            imageId = store(image);
        }
        int levels = style.get("levels").getAsInt() + ("super".equals(Forms.text(form, "run_config")) ? 1 : 0);
        int tint = Color.decode(style.get("tint").getAsString()).getRGB();
        double amount = style.get("tint_amount").getAsDouble();
        JsonArray outputs = new JsonArray();
        int count = Math.max(1, Math.min(4, parseInt(Forms.text(form, "n_results"), 1)));
        // Each result for the same image and style (the app's refresh repeats the request) is another
        // variant: v more levels, cycling, and a stronger tint each cycle.
        int made = animeVariants.merge(imageId + "/" + Forms.text(form, "style"), count, Integer::sum) - count;
        for (int k = 0; k < count; k++) {
            int v = made + k;
            BufferedImage result = Pictures.cartoon(image, levels + v % 4, tint, Math.min(0.9, amount + 0.05 * (v / 4)));
            JsonObject output = new JsonObject();
            output.addProperty("image_id", store(result));
            output.addProperty("image", Pictures.base64(Pictures.jpeg(result)));
            outputs.add(output);
        }
        JsonObject out = new JsonObject();
        out.addProperty("image_id", imageId);
        out.add("output_images", outputs);
        return out;
    }

    private static JsonElement animeVideo(Map<String, byte[]> form, String base) {
        BufferedImage from = images.get(String.valueOf(Forms.text(form, "image_id")));
        BufferedImage to = images.get(String.valueOf(Forms.text(form, "output_image_id")));
        if (from == null || to == null) {
            throw new Failure(400, "unknown image_id or output_image_id");
        }
        BufferedImage small = fit(to, 480);
        int w = small.getWidth() & ~1, h = small.getHeight() & ~1;
        BufferedImage a = Pictures.copy(from, w, h), b = Pictures.copy(to, w, h);
        List<BufferedImage> frames = new ArrayList<>();
        for (int k = 0; k < 16; k++) {
            frames.add(Pictures.mix(a, b, k / 15.0));
        }
        JsonObject out = new JsonObject();
        out.addProperty("video_url", base + "files/" + file(MotionJpeg.avi(frames, 8), "avi"));
        return out;
    }

    // ---- restyle: the style's colour matrix ----

    private static JsonElement restyle(Map<String, byte[]> form, String base) throws IOException {
        JsonObject style = style("restyle", Forms.text(form, "style_id"));
        String imageId = Forms.text(form, "image_id");
        BufferedImage image = imageId == null ? null : images.get(imageId);
        if (image == null) {
            image = image(form, "input_image");
            imageId = store(image);
        }
        BufferedImage result = Pictures.colourMatrix(image, matrix(style));
        JsonObject out = new JsonObject();
        out.addProperty("image_id", imageId);
        out.addProperty("output_image", base + "files/" + file(Pictures.jpeg(result), "jpg"));
        return out;
    }

    // ---- lists from the data files, and their pictures ----

    private static JsonElement styles(String kind, String base) throws IOException {
        JsonArray styles = new JsonArray();
        for (JsonElement element : data(kind + "_styles.json")) {
            JsonObject style = element.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.add("name", style.get("name"));
            out.add("style_id", style.get("style_id"));
            out.addProperty("thumbnail_url", base + "media/style/" + kind + "/" + style.get("style_id").getAsString());
            out.add("category", style.get("category"));
            out.add("premium", style.get("premium"));
            styles.add(out);
        }
        JsonObject out = new JsonObject();
        out.add("styles", styles);
        return out;
    }

    private static JsonElement backgrounds(String base) throws IOException {
        JsonArray list = new JsonArray();
        JsonArray backgrounds = data("backgrounds.json");
        for (int i = 0; i < backgrounds.size(); i++) {
            JsonObject background = backgrounds.get(i).getAsJsonObject();
            JsonObject out = new JsonObject();
            out.add("category", background.get("category"));
            out.add("name", background.get("name"));
            out.addProperty("thumbnail_url", base + "media/background/" + i + "?size=thumb");
            out.addProperty("url", base + "media/background/" + i);
            list.add(out);
        }
        JsonObject out = new JsonObject();
        out.add("backgrounds", list);
        return out;
    }

    private static BufferedImage media(String path, String query) throws IOException {
        String[] parts = path.split("/");
        if (parts.length == 4 && parts[2].equals("background")) {
            JsonArray backgrounds = data("backgrounds.json");
            int index = parseInt(parts[3], -1);
            if (index < 0 || index >= backgrounds.size()) {
                throw new Failure(404, "no such background");
            }
            List<Color> colours = new ArrayList<>();
            for (JsonElement colour : backgrounds.get(index).getAsJsonObject().getAsJsonArray("colors")) {
                colours.add(Color.decode(colour.getAsString()));
            }
            boolean thumb = "size=thumb".equals(query);
            return Pictures.gradient(thumb ? 240 : 1080, thumb ? 320 : 1440, colours);
        }
        if (parts.length == 5 && parts[2].equals("style")) {
            JsonObject style = style(parts[3], parts[4]);
            BufferedImage sample = Pictures.sample(256);
            return parts[3].equals("anime")
                    ? Pictures.cartoon(sample, style.get("levels").getAsInt(),
                    Color.decode(style.get("tint").getAsString()).getRGB(), style.get("tint_amount").getAsDouble())
                    : Pictures.colourMatrix(sample, matrix(style));
        }
        throw new Failure(404, "no such picture");
    }

    private static JsonObject style(String kind, String styleId) throws IOException {
        for (JsonElement element : data(kind + "_styles.json")) {
            if (element.getAsJsonObject().get("style_id").getAsString().equals(styleId)) {
                return element.getAsJsonObject();
            }
        }
        throw new Failure(400, "unknown style: " + styleId);
    }

    private static double[] matrix(JsonObject style) {
        JsonArray values = style.getAsJsonArray("matrix");
        double[] m = new double[9];
        for (int i = 0; i < 9; i++) {
            m[i] = values.get(i).getAsDouble();
        }
        return m;
    }

    private static JsonArray data(String name) throws IOException {
        Path path = Paths.get(System.getProperty("stub.data", "stubs/server"), name);
        try (Reader reader = Files.newBufferedReader(path)) {
            return JsonParser.parseReader(reader).getAsJsonArray();
        }
    }

    // ---- helpers ----

    private static BufferedImage image(Map<String, byte[]> form, String field) {
        BufferedImage image = Pictures.read(form.get(field));
        if (image == null) {
            throw new Failure(400, "missing or unreadable image: " + field);
        }
        return image;
    }

    private static BufferedImage fit(BufferedImage image, int maxSide) {
        int side = Math.max(image.getWidth(), image.getHeight());
        if (side <= maxSide) {
            return image;
        }
        return Pictures.copy(image, Math.max(1, image.getWidth() * maxSide / side),
                Math.max(1, image.getHeight() * maxSide / side));
    }

    private static String store(BufferedImage image) {
        String id = UUID.randomUUID().toString();
        images.put(id, image);
        return id;
    }

    private static String file(byte[] data, String extension) {
        String name = UUID.randomUUID() + "." + extension;
        files.put(name, data);
        return name;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String contentType(String path) {
        return path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                : path.endsWith(".avi") ? "video/x-msvideo" : "application/octet-stream";
    }

    private static void sendJson(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
