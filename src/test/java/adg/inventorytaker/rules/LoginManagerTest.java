/*
 * Checks the login session that LoginManager keeps for an activity. A new instance over the same
 * activity sees the user and company stored by an earlier one. While someone is logged in,
 * checkLogin runs its callback and starts nothing. After logoutUser the user and company are
 * cleared, LoginActivity is started and the activity finishes; a later checkLogin starts
 * LoginActivity again instead of running its callback.
 */
package adg.inventorytaker.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import adg.inventorytaker.AppTestBase;
import adg.inventorytaker.activities.LoginActivity;
import adg.inventorytaker.entities.Company;
import adg.inventorytaker.entities.User;
import adg.inventorytaker.login.LoginManager;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginManagerTest extends AppTestBase {

    @Test
    public void theSessionKeepsUserAndCompanyUntilLogoutClearsItAndOpensLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager session = new LoginManager(activity);
        assertFalse(session.isUserLoggedIn());
        // Before any login getUser still returns a user object, with id 0.
        assertEquals(0.0, session.getUser().getUserId(), 0);

        User user = new User();
        user.setUserId(7);
        user.setLogin("ADMIN");
        user.setPassword("81aaec388138a8a2b5d0e79943c660c6");
        user.setName("Administrador General");
        user.setSellerCode("V001");
        session.createUserLoginSession(user);
        Company company = new Company();
        company.setCompanyCode("01");
        company.setName("Distribuidora El Sol");
        session.setUserCompany(company);

        // Another instance reads the same stored session.
        LoginManager later = new LoginManager(activity);
        assertTrue(later.isUserLoggedIn());
        User stored = later.getUser();
        assertEquals(7.0, stored.getUserId(), 0);
        assertEquals("ADMIN", stored.getLogin());
        // The password comes back exactly as it was stored.
        assertEquals("81aaec388138a8a2b5d0e79943c660c6", stored.getPassword());
        assertEquals("Administrador General", stored.getName());
        assertEquals("V001", stored.getSellerCode());
        assertEquals("01", later.getCompanyCode());
        // The company name comes back as code, " - " and name.
        assertEquals("01 - Distribuidora El Sol", later.getCompanyName());
        boolean[] ran = new boolean[1];
        later.checkLogin(activity, () -> ran[0] = true);
        assertTrue(ran[0]);
        // nextStarted gives null here because checkLogin started no activity while the session was
        // valid.
        assertNull(nextStarted());

        later.logoutUser(activity);
        assertFalse(later.isUserLoggedIn());
        assertNull(later.getCompanyCode());
        assertNull(later.getCompanyName());
        // After logout getUser still returns an object, but its fields are cleared.
        assertNull(later.getUser().getName());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        Activity another = Robolectric.buildActivity(Activity.class).setup().get();
        // This callback would set the flag back to false, so the flag staying true shows it did
        // not run once logged out.
        later.checkLogin(another, () -> ran[0] = false);
        assertTrue(ran[0]);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
