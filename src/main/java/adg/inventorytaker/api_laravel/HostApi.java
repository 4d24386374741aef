/*
 * Checks whether a server at a given address answers the test-host endpoint, and turns its JSON
 * reply into one of two callbacks. Test builds and queues a GET request. The reply goes through
 * validateResponse, which reads the boolean Error field, while a network failure runs onError
 * directly.
 */
package adg.inventorytaker.api_laravel;

import adg.inventorytaker.volley.BaseVolley;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class HostApi {

    //region Test
    public static void Test(@NonNull final Activity activity, @NonNull String Ip, final Runnable onSuccess, final Runnable onError) {
        try{
            // An empty address sends nothing and runs neither callback.
            if(!Ip.isEmpty()) {
                BaseVolley volley = new BaseVolley(activity);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                        Request.Method.GET,
                        "http://" + Ip + "/PackingOrders/user/test-host",
                        new JSONObject(),
                        response -> HostApi.validateResponse(response, onSuccess, onError),
                        error -> {if(onError != null) onError.run();});
                volley.addToQueue(jsonObjectRequest);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //endregion

    //region Validate Api Response
    private static void validateResponse(JSONObject response, Runnable onSuccess, Runnable onError) {
        // Runs onError when Error is true and onSuccess when it is false; when the key is absent
        // neither runs, and a non-boolean Error value throws and leads to onError.
        try{
            if(response.has("Error")) {
                if(response.getBoolean("Error")) {
                    if(onError != null)
                        onError.run();
                } else {
                    if(onSuccess != null)
                        onSuccess.run();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            if(onError != null)
                onError.run();
        }
    }
    //endregion
}
