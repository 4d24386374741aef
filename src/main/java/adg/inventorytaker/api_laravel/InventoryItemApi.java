/*
 * Downloads the items of one inventory from the stored host. Get posts the Gson form of an
 * Inventory. validateGetResponse then stores a non-empty ReturnedObjectList through
 * InventoryItemRepository.create, handing it onSuccess. An Error flag shows a dialog and runs
 * onError, and an empty or missing list runs onError silently. Network failures show a message and
 * run onError.
 */
package adg.inventorytaker.api_laravel;

import adg.inventorytaker.entities.Host;
import adg.inventorytaker.entities.Inventory;
import adg.inventorytaker.repositories.HostRepository;
import adg.inventorytaker.repositories.InventoryItemRepository;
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

public class InventoryItemApi {
    public static void Get(@NonNull final Activity activity, @NonNull Inventory entity, Runnable onSuccess, Runnable onError) {
        try {
            // Without a stored host the method returns without a request or callback.
            Host host = HostRepository.get(activity);

            if( host != null) {
                BaseVolley volley = new BaseVolley(activity);

                // The whole Inventory is sent as the request body, serialized by Gson.
                JSONObject parameters = new JSONObject(new Gson().toJson(entity));

                // Although this reads items, it is a POST carrying the inventory in its JSON body.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                        Request.Method.POST,
                        "http://" + host.getHostIp() + "/PackingOrders/inventoryitem",
                        parameters,
                        response -> InventoryItemApi.validateGetResponse(activity, response, onSuccess, onError),
                        error -> {
                            VolleyErrorMsg.onErrorResponse(error, activity, "Error al sincronizar inventarios.");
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
            // Exceptions while building the request are printed, and no callback runs.
            e.printStackTrace();
        }
    }

    private static void validateGetResponse(@NonNull final Activity activity, JSONObject response, Runnable onSuccess, Runnable onError) {
        try {
            // Error true takes precedence over any list in the same reply.
            if (response.has("Error") && response.getBoolean("Error")) {
                if (response.has("Message")) {
                    ShowDialog.Error(activity, "Error inesperado!", response.getString("Message"));
                } else {
                    ShowDialog.Error(activity, "Error inesperado!", "Ha ocurrido un error inesperado.");
                }

                if (onError != null)
                    onError.run();
            } else if (response.has("ReturnedObjectList") && !response.isNull("ReturnedObjectList") && response.getJSONArray("ReturnedObjectList").length() > 0) {
                // A reply whose list is [] fails the length check and runs onError instead of
                // reaching the repository.
                InventoryItemRepository.create(activity, response.getJSONArray("ReturnedObjectList"), onSuccess);
            } else {
                if (onError != null)
                    onError.run();
            }
        }catch (Exception e){
            // Parse failures are only printed, leaving both callbacks unrun.
            e.printStackTrace();
        }
    }
}
