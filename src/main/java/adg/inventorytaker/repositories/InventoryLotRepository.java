/*
 * Keeps inventory lots keyed by company, reference, warehouse code and lot id. The plain read and
 * write helpers run on the calling thread. Both create overloads and the three-argument update
 * wrap that work in an AsyncTask and call the runnable on the main thread afterward. The JSON
 * create parses before clearing, while the list create clears and then inserts an already built
 * list, as InventoryDetailRepository.create uses it. update changes existing rows without clearing
 * any.
 */
package adg.inventorytaker.repositories;

import adg.inventorytaker.entities.InventoryDetail;
import adg.inventorytaker.entities.InventoryLot;
import adg.inventorytaker.utils.JsonUtils;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;

public class InventoryLotRepository {

    public static ArrayList<InventoryLot> getAll(Activity activity) {
        return (ArrayList<InventoryLot>) Repository.getDatabase(activity).getInventoryLotDao().getAll();
    }

    /**
     * Adding lotId to the three keys used by the list overloads picks out one lot.
     */
    public static InventoryLot get(Activity activity, String companyCode, String reference, String warehouseCode, int lotId){
        return Repository.getDatabase(activity).getInventoryLotDao().get(companyCode, reference, warehouseCode, lotId) ;
    }

    public static ArrayList<InventoryLot> get(Activity activity, String companyCode, String reference, String warehouseCode) {
        return (ArrayList<InventoryLot>) Repository.getDatabase(activity).getInventoryLotDao().getAll(companyCode, reference, warehouseCode);
    }

    /**
     * Uses only company, reference and warehouse from the detail. Lots are therefore shared by
     * every detail with those three values, whatever its inventory code.
     */
    public static ArrayList<InventoryLot> get(Activity activity, InventoryDetail inventoryDetail) {
        return (ArrayList<InventoryLot>) Repository.getDatabase(activity).getInventoryLotDao().getAll(inventoryDetail.getCompanyCode(), inventoryDetail.getReference(), inventoryDetail.getWarehouseCode());
    }

    public static void deleteAll(Activity activity) {
        Repository.getDatabase(activity).getInventoryLotDao().delete();
    }

    public static void insert(Activity activity, InventoryLot[] data ) {
        Repository.getDatabase(activity).getInventoryLotDao().insertAll(data);
    }

    public static void insert(Activity activity, ArrayList<InventoryLot> data ) {
        Repository.getDatabase(activity).getInventoryLotDao().insertAll(data);
    }

    /**
     * The asynchronous update below calls this overload, which runs on whatever thread calls it.
     */
    public static void update(Activity activity, ArrayList<InventoryLot> data ) {
        Repository.getDatabase(activity).getInventoryLotDao().updateAll(data);
    }


    public static void insert(Activity activity, InventoryLot data ) {
        Repository.getDatabase(activity).getInventoryLotDao().insertAll(data);
    }

    public static InventoryLot get (Activity activity) {
        ArrayList<InventoryLot> list = getAll(activity);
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
                    // Clearing after parsing means a failed parse keeps the stored lots.
                    JsonUtils<InventoryLot> jsonUtils = new JsonUtils<InventoryLot>();
                    ArrayList<InventoryLot> objects =
                            jsonUtils.jsonArrayToObjectList(data, InventoryLot.class);
                    deleteAll( activity );
                    // An empty array still clears the table, leaving no lots.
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
                if(runnable != null)
                    runnable.run();
            }
        }.execute();
    }

    public static void create( Activity activity, ArrayList<InventoryLot> data, Runnable runnable ) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // The table is cleared before the check, so a null or empty list leaves it
                    // empty.
                    deleteAll( activity );
                    if( data != null && !data.isEmpty() ) {
                        insert(activity, data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if(runnable != null)
                    runnable.run();
            }
        }.execute();
    }

    public static void update( Activity activity, ArrayList<InventoryLot> data, Runnable runnable ) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // Nothing is deleted: rows absent from data stay as they are. A null or empty
                    // list changes nothing, though runnable still runs.
                    if( data != null && !data.isEmpty() ) {
                        update(activity, data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs on the main thread even when the update threw.
                if(runnable != null)
                    runnable.run();
            }
        }.execute();
    }

}
