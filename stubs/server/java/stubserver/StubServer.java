// Stand-in back end for the tests and the start (not part of the app): one HTTP listener for both of the
// app's servers: main server under /v1/, shop server under /, images under /img/, hooks under /_test/.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    /** The app areas' endpoint classes; a new area is one more entry here. */
    private static Api[] areas() {
        return new Api[]{
                new EntryApi(),
                new BuyApi(),
                new RecommendApi(),
                new MeAccountApi(),
                new HomeApi(),
                new MeMoneyApi(),
                new PointsApi(),
                new ShopApi(),
                new TestHooks(),
        };
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Router router = new Router();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        for (Api api : areas()) api.register(router);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on {@code port} (0 = a free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Value for Const.MAIN_URL. */
    public String mainUrl() { return store.baseUrl() + "v1/"; }

    /** Value for Const.MAIN_URL_SHOP. */
    public String shopUrl() { return store.baseUrl(); }

    /** The image base (the data of common/getQiniuFilePath). */
    public String imageUrl() { return store.imageUrl(); }

    public Store store() { return store; }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                image(ex, path.substring(5));
                return;
            }
            Router.Route route = router.find(path);
            if (route == null) {
                ex.getRequestBody().close();
                ex.sendResponseHeaders(404, -1);
                return;
            }
            Req q = new Req(ex, store);
            int status = 1;
            String message = "ok";
            Object data;
            synchronized (store) {
                try {
                    if (route.auth && (q.user = store.userByToken(q.str("token"))) == null) throw new Req.Relogin();
                    data = route.handler.handle(q);
                } catch (Req.Relogin e) {
                    status = q.xutils ? 2 : 11;
                    message = e.getMessage();
                    data = "";
                } catch (Req.Fail e) {
                    status = 0;
                    message = e.getMessage();
                    data = "";
                }
            }
            if (data instanceof Router.Raw) {
                send(ex, 200, ((Router.Raw) data).contentType, ((Router.Raw) data).bytes);
                return;
            }
            JsonObject env = new JsonObject();
            env.addProperty("status", status);
            env.addProperty("message", message);
            env.add("data", GSON.toJsonTree(data));
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private void image(HttpExchange ex, String rel) throws IOException {
        ex.getRequestBody().close();
        byte[] bytes;
        String type = "image/png";
        synchronized (store) {
            bytes = store.uploadBytes(rel);
            if (bytes != null) {
                JsonObject row = store.one("uploads", "imgUrl", rel);
                type = Store.text(row, "contentType");
            } else if (store.knowsImage(rel)) {
                bytes = Images.placeholder(rel);
            }
        }
        if (bytes == null) ex.sendResponseHeaders(404, -1);
        else send(ex, 200, type, bytes);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the stand-in alone: {@code java stubserver.StubServer [port]} (default 8790). */
    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8790);
        System.out.println("main server: " + s.mainUrl());
        System.out.println("shop server: " + s.shopUrl());
        System.out.println("images:      " + s.imageUrl());
    }
}
