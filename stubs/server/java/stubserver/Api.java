// Stand-in back end for the tests and the start (not part of the app): one area's endpoints.
package stubserver;

/** One class per app area; each registers its paths on the router. Listed in {@code StubServer.areas()}. */
public interface Api {
    void register(Router r);
}
