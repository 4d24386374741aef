/*
 * Turns a Volley request failure into a Spanish title and detail text, logs them and shows them in
 * an error dialog on the given activity. The title comes from the error's class, the detail from
 * its message with an optional prefix.
 */
package adg.inventorytaker.volley;

import adg.inventorytaker.utils.ShowDialog;

import android.app.Activity;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class VolleyErrorMsg {

    /**
     * The error must be non-null, and extramessage must be non-null whenever the error has a
     * message, since matches("") is called on it and is true only for an empty string.
     */
    public static void onErrorResponse (VolleyError error, Activity activity, String extramessage){
        String messageDetail = "Se ha producido un error desconocido";
        String message = "Error";
        // A null or empty error message keeps the generic unknown-error text; the type-specific
        // title is chosen either way.
        if (error.getMessage() != null && error.getMessage().length() > 0) {
            // For example, extramessage "Carga" and message "timeout" give the detail "Carga:
            // timeout".
            if (!extramessage.matches(""))
                messageDetail = extramessage + ": " + error.getMessage();
            else
                messageDetail = error.getMessage();
        }
        // In Volley, NoConnectionError extends NetworkError, so it must be tested first or it
        // would get the generic connection title. Unlisted types keep "Error".
        if (error instanceof TimeoutError) {
            message = "Tiempo de espera agotado";
        } else if (error instanceof NoConnectionError) {
            message = "No hay conexión";
        } else if (error instanceof AuthFailureError) {
            message = "Autenticación fallida";
        } else if (error instanceof ServerError) {
            message = "El servidor no responde";
        } else if (error instanceof NetworkError) {
            message = "Error de conexión";
        } else if (error instanceof ParseError) {
            message = "Error interno (Parse Error)";
        }
        // The title is used as the log tag.
        Log.e(message, messageDetail);
        ShowDialog.Error(activity, message, messageDetail);
    }
}
