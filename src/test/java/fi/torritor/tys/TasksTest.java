/*
 * Runs the two fetch tasks directly against the ServiceStub server, with no activity, and reads
 * their fields after get(). The cases cover item titles, urls and icons, the profile, answers from
 * the cache once the server is gone, a rejected password, and a form POST echoed back.
 */
package fi.torritor.tys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Pair;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servicestub.ServiceStub;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ServiceStub stub = new ServiceStub();

    @Before
    public void startStub() throws Exception {
        stub.start();
    }

    @After
    public void stopStub() throws Exception {
        stub.stop();
    }

    @Test
    public void itemsComeWithTheirIconsAndTheDefaultImageForAMissingOne() throws Exception {
        GetItemsAsyncTask task = new GetItemsAsyncTask(context, "maija", "mustikka", false);

        // get() waits for the background result and returns the status; the fields are read right
        // after, with no main-looper idle.
        assertEquals(200, (int) task.execute().get());
        assertEquals(3, task.items.size());
        assertEquals("Kalenteri", task.items.get(0).title);
        assertEquals("https://service.example/varaus/calendar", task.items.get(0).url);
        assertEquals("Työvuorot", task.items.get(2).title);
        assertEquals(Color.rgb(30, 110, 200), task.items.get(0).image.getPixel(0, 0));
        assertEquals(Color.rgb(40, 160, 70), task.items.get(1).image.getPixel(0, 0));
        // The third item has no icon of its own, so its bitmap must match the app's default
        // drawable pixel for pixel.
        assertTrue(task.items.get(2).image.sameAs(defaultImage()));
    }

    @Test
    public void profileShowsTheUser() throws Exception {
        GetProfileAsyncTask task = new GetProfileAsyncTask(context, "pekka", "puolukka", false);

        assertEquals(200, (int) task.execute().get());
        assertEquals("pekka", task.profile.username);
        assertEquals("Jyväskylä", task.profile.location);
    }

    @Test
    public void withTheServiceGoneTheCacheAnswers() throws Exception {
        // This successful run while the server is up is what leaves the items on disk for the run
        // after the stop.
        assertEquals(200, (int) new GetItemsAsyncTask(context, "maija", "mustikka", true).execute().get());
        stub.stop();

        GetItemsAsyncTask cached = new GetItemsAsyncTask(context, "maija", "mustikka", true);
        assertEquals(GetItemsAsyncTask.STATUSCODE_DISK, (int) cached.execute().get());
        assertEquals("Työvuorot", cached.items.get(2).title);
        // The cached first item still has its own icon, not the default, so images are kept along
        // with the list.
        assertFalse(cached.items.get(0).image.sameAs(defaultImage()));

        GetProfileAsyncTask profile = new GetProfileAsyncTask(context, "maija", "mustikka", true);
        // No profile task has run earlier in this test, so nothing is on disk for it: the
        // not-found code and a null profile.
        assertEquals(GetProfileAsyncTask.STATUSCODE_NOT_FOUND_ON_DISK, (int) profile.execute().get());
        assertNull(profile.profile);

        try (FileOutputStream out = new FileOutputStream(context.getCacheDir() + "/" + Const.ITEMS_JSON_CACHE_FILENAME)) {
            // Overwrites the items cache with cut-off JSON; the task is expected to treat a file
            // it cannot parse like a missing one.
            out.write("[{\"title\": ".getBytes());
        }
        GetItemsAsyncTask broken = new GetItemsAsyncTask(context, "maija", "mustikka", true);
        assertEquals(GetItemsAsyncTask.STATUSCODE_NOT_FOUND_ON_DISK, (int) broken.execute().get());
    }

    @Test
    public void aWrongPasswordWithoutCacheGets401() throws Exception {
        GetProfileAsyncTask task = new GetProfileAsyncTask(context, "maija", "wrong", false);

        // The server answers 401 to credentials matching no user, and with false as the last
        // argument that code is returned as the status.
        assertEquals(401, (int) task.execute().get());
        assertNull(task.profile);
    }

    @Test
    public void pinPostRepliesWithThePairsItSent() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The value holds a space, an ampersand and a non-ASCII letter; the form body
        // percent-encodes the & as %26, so the server's split on & keeps the pair whole and its
        // decoding restores each value.
        String reply = executor.submit(new DoInBackground(Arrays.asList(
                new Pair<>("pin", "1234"), new Pair<>("name", "Mäki & co")))).get();
        executor.shutdown();

        JSONObject fields = new JSONObject(reply);
        assertEquals("1234", fields.getString("pin"));
        assertEquals("Mäki & co", fields.getString("name"));
    }

    private Bitmap defaultImage() {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.default_item_image);
    }
}
