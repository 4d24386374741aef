/*
 * Downloads the items of one inventory. Get serializes the Inventory with Gson, POSTs it to the
 * inventoryitem endpoint of the host saved by HostRepository and routes the reply to
 * validateGetResponse. That method shows an error dialog and calls runFalse when Error is true. It
 * stores a non-empty ReturnedObjectList through InventoryItemRepository, with run as the
 * completion callback, and otherwise calls runFalse. When no host is saved, nothing is sent and no
 * callback runs.
 */
package adg.inventorytaker.api;

import adg.inventorytaker.entities.Host;
import adg.inventorytaker.entities.Inventory;
import adg.inventorytaker.repositories.HostRepository;
import adg.inventorytaker.repositories.InventoryItemRepository;
import adg.inventorytaker.utils.ShowDialog;
import adg.inventorytaker.volley.BaseVolley;
import adg.inventorytaker.volley.VolleyErrorMsg;

import android.app.Activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InventoryItemApi {

    public static void Get( final Activity activity, Inventory inventory,
                            final Runnable run, final Runnable runFalse ){

        try {

            Host host = HostRepository.get( activity );

            if( host != null ){

                final BaseVolley localVolley = new BaseVolley( activity );
                JSONObject parameters = new JSONObject( new Gson().toJson( inventory ) );

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, "http://" + host.getHostIp() + "/PackingOrders/inventoryitem",
                    parameters,
                    response -> validateGetResponse(activity, response, run, runFalse),
                    (volleyError) -> {
                        // On a network or HTTP failure, the error is reported through
                        // VolleyErrorMsg and then runFalse runs.
                        VolleyErrorMsg.onErrorResponse(volleyError, activity, "Error al sincronizar inventarios.");
                        if( runFalse != null ){
                            runFalse.run();
                        }
                    }) {
                    // The request carries only a Content-Type header.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String,String> params = new HashMap<>();
                        params.put( "Content-Type", "application/json" );
                        return params;
                    }
                };

                localVolley.addToQueue(jsonObjectRequest);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private static void validateGetResponse( Activity activity, JSONObject response,
                                             final Runnable run, final Runnable runFalse ){

        try {

            // Error is tested before the list, so a failed reply is never stored.
            if( response.has( "Error" ) && response.getBoolean( "Error" ) ) {

                if( response.has( "Message" ) ){
                    ShowDialog.Error( activity, "Error inesperado!", response.getString( "Message" ) );
                }else {
                    ShowDialog.Error( activity, "Error inesperado!", "Ha ocurrido un error inesperado." );
                }

                if( runFalse != null ){
                    runFalse.run();
                }

            } else if( response.has( "ReturnedObjectList" ) && !response.isNull( "ReturnedObjectList" ) && response.getJSONArray( "ReturnedObjectList" ).length() > 0 ) {

                // run is handed to the repository, not called here, so
                // InventoryItemRepository.create decides when success is signalled.
                InventoryItemRepository.create( activity, response.getJSONArray("ReturnedObjectList"), run );

            }else{

                // A missing, null or empty list, such as [], calls runFalse without showing a
                // dialog.
                if( runFalse != null ){
                    runFalse.run();
                }

            }

        } catch (Exception ex) {
            // Parsing errors are only printed, and neither callback runs.
            ex.printStackTrace();
        }

    }

}
