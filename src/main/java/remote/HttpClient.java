package remote;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP for the event uploads, on OkHttp.
 */
public final class HttpClient {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private HttpClient() {
    }

    /** POSTs the JSON and returns the reply's body, or null when the request fails or is answered with an error. */
    public static String post(String url, String json) {
        try (Response response = client.newCall(new Request.Builder().url(url)
                .post(RequestBody.create(json, JSON)).build()).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void getAsync(String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(callback);
    }
}
