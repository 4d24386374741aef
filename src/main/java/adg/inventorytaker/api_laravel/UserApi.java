/*
 * Logs a user in against the stored host and, on success, saves the returned user, companies,
 * warehouses and locations locally. Get posts Login and Password as JSON. validateGetResponse
 * reads lowercase error and message keys, unlike the other API classes, and treats a positive
 * UserId as a valid login. The repositories are called in a fixed order, and only the last one
 * present receives onSuccess.
 */
package adg.inventorytaker.api_laravel;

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

import androidx.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserApi {

    //region Get
    public static void Get(@NonNull final Activity activity, @NonNull String Nickname, @NonNull String Password, final Runnable onSuccess, final Runnable onError) {
        try{
            Host host = HostRepository.get(activity);

            // With no stored host no request is made and no callback runs.
            if( host != null) {
                BaseVolley volley = new BaseVolley(activity);

                // For example, nickname "u1" and password "p" give the body
                // {"Login":"u1","Password":"p"}.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Login", Nickname);
                params.put("Password", Password);
                JSONObject parameters = new JSONObject(params);

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                        Request.Method.POST,
                        "http://"+ host.getHostIp() +"/PackingOrders/user",
                        parameters,
                        response -> UserApi.validateGetResponse(activity, response, onSuccess, onError),
                        error -> {
                            VolleyErrorMsg.onErrorResponse(error, activity, "Error al sincronizar el usuario.");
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
            // Build or queue failures are only printed.
            e.printStackTrace();
        }
    }
    //endregion

    //region Validate Api Response
    private static void validateGetResponse(@NonNull final Activity activity, JSONObject response, final Runnable onSuccess, final Runnable onError) {
        try {
            // This endpoint uses lowercase error and message keys, so a capitalised Error key is
            // not seen here.
            if (response.has("error") && response.getBoolean("error")) {
                if (response.has("message")) {
                    ShowDialog.Error(activity, "Error inesperado!", response.getString("message"));
                } else {
                    ShowDialog.Error(activity, "Error inesperado!", "Ha ocurrido un error inesperado.");
                }
                if (onError != null)
                    onError.run();
            } else if (response.has("UserId") && response.getDouble("UserId") > 0) {
                // This branch runs when getDouble reads a positive UserId, for example 7; a UserId
                // of 0 or below falls to the invalid-credentials branch. User, Companies and
                // Warehouses are saved with a null callback, and each is skipped when absent or
                // JSON null.
                if (response.has("User") && !response.isNull("User"))
                    UserRepository.create(activity, response.getJSONObject("User"), null);
                if (response.has("Companies") && !response.isNull("Companies"))
                    CompanyRepository.create(activity, response.getJSONArray("Companies"), null);
                if (response.has("Warehouses") && !response.isNull("Warehouses"))
                    WarehouseRepository.create(activity, response.getJSONArray("Warehouses"), null);
                // Locations is saved last and receives onSuccess; without Locations, onSuccess
                // runs right away instead.
                if (response.has("Locations") && !response.isNull("Locations"))
                    LocationRepository.create(activity, response.getJSONArray("Locations"), onSuccess);
                else if (onSuccess != null)
                    onSuccess.run();
            } else {
                // onError runs before the invalid-credentials alert is shown.
                if (onError != null)
                    onError.run();
                ShowDialog.Alert(activity, "Datos inválidos!", "Usuario y/o contraseña incorrectos.", true);
            }
        }catch (Exception e){
            // Any parse or repository failure is printed and then reported through onError, so the
            // caller still gets a result.
            e.printStackTrace();
            if (onError != null)
                onError.run();
        }
    }
    //endregion
}
