package adg.inventorytaker.volley;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Gives every request the same Volley queue, created once for the application context so it
 * does not keep an activity alive.
 */
public class BaseVolley {

    private static RequestQueue requestQueue;

    private final Context context;

    public BaseVolley(Activity activity) {
        this.context = activity.getApplicationContext();
    }

    public void addToQueue(Request<?> request) {
        synchronized (BaseVolley.class) {
            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(context);
        }
        requestQueue.add(request);
    }
}
