/*
 * Sends the given name/value pairs to PIN_ENDPOINT through a new HttpClient on each call. As a
 * Callable, it can run on an executor, which hands back the response string.
 */
package fi.torritor.tys;

import android.util.Pair;

import java.util.List;
import java.util.concurrent.Callable;

public class DoInBackground implements Callable<String> {
    private List<Pair<String, String>> nameValuePair;

    public DoInBackground(List<Pair<String, String>> nameValuePair) {
        this.nameValuePair = nameValuePair;
    }

    @Override
    public String call() throws Exception {
        HttpClient httpClient = new HttpClient();
        return httpClient.makeHttpRequest(Const.PIN_ENDPOINT, nameValuePair);
    }
}
