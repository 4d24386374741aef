/*
 * Stores host records through the Host DAO; saveHost inserts one inside an AsyncTask and then
 * calls back on the main thread. Nothing here clears the table before inserting, so whether a save
 * adds or replaces a row is up to the DAO, and get returns the first row it lists.
 */
package adg.inventorytaker.repositories;

import adg.inventorytaker.entities.Host;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;

public class HostRepository {

    public static ArrayList<Host> getAll(Activity activity) {
        return (ArrayList<Host>) Repository.getDatabase(activity).getHostDao().getAll();
    }

    public static void deleteAll(Activity activity) {
        Repository.getDatabase(activity).getHostDao().delete();
    }

    public static void insert(Activity activity, Host[] data ) {
        Repository.getDatabase(activity).getHostDao().insertAll(data);
    }

    public static void insert(Activity activity, Host data ) {
        Repository.getDatabase(activity).getHostDao().insertAll(data);
    }

    public static Host get (Activity activity) {
        ArrayList<Host> list = getAll(activity);
        if( list != null && !list.isEmpty() )
            return list.get(0);
        else
            return  null;
    }

    public static void saveHost(Activity activity, Host data, Runnable runnable) {
        new AsyncTask<Host, Void, Void>() {
            @Override
            protected Void doInBackground(Host... data) {
                // The host arrives as the single execute argument; a null host is skipped and the
                // callback still runs.
                Host host = data[0];
                if( host != null ) {
                    insert(activity, host);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if(runnable != null)
                    runnable.run();
            }
        }.execute(data);
    }

}
