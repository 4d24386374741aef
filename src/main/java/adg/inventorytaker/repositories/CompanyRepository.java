/*
 * Static helpers over the company table, reached through Repository.getDatabase: read all rows or
 * the first, delete, insert, and create. create replaces the table from a JSON array inside an
 * AsyncTask and then runs a callback on the main thread. Every helper except create does its
 * database work on whichever thread calls it.
 */
package adg.inventorytaker.repositories;

import adg.inventorytaker.entities.Company;
import adg.inventorytaker.utils.JsonUtils;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;

public class CompanyRepository {

    public static ArrayList<Company> getAll(Activity activity) {
        return (ArrayList<Company>) Repository.getDatabase(activity).getCompanyDao().getAll();
    }

    public static void deleteAll(Activity activity) {
        Repository.getDatabase(activity).getCompanyDao().delete();
    }

    public static void insert(Activity activity, Company[] data ) {
        Repository.getDatabase(activity).getCompanyDao().insertAll(data);
    }

    public static void insert(Activity activity, ArrayList<Company> data ) {
        Repository.getDatabase(activity).getCompanyDao().insertAll(data);
    }

    public static void insert(Activity activity, Company data ) {
        Repository.getDatabase(activity).getCompanyDao().insertAll(data);
    }

    /**
     * Returns the first row in the order the DAO lists them, or null when the list is null or
     * empty.
     */
    public static Company get (Activity activity) {
        ArrayList<Company> list = getAll(activity);
        if( list != null && !list.isEmpty() )
            return list.get(0);
        else
            return  null;
    }

    public static void create( Activity activity, JSONArray data, Runnable runnable ) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // The table is cleared before parsing, so a malformed array leaves it empty;
                    // the exception is only printed.
                    deleteAll( activity );
                    JsonUtils<Company> jsonUtils = new JsonUtils<Company>();
                    ArrayList<Company> objects =
                            jsonUtils.jsonArrayToObjectList(data, Company.class);
                    if( objects != null && !objects.isEmpty() ) {
                        insert( activity, objects );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs on the main thread after the background step, whether or not it threw.
                if(runnable != null)
                    runnable.run();
            }
        }.execute();
    }

}
