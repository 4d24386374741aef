/*
 * Looks up and uploads inventory detail records against the stored host. Get sends a
 * Gson-serialized InventoryDetail to the find endpoint. When the reply has a non-null
 * ReturnedObject, Get passes that single object and the success callback to
 * InventoryDetailRepository.create. Post sends a detail to the insert endpoint and counts the
 * reply as success only when AffectedRows is above zero. Each validate method shows the server
 * Message, or a generic text, in a dialog when Error is true.
 */
package adg.inventorytaker.api_laravel;

import adg.inventorytaker.entities.Host;
import adg.inventorytaker.entities.InventoryDetail;
import adg.inventorytaker.repositories.HostRepository;
import adg.inventorytaker.repositories.InventoryDetailRepository;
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

public class InventoryDetailApi {

    public static void Get(@NonNull final Activity activity, @NonNull InventoryDetail entity, Runnable success, Runnable error) {
        try {
            // No stored host means no request and no callback.
            Host host = HostRepository.get(activity);

            if( host != null) {
                BaseVolley volley = new BaseVolley(activity);

                // The entity itself is the search body, so each field that Gson writes is sent as
                // search input; Gson skips null fields by default.
                JSONObject parameters = new JSONObject(new Gson().toJson(entity));

                // On a network failure this request only shows a message; unlike Post, it does not
                // run the error callback.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                        Request.Method.POST,
                        "http://" + host.getHostIp() + "/PackingOrders/inventorydetail/find",
                        parameters,
                        response -> InventoryDetailApi.validateGetResponse(activity, response, success, error),
                        err -> VolleyErrorMsg.onErrorResponse(err, activity, "Error al insertar el inventario.")
                )
                {
                    @Override
                    public Map<String, String> getHeaders()
                            throws AuthFailureError
                    {
                        Map<String, String> params = new HashMap<>();
                        params.put("Content-Type", "application/json");
                        // Content-Type is the only header supplied here.
                        return params;
                    }
                };
                volley.addToQueue(jsonObjectRequest);
            }
        }catch (Exception e){
            // Build or queue failures are printed, and no callback runs.
            e.printStackTrace();
        }
    }

    /**
     * Unlike the list endpoints, this reply carries one object. A missing or null ReturnedObject
     * runs error without a dialog, and Error true is checked before anything else.
     */
    private static void validateGetResponse(@NonNull final Activity activity, JSONObject response, Runnable runnable, Runnable error) {
        try {
            if (response.has("Error") && response.getBoolean("Error")) {
                if (response.has("Message")) {
                    ShowDialog.Error(activity, "Error inesperado!", response.getString("Message"));
                } else {
                    ShowDialog.Error(activity, "Error inesperado!", "Ha ocurrido un error inesperado.");
                }

                if (error != null)
                    error.run();

            } else if (response.has("ReturnedObject") && !response.isNull("ReturnedObject")) {
                InventoryDetailRepository.create(activity, response.getJSONObject("ReturnedObject"), runnable);
            } else {
                if (error != null)
                    error.run();
            }
        }catch (Exception e){
            // A malformed reply is only printed, so neither callback runs.
            e.printStackTrace();
        }
    }

    /**
     * Post follows the same request shape as the Get above but targets the insert endpoint, and
     * its reply is judged by validatePostResponse.
     */
    public static void Post(@NonNull final Activity activity, @NonNull InventoryDetail inventoryDetail, final Runnable afterSave, final Runnable onError) {
        try {
            Host host = HostRepository.get(activity);

            if( host != null) {
                BaseVolley volley = new BaseVolley(activity);

                JSONObject parameters = new JSONObject(new Gson().toJson(inventoryDetail));

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                        Request.Method.POST,
                        "http://"+ host.getHostIp() +"/PackingOrders/inventorydetail",
                        parameters,
                        response -> InventoryDetailApi.validatePostResponse(activity, response, afterSave, onError),
                        error -> {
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
            // Failures while building the request are only printed.
            e.printStackTrace();
        }
    }

    /**
     * Success is judged by AffectedRows. For example, 1 runs onSuccess, while 0 or a missing key
     * runs onError with no dialog. A non-numeric AffectedRows throws and is only printed.
     */
    private static void validatePostResponse(@NonNull final Activity activity, JSONObject response, Runnable onSuccess, Runnable onError) {
        try{
            if(response.has("Error") && response.getBoolean("Error")) {
                if(response.has("Message"))
                    ShowDialog.Error(activity, "Error inesperado!", response.getString("Message"));
                else
                    ShowDialog.Error(activity, "Error inesperado!", "Ha ocurrido un error inesperado.");
                if(onError != null)
                    onError.run();
            } else if(response.has("AffectedRows") && response.getInt("AffectedRows") > 0) {
                // getInt also accepts numeric strings, so a value of "1" counts as one affected
                // row.
                if(onSuccess != null)
                    onSuccess.run();
            } else {
                if(onError != null)
                    onError.run();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
