/*
 * Checks whether a server address answers by sending a GET to its test-host endpoint.
 * validateResponse then turns the reply into a callback: run when the Error flag is false, and
 * runFalse when the flag is true, the request fails or the flag cannot be read.
 */
package adg.inventorytaker.api;

import adg.inventorytaker.volley.BaseVolley;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class HostApi {

    public static void Test( final Activity activity, String host, final Runnable run, final Runnable runFalse ){

        try {

            // An empty host sends nothing and fires neither callback. A null host throws here and
            // ends in the catch below, also without a callback.
            if(!host.isEmpty()) {

                final BaseVolley localVolley = new BaseVolley( activity );
                JSONObject parameters = new JSONObject();

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET, "http://" + host + "/PackingOrders/user/test-host",
                    parameters,
                    response -> validateResponse(response, run, runFalse),
                    volleyError -> {
                        if( runFalse != null ){
                            runFalse.run();
                        }
                    });

                localVolley.addToQueue(jsonObjectRequest);

            }

        } catch (Exception ex) {

            ex.printStackTrace();

        }

    }

    private static void validateResponse( JSONObject response, Runnable run, Runnable runFalse ){

        try {

            // A reply with no Error key fires neither callback.
            if( response.has( "Error" ) ){

                if( response.getBoolean( "Error" ) ){

                    if( runFalse != null ){
                        runFalse.run();
                    }

                }else{

                    if( run != null ){
                        run.run();
                    }

                }

            }

        }catch (Exception ex) {

            ex.printStackTrace();

            // A reply whose Error value is not a boolean lands here and counts as a failure.
            if( runFalse != null ){
                runFalse.run();
            }

        }

    }

}
