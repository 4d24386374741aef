/*
 * Robolectric test of the server setup screen. Saving with blank fields is expected to put an
 * error on both the host and port fields. A reachable-looking address on a port with nothing
 * listening then gives an alert and keeps the screen open. The test server's port finally opens
 * the login screen and stores the host.
 */
package adg.inventorytaker.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import adg.inventorytaker.AppTestBase;
import adg.inventorytaker.R;
import adg.inventorytaker.activities.HostActivity;
import adg.inventorytaker.activities.LoginActivity;
import adg.inventorytaker.repositories.HostRepository;

import android.app.AlertDialog;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.widget.EditText;

import org.junit.Test;

import java.net.ServerSocket;

public class SetServerTest extends AppTestBase {

    @Test
    public void blankThenUnreachableThenReachableHostOpensLogin() throws Exception {
        HostActivity screen = launch(HostActivity.class, null);
        TextInputLayout hostLayout = screen.findViewById(R.id.host_layout);
        TextInputLayout portLayout = screen.findViewById(R.id.port_layout);
        EditText host = screen.findViewById(R.id.host_text);
        EditText port = screen.findViewById(R.id.port_text);

        // Blank host and port each get their own error message.
        screen.findViewById(R.id.btnSave).performClick();
        idleUntil("field errors", () -> hostLayout.getError() != null);
        assertEquals(screen.getString(R.string.invalid_ip_message), String.valueOf(hostLayout.getError()));
        assertEquals(screen.getString(R.string.invalid_port_message), String.valueOf(portLayout.getError()));

        int closedPort;
        // Port 0 binds a free port. Closing the socket at the end of the try leaves nothing
        // listening there, so the address can't be reached.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        host.setText("127.0.0.1");
        port.setText(String.valueOf(closedPort));
        screen.findViewById(R.id.btnSave).performClick();
        AlertDialog dialog = waitForDialog();
        assertEquals(screen.getString(R.string.invalid_host_tittle), dialogTitle(dialog));
        // Valid-looking fields clear both errors, even though the host itself can't be reached.
        assertTrue(TextUtils.isEmpty(hostLayout.getError()));
        assertTrue(TextUtils.isEmpty(portLayout.getError()));
        assertFalse(screen.isFinishing());
        assertNull(nextStarted());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        port.setText(String.valueOf(server.getPort()));
        screen.findViewById(R.id.btnSave).performClick();
        waitForScreen(LoginActivity.class);
        assertTrue(screen.isFinishing());
        // The stored host IP is the one hostIp() gives the other tests.
        assertEquals(hostIp(), inBackground(() -> HostRepository.get(screen)).getHostIp());
    }
}
