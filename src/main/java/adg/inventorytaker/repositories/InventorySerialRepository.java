/*
 * Stores and reads inventory serial rows through the Room database held by Repository, keyed by
 * company code, reference and warehouse code, plus a serial id for single rows. The plain methods
 * run the DAO call on the calling thread, so they must run off the UI thread, because the database
 * is built without main-thread queries. The create and update overloads wrap that work in an
 * AsyncTask. The task runs it in the background, then runs postRunnable on the UI thread, even
 * when the work threw.
 */
package adg.inventorytaker.repositories;

import adg.inventorytaker.entities.InventoryDetail;
import adg.inventorytaker.entities.InventorySerial;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;

public class InventorySerialRepository {

    /* GET - SELECT */
    public static ArrayList<InventorySerial> getAll(Activity activity) {
        return (ArrayList<InventorySerial>) Repository.getDatabase(activity).getInventorySerialDao().getAll();
    }

    /**
     * Single-row lookup by the full key of company code, reference, warehouse code and serialId.
     */
    public static InventorySerial get(Activity activity, String companyCode, String reference, String warehouseCode, int serialId) {
        return Repository.getDatabase(activity).getInventorySerialDao().get(companyCode, reference, warehouseCode, serialId);
    }

    public static ArrayList<InventorySerial> get(Activity activity, String companyCode, String reference, String warehouseCode) {
        return (ArrayList<InventorySerial>) Repository.getDatabase(activity).getInventorySerialDao().getAll(companyCode, reference, warehouseCode);
    }

    /**
     * Same query as the three-string overload, with the key read from inventoryDetail, so
     * inventoryDetail must not be null.
     */
    public static ArrayList<InventorySerial> get(Activity activity, InventoryDetail inventoryDetail) {
        return (ArrayList<InventorySerial>) Repository.getDatabase(activity).getInventorySerialDao().getAll(inventoryDetail.getCompanyCode(), inventoryDetail.getReference(), inventoryDetail.getWarehouseCode());
    }

    /* DELETE */
    public static void deleteAll(Activity activity) {
        // Removes every serial row, not only those of one inventory detail.
        Repository.getDatabase(activity).getInventorySerialDao().delete();
    }

    /* INSERT */
    public static void insert(Activity activity, InventorySerial[] inventorySerials) {
        Repository.getDatabase(activity).getInventorySerialDao().insertAll(inventorySerials);
    }

    public static void insert(Activity activity, ArrayList<InventorySerial> inventorySerials) {
        Repository.getDatabase(activity).getInventorySerialDao().insertAll(inventorySerials);
    }

    /**
     * Synchronous update of existing rows; the UPDATE overload below runs it in the background.
     */
    public static void update(Activity activity, ArrayList<InventorySerial> inventorySerials) {
        Repository.getDatabase(activity).getInventorySerialDao().updateAll(inventorySerials);
    }

    public static void insert(Activity activity, InventorySerial inventorySerial) {
        Repository.getDatabase(activity).getInventorySerialDao().insertAll(inventorySerial);
    }

    /* FIRST */
    public static InventorySerial get(Activity activity) {
        // Loads the whole table only to return its first row; returns null when the table is
        // empty.
        ArrayList<InventorySerial> inventorySerials = getAll(activity);
        if (inventorySerials != null && !inventorySerials.isEmpty()){
            return inventorySerials.get(0);
        }
        return null;
    }

    /* CREATE */
    public static void create(Activity activity, final ArrayList<InventorySerial> inventorySerials, final Runnable postRunnable) {
        // Replaces the whole table: every serial is deleted first, then the list is inserted, so a
        // null or empty list leaves the table empty. An exception is only printed, so postRunnable
        // runs whether or not the write succeeded.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {

                try {
                    InventorySerialRepository.deleteAll(activity);

                    if (inventorySerials != null && !inventorySerials.isEmpty())
                        InventorySerialRepository.insert(activity, inventorySerials);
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

    /**
     * Adds one serial without deleting existing rows. Company, reference, warehouse, inventory
     * code and location come from inventoryDetail, serialNumber is stored as given, available is
     * 1, and the row is marked selected. With a null inventoryDetail nothing is written, but
     * postRunnable still runs.
     */
    public static void create(Activity activity, final InventoryDetail inventoryDetail, final String serialNumber,  final Runnable postRunnable) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {

                try {
                    if (inventoryDetail != null) {
                        InventorySerial inventorySerial = new InventorySerial();
                        inventorySerial.setCompanyCode(inventoryDetail.getCompanyCode());
                        inventorySerial.setSerialNumber(serialNumber);
                        inventorySerial.setReference(inventoryDetail.getReference());
                        inventorySerial.setAvailable(1);
                        inventorySerial.setWarehouseCode(inventoryDetail.getWarehouseCode());
                        inventorySerial.setInventoryCode(inventoryDetail.getInventoryCode());
                        inventorySerial.setLocationId(inventoryDetail.getLocationId());
                        inventorySerial.setSelected(true);

                        InventorySerialRepository.insert(activity, inventorySerial);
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

    /**
     * Inserts inventorySerial as it is; a null serial skips the insert but still runs
     * postRunnable.
     */
    public static void create(Activity activity, final InventorySerial inventorySerial, final Runnable postRunnable) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {

                try {
                    if (inventorySerial != null) {
                        InventorySerialRepository.insert(activity, inventorySerial);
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

    /* UPDATE */
    public static void update(Activity activity, final ArrayList<InventorySerial> inventorySerials, final Runnable postRunnable) {
        // Background form of update(activity, list); a null or empty list writes nothing, and
        // postRunnable runs afterwards on the UI thread.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {

                try {
                    if (inventorySerials != null && !inventorySerials.isEmpty())
                        InventorySerialRepository.update(activity, inventorySerials);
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
