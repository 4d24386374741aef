/*
 * Checks the dialog that VolleyErrorMsg.onErrorResponse shows for each kind of Volley error. The
 * title depends on the error's subclass. The message is the extra text, ": " and the error's
 * message; without extra text it is the message alone, and without a message it is an
 * unknown-error text. The shown() helper joins title and message with "|" so that each case is a
 * single string comparison.
 */
package adg.inventorytaker.rules;

import static org.junit.Assert.assertEquals;

import adg.inventorytaker.AppTestBase;
import adg.inventorytaker.volley.VolleyErrorMsg;

import android.app.Activity;
import android.app.AlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VolleyErrorMsgTest extends AppTestBase {

    @Test
    public void theDialogTitleFollowsTheErrorTypeAndTheMessageCarriesTheDetail() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Volley errors built from a cause take the cause's toString() as their message, through
        // Exception's constructor, which is why the expected texts add the cause itself.
        Exception cause = new java.io.IOException("refused");
        // Volley makes these two without a message; given one, they reach their own titles.
        VolleyError timeout = new TimeoutError() {
            @Override
            public String getMessage() {
                return "tarde";
            }
        };
        VolleyError serverDown = new ServerError() {
            @Override
            public String getMessage() {
                return "caído";
            }
        };

        assertEquals("Tiempo de espera agotado|Paso: tarde", shown(activity, timeout, "Paso"));
        assertEquals("No hay conexión|Paso: " + cause, shown(activity, new NoConnectionError(cause), "Paso"));
        // AuthFailureError keeps the text it was built with as its message.
        assertEquals("Autenticación fallida|Paso: clave", shown(activity, new AuthFailureError("clave"), "Paso"));
        assertEquals("Error de conexión|Paso: " + cause, shown(activity, new NetworkError(cause), "Paso"));
        assertEquals("Error interno (Parse Error)|Paso: " + cause, shown(activity, new ParseError(cause), "Paso"));
        // A plain VolleyError falls under the generic "Error" title.
        assertEquals("Error|Paso: otro", shown(activity, new VolleyError("otro"), "Paso"));
        // With no extra text there is no prefix.
        assertEquals("El servidor no responde|caído", shown(activity, serverDown, ""));
        // A message-less error keeps its type's title and gets the unknown-error text.
        assertEquals("Tiempo de espera agotado|Se ha producido un error desconocido", shown(activity, new TimeoutError(), "Paso"));
        // An empty message is treated like a missing one.
        assertEquals("Error|Se ha producido un error desconocido", shown(activity, new VolleyError(""), "Paso"));
    }

    private static String shown(Activity activity, VolleyError error, String extra) {
        VolleyErrorMsg.onErrorResponse(error, activity, extra);
        AlertDialog dialog = waitForDialog();
        String shown = dialogTitle(dialog) + "|" + dialogMessage(dialog);
        // Each dialog is dismissed before the next case shows its own.
        dialog.dismiss();
        return shown;
    }
}
