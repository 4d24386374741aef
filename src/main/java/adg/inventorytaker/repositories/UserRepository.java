/*
 * Stores user rows in the Room database. The background create replaces all users with the one
 * Gson parses from a JSON object, so get(activity) then returns that record.
 */
package adg.inventorytaker.repositories;

import adg.inventorytaker.entities.User;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class UserRepository {

    /* GET - SELECT */
    public static ArrayList<User> getAll(Activity activity) {
        return (ArrayList<User>) Repository.getDatabase(activity).getUserDao().getAll();
    }


    /* DELETE */
    public static void deleteAll(Activity activity) {
        Repository.getDatabase(activity).getUserDao().delete();
    }

    /* INSERT */
    public static void insert(Activity activity, User[] users) {
        Repository.getDatabase(activity).getUserDao().insertAll(users);
    }

    public static void insert(Activity activity, User user) {
        Repository.getDatabase(activity).getUserDao().insertAll(user);
    }

    /* FIRST */
    public static User get(Activity activity) {
        // First user row, or null; after create the table holds at most one row.
        ArrayList<User> users = getAll(activity);
        if (users != null && !users.isEmpty()){
            return users.get(0);
        }
        return null;
    }

    /* CREATE */
    public static void create(Activity activity, final JSONObject jsonObject, final Runnable postRunnable) {
        // Deletes every user before parsing jsonObject, so a failed parse or a null result leaves
        // no user stored. postRunnable runs on the UI thread in every case.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {

                try {
                    UserRepository.deleteAll(activity);

                    User user = new Gson().fromJson(jsonObject.toString(), User.class);

                    if (user != null)
                        UserRepository.insert(activity, user);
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
