/*
 * Keeps product rows in the Room database, with lookups by company code and reference. Its
 * background refresh replaces the table with one product parsed by Gson from a JSON object.
 */
package adg.inventorytaker.repositories;

import adg.inventorytaker.entities.Product;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class ProductRepository {

    /* GET - SELECT */
    public static ArrayList<Product> getAll(Activity activity) {
        return (ArrayList<Product>) Repository.getDatabase(activity).getProductDao().getAll();
    }

    public static ArrayList<Product> getAll(Activity activity, String companyCode) {
        return (ArrayList<Product>) Repository.getDatabase(activity).getProductDao().getAll(companyCode);
    }

    /**
     * Single product for the given company code and reference pair.
     */
    public static Product get(Activity activity, String companyCode, String reference) {
        return Repository.getDatabase(activity).getProductDao().get(companyCode, reference);
    }

    /* DELETE */
    public static void deleteAll(Activity activity) {
        Repository.getDatabase(activity).getProductDao().delete();
    }

    /* INSERT */
    public static void insert(Activity activity, Product[] products) {
        Repository.getDatabase(activity).getProductDao().insertAll(products);
    }

    public static void insert(Activity activity, ArrayList<Product> products) {
        Repository.getDatabase(activity).getProductDao().insertAll(products);
    }

    public static void insert(Activity activity, Product product) {
        Repository.getDatabase(activity).getProductDao().insertAll(product);
    }

    /* FIRST */
    public static Product get(Activity activity) {
        // Loads all products and returns the first, or null if none are stored.
        ArrayList<Product> products = getAll(activity);
        if (products != null && !products.isEmpty()){
            return products.get(0);
        }
        return null;
    }

    /* CREATE */
    public static void create(Activity activity, final JSONObject jsonObject, final Runnable postRunnable) {
        // Deletes every product before parsing, so afterwards the table holds at most the one
        // product read from jsonObject. It holds none if Gson returns null or the parse throws,
        // and a null jsonObject also throws inside the try. postRunnable runs on the UI thread
        // either way.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {

                try {
                    ProductRepository.deleteAll(activity);

                    Product product = new Gson().fromJson(jsonObject.toString(), Product.class);

                    if (product != null)
                        ProductRepository.insert(activity, product);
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
