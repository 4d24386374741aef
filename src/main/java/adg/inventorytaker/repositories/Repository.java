/*
 * Holds one process-wide Room database and one LoginManager, each built on first request and
 * reused by every repository.
 */
package adg.inventorytaker.repositories;

import adg.inventorytaker.database.AppDatabase;
import adg.inventorytaker.login.LoginManager;

import android.app.Activity;
import android.arch.persistence.room.Room;

public class Repository {

    private static AppDatabase database;
    private static LoginManager loginManager;

    /* DATABASE */
    public static AppDatabase getDatabase(Activity activity) {
        // Built from the first activity passed in; later calls reuse it whatever activity they
        // pass.
        if (database == null) {
            database = Room
                    .databaseBuilder(activity, AppDatabase.class, "inventory_taker_database")
                    .build();
        }
        return database;
    }

    public static LoginManager getLoginManager(Activity activity) {
        if (loginManager == null) {
            loginManager = new LoginManager(activity);
        }
        return loginManager;
    }
}
