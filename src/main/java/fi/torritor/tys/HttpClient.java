/*
 * Sends the pairs as one url-encoded form POST, adding each pair in list order (repeated names
 * included), and returns the body text whatever the status code; the response is closed before the
 * method returns.
 */
package fi.torritor.tys;

import android.util.Pair;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts name/value pairs form-encoded and returns the response body.
 */
public class HttpClient {

    public String makeHttpRequest(String url, List<Pair<String, String>> nameValuePair) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Pair<String, String> pair : nameValuePair) {
            form.add(pair.first, pair.second);
        }

        Request request = new Request.Builder().url(url).post(form.build()).build();
        try (Response response = Utils.getHttpClient().build().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
