/* Stand-in for okhttp3.OkHttpClientByCloned, a helper that is not part of OkHttp and that no registry serves: it keeps one shared client and hands out builders cloned from it, so every client shares its connection pool and dispatcher. */
package okhttp3;

public class OkHttpClientByCloned {
    private static OkHttpClient shared;

    public OkHttpClientByCloned() {
        synchronized (OkHttpClientByCloned.class) {
            if (shared == null) shared = new OkHttpClient();
        }
    }

    /** A builder cloned from the shared client; null before the first instance is made. */
    public static synchronized OkHttpClient.Builder getBuilder() {
        return shared == null ? null : shared.newBuilder();
    }
}
