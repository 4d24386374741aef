/*
 * Data access for inventory items keyed by company code, inventory code, reference and location
 * id. Lookups and writes go straight to the DAO on the calling thread. create replaces the whole
 * item table from a JSON array inside an AsyncTask and then runs the callback on the main thread.
 */
package adg.inventorytaker.repositories;

import adg.inventorytaker.entities.Inventory;
import adg.inventorytaker.entities.InventoryItem;
import adg.inventorytaker.utils.JsonUtils;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;

public class InventoryItemRepository {

    public static ArrayList<InventoryItem> getAll(Activity activity) {
        return (ArrayList<InventoryItem>) Repository.getDatabase(activity).getInventoryItemDao().getAll();
    }

    /**
     * Adding reference and location id narrows the two-code query below to a single item.
     */
    public static InventoryItem get(Activity activity, String companyCode, String inventoryCode, String reference, int locationId){
        return Repository.getDatabase(activity).getInventoryItemDao().get(companyCode, inventoryCode, reference, locationId) ;
    }

    public static ArrayList<InventoryItem> get(Activity activity, String companyCode, String inventoryCode) {
        return (ArrayList<InventoryItem>) Repository.getDatabase(activity).getInventoryItemDao().getAll(companyCode, inventoryCode);
    }

    /**
     * Same query as the two-code overload, with the codes taken from the Inventory.
     */
    public static ArrayList<InventoryItem> get(Activity activity, Inventory inventory) {
        return (ArrayList<InventoryItem>) Repository.getDatabase(activity).getInventoryItemDao().getAll(inventory.getCompanyCode(), inventory.getInventoryCode());
    }

    public static void deleteAll(Activity activity) {
        Repository.getDatabase(activity).getInventoryItemDao().delete();
    }

    public static void insert(Activity activity, InventoryItem[] data ) {
        Repository.getDatabase(activity).getInventoryItemDao().insertAll(data);
    }

    public static void insert(Activity activity, ArrayList<InventoryItem> data ) {
        Repository.getDatabase(activity).getInventoryItemDao().insertAll(data);
    }

    public static void update(Activity activity, ArrayList<InventoryItem> data ) {
        Repository.getDatabase(activity).getInventoryItemDao().updateAll(data);
    }


    public static void insert(Activity activity, InventoryItem data ) {
        Repository.getDatabase(activity).getInventoryItemDao().insertAll(data);
    }

    /**
     * Returns the first row in DAO order, or null when there are none.
     */
    public static InventoryItem get (Activity activity) {
        ArrayList<InventoryItem> list = getAll(activity);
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
                    // Clearing comes before parsing here, unlike InventoryRepository.create, so a
                    // malformed array leaves no items and the error is only printed.
                    deleteAll( activity );
                    JsonUtils<InventoryItem> jsonUtils = new JsonUtils<InventoryItem>();
                    ArrayList<InventoryItem> objects =
                            jsonUtils.jsonArrayToObjectList(data, InventoryItem.class);
                    // A null or empty parse result skips the insert, leaving the table empty.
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
                // Runs on the main thread after the background step, even after a failure.
                if(runnable != null)
                    runnable.run();
            }
        }.execute();
    }

}
