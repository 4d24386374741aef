package adg.inventorytaker.utils;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Converts the JSON arrays the server returns into entity lists.
 */
public class JsonUtils<T> {

    /**
     * Each object of the array is converted through Gson. Null entries are skipped, and a null
     * array gives an empty list.
     */
    public ArrayList<T> jsonArrayToObjectList(JSONArray jsonArray, Class<T> clazz) throws JSONException {
        ArrayList<T> list = new ArrayList<>();
        if (jsonArray == null)
            return list;

        Gson gson = new Gson();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object value = jsonArray.get(i);
            if (value == null || value == JSONObject.NULL)
                continue;
            list.add(gson.fromJson(value.toString(), clazz));
        }
        return list;
    }
}
