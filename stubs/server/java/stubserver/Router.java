// Stand-in back end for the tests and the start (not part of the app): path -> handler table.
package stubserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Paths are registered without a leading slash, as the app's Const values spell them:
 * main-server paths go under /v1/, shop paths under /, test hooks under /_test/.
 * A handler returns the envelope's {@code data} (anything Gson writes: JsonElement, String, Map, List)
 * or a {@link Raw} reply, and throws {@link Req.Fail} for status 0.
 * Token routes resolve {@code token} to {@link Req#user()} first and answer the relogin status otherwise.
 */
public final class Router {
    public interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** A non-JSON reply (e.g. a picture). */
    public static final class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();

    /** Main server (xUtils), valid token required. */
    public void main(String path, Handler h) { add("/v1/" + path, true, h); }

    /** Main server, no token needed. */
    public void mainOpen(String path, Handler h) { add("/v1/" + path, false, h); }

    /** Shop server (Retrofit, sometimes xUtils), valid token required. */
    public void shop(String path, Handler h) { add("/" + path, true, h); }

    /** Shop server, no token needed. */
    public void shopOpen(String path, Handler h) { add("/" + path, false, h); }

    /** Stand-in-only hook under /_test/. */
    public void hook(String name, Handler h) { add("/_test/" + name, false, h); }

    private void add(String path, boolean auth, Handler h) {
        if (routes.put(path, new Route(auth, h)) != null) throw new IllegalStateException("registered twice: " + path);
    }

    Route find(String path) {
        return routes.get(path);
    }
}
