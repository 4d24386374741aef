/*
 * Keeps unit rows for products in the Room database, queried by company code and reference, with a
 * unit id for one row. A background task replaces the table as a whole from a list.
 */
package adg.inventorytaker.repositories;

import adg.inventorytaker.entities.InventoryDetail;
import adg.inventorytaker.entities.Unit;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;

public class UnitRepository {

    /* GET - SELECT */
    public static ArrayList<Unit> getAll(Activity activity) {
        return (ArrayList<Unit>) Repository.getDatabase(activity).getUnitDao().getAll();
    }

    public static ArrayList<Unit> getAll(Activity activity, String companyCode, String reference) {
        return (ArrayList<Unit>) Repository.getDatabase(activity).getUnitDao().getAll(companyCode, reference);
    }

    /**
     * Units for inventoryDetail's company code and reference; inventoryDetail must not be null.
     * Unlike the serial lookup, the warehouse code is not part of this key.
     */
    public static ArrayList<Unit> get(Activity activity, InventoryDetail inventoryDetail) {
        return (ArrayList<Unit>) Repository.getDatabase(activity).getUnitDao().getAll(inventoryDetail.getCompanyCode(), inventoryDetail.getReference());
    }

    /**
     * One unit for the company code and reference plus unitId.
     */
    public static Unit get(Activity activity, String companyCode, String reference, int unitId) {
        return Repository.getDatabase(activity).getUnitDao().get(companyCode, reference, unitId);
    }

    /* DELETE */
    public static void deleteAll(Activity activity) {
        Repository.getDatabase(activity).getUnitDao().delete();
    }

    /* INSERT */
    public static void insert(Activity activity, Unit[] units) {
        Repository.getDatabase(activity).getUnitDao().insertAll(units);
    }

    public static void insert(Activity activity, ArrayList<Unit> units) {
        Repository.getDatabase(activity).getUnitDao().insertAll(units);
    }

    public static void insert(Activity activity, Unit unit) {
        Repository.getDatabase(activity).getUnitDao().insertAll(unit);
    }

    /* FIRST */
    public static Unit get(Activity activity) {
        // First stored unit, or null when there are none.
        ArrayList<Unit> units = getAll(activity);
        if (units != null && !units.isEmpty()){
            return units.get(0);
        }
        return null;
    }

    /* CREATE */
    public static void create(Activity activity, final ArrayList<Unit> units, final Runnable postRunnable) {
        // Deletes all units, then inserts the given list, so a null or empty list leaves the table
        // empty. Exceptions are printed and swallowed, so postRunnable, run on the UI thread,
        // cannot tell success from failure.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {

                try {
                    UnitRepository.deleteAll(activity);

                    if (units != null && !units.isEmpty()) {
                        UnitRepository.insert(activity, units);
                    }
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
