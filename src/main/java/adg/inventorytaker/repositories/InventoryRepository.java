/*
 * Stores inventories keyed by company code and inventory code. Lookups and inserts reach the DAO
 * on the calling thread. create replaces every stored inventory with those parsed from a JSON
 * array inside an AsyncTask, then runs the callback on the main thread. An inventory's items come
 * from InventoryItemRepository.get with the same two codes.
 */
package adg.inventorytaker.repositories;

import adg.inventorytaker.entities.Inventory;
import adg.inventorytaker.utils.JsonUtils;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;

public class InventoryRepository {

    public static ArrayList<Inventory> getAll(Activity activity) {
        return (ArrayList<Inventory>) Repository.getDatabase(activity).getInventoryDao().getAll();
    }

    /**
     * Looks up one inventory by its two keys; what an absent pair yields is up to the DAO.
     */
    public static Inventory get(Activity activity, String companyCode, String inventoryCode){
        return Repository.getDatabase(activity).getInventoryDao().get(companyCode, inventoryCode) ;
    }

    public static void deleteAll(Activity activity) {
        Repository.getDatabase(activity).getInventoryDao().delete();
    }

    public static void insert(Activity activity, Inventory[] data ) {
        Repository.getDatabase(activity).getInventoryDao().insertAll(data);
    }

    public static void insert(Activity activity, ArrayList<Inventory> data ) {
        Repository.getDatabase(activity).getInventoryDao().insertAll(data);
    }

    public static void insert(Activity activity, Inventory data ) {
        Repository.getDatabase(activity).getInventoryDao().insertAll(data);
    }

    /**
     * Returns the first row in DAO order, or null when there are none.
     */
    public static Inventory get (Activity activity) {
        ArrayList<Inventory> list = getAll(activity);
        if( list != null && !list.isEmpty() )
            return list.get(0);
        else
            return  null;
    }

    public static void create(Activity activity, JSONArray data, Runnable runnable )
    {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // Deleting after the parse means a parse failure keeps the old inventories;
                    // an empty array leaves none.
                    JsonUtils<Inventory> jsonUtils = new JsonUtils<Inventory>();
                    ArrayList<Inventory> objects =
                            jsonUtils.jsonArrayToObjectList(data, Inventory.class);
                    deleteAll( activity );
                    if( objects != null && !objects.isEmpty() ) {
                        insert( activity, objects );
                    }
                } catch (Exception e) {
                    // Errors are printed and swallowed. An insert failure after the delete leaves
                    // the table empty, and the callback still runs.
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs on the main thread once the background step has ended.
                if(runnable != null)
                    runnable.run();
            }
        }.execute();

    }

}
