/*
 * Robolectric tests of the main menu. A sign-in for company 03 hides the company button, and a
 * confirmed logout returns to the login screen with no user and no company code kept. A sign-in
 * with two companies shows the button. That check first waits for the menu's background load by
 * queuing a later AsyncTask.
 */
package adg.inventorytaker.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import adg.inventorytaker.AppTestBase;
import adg.inventorytaker.R;
import adg.inventorytaker.activities.LoginActivity;
import adg.inventorytaker.activities.MainActivity;
import adg.inventorytaker.repositories.Repository;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import org.junit.Test;

public class MainMenuTest extends AppTestBase {

    @Test
    public void oneCompanyHidesTheCompanyButtonAndConfirmedLogoutEndsTheSession() throws Exception {
        signedIn("juan", "abcd", "03");
        MainActivity menu = launch(MainActivity.class, null);
        // With one company the button goes from visible to GONE, so a wait on the change is
        // enough.
        idleUntil("company button hidden", () -> menu.findViewById(R.id.btnCompany).getVisibility() == View.GONE);

        menu.findViewById(R.id.btnLogout).performClick();
        AlertDialog dialog = waitForDialog();
        assertEquals(menu.getString(R.string.logout), dialogTitle(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForScreen(LoginActivity.class);
        assertFalse(Repository.getLoginManager(menu).isUserLoggedIn());
        assertNull(Repository.getLoginManager(menu).getCompanyCode());
    }

    @Test
    public void twoCompaniesShowTheCompanyButton() throws Exception {
        signedIn("admin", "1234", "01");
        MainActivity menu = launch(MainActivity.class, null);
        // VISIBLE may be the button's starting state, so waiting for it could pass before the load
        // runs; the queued task is waited on instead.
        afterEarlierTasks();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btnCompany).getVisibility());
    }

    /** AsyncTask runs tasks one at a time: once a later one has posted, the menu's load has too. */
    private static void afterEarlierTasks() {
        // A one-element array lets the anonymous task set a flag the wait can read.
        boolean[] done = new boolean[1];
        // execute() with no executor runs tasks one after another on AsyncTask's serial executor.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                done[0] = true;
            }
        }.execute();
        idleUntil("earlier tasks done", () -> done[0]);
    }
}
