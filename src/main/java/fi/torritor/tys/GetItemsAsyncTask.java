/*
 * Downloads the item list as JSON with Basic credentials, caches the raw JSON, and builds one Item
 * per array entry. Each item's icon is downloaded from its URL, or taken from the cache, or falls
 * back to a default drawable. doInBackground returns either the HTTP code or one of the STATUSCODE
 * values, and the caller reads items once the task finishes. If the request fails and
 * fallbackToCache is set, the last cached JSON is parsed instead. terminate cancels both the
 * AsyncTask and the in-flight OkHttp call.
 */
package fi.torritor.tys;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetItemsAsyncTask extends BaseAsyncTask<String, String, Integer> {

    /**
     * These values lie above the 100–599 range of HTTP codes, so a result is either an HTTP code
     * or one of these.
     */
    public static final int STATUSCODE_DISK = 1000;
    public static final int STATUSCODE_NOT_FOUND_ON_DISK = 2001;
    public static final int STATUSCODE_INVALID_JSON_FORMAT = 2002;
    public static final int STATUSCODE_UNKNOWN_NETWORK_ERROR = 2003;

    /**
     * parseJson fills this in array order during doInBackground.
     */
    public ArrayList<Item> items = new ArrayList<Item>();
    public String username;
    public String password;
    private boolean fallbackToCache;
    private Request request;
    /**
     * It is volatile because terminate reads it on a different thread from the worker.
     */
    private volatile Call call;

    public GetItemsAsyncTask(Context context, String username, String password, boolean fallbackToCache) {
        super(context);
        this.username = username;
        this.password = password;
        this.fallbackToCache = fallbackToCache;
    }

    @Override
    protected Integer doInBackground(String... params) {
        OkHttpClient client = GetProfileAsyncTask.authenticateHttpClient(this.username, this.password);
        request = Utils.httpRequestGet(Const.ITEMS_JSON_ENDPOINT);
        call = client.newCall(request);
        // A cancel that arrived before the call existed could not reach it, so the new call is
        // cancelled here. execute then throws IOException, which leads to the cache fallback or to
        // the unknown-error code.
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

                // The JSON is cached before parsing, so even a body that fails to parse replaces
                // the previous cache file.
                if (jsonString != null) {
                    writeStringToFile(jsonString, Const.ITEMS_JSON_CACHE_FILENAME);
                }

                try {
                    parseJson(jsonString);
                } catch (JSONException e) {
                    return STATUSCODE_INVALID_JSON_FORMAT;
                }

                // This is 200, reached only after the whole array has parsed.
                return response.code();
            } else if (fallbackToCache == false) {
                return response.code();
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached after a network exception, or after a non-200 response when fallback is enabled.
        if (fallbackToCache) {

            String cached = readStringFromFile(Const.ITEMS_JSON_CACHE_FILENAME);

            if (cached != null) {

                try {
                    parseJson(cached);
                    return STATUSCODE_DISK;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Also returned when the cache file exists but its JSON fails to parse.
            return STATUSCODE_NOT_FOUND_ON_DISK;
        }

        // Reached only when an exception occurred and fallback is off.
        return STATUSCODE_UNKNOWN_NETWORK_ERROR;
    }

    /**
     * Cancels the AsyncTask and also any OkHttp call that exists, which makes a blocked execute
     * fail. If call is still null, the isCancelled check in doInBackground cancels it once it is
     * created.
     */
    public final boolean terminate(boolean interruptIfRunning) {
        boolean cancelled = super.cancel(interruptIfRunning);

        if (call != null && call.isCanceled() == false) {
            call.cancel();
        }

        return cancelled;
    }

    /**
     * Expects an array of objects, each with "url", "title" and "icon" strings. A missing field
     * throws JSONException and stops the loop, leaving the earlier items already added. Every icon
     * is downloaded synchronously, even when parsing cached JSON.
     */
    private void parseJson(String json) throws JSONException {
        JSONArray wrapper = new JSONArray(json);

        for (int i = 0; i < wrapper.length(); i++) {
            JSONObject obj = wrapper.getJSONObject(i);
            String image_url = obj.getString("icon");

            Item item = new Item(obj.getString("url"), obj.getString("title"), image_url);

            try {
                URL url = new URL(image_url);
                InputStream inputStream = url.openConnection().getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                if (bitmap != null) {
                    // Saves the icon under a name derived from its URL's hash, such as "_42.", so
                    // the lookup below can reuse it after a later download fails.
                    writeBitmapToFile(bitmap, makeFilename(image_url, ""));
                    item.image = bitmap;
                    this.items.add(item);
                    continue;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Download failed: use the cached copy, or the default image
            Bitmap cached = readBitmapFromFile(makeFilename(image_url, ""));

            if (cached == null) {
                cached = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_item_image);
            }

            item.image = cached;
            this.items.add(item);
        }
    }
}
