/*
 * Fetches and uploads inventories over HTTP, using the host address returned by HostRepository.
 * Get posts a company code to the find endpoint and, if the reply carries a non-empty
 * ReturnedObjectList, passes that array and onSuccess to InventoryRepository.create. Post
 * serializes an Inventory with Gson and treats a non-null ReturnedObject as success. Each public
 * method queues one JSON request, and its paired validate method maps the reply either to a dialog
 * plus onError or to the success path. Network failures show a message through VolleyErrorMsg and
 * then run onError.
 */
package adg.inventorytaker.api_laravel;

import adg.inventorytaker.entities.Host;
import adg.inventorytaker.entities.Inventory;
import adg.inventorytaker.repositories.HostRepository;
import adg.inventorytaker.repositories.InventoryRepository;
import adg.inventorytaker.utils.ShowDialog;
import adg.inventorytaker.volley.BaseVolley;
import adg.inventorytaker.volley.VolleyErrorMsg;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InventoryApi {

    public static void Get(@NonNull final Activity activity, @NonNull String CompanyCode, final Runnable onSuccess, final Runnable onError) {
        try {
            // With no stored host nothing is sent and no callback runs.
            Host host = HostRepository.get(activity);

            if( host != null) {
                BaseVolley volley = new BaseVolley(activity);

                // The body is a one-field JSON object; for example, a code "A1" becomes
                // {"CompanyCode":"A1"}.
                Map<String, String> params = new HashMap<String, String>();
                params.put("CompanyCode", CompanyCode);
                JSONObject parameters = new JSONObject(params);

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                        Request.Method.POST,
                        "http://"+ host.getHostIp() +"/PackingOrders/inventory/find",
                        parameters,
                        response -> InventoryApi.validateGetResponse(activity, response, onSuccess, onError),
                        error -> {
                            VolleyErrorMsg.onErrorResponse(error, activity, "Error al sincronizar inventarios.");
                            if (onError != null)
                                onError.run();
                        }
                )
                {
                    // Content-Type is the only header supplied from here.
                    @Override
                    public Map<String, String> getHeaders()
                            throws AuthFailureError
                    {
                        Map<String, String> params = new HashMap<>();
                        params.put("Content-Type", "application/json");
                        return params;
                    }
                };
                volley.addToQueue(jsonObjectRequest);
            }
        }catch (Exception e){
            // Failures while building or queuing the request are only printed, and neither
            // callback runs.
            e.printStackTrace();
        }
    }

    /**
     * Checks the reply in order. A true Error flag shows Message, or a generic text, and runs
     * onError. Otherwise a present, non-null, non-empty ReturnedObjectList is stored, with
     * onSuccess handed to the repository. Anything else runs onError without a dialog.
     */
    private static void validateGetResponse(@NonNull final Activity activity, JSONObject response, Runnable onSuccess, Runnable onError) {
        try {
            if (response.has("Error") && response.getBoolean("Error")) {
                if (response.has("Message")) {
                    ShowDialog.Error(activity, "Error inesperado!", response.getString("Message"));
                } else {
                    ShowDialog.Error(activity, "Error inesperado!", "Ha ocurrido un error inesperado.");
                }

                if (onError != null)
                    onError.run();
            } else if (response.has("ReturnedObjectList") && !response.isNull("ReturnedObjectList") && response.getJSONArray("ReturnedObjectList").length() > 0) {
                // The length check means a reply holding [] falls through to the final else and
                // runs onError.
                InventoryRepository.create(activity, response.getJSONArray("ReturnedObjectList"), onSuccess);
            } else {
                if (onError != null)
                    onError.run();
            }
        }catch (Exception e){
            // A malformed reply, such as an Error value that is not a boolean, is only printed,
            // and no callback runs.
            e.printStackTrace();
        }
    }

    public static void Post(@NonNull final Activity activity, @NonNull Inventory inventory, final Runnable afterSave, final Runnable onError) {
        try {
            Host host = HostRepository.get(activity);

            if( host != null) {
                BaseVolley volley = new BaseVolley(activity);

                // Gson turns the entity's fields into JSON text, which is parsed again into the
                // request body.
                JSONObject parameters = new JSONObject(new Gson().toJson(inventory));

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                        Request.Method.POST,
                        "http://"+ host.getHostIp() +"/PackingOrders/inventory",
                        parameters,
                        response -> InventoryApi.validatePostResponse(activity, response, afterSave, onError),
                        error -> {
                            // The message is shown before onError runs, so it appears even when no
                            // callback is given.
                            VolleyErrorMsg.onErrorResponse(error, activity, "Error al insertar el inventario.");
                            if (onError != null)
                                onError.run();
                        }
                )
                {
                    @Override
                    public Map<String, String> getHeaders()
                            throws AuthFailureError
                    {
                        Map<String, String> params = new HashMap<>();
                        params.put("Content-Type", "application/json");
                        return params;
                    }
                };
                volley.addToQueue(jsonObjectRequest);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Success depends only on ReturnedObject being present and not JSON null; its content is never
     * read. Error true is checked first, and a reply with neither runs onError silently.
     */
    private static void validatePostResponse(@NonNull final Activity activity, JSONObject response, Runnable runnable, Runnable onError) {
        try{
            if(response.has("Error") && response.getBoolean("Error")) {
                if(response.has("Message"))
                    ShowDialog.Error(activity, "Error inesperado!", response.getString("Message"));
                else
                    ShowDialog.Error(activity, "Error inesperado!", "Ha ocurrido un error inesperado.");
                if(onError != null)
                    onError.run();
            } else if(response.has("ReturnedObject") && !response.isNull("ReturnedObject")) {
                if(runnable != null)
                    runnable.run();
            } else if(onError != null)
                onError.run();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
