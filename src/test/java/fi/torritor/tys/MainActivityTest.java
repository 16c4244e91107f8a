/*
 * Drives MainActivity under Robolectric against the ServiceStub server, which each test starts and
 * stops. signIn types credentials, presses the fetch button and waits through finishTasks, after
 * which the tests read the profile line, status line and list straight from the views. They also
 * check that saved credentials make a second start show the disk status, that a rejected password
 * empties the list, and that destroying the screen keeps late results out of the views.
 */
package fi.torritor.tys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import servicestub.ServiceStub;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final ServiceStub stub = new ServiceStub();

    @Before
    public void startStub() throws Exception {
        stub.start();
    }

    @After
    public void stopStub() throws Exception {
        stub.stop();
    }

    /** Waits until the tasks queued on AsyncTask's serial executor have run, then delivers their results. */
    static void finishTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time in the order given, so the countdown runs only
        // after the tasks queued before it have finished their background work.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(60, TimeUnit.SECONDS);
        // idle() runs what has been posted to the main looper, including the tasks' onPostExecute
        // calls, so the views are filled on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity signIn(String username, String password) throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((TextView) activity.findViewById(R.id.username)).setText(username);
        ((TextView) activity.findViewById(R.id.password)).setText(password);
        // The click saves the typed credentials and starts both tasks.
        activity.findViewById(R.id.fetch).performClick();
        finishTasks();
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void typedCredentialsShowTheProfileAndItemsAndAreKeptForTheNextStart() throws Exception {
        MainActivity activity = signIn("pekka", "puolukka");

        assertEquals("pekka, Jyväskylä", text(activity, R.id.profile));
        assertEquals("", text(activity, R.id.status));
        ListView items = activity.findViewById(R.id.items);
        assertEquals(3, items.getCount());
        assertEquals("Neuvotteluhuoneet", ((TextView) items.getAdapter().getView(1, null, items).findViewById(android.R.id.text1)).getText());

        // Stopping the server makes the second start's requests fail, so what it shows is expected
        // to come from the disk, as the status check below confirms.
        stub.stop();
        // No click here: onCreate finds the username saved by signIn and fetches by itself.
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        finishTasks();

        assertEquals("pekka", text(again, R.id.username));
        assertEquals("puolukka", text(again, R.id.password));
        assertEquals("pekka, Jyväskylä", text(again, R.id.profile));
        assertEquals(again.getString(R.string.status_disk), text(again, R.id.status));
        assertEquals(3, ((ListView) again.findViewById(R.id.items)).getCount());
    }

    @Test
    public void aWrongPasswordSaysTheDataCouldNotBeHad() throws Exception {
        MainActivity activity = signIn("pekka", "wrong");

        assertEquals(activity.getString(R.string.status_unavailable), text(activity, R.id.status));
        assertEquals(0, ((ListView) activity.findViewById(R.id.items)).getCount());
    }

    @Test
    public void tappingAnItemOpensItsUrl() throws Exception {
        MainActivity activity = signIn("maija", "mustikka");
        ListView items = activity.findViewById(R.id.items);

        // Position 2 is the third item; its click goes to the listener, whose startActivity
        // Robolectric records instead of launching.
        items.performItemClick(items.getAdapter().getView(2, null, items), 2, 2);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://service.example/varaus/shifts", intent.getDataString());
    }

    @Test
    public void leavingTheScreenCancelsTheFetch() throws Exception {
        // setup() brings the activity to resumed and keeps the controller for tearing it down.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ((TextView) activity.findViewById(R.id.username)).setText("maija");
        ((TextView) activity.findViewById(R.id.password)).setText("mustikka");
        activity.findViewById(R.id.fetch).performClick();

        // Destroy comes before finishTasks, so onDestroy terminates the tasks before their results
        // can be delivered; finishTasks then lets anything still queued finish.
        controller.pause().stop().destroy();
        finishTasks();

        // An empty profile line and no adapter show that neither onPostExecute touched the views.
        assertEquals("", text(activity, R.id.profile));
        assertNull(((ListView) activity.findViewById(R.id.items)).getAdapter());
    }
}
