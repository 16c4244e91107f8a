/*
 * Gives a new OkHttp client builder per call and builds plain GET requests.
 */
package fi.torritor.tys;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class Utils {

    public static OkHttpClient.Builder getHttpClient() {
        return new OkHttpClient.Builder();
    }

    public static Request httpRequestGet(String url) {
        return new Request.Builder().url(url).get().build();
    }
}
