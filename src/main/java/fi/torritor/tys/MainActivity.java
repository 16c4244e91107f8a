/*
 * Keeps a username and password in private preferences and shows them in the two fields. The fetch
 * button saves what was typed and starts one background task for the profile and one for the item
 * list. Each task's onPostExecute fills its own view and hands its status to showStatus, so the
 * last task to report a non-200 status decides the status line. A stored username makes onCreate
 * fetch at once, and tapping a row opens that item's url.
 */
package fi.torritor.tys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Shows the stored credentials, fetches the profile and the items with them, and opens a tapped
 * item's url.
 */
public class MainActivity extends Activity {

    private SharedPreferences settings;
    private EditText usernameField;
    private EditText passwordField;
    private TextView profileText;
    private TextView statusText;
    private ListView itemList;
    private GetProfileAsyncTask profileTask;
    private GetItemsAsyncTask itemsTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        usernameField = findViewById(R.id.username);
        passwordField = findViewById(R.id.password);
        profileText = findViewById(R.id.profile);
        statusText = findViewById(R.id.status);
        itemList = findViewById(R.id.items);

        settings = getSharedPreferences(Const.SETTINGS, MODE_PRIVATE);
        usernameField.setText(settings.getString(Const.SETTINGS_USERNAME, ""));
        passwordField.setText(settings.getString(Const.SETTINGS_PASSWORD, ""));

        findViewById(R.id.fetch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before fetching, so the next start finds the username key and fetches by
                // itself even if this fetch fails.
                settings.edit()
                        .putString(Const.SETTINGS_USERNAME, usernameField.getText().toString())
                        .putString(Const.SETTINGS_PASSWORD, passwordField.getText().toString())
                        .apply();
                fetch();
            }
        });

        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Item item = (Item) parent.getItemAtPosition(position);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
            }
        });

        // Checks for the key, not for a value: after one press of the button, even with empty
        // fields, every later start fetches.
        if (settings.contains(Const.SETTINGS_USERNAME)) {
            fetch();
        }
    }

    @Override
    protected void onDestroy() {
        // Both fields stay null until the first fetch, so closing the screen before then has
        // nothing to terminate.
        if (profileTask != null) {
            profileTask.terminate(true);
        }
        if (itemsTask != null) {
            itemsTask.terminate(true);
        }
        super.onDestroy();
    }

    private void fetch() {
        String username = usernameField.getText().toString();
        String password = passwordField.getText().toString();
        // Needed because showStatus leaves the text alone on a 200; without this, an old message
        // would survive a successful retry.
        statusText.setText(null);

        profileTask = new GetProfileAsyncTask(this, username, password, true) {
            @Override
            protected void onPostExecute(Integer status) {
                // On a null profile the line keeps whatever it showed before.
                if (profile != null) {
                    profileText.setText(getString(R.string.profile, profile.username, profile.location));
                }
                showStatus(status);
            }
        };
        profileTask.execute();

        itemsTask = new GetItemsAsyncTask(this, username, password, true) {
            @Override
            protected void onPostExecute(Integer status) {
                itemList.setAdapter(new ArrayAdapter<Item>(MainActivity.this, android.R.layout.activity_list_item, android.R.id.text1, items) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // super.getView fills text1 with the item's toString; the override then
                        // puts the title there and the item's bitmap in the icon view of
                        // activity_list_item.
                        View row = super.getView(position, convertView, parent);
                        ((ImageView) row.findViewById(android.R.id.icon)).setImageBitmap(getItem(position).image);
                        ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).title);
                        return row;
                    }
                });
                showStatus(status);
            }
        };
        itemsTask.execute();
    }

    private void showStatus(int status) {
        // For example 401 gives the unavailable text, 200 leaves the text as fetch cleared it, and
        // the disk code gives the disk text.
        if (status == GetItemsAsyncTask.STATUSCODE_DISK) {
            statusText.setText(R.string.status_disk);
        } else if (status != 200) {
            statusText.setText(R.string.status_unavailable);
        }
    }
}
