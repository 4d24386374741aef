/*
 * Stores a settings row derived from a Company. create copies the company's code, name, catalog
 * code, Cxc code and create-inventories flag into a new GlobalSettings, then replaces the table
 * with it inside an AsyncTask. get returns the first stored row, and the other helpers pass
 * straight to the DAO on the calling thread.
 */
package adg.inventorytaker.repositories;

import adg.inventorytaker.entities.Company;
import adg.inventorytaker.entities.GlobalSettings;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;

public class GlobalSettingsRepository {

    public static ArrayList<GlobalSettings> getAll(Activity activity) {
        return (ArrayList<GlobalSettings>) Repository.getDatabase(activity).getGlobalSettingsDao().getAll();
    }

    public static void deleteAll(Activity activity) {
        Repository.getDatabase(activity).getGlobalSettingsDao().delete();
    }

    public static void insert(Activity activity, GlobalSettings[] data ) {
        Repository.getDatabase(activity).getGlobalSettingsDao().insertAll(data);
    }

    public static void insert(Activity activity, ArrayList<GlobalSettings> data ) {
        Repository.getDatabase(activity).getGlobalSettingsDao().insertAll(data);
    }

    public static void insert(Activity activity, GlobalSettings data ) {
        Repository.getDatabase(activity).getGlobalSettingsDao().insertAll(data);
    }

    /**
     * Returns null when the table holds no rows, so callers must handle a missing setting.
     */
    public static GlobalSettings get (Activity activity) {
        ArrayList<GlobalSettings> list = getAll(activity);
        if( list != null && !list.isEmpty() )
            return list.get(0);
        else
            return  null;
    }

    public static void create( Activity activity, Company company, Runnable runnable ) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // Deleting first keeps the table to the single row inserted below. A null
                    // company throws after the delete, leaving the table empty, and the exception
                    // is only printed.
                    deleteAll( activity );
                    GlobalSettings globalSettings = new GlobalSettings();
                    globalSettings.setCompanyCode(company.getCompanyCode());
                    globalSettings.setName(company.getName());
                    globalSettings.setCompanyCatalogCode(company.getCompanyCatalogCode());
                    globalSettings.setCompanyCxcCode(company.getCompanyCxcCode());
                    globalSettings.setCreateInventories(company.getCreateInventories());
                    insert( activity, globalSettings );
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs on the main thread once the background step ends, even after a failure.
                if(runnable != null)
                    runnable.run();
            }
        }.execute();
    }

}
