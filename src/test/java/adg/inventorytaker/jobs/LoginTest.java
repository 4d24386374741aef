/*
 * Robolectric tests of signing in and of the local copies the app keeps afterwards. The first test
 * stores a host pointing at the test server. A wrong password is expected to give an alert with no
 * session and no screen started; the right one opens the company screen. It then checks that the
 * user, companies, warehouses and locations were stored. The second test feeds the warehouse
 * repository an array that fails to parse and checks that the warehouses stored at sign-in remain.
 */
package adg.inventorytaker.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import adg.inventorytaker.AppTestBase;
import adg.inventorytaker.R;
import adg.inventorytaker.activities.CompanyActivity;
import adg.inventorytaker.activities.LoginActivity;
import adg.inventorytaker.entities.Company;
import adg.inventorytaker.entities.Host;
import adg.inventorytaker.entities.Location;
import adg.inventorytaker.entities.Warehouse;
import adg.inventorytaker.repositories.CompanyRepository;
import adg.inventorytaker.repositories.HostRepository;
import adg.inventorytaker.repositories.LocationRepository;
import adg.inventorytaker.repositories.Repository;
import adg.inventorytaker.repositories.UserRepository;
import adg.inventorytaker.repositories.WarehouseRepository;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.stream.Collectors;

public class LoginTest extends AppTestBase {

    @Test
    public void wrongPasswordAlertsThenGoodCredentialsStoreTheUserDataAndOpenCompanies() throws Exception {
        // A bare activity serves only as the Context for repository calls outside any app screen.
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        Host host = new Host();
        host.setHostIp(hostIp());
        // Repository work is wrapped in inBackground, which also hands back the callable's result,
        // as the reads further down use.
        inBackground(() -> {
            HostRepository.insert(plain, host);
            return null;
        });

        LoginActivity screen = launch(LoginActivity.class, null);
        EditText user = screen.findViewById(R.id.user_text);
        EditText password = screen.findViewById(R.id.password_text);

        user.setText("admin");
        password.setText("wrong");
        screen.findViewById(R.id.button_login).performClick();
        AlertDialog dialog = waitForDialog();
        assertEquals("Datos inválidos!", dialogTitle(dialog));
        assertEquals("Usuario y/o contraseña incorrectos.", dialogMessage(dialog));
        // The failed attempt must not mark anyone as logged in or start another screen.
        assertFalse(Repository.getLoginManager(screen).isUserLoggedIn());
        assertNull(nextStarted());
        // The alert is dismissed before retrying on the same screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        password.setText("1234");
        screen.findViewById(R.id.button_login).performClick();
        waitForScreen(CompanyActivity.class);
        assertTrue(Repository.getLoginManager(screen).isUserLoggedIn());
        assertEquals("Administrador General", Repository.getLoginManager(screen).getUser().getName());
        // The stored login is "ADMIN" though "admin" was typed.
        assertEquals("ADMIN", inBackground(() -> UserRepository.get(screen)).getLogin());
        List<Company> companies = inBackground(() -> CompanyRepository.getAll(screen));
        // Codes and names are sorted before comparing, so the order the server or database returns
        // doesn't matter.
        assertEquals(List.of("01", "02"), companies.stream().map(Company::getCompanyCode).sorted().collect(Collectors.toList()));
        List<Warehouse> warehouses = inBackground(() -> WarehouseRepository.getAll(screen, "01"));
        assertEquals(List.of("Almacén Norte", "Almacén Principal"),
                warehouses.stream().map(Warehouse::getName).sorted().collect(Collectors.toList()));
        List<Location> locations = inBackground(() -> LocationRepository.getAll(screen));
        assertEquals(List.of("Estante C", "Pasillo A", "Pasillo B", "Patio"),
                locations.stream().map(Location::getLocationName).sorted().collect(Collectors.toList()));
    }

    @Test
    public void aWarehouseListThatFailsToParseKeepsTheStoredWarehouses() throws Exception {
        signedIn("admin", "1234", "01");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] done = new boolean[1];
        // A DefaultWarehouse of "sí" is what makes this array fail to parse. The callback still
        // runs, which is what the wait below depends on.
        WarehouseRepository.create(activity, new JSONArray("[{\"CompanyCode\":\"01\",\"WarehouseCode\":\"03\","
                + "\"Name\":\"Almacén Sur\",\"DefaultWarehouse\":\"sí\"}]"), () -> done[0] = true);
        idleUntil("warehouses stored", () -> done[0]);
        // getAll without a company code still returns 3 warehouses, and Almacén Sur has not
        // replaced them.
        assertEquals(3, inBackground(() -> WarehouseRepository.getAll(activity)).size());
    }
}
