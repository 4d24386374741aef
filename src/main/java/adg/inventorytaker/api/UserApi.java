/*
 * Logs a user in against the saved server and stores what the reply carries. Get POSTs the
 * nickname and password as Login and Password to the user endpoint. validateGetResponse treats a
 * positive UserId as success. It then stores the User, Companies, Warehouses and Locations
 * sections through their repositories and signals run. Otherwise it signals runFalse and shows an
 * invalid-credentials alert. The error flag and message are read under the lowercase keys error
 * and message.
 */
package adg.inventorytaker.api;

import adg.inventorytaker.entities.Host;
import adg.inventorytaker.repositories.CompanyRepository;
import adg.inventorytaker.repositories.HostRepository;
import adg.inventorytaker.repositories.LocationRepository;
import adg.inventorytaker.repositories.UserRepository;
import adg.inventorytaker.repositories.WarehouseRepository;
import adg.inventorytaker.utils.ShowDialog;
import adg.inventorytaker.volley.BaseVolley;
import adg.inventorytaker.volley.VolleyErrorMsg;

import android.app.Activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserApi{

    public static void Get( final Activity activity, String nickname, String password,
                            final Runnable run, final Runnable runFalse ){

        try {

            Host host = HostRepository.get( activity );

            // When no host is saved, nothing is sent and neither callback runs.
            if( host != null ){

                final BaseVolley localVolley = new BaseVolley( activity );
                Map<String, String> params = new HashMap<>();
                params.put( "Login", nickname );
                params.put( "Password", password );
                // The body is a two-key object: nickname "user1" gives
                // {"Login":"user1","Password":<password>}.
                JSONObject parameters = new JSONObject( params );

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, "http://" + host.getHostIp() + "/PackingOrders/user",
                    parameters,
                    response -> validateGetResponse(activity, response, run, runFalse),
                    (volleyError) -> {
                        // On a network or HTTP failure, the error is reported through
                        // VolleyErrorMsg before runFalse runs.
                        VolleyErrorMsg.onErrorResponse( volleyError, activity, "Error al sincronizar el usuario." );
                        if( runFalse != null ){
                            runFalse.run();
                        }
                    }) {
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

    private static void validateGetResponse(final Activity activity, JSONObject response,
                                            final Runnable run, final Runnable runFalse ){

        try {

            // The keys here are lowercase, so a reply that only carries "Error" skips this branch
            // and is judged by UserId.
            if( response.has( "error" ) && response.getBoolean( "error" ) ) {

                if( response.has( "message" ) ){
                    ShowDialog.Error( activity, "Error inesperado!", response.getString( "message" ) );
                }else {
                    ShowDialog.Error( activity, "Error inesperado!", "Ha ocurrido un error inesperado." );
                }

                if( runFalse != null ){
                    runFalse.run();
                }

            } else if( response.has( "UserId" ) && response.getDouble( "UserId" ) > 0 ){

                // This is reached only when UserId, read as a double, is above zero: 5 passes,
                // while 0 or a negative value falls to the invalid-credentials branch. Each
                // section is stored only if it is present and non-null, and these three get no
                // callback.
                if( response.has( "User" ) && !response.isNull( "User" ) ){
                    UserRepository.create( activity, response.getJSONObject( "User" ), null );
                }

                if( response.has( "Companies" ) && !response.isNull( "Companies" ) ){
                    CompanyRepository.create( activity, response.getJSONArray( "Companies" ), null );
                }

                if( response.has( "Warehouses" ) && !response.isNull( "Warehouses" ) ){
                    WarehouseRepository.create( activity, response.getJSONArray( "Warehouses" ), null );
                }

                // The last stored collection triggers the success callback; without locations it runs at once
                if( response.has( "Locations" ) && !response.isNull( "Locations" ) ){
                    LocationRepository.create( activity, response.getJSONArray( "Locations" ), run );
                }else if( run != null ){
                    run.run();
                }

            }else{

                // A reply with no UserId also ends here. runFalse runs before the alert is shown.
                if( runFalse != null ){
                    runFalse.run();
                }

                ShowDialog.Alert( activity, "Datos inválidos!", "Usuario y/o contraseña incorrectos.", true );

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // Unlike the other paths that end in a catch in this package, a malformed reply here
            // still signals runFalse.
            if( runFalse != null ){
                runFalse.run();
            }
        }

    }

}
