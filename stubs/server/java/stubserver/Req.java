// Stand-in back end for the tests and the start (not part of the app): one parsed request.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parameters from the query string, then the form or multipart body: on a repeated key
 * the first value wins; the file is the first part with a filename; a text {@code file} value is ignored
 * (xUtils 3.6.8+ sends the local path so).
 */
public final class Req {
    /** Answered as status 0 with this message. */
    public static final class Fail extends RuntimeException {
        public Fail(String message) { super(message); }
    }

    /** Answered with the relogin status: 2 for xUtils requests, 11 for Retrofit ones. */
    public static final class Relogin extends RuntimeException {
        public Relogin() { super("身份过期，请重新登录"); }
    }

    public final String path;
    public final Store store;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Came through xUtils: carries {@code sign} or is multipart. */
    public final boolean xutils;
    public String fileName, fileType;
    public byte[] fileBytes;
    JsonObject user;

    Req(HttpExchange ex, Store store) throws IOException {
        this.path = ex.getRequestURI().getPath();
        this.store = store;
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        boolean multipart = type != null && type.toLowerCase().startsWith("multipart/form-data");
        if (multipart) parseMultipart(body, type);
        else if (body.length > 0) parseForm(new String(body, StandardCharsets.UTF_8));
        xutils = multipart || params.containsKey("sign");
    }

    // ---- accessors for handlers ----

    /** The logged-in user of a token route (null on open routes). */
    public JsonObject user() { return user; }

    public String userId() { return user.get("userId").getAsString(); }

    /** The logged-in user's funds row; a user without one is refused. */
    public JsonObject funds() {
        JsonObject f = store.one("funds", "userId", userId());
        if (f == null) throw new Fail("账户信息不存在");
        return f;
    }

    /** The value, or null when absent. */
    public String str(String name) { return params.get(name); }

    /** The value, or {@code def} when absent. */
    public String str(String name, String def) {
        String v = params.get(name);
        return v == null ? def : v;
    }

    /** The trimmed value; status 0 with {@code message} when absent or empty. */
    public String need(String name, String message) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) throw new Fail(message);
        return v.trim();
    }

    /** An integral value ({@code "2"} or {@code "2.0"}), {@code def} when absent or not a number. */
    public int intOr(String name, int def) {
        try {
            return (int) Double.parseDouble(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** A number; status 0 with {@code message} when absent or not a number. */
    public double num(String name, String message) {
        try {
            return Double.parseDouble(params.get(name).trim());
        } catch (RuntimeException e) {
            throw new Fail(message);
        }
    }

    /** Page {@code pageIndex} (from 1) of {@code pageSize} rows (defaults 1 and 10). */
    public <T> List<T> page(List<T> rows) {
        int size = Math.max(1, intOr("pageSize", 10)), index = Math.max(1, intOr("pageIndex", 1));
        int from = Math.min(rows.size(), (index - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    // ---- parsing ----

    private void parseForm(String text) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!k.equals("file")) params.putIfAbsent(k, v);
        }
    }

    private void parseMultipart(byte[] body, String type) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);   // one char per byte: indexes match
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0 && !all.startsWith("--", pos + delim.length())) {
            int headStart = all.indexOf("\r\n", pos) + 2;
            int headEnd = all.indexOf("\r\n\r\n", headStart);
            int next = all.indexOf("\r\n" + delim, headEnd);
            if (headStart < 2 || headEnd < 0 || next < 0) break;
            String head = new String(all.substring(headStart, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next);
            String name = headerParam(head, "name"), file = headerParam(head, "filename");
            if (file != null) {
                if (fileBytes == null) {
                    fileName = file;
                    fileBytes = data;
                    fileType = partType(head);
                }
            } else if (name != null && !name.equals("file")) {
                params.putIfAbsent(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String headerParam(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            for (String piece : line.split(";")) {
                String p = piece.trim();
                if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static String partType(String head) {
        for (String line : head.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-type:")) return line.substring(13).trim();
        }
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
