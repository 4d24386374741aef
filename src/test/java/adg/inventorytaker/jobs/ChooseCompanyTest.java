/*
 * Checks the company selection screen, starting from a state with a host, the user's data and a
 * session but no company. Saving with nothing chosen shows an alert and starts no screen. After a
 * row is chosen and saved, the global settings are stored for company "02", the session holds its
 * code and its "code - name" label, and the menu opens.
 */
package adg.inventorytaker.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import adg.inventorytaker.AppTestBase;
import adg.inventorytaker.R;
import adg.inventorytaker.activities.CompanyActivity;
import adg.inventorytaker.activities.MainActivity;
import adg.inventorytaker.api.UserApi;
import adg.inventorytaker.entities.GlobalSettings;
import adg.inventorytaker.entities.Host;
import adg.inventorytaker.login.LoginManager;
import adg.inventorytaker.repositories.GlobalSettingsRepository;
import adg.inventorytaker.repositories.HostRepository;
import adg.inventorytaker.repositories.Repository;
import adg.inventorytaker.repositories.UserRepository;
import adg.inventorytaker.utils.Decrypt;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChooseCompanyTest extends AppTestBase {

    @Test
    public void saveWithNoneAlertsThenTheChosenCompanyIsStoredAndOpensTheMenu() throws Exception {
        loggedInWithoutCompany("admin", "1234");

        CompanyActivity screen = launch(CompanyActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.companyRecyclerView);
        // The list is waited on until its adapter holds both companies returned for this user.
        idleUntil("companies listed", () -> list.getAdapter().getItemCount() == 2);

        screen.findViewById(R.id.btnSave).performClick();
        AlertDialog dialog = waitForDialog();
        assertEquals("Seleccione una compañía", dialogTitle(dialog));
        // A null next intent shows that the alert stopped the save from opening any screen.
        assertNull(nextStarted());
        // The alert is closed before the list is touched, so it doesn't stay on as the latest
        // dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The RecyclerView creates its row views only on layout. Measuring and laying it out at
        // 480×800 gives child views that can be searched and clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RadioButton row = null;
        // Each row is cast to RadioButton. If no row matches the name, row stays null and the
        // click below fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            RadioButton candidate = (RadioButton) list.getChildAt(i);
            if (candidate.getText().toString().equals("Ferretería La Montaña")) row = candidate;
        }
        row.performClick();
        screen.findViewById(R.id.btnSave).performClick();
        waitForScreen(MainActivity.class);

        GlobalSettings settings = inBackground(() -> GlobalSettingsRepository.get(screen));
        assertEquals("02", settings.getCompanyCode());
        // The value 0 is the create-inventories setting carried by the chosen company.
        assertEquals(0, settings.getCreateInventories());
        LoginManager session = Repository.getLoginManager(screen);
        assertEquals("02", session.getCompanyCode());
        assertEquals("02 - Ferretería La Montaña", session.getCompanyName());
    }

    /** What the host and login screens leave: the host, the user's data and the session. */
    private void loggedInWithoutCompany(String login, String password) throws Exception {
        // Unlike signedIn, the host insert and the user request share one worker task. No company
        // or settings are stored, which leaves the screen something to choose.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Host host = new Host();
        host.setHostIp(hostIp());
        boolean[] stored = new boolean[1];
        inBackground(() -> {
            HostRepository.insert(activity, host);
            UserApi.Get(activity, login.toUpperCase(), Decrypt.get(password), () -> stored[0] = true, null);
            return null;
        });
        idleUntil("login data stored", () -> stored[0]);
        Repository.getLoginManager(activity).createUserLoginSession(inBackground(() -> UserRepository.get(activity)));
    }
}
