/*
 * Persists one inventory detail together with its units, lots and serials, which live in three
 * other repositories. create parses a JSON object with Gson, saves the detail, then hands each
 * child list to its repository's create. get(Activity) rebuilds the aggregate by taking the first
 * stored detail and attaching children looked up by its keys. The keyed get and the list reads are
 * direct DAO calls on the calling thread.
 */
package adg.inventorytaker.repositories;

import adg.inventorytaker.entities.InventoryDetail;
import adg.inventorytaker.entities.InventorySerial;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class InventoryDetailRepository {

    public static ArrayList<InventoryDetail> getAll(Activity activity) {
        return (ArrayList<InventoryDetail>) Repository.getDatabase(activity).getInventoryDetailDao().getAll();
    }

    public static ArrayList<InventoryDetail> getAll(Activity activity, String companyCode) {
        return (ArrayList<InventoryDetail>) Repository.getDatabase(activity).getInventoryDetailDao().getAll(companyCode);
    }

    public static InventoryDetail get(Activity activity, String companyCode, String inventoryCode, String reference) {
        return Repository.getDatabase(activity).getInventoryDetailDao().get(companyCode, inventoryCode, reference);
    }

    public static void deleteAll(Activity activity) {
        Repository.getDatabase(activity).getInventoryDetailDao().delete();
    }

    public static void insert(Activity activity, InventoryDetail[] data ) {
        Repository.getDatabase(activity).getInventoryDetailDao().insertAll(data);
    }

    public static void insert(Activity activity, ArrayList<InventoryDetail> data ) {
        Repository.getDatabase(activity).getInventoryDetailDao().insertAll(data);
    }

    public static void insert(Activity activity, InventoryDetail data ) {
        Repository.getDatabase(activity).getInventoryDetailDao().insertAll(data);
    }

    public static InventoryDetail get (Activity activity) {
        ArrayList<InventoryDetail> list = getAll(activity);
        if( list != null && !list.isEmpty() ) {
            InventoryDetail inventoryDetail = list.get(0);
            // Children are matched by the detail's own fields; lots, for example, are matched by
            // company, reference and warehouse code.
            inventoryDetail.setUnits(UnitRepository.get(activity, inventoryDetail));
            inventoryDetail.setInventoryLots(InventoryLotRepository.get(activity, inventoryDetail));
            inventoryDetail.setInventorySerials(InventorySerialRepository.get(activity, inventoryDetail));
            // A serial is marked selected only when its inventory code is non-empty.
            for (InventorySerial inventorySerial : inventoryDetail.getInventorySerials()) {
                inventorySerial.setSelected(!inventorySerial.getInventoryCode().isEmpty());
            }
            return inventoryDetail;
        } else
            return  null;
    }

    public static void create( Activity activity, JSONObject data, Runnable runnable ) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // Only the detail table is cleared here; InventoryLotRepository.create clears
                    // the lots itself.
                    deleteAll( activity );
                    Gson gson = new Gson();
                    InventoryDetail inventoryDetail =
                        gson.fromJson(data.toString(), InventoryDetail.class);
                    if( inventoryDetail != null ) {
                        insert(activity, inventoryDetail);
                        // Units and lots get a null callback, and only the serial step receives
                        // runnable. If parsing throws or yields null, no child step starts and
                        // runnable is never handed on.
                        UnitRepository.create(activity, inventoryDetail.getUnits(), null);
                        InventoryLotRepository.create(activity, inventoryDetail.getInventoryLots(), null);
                        InventorySerialRepository.create(activity, inventoryDetail.getInventorySerials(), runnable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        }.execute();
    }

}
