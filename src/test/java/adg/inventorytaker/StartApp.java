package adg.inventorytaker;

import adg.inventorytaker.activities.MainActivity;

import android.content.Intent;

import org.junit.Test;

/**
 * README's start command: the launcher activity in Robolectric, against the server replacement
 * on 127.0.0.1, on Wi-Fi; prints the screen the app reached.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        System.out.println("Servidor de reemplazo: http://" + hostIp() + "/PackingOrders/");
        launch(MainActivity.class, null);
        Intent[] next = new Intent[1];
        idleUntil("the next screen", () -> (next[0] = nextStarted()) != null);
        System.out.println("Pantalla alcanzada: " + next[0].getComponent().getShortClassName());
    }
}
