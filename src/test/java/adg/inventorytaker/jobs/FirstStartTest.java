/*
 * Checks where the launcher screen leads. With nothing stored, it starts the host screen. With a
 * host, session and company stored, it fills the menu with the user's name and the company label
 * and starts no other screen.
 */
package adg.inventorytaker.jobs;

import static org.junit.Assert.assertEquals;

import adg.inventorytaker.AppTestBase;
import adg.inventorytaker.R;
import adg.inventorytaker.activities.HostActivity;
import adg.inventorytaker.activities.MainActivity;

import org.junit.Test;

public class FirstStartTest extends AppTestBase {

    @Test
    public void launcherWithNoHostOpensTheHostScreen() {
        launch(MainActivity.class, null);
        waitForScreen(HostActivity.class);
    }

    @Test
    public void launcherWithHostSessionAndCompanyShowsTheMenu() throws Exception {
        signedIn("admin", "1234", "01");
        MainActivity menu = launch(MainActivity.class, null);
        idleUntil("menu filled", () -> !text(menu, R.id.user_text).isEmpty());
        assertEquals("Administrador General", text(menu, R.id.user_text));
        assertEquals("01 - Distribuidora El Sol", text(menu, R.id.company_text));
        // A null next intent shows that the launcher stayed on the menu instead of redirecting.
        assertEquals(null, nextStarted());
    }
}
