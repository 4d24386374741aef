/*
 * Robolectric base for tests that drive the app's screens end to end against a local server
 * replacement. Before each test it clears the static fields that hold the Room database, the
 * Volley queue and screen state, starts the server with seed data, reports Wi-Fi as connected and
 * grants the app's permissions. After each test it stops the server, clears the statics again and
 * shuts the worker thread down. Helpers build the stored state that earlier screens leave by
 * calling the app's own repositories and API classes. Each waiting helper goes through idleUntil,
 * which fails the test after 15 seconds.
 */
package adg.inventorytaker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adg.inventorytaker.activities.BaseActivity;
import adg.inventorytaker.activities.InventoryDetailActivity;
import adg.inventorytaker.activities.InventoryItemListActivity;
import adg.inventorytaker.activities.LoginActivity;
import adg.inventorytaker.api.InventoryApi;
import adg.inventorytaker.api.UserApi;
import adg.inventorytaker.entities.Company;
import adg.inventorytaker.entities.Host;
import adg.inventorytaker.repositories.CompanyRepository;
import adg.inventorytaker.repositories.GlobalSettingsRepository;
import adg.inventorytaker.repositories.HostRepository;
import adg.inventorytaker.repositories.Repository;
import adg.inventorytaker.repositories.UserRepository;
import adg.inventorytaker.utils.Decrypt;
import adg.inventorytaker.volley.BaseVolley;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import packingorders.PackingOrdersServer;

/**
 * Each test gets the server replacement on 127.0.0.1 with its seed data, a device on Wi-Fi, the
 * real Room database and Volley queue, and none of the app's shared state from an earlier test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected PackingOrdersServer server;
    /**
     * A single worker runs the submitted storage calls one at a time, in submission order. It is
     * shut down in stopServer.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    @Before
    public void startServerAndWifi() throws Exception {
        // Clearing also happens before the server starts, so every test begins with null statics
        // whatever ran before it.
        resetSharedState();
        // Port 0 is passed here, and the port actually used is read later through getPort in
        // hostIp.
        server = PackingOrdersServer.start(0, "stubs/server/seed.json");
        // With Wi-Fi connected, Connectivity.isWifiAvailable takes its onAvailable path. A test
        // can call setWifi(false) to get the no-Wi-Fi alert instead.
        setWifi(true);
        // The user has accepted the permissions the app asks for at start.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.INTERNET,
                android.Manifest.permission.ACCESS_NETWORK_STATE, android.Manifest.permission.ACCESS_WIFI_STATE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        resetSharedState();
        background.shutdownNow();
    }

    /**
     * The database and the queue are closed and stopped before their fields are nulled. The next
     * use then builds fresh ones; for example, BaseVolley.addToQueue creates a queue whenever the
     * field is null. After that, every static field that is neither primitive nor final is set to
     * null in each listed class. Primitives can't take null and finals can't be reassigned this
     * way, so both kinds keep their values across tests.
     */
    private static void resetSharedState() throws Exception {
        Object database = staticField(Repository.class, "database").get(null);
        if (database != null) ((android.arch.persistence.room.RoomDatabase) database).close();
        Object queue = staticField(BaseVolley.class, "requestQueue").get(null);
        if (queue != null) ((com.android.volley.RequestQueue) queue).stop();
        // A class whose static fields must not carry over from one test to the next has to be
        // listed here.
        for (Class<?> c : new Class<?>[]{Repository.class, BaseVolley.class, BaseActivity.class, LoginActivity.class,
                InventoryItemListActivity.class, InventoryDetailActivity.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()
                        && !java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /**
     * getDeclaredField finds only fields declared on that exact class, not inherited ones.
     * setAccessible is needed because the fields read here are private.
     */
    private static Field staticField(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Both the active network and the TYPE_WIFI entry get the same info. Connectivity reads the
     * TYPE_WIFI entry through getNetworkInfo.
     */
    protected void setWifi(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are detailed state, type, subtype 0, isAvailable true and state. Only the
        // two states change with the connected flag.
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
    }

    protected String hostIp() {
        return "127.0.0.1:" + server.getPort();
    }

    /** Posts JSON to the server replacement's HTTP API, as another device would, and returns its answer. */
    protected String postToServer(String route, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL("http://" + hostIp() + "/PackingOrders/" + route).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException for an error status, so a refused request fails the
        // test instead of returning a body.
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /**
     * Runs the main looper, and lets background tasks and the server answer, until the state holds.
     * The looper's clock moves on too, so layout passes and what they post (a spinner's selection)
     * run before the state is read.
     */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        // The deadline uses the wall clock, not the looper's clock, which idleFor moves on by
        // itself.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // The condition is read only after an idle pass, so even a condition that already
            // holds gets one pass of the main looper first.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for: " + what, System.currentTimeMillis() < end);
            try {
                // The real-time sleep gives Volley's threads, the worker and the server time to
                // move before the next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Room refuses the main thread, so stored data is read and written from a worker. */
    protected <T> T inBackground(Callable<T> call) throws Exception {
        // get() blocks the test thread and rethrows a failure of the call wrapped in
        // ExecutionException. Callbacks the call posts to the main looper run only on a later
        // idle, which is why callers follow this with idleUntil on a flag.
        return background.submit(call).get();
    }

    /** The next screen the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void waitForScreen(Class<? extends Activity> screen) {
        // Every started intent is taken from the queue while searching, and ones for other screens
        // are discarded. After this call, nextStarted no longer returns them.
        idleUntil(screen.getSimpleName(), () -> {
            Intent i;
            while ((i = nextStarted()) != null) {
                // Intents without a component are skipped. The match is on the full class name.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()))
                    return true;
            }
            return false;
        });
    }

    protected static <A extends Activity> A launch(Class<A> screen, Intent intent) {
        ActivityController<A> controller = intent == null ? Robolectric.buildActivity(screen)
                : Robolectric.buildActivity(screen, intent);
        // setup runs the activity through its lifecycle up to visible. The idle then runs whatever
        // those callbacks posted.
        A activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static AlertDialog waitForDialog() {
        // Only the latest dialog is checked. Tests therefore close a dialog before waiting for the
        // next one; otherwise the old dialog would satisfy the wait at once.
        idleUntil("a dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String dialogTitle(AlertDialog dialog) {
        // String.valueOf turns a missing title into the text "null" rather than throwing.
        return String.valueOf(shadowOf(dialog).getTitle());
    }

    protected static String dialogMessage(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /**
     * Casts to TextView, so the helper works for EditText fields too.
     */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * What the host, login and company screens leave behind, made with the app's own pieces: the
     * host, the user's data from the server, the session, the company and its settings.
     */
    protected void signedIn(String login, String password, String companyCode) throws Exception {
        // A bare Activity is enough as the context the repositories and API classes take.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Host host = new Host();
        host.setHostIp(hostIp());
        // The insert runs on the worker because Room refuses the main thread.
        inBackground(() -> {
            HostRepository.insert(activity, host);
            return null;
        });
        boolean[] stored = new boolean[1];
        inBackground(() -> {
            // The login is sent in upper case and the password as the MD5 hex from Decrypt.get.
            // The success callback only raises the flag that the next line waits on.
            UserApi.Get(activity, login.toUpperCase(), Decrypt.get(password), () -> stored[0] = true, null);
            return null;
        });
        idleUntil("login data stored", () -> stored[0]);
        // Finds the stored company whose code matches, or null when none does. The companies are
        // available only after the login reply above has been stored.
        Company company = inBackground(() -> {
            for (Company c : CompanyRepository.getAll(activity))
                if (c.getCompanyCode().equals(companyCode)) return c;
            return null;
        });
        // The user is read from Room on the worker, while the session calls on LoginManager run on
        // the test thread.
        Repository.getLoginManager(activity).createUserLoginSession(inBackground(() -> UserRepository.get(activity)));
        Repository.getLoginManager(activity).setUserCompany(company);
        boolean[] saved = new boolean[1];
        // create reports completion through its callback, and the wait below holds until the
        // settings have been written.
        GlobalSettingsRepository.create(activity, company, () -> saved[0] = true);
        idleUntil("settings stored", () -> saved[0]);
    }

    /**
     * The count screen of an inventory, opened as the items list opens it, once the inventory list
     * has stored the company's inventories; returned with its inventory loaded.
     */
    protected InventoryDetailActivity countScreen(String companyCode, String inventoryCode) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] stored = new boolean[1];
        inBackground(() -> {
            // Stores the company's inventories as the inventory list screen does, so the count
            // screen can find the one named in its extra.
            InventoryApi.Get(activity, companyCode, () -> stored[0] = true, null);
            return null;
        });
        idleUntil("inventories stored", () -> stored[0]);
        InventoryDetailActivity screen = launch(InventoryDetailActivity.class,
                new Intent(activity, InventoryDetailActivity.class).putExtra("InventoryCode", inventoryCode));
        // The code appearing in inventory_code_text is taken as the sign that the screen has
        // loaded its inventory.
        idleUntil("inventory shown", () -> text(screen, adg.inventorytaker.R.id.inventory_code_text).equals(inventoryCode));
        return screen;
    }

    /** The rows the items list of an inventory shows once loaded, each as "REFERENCE quantity". */
    protected static java.util.List<String> itemsListed(String inventoryCode) {
        InventoryItemListActivity list = launch(InventoryItemListActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), InventoryItemListActivity.class).putExtra("InventoryCode", inventoryCode));
        // A hidden progress bar is taken as the sign that loading has finished.
        idleUntil("items loaded", () -> list.findViewById(adg.inventorytaker.R.id.progressBar).getVisibility() == android.view.View.GONE);
        android.view.ViewGroup rows = list.findViewById(adg.inventorytaker.R.id.recyclerView);
        java.util.List<String> shown = new java.util.ArrayList<>();
        // Only the child views the RecyclerView has laid out are read. For example, a row with
        // reference text "CAFE500" and quantity text "7.00" becomes "CAFE500 7.00".
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.view.View row = rows.getChildAt(i);
            shown.add(((TextView) row.findViewById(adg.inventorytaker.R.id.reference_text)).getText() + " "
                    + ((TextView) row.findViewById(adg.inventorytaker.R.id.quantity_text)).getText());
        }
        return shown;
    }
}
