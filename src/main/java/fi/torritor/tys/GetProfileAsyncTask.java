/*
 * Fetches the user profile JSON with Basic credentials, caches it, and parses its username and
 * location into profile. The flow and status codes match the items task. On success it returns the
 * HTTP code. On failure with fallbackToCache set, it parses the cached JSON instead. terminate
 * cancels the in-flight call. GetItemsAsyncTask also uses the static authenticateHttpClient to
 * build its client.
 */
package fi.torritor.tys;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import okhttp3.Authenticator;
import okhttp3.Call;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import org.json.JSONException;
import org.json.JSONObject;

public class GetProfileAsyncTask extends BaseAsyncTask<String, String, Integer> {

    public static final int STATUSCODE_DISK = 1000;
    public static final int STATUSCODE_NOT_FOUND_ON_DISK = 2001;
    public static final int STATUSCODE_INVALID_JSON_FORMAT = 2002;
    public static final int STATUSCODE_UNKNOWN_NETWORK_ERROR = 2003;

    /**
     * parseJson replaces this before reading the fields, so JSON without "location" leaves a
     * profile with only username set.
     */
    public Profile profile;
    public String username;
    public String password;
    private boolean fallbackToCache;
    private Request request;
    /**
     * It is volatile so that terminate, running on another thread, sees the call that the worker
     * assigned.
     */
    private volatile Call call;

    public GetProfileAsyncTask(Context context, String username, String password, boolean fallbackToCache) {
        super(context);
        this.username = username;
        this.password = password;
        this.fallbackToCache = fallbackToCache;
    }

    /**
     * The authenticator adds Basic credentials only after the server challenges, typically with a
     * 401. When the server rejects those credentials, it gives up and the 401 reaches the caller.
     */
    public static OkHttpClient authenticateHttpClient(final String username, final String password) {
        // Builds a new client on each call from the builder that Utils.getHttpClient() returns.
        // The authenticator captures these credentials.
        final OkHttpClient.Builder httpClient = Utils.getHttpClient();

        httpClient.authenticator(new Authenticator() {
            @Override
            public Request authenticate(Route route, Response response) throws IOException {
                String credential = Credentials.basic(username, password);
                // The check compares against the header of the request that drew the challenge,
                // which detects the second round. A wrong password therefore causes one retry
                // instead of a loop.
                if (credential.equals(response.request().header("Authorization"))) {
                    return null;
                }
                return response.request().newBuilder().header("Authorization", credential).build();
            }
        });

        return httpClient.build();
    }

    @Override
    protected Integer doInBackground(String... params) {
        OkHttpClient client = authenticateHttpClient(username, password);
        request = Utils.httpRequestGet(Const.USER_JSON_ENDPOINT);
        call = client.newCall(request);
        // Cancelling the new call here makes execute throw IOException when cancel came before the
        // call existed.
        if (isCancelled()) {
            call.cancel();
        }

        try (Response response = call.execute()) {
            if (response.code() == 200) {

                String jsonString = null;
                if (response.body() != null) {
                    InputStream is = response.body().source().inputStream();
                    jsonString = convertStreamToString(is);
                }

                if (jsonString != null) {
                    // The body is cached before parsing, so a reply that fails to parse still
                    // overwrites the cached profile.
                    writeStringToFile(jsonString, Const.PROFILE_JSON_CACHE_FILENAME);
                }

                try {
                    parseJson(jsonString);
                } catch (JSONException e) {
                    return STATUSCODE_INVALID_JSON_FORMAT;
                }

                return response.code();
            } else if (this.fallbackToCache == false) {
                return response.code();
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached after an exception, or after a non-200 response when fallback is on.
        if (this.fallbackToCache) {

            String cached = readStringFromFile(Const.PROFILE_JSON_CACHE_FILENAME);

            if (cached != null) {

                try {
                    parseJson(cached);
                    return STATUSCODE_DISK;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Also returned when the cached JSON exists but does not parse.
            return STATUSCODE_NOT_FOUND_ON_DISK;
        }

        return STATUSCODE_UNKNOWN_NETWORK_ERROR;
    }

    public final boolean terminate(boolean interruptIfRunning) {
        boolean cancelled = super.cancel(interruptIfRunning);

        if (call != null && call.isCanceled() == false) {
            call.cancel();
        }

        return cancelled;
    }

    /**
     * Expects a single JSON object. getString throws JSONException when "username" or "location"
     * is missing.
     */
    private void parseJson(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        profile = new Profile();
        profile.username = obj.getString("username");
        profile.location = obj.getString("location");
    }
}
