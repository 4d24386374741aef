/*
 * Keeps warehouse rows in the Room database, looked up by company code alone or together with a
 * warehouse code. A background refresh rebuilds the table from a JSON array, parsing before it
 * deletes.
 */
package adg.inventorytaker.repositories;

import adg.inventorytaker.entities.Warehouse;
import adg.inventorytaker.utils.JsonUtils;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;

public class WarehouseRepository {

    /* GET - SELECT */
    public static ArrayList<Warehouse> getAll(Activity activity) {
        return (ArrayList<Warehouse>) Repository.getDatabase(activity).getWarehouseDao().getAll();
    }

    /**
     * All warehouses of one company.
     */
    public static ArrayList<Warehouse> getAll(Activity activity, String companyCode) {
        return (ArrayList<Warehouse>) Repository.getDatabase(activity).getWarehouseDao().getAll(companyCode);
    }

    /**
     * Single warehouse keyed by company code and warehouse code.
     */
    public static Warehouse get(Activity activity, String companyCode, String warehouseCode) {
        return Repository.getDatabase(activity).getWarehouseDao().get(companyCode, warehouseCode);
    }

    /* DELETE */
    public static void deleteAll(Activity activity) {
        Repository.getDatabase(activity).getWarehouseDao().delete();
    }

    /* INSERT */
    public static void insert(Activity activity, Warehouse[] warehouses) {
        Repository.getDatabase(activity).getWarehouseDao().insertAll(warehouses);
    }

    public static void insert(Activity activity, ArrayList<Warehouse> warehouses) {
        Repository.getDatabase(activity).getWarehouseDao().insertAll(warehouses);
    }

    public static void insert(Activity activity, Warehouse warehouse) {
        Repository.getDatabase(activity).getWarehouseDao().insertAll(warehouse);
    }

    /* FIRST */
    public static Warehouse get(Activity activity) {
        // Returns the first stored warehouse, or null when none exist.
        ArrayList<Warehouse> warehouses = getAll(activity);
        if (warehouses != null && !warehouses.isEmpty()){
            return warehouses.get(0);
        }
        return null;
    }

    /* CREATE */
    public static void create(Activity activity, final JSONArray jsonArray, final Runnable postRunnable) {
        // Runs the parse, delete and insert on a background thread, then postRunnable on the UI
        // thread, also after an exception has been printed and swallowed.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {

                try {
                    // Clears every warehouse only after jsonArray has parsed; a parse failure keeps
                    // the stored ones, and an empty result leaves the table empty.
                    ArrayList<Warehouse> warehouses = new JsonUtils<Warehouse>().jsonArrayToObjectList(jsonArray, Warehouse.class);

                    // If insert throws after this delete, the exception is caught the same way and
                    // the table stays empty.
                    WarehouseRepository.deleteAll(activity);

                    if (warehouses != null && !warehouses.isEmpty())
                        WarehouseRepository.insert(activity, warehouses);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (postRunnable != null)
                    postRunnable.run();
            }

        }.execute();
    }
}
