package adg.inventorytaker.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Checks the Wi-Fi connection before the screens talk to the server.
 */
public class Connectivity {

    /**
     * Runs onAvailable when a Wi-Fi network is connected. Otherwise shows, when showMessage is
     * true, an alert saying there is no Wi-Fi connection, and runs onUnavailable. Both callbacks
     * run on the UI thread.
     */
    public static void isWifiAvailable(Activity activity, boolean showMessage, Runnable onAvailable, Runnable onUnavailable) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean available = wifiNetwork != null && wifiNetwork.isConnected();

        if (available) {
            if (onAvailable != null)
                activity.runOnUiThread(onAvailable);
        } else {
            if (showMessage)
                ShowDialog.Alert(activity, "Sin conexión Wi-Fi",
                        "No hay conexión a una red Wi-Fi. Conéctese a una red Wi-Fi e intente de nuevo.", true);
            if (onUnavailable != null)
                activity.runOnUiThread(onUnavailable);
        }
    }
}
