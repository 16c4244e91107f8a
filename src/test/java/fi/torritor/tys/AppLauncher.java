package fi.torritor.tys;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import servicestub.ServiceStub;

/**
 * Runs the app under Robolectric against the service stub: types -Dusername and -Dpassword, taps
 * the button and prints what the screen then shows. Run only by name:
 * mvn -q test -Dtest=AppLauncher -Dusername=maija -Dpassword=mustikka
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        ServiceStub stub = new ServiceStub();
        stub.start();
        try {
            // Without -Dusername or -Dpassword, empty strings are typed.
            MainActivity activity = MainActivityTest.signIn(System.getProperty("username", ""), System.getProperty("password", ""));
            System.out.println("Profile: " + ((TextView) activity.findViewById(R.id.profile)).getText());
            System.out.println("Status: " + ((TextView) activity.findViewById(R.id.status)).getText());
            ListView items = activity.findViewById(R.id.items);
            for (int i = 0; i < items.getCount(); i++) {
                // A null convertView makes the adapter build each row anew, since the list is
                // never laid out here.
                TextView row = items.getAdapter().getView(i, null, items).findViewById(android.R.id.text1);
                System.out.println("Item: " + row.getText());
            }
        } finally {
            // The stub is stopped even if sign-in throws, so its proxy port is freed.
            stub.stop();
        }
    }
}
