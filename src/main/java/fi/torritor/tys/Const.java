/*
 * Collects the fixed strings and numbers the app shares: a log tag, the names of the cache files,
 * the service endpoints with the host and port used for authentication, and the keys for stored
 * settings and intent extras.
 */
package fi.torritor.tys;

public class Const {

    public static final String TAG = "Varauspalvelu";
    /**
     * These are plain file names, which BaseAsyncTask's helpers resolve inside the cache
     * directory.
     */
    public static final String ITEMS_JSON_CACHE_FILENAME = "items.json";
    public static final String PROFILE_JSON_CACHE_FILENAME = "profile.json";

    // API endpoints
    public static final String PIN_ENDPOINT = "https://service.example/mobile/";

    public static final String AUTH_SCOPE = "service.example";
    public static final int AUTH_SCOPE_PORT = 443;

    public static final String ITEMS_JSON_ENDPOINT = "https://service.example/varaus/mobile/views";
    public static final String USER_JSON_ENDPOINT = "https://service.example/varaus/mobile/user";

    // Settings and intent extra keys
    public static final String SETTINGS = "settings";
    public static final String SETTINGS_USERNAME = "settingsusername";
    public static final String SETTINGS_PASSWORD = "settingspassword";
    public static final String INTENT_EXTRA_MESSAGE = "message";
    public static final String INTENT_EXTRA_TITLE = "title";
    public static final String INTENT_EXTRA_REGID = "reg_id";
}
