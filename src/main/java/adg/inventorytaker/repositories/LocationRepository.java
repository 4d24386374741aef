/*
 * Keeps the list of locations in the Room database. It reads all rows, offers a spinner list with
 * a prompt entry at the top, and refreshes the table from a JSON array in the background.
 */
package adg.inventorytaker.repositories;

import adg.inventorytaker.entities.Location;
import adg.inventorytaker.utils.JsonUtils;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;

public class LocationRepository {

    /* GET - SELECT */
    public static ArrayList<Location> getAll(Activity activity) {
        return (ArrayList<Location>) Repository.getDatabase(activity).getLocationDao().getAll();
    }

    /**
     * Puts a prompt entry with id 0 and locationId 0 at position 0, so stored locations start at
     * index 1 of the returned list; the list fetched from the DAO is changed in place.
     */
    public static ArrayList<Location> getAllForSpinner(Activity activity) {
        Location defaultLocation = new Location();
        defaultLocation.setId(0L);
        defaultLocation.setLocationId(0);
        defaultLocation.setLocationName("[Seleccione una ubicación]");

        ArrayList<Location> locations = (ArrayList<Location>) Repository.getDatabase(activity).getLocationDao().getAll();
        locations.add(0, defaultLocation);

        return locations;
    }

    /* DELETE */
    public static void deleteAll(Activity activity) {
        Repository.getDatabase(activity).getLocationDao().delete();
    }

    /* INSERT */
    public static void insert(Activity activity, Location[] locations) {
        Repository.getDatabase(activity).getLocationDao().insertAll(locations);
    }

    public static void insert(Activity activity, ArrayList<Location> locations) {
        Repository.getDatabase(activity).getLocationDao().insertAll(locations);
    }

    public static void insert(Activity activity, Location location) {
        Repository.getDatabase(activity).getLocationDao().insertAll(location);
    }

    /* FIRST */
    public static Location get(Activity activity) {
        // Returns the first stored location, or null when the table is empty.
        ArrayList<Location> locations = getAll(activity);
        if (locations != null && !locations.isEmpty()){
            return locations.get(0);
        }
        return null;
    }

    /* CREATE */
    public static void create(Activity activity, final JSONArray jsonArray, final Runnable postRunnable) {
        // Clears every location before parsing jsonArray, so the table stays empty if parsing
        // throws or yields an empty list. The exception is only printed, and postRunnable still
        // runs on the UI thread.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {

                try {
                    LocationRepository.deleteAll(activity);

                    ArrayList<Location> locations = new JsonUtils<Location>().jsonArrayToObjectList(jsonArray, Location.class);

                    if (locations != null && !locations.isEmpty())
                        LocationRepository.insert(activity, locations);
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
