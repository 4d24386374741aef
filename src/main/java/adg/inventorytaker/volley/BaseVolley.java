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
    private static Context queueContext;

    private final Context context;

    public BaseVolley(Activity activity) {
        Context applicationContext = activity.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : activity;
    }

    public void addToQueue(Request<?> request) {
        RequestQueue queue;
        synchronized (BaseVolley.class) {
            // The queue belongs to one application context. If another one asks (a recreated
            // application, as in tests), the old queue is stopped and replaced.
            if (requestQueue == null || queueContext != context) {
                if (requestQueue != null)
                    requestQueue.stop();
                requestQueue = Volley.newRequestQueue(context);
                queueContext = context;
            }
            queue = requestQueue;
        }
        queue.add(request);
    }
}
