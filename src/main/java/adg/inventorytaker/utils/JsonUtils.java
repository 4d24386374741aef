package adg.inventorytaker.utils;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Converts the JSON arrays the server returns into entity lists.
 */
public class JsonUtils<T> {

    /**
     * Each object of the array is converted through Gson.
     */
    public ArrayList<T> jsonArrayToObjectList(JSONArray jsonArray, Class<T> clazz) throws JSONException {
        ArrayList<T> list = new ArrayList<>();
        Gson gson = new Gson();
        for (int i = 0; i < jsonArray.length(); i++)
            list.add(gson.fromJson(jsonArray.get(i).toString(), clazz));
        return list;
    }
}
